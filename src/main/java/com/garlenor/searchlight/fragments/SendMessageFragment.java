/*
 * Dialog for writing a message to a Contactable passed in the fragment arguments. onCreateDialog
 * inflates the form, binds its views, attaches the presenter and builds an AlertDialog with Send
 * and Cancel buttons; bindProgressView then gives the contact to the presenter, sets localized
 * labels and hints, and wires the two pickers and the text listeners. The presenter drives the
 * form through the SendMessageContract.View methods, while picker choices are held in
 * selectedCategory and selectedTopic and passed back into later presenter calls. The host context
 * must implement SendMessageCallbacks, since onAttach casts it.
 */
package com.garlenor.searchlight.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.contract.SendMessageContract;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.Contactable;
import com.garlenor.searchlight.dto.Email;
import com.garlenor.searchlight.dto.EmailTemplates;
import com.garlenor.searchlight.utils.ViewUtils;
import com.garlenor.searchlight.views.MuseoSansEditText;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class SendMessageFragment extends SearchlightDialogFragment
				implements SendMessageContract.View,
							MuseoSansEditText.OnTextChangedListener {
	
	/**
	 * Written by newInstance and read back by readContactable.
	 */
	private static final String KEY_CONTACTABLE 
				= "contactable";
	
	/**
	 * Null until the dialog is shown and the show listener fetches the positive button;
	 * setSendEnabled ignores calls made before that.
	 */
	private Button sendButton;	
	/**
	 * Set only through applyTemplate and passed to the picker-related presenter calls; stays null
	 * until the presenter supplies it.
	 */
	private EmailTemplates templates;
	private Contactable contactable;
	/**
	 * Both are null until picked; choosing a new category resets the topic to null.
	 */
	private String selectedCategory, selectedTopic;
	/**
	 * A callback object that notifies the parent activity
	 * about changes to states.
	 */
	private SendMessageCallbacks callbacks;
	
	@BindView(R.id.subject_text)
	@NonNull
	public MuseoSansEditText mSubjectEditText;
	@BindView(R.id.category_text)
	@NonNull
	public TextView mCategoryPicker;
	@BindView(R.id.topic_text)
	@NonNull
	public TextView mTopicPicker;
	@BindView(R.id.message_edit_text)
	@NonNull
	public MuseoSansEditText mMessageEditText;
	@BindView(R.id.attachments_view)
	@NonNull
	public View mIncludeResumeView;
	@BindView(R.id.include_resume_checkbox)
	@NonNull
	public CheckBox mIncludeResumeCheckBox;
	@BindView(R.id.title)
	MuseoSansTextView mTitle;
	@BindView(R.id.name)
	MuseoSansTextView mName;
	@BindView(R.id.include_resume_label)
	MuseoSansTextView mResumeLabel;
	/**
	 * Package-private so SendMessageFragment_MembersInjector can assign them; all three are set by
	 * injectComponent during onCreate.
	 */
	SendMessageContract.Presenter presenter;
	LocalStorageManager localStorage;
	FireBaseTrackingImpl tracker;
	
	/**
	 * Create a new instance of SendMessageFragment, 
	 * providing 'contactable' as argument.
	 */
	@NonNull
	public static SendMessageFragment newInstance(
				@NonNull Contactable contactable) {
		SendMessageFragment fragment 
			= new SendMessageFragment();
		// Arguments are restored when the framework recreates the fragment, which keeps the
		// contact across recreation where a plain field would not survive.
		Bundle args = new Bundle();
		args.putParcelable(KEY_CONTACTABLE, contactable);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void setSendEnabled(boolean isEnabled) {
		if (sendButton != null) {
			sendButton.setEnabled(isEnabled);
		}
	}

	@Override
	public void showAttachmentPicker() {	
		mIncludeResumeView.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean hasAttachments() {
		return ViewUtils.hasText(mSubjectEditText);
	}
	
	public void onCancel() {
		cancelCompose();
	}
	
	@Override
	public void setCcVisible(boolean isVisible) {
		if (callbacks != null)
			callbacks.onSendingStateChanged(isVisible);
	}

	@Override
	public void setSubjectText(String text) {
		mTopicPicker.setText(text);
	}

	@Override
	public void setBodyText(String body) {
		showAlertDialog(body, () -> presenter.attachFile(),
														null);
	}

	public void readContactable() {
		// Without arguments the contactable stays null and is passed on as null to
		// presenter.setContactSelected and presenter.sendEmail.
		if (getArguments() != null)
			contactable = getArguments()
						.getParcelable(KEY_CONTACTABLE);
	}
	
	@Override
	public void clearMessageForm() {
		mIncludeResumeView.setVisibility(View.GONE);
	}
	
	@Override
	public void showSendProgress() {
		presenter.applyTemplateWithRecipient(templates, selectedCategory, 
				selectedTopic);
	}

	@Override
	public void hideSendProgress() {
		presenter.removeRecipient(selectedCategory);
		presenter.addRecipient(selectedTopic);
	}

	/**
	 * Prepares the message and hands it to the presenter
	 * for sending.
	 */
	public void sendEmail() {
		// Takes the subject, body and resume flag as they are when Send is tapped; the dialog
		// stays open because the positive button's own listener was replaced in onCreateDialog.
		Email email = new Email();
		
		/* Pack the message and then send it */
		email.setSubject(mSubjectEditText.getText().toString());
		email.setBody(mMessageEditText.getText().toString());
		email.setResume(mIncludeResumeCheckBox.isChecked());
		presenter.sendEmail(contactable, email);
	}
	
	public void trackScreen() {
		// Called from onCreateView, after onCreate has run the injection; the null checks skip
		// tracking when the fragment has no activity or no tracker.
		if (getActivity() != null && tracker != null) {
			tracker.trackScreen(getActivity(), "Send Message Screen");
		}
	}

	@Override
	public boolean hasRecipients() {
		return ViewUtils.hasText(mMessageEditText);
	}

	@Override
	public void showSubjectError(String error) {
		mCategoryPicker.setText(error);
	}

	@Override
	public void showSendSuccess() {
		// Closes the dialog; cancelCompose also uses this to close after notifying the host.
		if (getDialog() != null)
			getDialog().dismiss();
	}
	
	@Override
	public void showSendError() {
		mTitle.setText(localStorage
				.getStringAt(R.string.send_message));
			
		mTitle.setVisibility(View.VISIBLE);
	}

	@Override
	public void showDiscardDialog() {
		if (callbacks != null)
			callbacks.onComposeFinished();
	}

	@Override
	public void showRecipientError(String error) {
		showToast(error);
	}

	@Override
	public void showBodyError(String error) {
		mName.setText(error);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedState) {
		super.onActivityCreated(savedState);
		// Runs after onCreateDialog has attached the presenter, so the presenter already holds
		// this view.
		presenter.attachFile();
	}
	
	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// onAttach comes before onCreate, so the contactable is read in time for bindProgressView
		// to pass it on; a host that does not implement SendMessageCallbacks makes the cast throw
		// ClassCastException.
		readContactable();
		callbacks = (SendMessageCallbacks) context;
	}
	
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		// onCreateDialog runs before onCreateView, so setting the flag here makes bindProgressView
		// look up the progress bar and makes onCreateView return the superclass view.
		usesInlineProgress = true;
		// Inflated without a parent because the AlertDialog supplies the container when setView is
		// used.
		View view = LayoutInflater.from(getActivity())
				.inflate(R.layout.fragment_send_message, 
						null);
		
	 	/* Bind the UI elements */
		ButterKnife.bind(this, view);

		/* Attach the presenter to this fragment */
		presenter.attach(this);
		
		bindProgressView(view);
			
		AlertDialog.Builder builder 
				= new AlertDialog.Builder(getActivity(), 
								getTheme());
		builder.setView(view);
		// Both buttons get null listeners here; their real click handlers are attached once the
		// dialog is shown, because AlertDialog creates its buttons only then, and handlers set
		// that way bypass its automatic dismiss on click.
		builder.setPositiveButton(
					localStorage.getStringAt(R.string.send),
					null);
		builder.setNegativeButton(
					localStorage.getStringAt(R.string.cancel),
					null);
		
		final AlertDialog dialog = builder.create();
		
		dialog.setOnShowListener(dialogInterface -> {	
			sendButton 
				= dialog.getButton(AlertDialog.BUTTON_POSITIVE);	
			// Send starts disabled and is enabled only when the presenter calls
			// setSendEnabled(true).
			sendButton.setEnabled(false);
			Button cancelButton 
				= dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				
			sendButton.setOnClickListener(iView -> sendEmail());
					
			cancelButton.setOnClickListener(iView -> cancelCompose());
		});
		
		if (dialog.getWindow() != null) {
			// Keeps the soft keyboard closed when the dialog first opens.
			dialog.getWindow().setSoftInputMode(
					  WindowManager.LayoutParams
					 .SOFT_INPUT_STATE_HIDDEN
			);
		}
		
		return dialog;
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, 
							@Nullable ViewGroup container, 
							@Nullable Bundle savedInstanceState) {
		trackScreen();
		// In dialog mode the superclass view is returned; for a fragment built without a layout id
		// that is null, so the form from onCreateDialog is the only one, and the inflate below is
		// not reached.
		if (usesInlineProgress)
			return super.onCreateView(inflater, container, 
												savedInstanceState);
		
 		/* Inflate the fragment's layout */
		return inflater
			.inflate(R.layout.fragment_send_message, 
					container, false);
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so no callback reaches an activity the fragment has left.
		callbacks = null;
	}
	
	@Override
	public void onViewCreated(@NonNull View view, 
				@Nullable Bundle savedInstanceState) {
		// Runs only when onCreateView returned a view; the binding must come before
		// bindProgressView, which reads the bound fields.
		super.onViewCreated(view, savedInstanceState);
		
		/* Attach the presenter to this fragment */
		presenter.attach(this);
		
		/* Bind the UI elements */
		ButterKnife.bind(this, view);
		
		presenter.discardMessage();
		bindProgressView(view);
	}
	
	@Override
	public void showMessageSent() {
		mSubjectEditText.setText("");
		mMessageEditText.setText("");
	}
	
	@Override
	public void showTemplateList() {
		showToast(localStorage
			.getStringAt(R.string.profile_not_saved_error));
	}

	@Override
	public void onTextChanged2() {
		// Runs on each edit of the subject or body, because bindProgressView registers this
		// fragment on both fields.
		presenter.saveDraft(usesInlineProgress, selectedCategory, 
				selectedTopic);
	}

	@Override
	public void setAttachmentVisible(boolean isVisible) {
		mTopicPicker.setEnabled(isVisible);
	}

	public void cancelCompose() {
		// The host is told first, then the dialog is closed through showSendSuccess.
		if (callbacks != null)
			callbacks.onComposeCancelled();
		showSendSuccess();
	}

	@Override
	public void showCcRecipients(String[] recipients) {
		// Builds a list dialog over the given strings; picking one stores it as the topic, shows
		// it in the topic picker and asks the presenter for the template matching the current
		// category and that topic.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
				AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		
		/* Set dialog properties */
		builder.setTitle(localStorage
				.getStringAt(R.string.starter_topic_text));
		builder.setNegativeButton(localStorage.getStringAt(R.string.cancel), null);
		builder.setItems(recipients, (dialog, index) -> {
			// The index is the position of the tapped entry in recipients.
			selectedTopic = recipients[index];
			setSubjectText(selectedTopic);
			presenter.applyTemplateWithRecipient(templates, selectedCategory, selectedTopic);
		});
		builder.show();	
	}

	@Override
	public void showBccRecipients(String[] recipients) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
				AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		
		/* Set dialog properties */
		builder.setTitle(localStorage.getStringAt(R.string.starter_category_text));
		builder.setNegativeButton(localStorage.getStringAt(R.string.cancel), null);
		builder.setItems(recipients, (dialog, index) -> {
			// A new category clears the topic, so the hideSendProgress call below passes this
			// category to removeRecipient and null to addRecipient.
			selectedCategory = recipients[index];
			selectedTopic = null;
			hideSendProgress();
		});
		builder.show();	
	}

	@Override
	protected void bindProgressView(@NonNull View view) {
		// The superclass looks up the progress bar only in inline mode; everything after it reads
		// bound views, so this method must run after ButterKnife.bind.
		super.bindProgressView(view);
		
		presenter.setContactSelected(contactable, usesInlineProgress);
		
		mResumeLabel.setText(localStorage
				.getStringAt(R.string.include_resume));
		
		mSubjectEditText.setHint(localStorage
				.getStringAt(R.string.subject_hint));
		
		mMessageEditText.setHint(localStorage
				.getStringAt(R.string.send_message_hint));
		
		// The topic picker passes the current category, which is null until a category has been
		// chosen.
		mCategoryPicker.setOnClickListener(view1 -> 
				presenter.applyEmailTemplate(templates));
		
		mTopicPicker.setOnClickListener(view1 -> 
				presenter.applyTemplateWithName(templates, selectedCategory));
		
		mSubjectEditText.setOnTextChangedListener(this);
		mMessageEditText.setOnTextChangedListener(this);
	}

	@Override
	public void showRecipients(String[] recipients) {
		// Expects at least two entries, the subject at index 0 and the body at index 1; a shorter
		// array throws ArrayIndexOutOfBoundsException.
		mSubjectEditText.setText(recipients[0]);
		mMessageEditText.setText(recipients[1]);
	}
	
	@Override
	public void applyTemplate(@Nullable EmailTemplates templates) {
		// Held for later picker clicks; null is accepted and then passed on as null.
		this.templates = templates;
	}
	
	@Override
	protected void injectComponent(@NonNull AppComponent appComponent) {
		// Fills presenter, localStorage and tracker; the base onCreate calls this.
		appComponent.inject(this);
	}
	
	/**
	 * The host activity implements this; onAttach casts the context to it and onDetach drops the
	 * reference.
	 */
	public interface SendMessageCallbacks {
		
		public void onComposeCancelled();
		/* Passes the flag given to setCcVisible 
		 * on to the hosting activity */
		public void onSendingStateChanged(
				boolean isSending);
		
		public void onComposeFinished();
		
	}
	
}
