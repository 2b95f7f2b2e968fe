/*
 * Shows a dialog where the user searches for contacts, picks them and links each one to the target
 * passed in arguments. newInstance stores the target, and onAttach and onCreate read it back.
 * onCreateDialog builds the view and wires the buttons once shown. Add calls addContacts, which
 * sends one request per contact, reports each success to OnLinkContactListener and dismisses the
 * dialog when all have finished. Injection in onCreate must precede onCreateDialog, which reads
 * localStorageManager.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.error.RetrofitException;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.dto.TargetDetailBase;
import com.garlenor.searchlight.dto.UserContact;
import com.garlenor.searchlight.presenter.BasePresenter;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.utils.ViewUtils;
import com.garlenor.searchlight.views.ContactsInputView;
import com.garlenor.searchlight.views.SelectionsInputView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

public class LinkContactFragment extends SearchlightDialogFragment {

	@Inject
	RestManager restManager;

	@Inject
	LocalStorageManager localStorageManager;

	@Inject
	FireBaseTrackingImpl fireBaseTrackingImpl;


	/**
	 * Optional host callback. It may be null, and onDetach resets it to null.
	 */
	private OnLinkContactListener onLinkContactListener;
	/**
	 * Assigned in onCreateDialog. onActivityCreated and the click handlers rely on it being set by
	 * then.
	 */
	private ContactsInputView contactsInputView;
	/**
	 * Null until arguments carrying a "targetDetail" entry are read. addContacts dereferences it
	 * for every request.
	 */
	private TargetDetailBase targetDetail;

	/**
	 * Sends one request per selected contact and dismisses the dialog once the latch reaches zero.
	 * The latch starts at selections.size() and counts down in onSuccess and onRetrofitError. With
	 * three selections, three finished requests are needed. With none, it dismisses at once.
	 */
	private void addContacts(final List<UserContact> selections) {
		fireBaseTrackingImpl.trackEvent("Target",  "Target_Added_Own_Contact", "TR_Target_Added_Own_Contact");
		getApp();

		final CountDownLatch countDownLatch = new CountDownLatch(selections.size());
		for (final UserContact contact : selections) {
			// Called once per contact, so three selections call it three times. Each finished
			// request makes one matching hideProgress5 call.
			showProgress4();

			restManager.addContactToTarget(contact.getUserContactId(), targetDetail.getTargetId())
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new BasePresenter.GarleNorServiceObserver<Void>() {
						@Override
						protected void onSubscribed(Disposable disposable) {
							addDisposable(disposable);
						}

						@Override
						protected void onSuccess() {
							hideProgress5();
							// Responses may arrive after onDetach has cleared the listener. In
							// that case the link still succeeds but no one is notified.
							if (onLinkContactListener != null) {
								onLinkContactListener.onContactAdded(targetDetail, contact);
							}

							// Counted down after the listener call and on the main thread, so the
							// dismissal posted through onPostExecute always follows this contact's
							// notification.
							countDownLatch.countDown();
						}

						@Override
						protected void onRetrofitError(RetrofitException e) {
							hideProgress5();
							// A failure shows a toast and skips the listener, but still counts
							// down. Without that the latch never reaches zero and the dialog would
							// stay open.
							showToast(localStorageManager.getStringAt(R.string.unable_to_add_contact));
							countDownLatch.countDown();
						}
					});
		}

		// Waits until every contact has been linked, then closes the dialog.
		new AsyncTask<Object, Object, Object>() {
			@Override
			protected Object doInBackground(Object[] objects) {

				// The catch is empty, so an interrupted await returns here. The count is checked
				// again and the task waits once more, ending only at zero.
				while (countDownLatch.getCount() > 0) {
					try {
						countDownLatch.await();
					} catch (InterruptedException e) {
					}
				}

				return null;
			}

			@Override
			protected void onPostExecute(Object o) {
				// Runs on the main thread after the background wait returns, so dismiss is called
				// from the UI thread.
				dismiss();
			}
		}.execute();
	}

	/**
	 * Called from both onAttach and onCreate. Without arguments, targetDetail keeps its current
	 * value. The key must match the one written in newInstance.
	 */
	private void loadTargetFromArguments() {
		if (getArguments() != null) {
			targetDetail = getArguments().getParcelable("targetDetail");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Sets the search action so the editor listener below receives IME_ACTION_SEARCH. It also
		// turns off keyboard suggestions for contact names.
		contactsInputView.getAutoCompleteTextView().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		contactsInputView.getAutoCompleteTextView().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		loadTargetFromArguments();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Fills the @Inject fields. The null check below guards tracking in case the tracker was
		// not supplied.
		getApp().getAppComponent().inject(this);

		if(fireBaseTrackingImpl != null) {
			fireBaseTrackingImpl.trackScreen(getActivity(), "Link Contact Screen");
		}

		loadTargetFromArguments();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Set before bindProgressView is called with the inflated content.
		usesInlineProgress = true;

		getApp();

		// Inflated with no parent because the AlertDialog builder attaches the view itself.
		View content = getActivity().getLayoutInflater().inflate(R.layout.fragment_link_contact, null);

		bindProgressView(content);

		contactsInputView = content.findViewById(R.id.contactsInputView);

		final TextView noContactsView = content.findViewById(R.id.noContactsView);
		noContactsView.setText(localStorageManager.getStringAt(R.string.no_contacts_found));

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), getTheme());
		builder.setTitle(localStorageManager.getStringAt(R.string.add_contacts));
		builder.setView(content);
		// Both buttons get null handlers here. Their real listeners are attached in onShow,
		// because getButton returns the buttons only after the dialog is shown. Replacing the
		// listener also stops Add from closing the dialog before the requests finish.
		builder.setPositiveButton(localStorageManager.getStringAt(R.string.add), null);
		builder.setNegativeButton(localStorageManager.getStringAt(R.string.cancel), null);
		final AlertDialog dialog = builder.create();

		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				final Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
				Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

				// Add stays disabled until the selection listener reports at least one contact.
				positiveButton.setEnabled(false);

				contactsInputView.setOnSelectionsChangedListener(new SelectionsInputView.OnSelectionsChangedListener<UserContact>() {

					@Override
					public void onSelectionsChanged(ArrayList<UserContact> selections) {
						positiveButton.setEnabled(selections != null && selections.size() > 0);
					}
				});

				contactsInputView.setOnResultsPublishedListener(new SelectionsInputView.OnResultsPublishedListener() {
					@Override
					public void onResultsPublished(CharSequence constraint, int results) {
						int constraintLength = constraint != null ? constraint.length() : 0;

						// The no-contacts text is visible only for a query of at least 3
						// characters with zero results. For example, "ab" with 0 results hides it,
						// "abc" with 0 shows it, and "abc" with 2 hides it. INVISIBLE keeps its
						// layout space.
						noContactsView.setVisibility(constraintLength < 3 || results > 0 ? View.INVISIBLE : View.VISIBLE);
					}
				});

				contactsInputView.getAutoCompleteTextView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

						String enteredText = v.getText().toString();
						// The search key opens the suggestions only for 3 or more characters. "ab"
						// does nothing, while "abc" hides the keyboard and shows the drop-down.
						if (actionId == EditorInfo.IME_ACTION_SEARCH && !StringUtils.isNullOrEmpty(enteredText) && enteredText.length() >= 3) {
							ViewUtils.hideKeyboard(getActivity(), v);

							((AutoCompleteTextView)v).showDropDown();
						}

						// Returning false leaves the action unconsumed, so the default editor
						// handling still runs.
						return false;
					}
				});

				positiveButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The current selections decide how many requests are sent and the
						// starting value of the latch in addContacts.
						addContacts(contactsInputView.getSelections());
					}
				});

				negativeButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();
					}
				});
			}
		});

		return dialog;
	}

	@Override
	public void onDetach() {
		super.onDetach();

		onLinkContactListener = null;
	}

	/**
	 * The target travels in the arguments Bundle, which the framework restores when the fragment
	 * is re-created. The "targetDetail" key must match loadTargetFromArguments.
	 */
	public static LinkContactFragment newInstance(TargetDetailBase targetDetail) {

		LinkContactFragment fragment = new LinkContactFragment();
		Bundle args = new Bundle();
		args.putParcelable("targetDetail", targetDetail);
		fragment.setArguments(args);

		return fragment;
	}

	public void setOnLinkContactListener(OnLinkContactListener onLinkContactListener) {
		this.onLinkContactListener = onLinkContactListener;
	}

	/**
	 * A second injection entry point taking the component directly. onCreate injects through
	 * getApp instead.
	 */
	@Override
	protected void injectComponent(AppComponent applicationComponent) {
		applicationComponent.inject(this);
	}

	/**
	 * Invoked once for each contact whose link request succeeds, on the main thread.
	 */
	interface OnLinkContactListener {
		void onContactAdded(TargetDetailBase targetDetail, UserContact userContact);
	}
}
