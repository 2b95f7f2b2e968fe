/*
 * Collects a feedback subject and message and submits them through FeedbackPresenter, either
 * inside an AlertDialog or as an inline view. onCreateDialog sets usesInlineProgress, builds the
 * dialog and binds the form; in that mode onCreateView returns the base-class view, otherwise it
 * inflates and binds the form itself. bindProgressView labels the fields and sends each text
 * change to presenter.updateSendButton, while enableFeedbackSave, disableFeedbackSave and the
 * positive-button methods switch the send controls of the inline and dialog layouts. Submit and
 * cancel reach the host through FeedbackFragmentCallbacks, cleared again on detach.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.contract.FeedbackContract;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.AppFeedback;
import com.garlenor.searchlight.presenter.FeedbackPresenter;
import com.garlenor.searchlight.utils.ViewUtils;
import com.garlenor.searchlight.views.MuseoSansEditText;
import com.garlenor.searchlight.views.MuseoSansTextView;

/**
 * The host activity must implement FeedbackFragmentCallbacks; both onAttach overloads cast to it
 * and throw ClassCastException otherwise.
 */
public class FeedbackFragment extends SearchlightDialogFragment implements FeedbackContract.View {

    @BindView(R.id.feedback_subject)
    public MuseoSansEditText mFeedbackSubject;

    @BindView(R.id.feedback_message)
    public MuseoSansEditText mFeedbackBody;

    @BindView(R.id.settings_button_layout)
    public LinearLayout mSettingsButtonLayout;

    @BindView(R.id.feedback_cancel)
    public Button mFeedbackCancel;

    @BindView(R.id.feedback_save)
    public Button mFeedbackSave;

    @BindView(R.id.feedback_form)
    public LinearLayout mFeedbackForm;

    @BindView(R.id.title)
    public MuseoSansTextView mFeedbackTitleLabel;

    /**
     * Keeps only the feedback-sent message dialog so onDestroyView can dismiss it; the local
     * dialog in onCreateDialog shadows this name.
     */
    private AlertDialog dialog;

    /**
     * Cleared in onDetach, which is why every use checks it for null.
     */
    private FeedbackFragmentCallbacks callbacks;

    FeedbackPresenter presenter;

    LocalStorageManager localStorageManager;

    FireBaseTrackingImpl trackingImpl;

    public static FeedbackFragment newInstance() {
        return new FeedbackFragment();
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Closes the dialog when there is one; the host hears onFeedbackCancelled only on single-pane
     * layouts, so on two panes dismissal is silent.
     */
    public void dismissFeedback() {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
        if (callbacks != null && !hasTwoPanes()) {
            callbacks.onFeedbackCancelled();
        }
    }

    public void trackScreenView() {
        if (getActivity() != null && trackingImpl != null) {
            trackingImpl.trackScreen(getActivity(), "FeedBack Screen");
        }
    }

    @Override
    public void disablePositiveButton() {
        // In inline mode getDialog is null and nothing happens; getButton only returns a button
        // once the dialog has been shown.
        if (getDialog() != null) {
            final AlertDialog alert = (AlertDialog) getDialog();
            Button positiveBtn = alert.getButton(AlertDialog.BUTTON_POSITIVE);
            if (positiveBtn != null) {
                positiveBtn.setEnabled(false);
            }
        }
    }

    @Override
    public void enableFeedbackSave() {
        if (mFeedbackSave != null) {
            mFeedbackSave.setEnabled(true);
            // Full white marks the inline save button as active; disableFeedbackSave restores the
            // dimmed color.
            mFeedbackSave.setTextColor(getResources().getColor(R.color.FFFFF_WHITE));
        }
    }

    @Override
    public void enablePositiveButton() {
        if (getDialog() != null) {
            final AlertDialog alert = (AlertDialog) getDialog();
            Button positiveBtn = alert.getButton(AlertDialog.BUTTON_POSITIVE);
            if (positiveBtn != null) {
                positiveBtn.setEnabled(true);
            }
        }
    }

    @Override
    public void showFeedbackSent() {
        // Its OK button runs onMessageDismissed and so dismissFeedback, closing the form and
        // notifying a single-pane host.
        AlertDialog.Builder feedbackFormBuilder = new AlertDialog.Builder(getActivity(), getTheme());
        feedbackFormBuilder.setMessage(localStorageManager.getLocalizedString(R.string.feedback_sent_message));
        feedbackFormBuilder.setPositiveButton(localStorageManager.getLocalizedString(R.string.ok), (feedbackForm, which) -> onMessageDismissed());
        dialog = feedbackFormBuilder.show();
    }

    /**
     * isAlertDialog is true from the dialog's positive button and false from the inline save
     * button, and is handed unchanged to the presenter.
     */
    public void submitFeedback(final boolean isAlertDialog) {
        trackEvent("FeedBack", "Submit_Feedback", "FB_Feedback_Submitted");
        trackEvent("Support", "Support_Feedback_Submit_Button", "SP_Support_Feedback_Submit_Button");

        if (callbacks != null) {
            // The host learns a submit is in progress before the presenter runs.
            callbacks.onSubmitStateChanged(true);
        }

        AppFeedback feedback = new AppFeedback();
        // getFeedbackSubject reads the message field and getFeedbackText the subject field, so the
        // mail body gets the message text and the mail subject the subject text.
        feedback.setMailBody(getFeedbackSubject());
        feedback.setMailSubject(getFeedbackText());

        presenter.submitFeedback(isAlertDialog, feedback);
    }

    @Override
    public String getFeedbackText() {
        // Reads mFeedbackSubject; an unbound field gives an empty string, never null.
        return mFeedbackSubject != null ? mFeedbackSubject.getText().toString() : "";
    }

    @Override
    public void hideKeyboard() {
        if (getActivity() != null) {
            if (mFeedbackBody != null)
                ViewUtils.hideKeyboard(getActivity(), mFeedbackBody);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callbacks = (FeedbackFragmentCallbacks) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!hasTwoPanes()) {
            notifyMainActivity();
            resetMainActivity();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // DialogFragment builds its dialog while getting its layout inflater, before onCreateView,
        // so setting the flag here sends onCreateView down the base-class path and lets
        // bindProgressView show the title.
        usesInlineProgress = true;
        presenter.attach(this);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), getTheme());
        final View dialogLayout = requireActivity().getLayoutInflater().inflate(R.layout.fragment_feedback, null);
        ButterKnife.bind(this, dialogLayout);
        bindProgressView(dialogLayout);
        builder.setView(dialogLayout);
        // Null listeners drop the dialog's default close-on-click; the real listeners are set once
        // shown, so pressing submit does not close the dialog by itself.
        builder.setPositiveButton(localStorageManager.getLocalizedString(R.string.action_submit), null);
        builder.setNegativeButton(localStorageManager.getLocalizedString(R.string.cancel), null);
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(dialogInterface -> {
            // Buttons exist only after the dialog is shown, hence this show listener; the positive
            // button starts enabled exactly when presenter.isSubmitEnabled is true.
            Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            b.setEnabled(presenter.isSubmitEnabled());

            b.setOnClickListener(view -> submitFeedback(true));

            Button cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            // Cancel hides the keyboard first, then dismisses and, on single pane, notifies the
            // host.
            cancel.setOnClickListener(view -> {
                hideKeyboard();
                dismissFeedback();
            });

        });
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attach is called here too, so in dialog mode it runs twice, while inline mode relies on
        // this call alone.
        presenter.attach(this);
        trackScreenView();
        if (usesInlineProgress) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        // Inline mode inflates the form into the container and binds it here.
        final View dialogLayout = inflater.inflate(R.layout.fragment_feedback, container, false);
        ButterKnife.bind(this, dialogLayout);
        bindProgressView(dialogLayout);
        return dialogLayout;
    }

    @Override
    public void onDestroyView() {
        // Dismissing the sent-message dialog here keeps it from outliving the fragment's view and
        // leaking its window.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        hideKeyboard();
    }

    @Override
    public void disableFeedbackSave() {
        if (mFeedbackSave != null) {
            mFeedbackSave.setEnabled(false);
            mFeedbackSave.setTextColor(getResources().getColor(R.color.half_transparent_30white));
        }
    }

    @Override
    public String getFeedbackSubject() {
        // Reads the message field mFeedbackBody; empty string when unbound.
        return mFeedbackBody != null ? mFeedbackBody.getText().toString() : "";
    }

    @Override
    public void showFeedbackDialog() {
        // Only reports a submit in progress to the host; this method shows nothing itself.
        if (callbacks != null) {
            callbacks.onSubmitStateChanged(true);
        }
    }

    public void onMessageDismissed() {
        dismissFeedback();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callbacks = (FeedbackFragmentCallbacks) context;
    }

    public void trackEvent(String category, String action, String label) {
        if (trackingImpl != null) {
            trackingImpl.trackEvent(category, action, label);
        }
    }

    /**
     * Needs the binding already made, since every bound field below is dereferenced; both callers
     * bind first.
     */
    @Override
    protected void bindProgressView(View view) {
        super.bindProgressView(view);
        // set button labels
        mFeedbackSave.setText(localStorageManager.getLocalizedString(R.string.submit));
        mFeedbackCancel.setText(localStorageManager.getLocalizedString(R.string.cancel));

        // A null transformation method removes the buttons' default all-caps display, so labels
        // appear as localized.
        mFeedbackCancel.setTransformationMethod(null);
        mFeedbackSave.setTransformationMethod(null);

        // The inline save button starts dimmed and disabled; the text listeners below let the
        // presenter re-evaluate it.
        mFeedbackSave.setTextColor(getResources().getColor(R.color.half_transparent_30white));

        // The inline button row is shown only on single-pane layouts.
        if (!hasTwoPanes()) {
            mSettingsButtonLayout.setVisibility(View.VISIBLE);
        }

        mFeedbackSave.setEnabled(false);

        mFeedbackTitleLabel.setText(localStorageManager.getLocalizedString(R.string.app_feedback));
        mFeedbackSubject.setHint(localStorageManager.getLocalizedString(R.string.feedback_subject_hint));
        mFeedbackBody.setHint(localStorageManager.getLocalizedString(R.string.feedback_message_hint));
        // The title shows only in dialog mode, which is why usesInlineProgress must be set before
        // this runs.
        mFeedbackTitleLabel.setVisibility(usesInlineProgress ? View.VISIBLE : View.GONE);

        mFeedbackSubject.setOnTextChangedListener(() -> presenter.updateSendButton());

        mFeedbackBody.setOnTextChangedListener(() -> presenter.updateSendButton());

        // Inline cancel tells the host directly without dismissFeedback, and only while a host is
        // attached.
        mFeedbackCancel.setOnClickListener(view1 -> {
            if (callbacks != null) {
                hideKeyboard();
                callbacks.onFeedbackCancelled();
            }
        });

        // Inline save submits with isAlertDialog false.
        mFeedbackSave.setOnClickListener(view1 -> submitFeedback(false));

        mFeedbackForm.requestFocus();
    }

    /**
     * This class only ever passes true to onSubmitStateChanged, when a submit starts;
     * onFeedbackCancelled comes from a cancel or a single-pane dismissal.
     */
    public interface FeedbackFragmentCallbacks {
        void onSubmitStateChanged(boolean isSubmitInProgress);

        void onFeedbackCancelled();
    }
}
