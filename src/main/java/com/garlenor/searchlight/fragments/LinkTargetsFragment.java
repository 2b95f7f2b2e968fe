/*
 * Shows a contact's not-yet-linked targets as a checkable list and links the chosen ones to that
 * contact, sending one server request per target. It runs in one of two modes. As an AlertDialog,
 * the Done and Cancel buttons are wired once the dialog is shown. Embedded in a host view,
 * onCreateView reports selection changes through LinkTargetsCallbacks, and the host drives
 * linkTargets or dismissWithoutLinking. The contact comes from the fragment arguments, the checked
 * rows survive recreation through the saved state bundle, and showing progress locks list
 * scrolling while requests run.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.adapters.UnlinkedTargetsListAdapter;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.error.RetrofitException;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.dto.Target;
import com.garlenor.searchlight.dto.TargetBase;
import com.garlenor.searchlight.dto.UserContact;
import com.garlenor.searchlight.presenter.BasePresenter;
import com.garlenor.searchlight.views.LockableListView;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LinkTargetsFragment extends SearchlightDialogFragment {

    private final static String EXTRA_CONTACT = "contact";

    private final static String STATE_SELECTED_TARGETS = "selectedTargets";

    /**
     * Only carries the checked ids between onSaveInstanceState and onActivityCreated; the adapter
     * holds the live selection.
     */
    private ArrayList<Integer> selectedTargetIds;

    /**
     * Set from the arguments in onAttach and onCreate, and must be non-null before
     * bindProgressView runs, since that method dereferences it.
     */
    private UserContact contact;

    /**
     * Host activity, cast in onAttach and cleared in onDetach, so every use checks for null.
     */
    private LinkTargetsCallbacks callbacks;

    /**
     * Rebound in bindProgressView each time a layout is built, together with a fresh adapter, so
     * adapter lookups always go through this field.
     */
    LockableListView listView;

    public interface LinkTargetsCallbacks {
        void onLinkDialogDismissed();
        void onTargetsLinked(UserContact userContact);
        void onSelectionEnabledChanged(boolean hasSelection);
    }

    @Inject
    RestManager restManager;

    @Inject
    LocalStorageManager localStorageManager;

    @Inject
    FireBaseTrackingImpl trackingImpl;

    /**
     * Creates a new instance of the LinkTargetsFragment for use
     *
     * @return An instance of LinkTargetsFragment
     */
    public static LinkTargetsFragment newInstance(UserContact contact) {
        LinkTargetsFragment frag = new LinkTargetsFragment();

        Bundle args = new Bundle();
        // The contact travels as a Parcelable argument so the platform can restore it when it
        // recreates the fragment; onAttach and onCreate read it back.
        args.putParcelable(EXTRA_CONTACT, contact);

        frag.setArguments(args);
        return frag;
    }

    private void loadContactFromArguments() {
        if (getArguments() != null) {
            contact = getArguments().getParcelable(EXTRA_CONTACT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, because onCreateDialog and onCreateView read
        // localStorageManager and trackingImpl.
        getApp().getAppComponent().inject(this);

        loadContactFromArguments();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set before any view is built so that onCreateView, if it runs for this dialog, returns
        // the superclass view instead of inflating a second list.
        this.usesInlineProgress = true;
        getApp();

        // Inflated with a null parent because the AlertDialog, not a container, owns this layout.
        View v = getActivity().getLayoutInflater().inflate(
                R.layout.fragment_link_targets, null);

        // Creates listView and its adapter now, so both exist by the time the show listener casts
        // and uses the adapter.
        bindProgressView(v);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(),
                                                                    getTheme());

        dialogBuilder.setTitle(localStorageManager.getStringAt(R.string.action_link_targets));
        dialogBuilder.setView(v);
        // Both buttons get null listeners here and real ones in onShow. A listener set directly on
        // the Button replaces AlertDialog's own click handling, so tapping Done does not dismiss
        // the dialog at once, and it stays open until linking succeeds.
        dialogBuilder.setPositiveButton(localStorageManager.getStringAt(R.string.done), null);
        dialogBuilder.setNegativeButton(localStorageManager.getStringAt(R.string.cancel), null);

        final AlertDialog dialog = dialogBuilder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The buttons can only be fetched after the dialog is shown, which is why this
                // wiring lives in an OnShowListener.
                Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

                // Done starts disabled and then follows adapter.hasSelection(), so via this button
                // linkTargetsToContact always sees at least one selected target.
                button.setEnabled(false);

                final UnlinkedTargetsListAdapter adapter = (UnlinkedTargetsListAdapter) listView
                        .getAdapter();
                adapter.setInteractionListener(new UnlinkedTargetsListAdapter.OnAdapterInteractionListener() {
                    @Override
                    public void onSelectionChanged() {
                        button.setEnabled(adapter.hasSelection());
                    }
                });

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        linkTargetsToContact(dialog);
                    }
                });

                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissDialogAndNotify(dialog);
                    }
                });
            }
        });

        return dialog;

    }

    /**
     * Entry point for embedded mode, where the host owns the buttons; with no dialog passed,
     * success only fires the callback.
     */
    public void linkTargets() {
        linkTargetsToContact(null);
    }

    public void dismissWithoutLinking() {
        dismissDialogAndNotify(null);
    }

    /**
     * Dismisses the dialog when one is given, then tells the host; with null, as from
     * dismissWithoutLinking, only the callback fires.
     */
    private void dismissDialogAndNotify(AlertDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }

        if (this.callbacks != null) {
            this.callbacks.onLinkDialogDismissed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        trackingImpl.trackScreen(getActivity(), "Link Targets Screen");
        // When onCreateDialog already ran, the list was bound to the dialog's own layout, so this
        // defers to the superclass.
        if (this.usesInlineProgress) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        View v = inflater.inflate(R.layout.fragment_link_targets, container, false);
        bindProgressView(v);

        // Embedded mode has no Done button, so each selection change is forwarded to the host as
        // onSelectionEnabledChanged instead.
        final UnlinkedTargetsListAdapter adapter = (UnlinkedTargetsListAdapter) listView.getAdapter();
        adapter.setInteractionListener(new UnlinkedTargetsListAdapter.OnAdapterInteractionListener() {
            @Override
            public void onSelectionChanged() {
                if (LinkTargetsFragment.this.callbacks != null) {
                    LinkTargetsFragment.this.callbacks.onSelectionEnabledChanged(adapter.hasSelection());
                }
            }
        });

        return v;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Pushes the saved ids into the adapter that bindProgressView just created; without this,
        // recreation would clear the checked rows.
        if (savedInstanceState != null) {
            this.selectedTargetIds = savedInstanceState.getIntegerArrayList(STATE_SELECTED_TARGETS);

            UnlinkedTargetsListAdapter adapter = (UnlinkedTargetsListAdapter) listView.getAdapter();
            if (adapter != null) {
                adapter.setSelectedIds(this.selectedTargetIds);
            }
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        loadContactFromArguments();

        // Throws ClassCastException unless the host activity implements LinkTargetsCallbacks.
        this.callbacks = (LinkTargetsCallbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.callbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the live selection from the adapter; with no adapter the key is not written at
        // all.
        UnlinkedTargetsListAdapter adapter = (UnlinkedTargetsListAdapter) listView.getAdapter();
        if (adapter != null) {
            this.selectedTargetIds = adapter.getSelectedIds();
            outState.putIntegerArrayList(STATE_SELECTED_TARGETS,
                                         this.selectedTargetIds);
        }
    }

    /**
     * Links targets to current user contact
     */
    final void linkTargetsToContact(final AlertDialog dialog) {
        trackingImpl.trackEvent("Contact", "Linked_Contact_to_Targets", "CT_Linked_Contact_to_Targets");

        getApp();
        UnlinkedTargetsListAdapter adapter = (UnlinkedTargetsListAdapter) listView.getAdapter();
        Target[] targets = adapter.getSelectedTargets();

        showProgress();

        List<Completable> targetCompletables = new ArrayList<>();

        // One addContactToTarget Completable per selected target; with 3 selected targets, the
        // merge below subscribes to 3 requests together.
        for (TargetBase target : targets) {
            targetCompletables.add(restManager.addContactToTarget(contact.getUserContactId(), target
                    .getTargetId()));
        }

        // merge completes only after every request completes and fails on the first failure,
        // disposing the rest; an empty list completes at once. Requests run on the io scheduler,
        // and the observer runs on the main thread so it can touch views.
        Completable.merge(targetCompletables)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new BasePresenter.GarleNorServiceObserver<Void>() {
                   @Override
                   protected void onSubscribed(Disposable disposable) {
                       // Hands the subscription to addDisposable so it is tracked with the
                       // fragment's other subscriptions.
                       addDisposable(disposable);
                   }

                   @Override
                   public void onComplete() {
                       // Progress is hidden first, unlocking scrolling, before the host reacts to
                       // onTargetsLinked.
                       hideProgress();

                       if (callbacks != null) {
                           callbacks.onTargetsLinked(contact);
                       }

                       // Null in embedded mode, where the host decides what follows
                       // onTargetsLinked.
                       if (dialog != null) {
                           dialog.dismiss();
                       }
                   }

                   @Override
                   protected void onRetrofitError(RetrofitException e) {
                       // On failure the dialog stays open with the same selection, so Done can be
                       // pressed again.
                       hideProgress();
                       showToast(localStorageManager.getStringAt(R.string.unable_to_link_target));
                   }
               });
    }

    @Override
    protected void bindProgressView(View v) {
        super.bindProgressView(v);

        listView = (LockableListView) v.findViewById(R.id.list_view);

        // Falls back to an empty array when the contact has no unlinked-target holder or it holds
        // no array, so the adapter never gets null.
        Target[] targets = contact.getNonLinkedTargets() != null &&
                contact.getNonLinkedTargets().getTargets() != null ?
                contact.getNonLinkedTargets().getTargets() :
                new Target[0];

        UnlinkedTargetsListAdapter adapter = new UnlinkedTargetsListAdapter(getActivity(),
                                                                            targets);
        listView.setAdapter(adapter);

        // With 0 targets the list is hidden and the empty message shown; nothing can be checked,
        // so Done never becomes enabled.
        if (targets.length == 0) {
            v.findViewById(R.id.empty_tv).setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress() {
        // Scrolling stays locked until hideProgress, which both the success and error paths of
        // linkTargetsToContact call.
        listView.lockScrolling();
        super.showProgress();
    }

    @Override
    public void hideProgress() {
        listView.unlockScrolling();
        super.hideProgress();
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Same injection as in onCreate, using the component the superclass passes in.
        appComponent.inject(this);
    }
}
