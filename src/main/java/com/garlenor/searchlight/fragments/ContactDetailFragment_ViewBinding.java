/*
 * Binds the contact detail fragment's view fields to views found by id under a root view, and
 * clears them again later. The constructor writes each field straight into the fragment, so it has
 * to run on the UI thread after the layout is inflated. ButterKnife's findRequiredView lookups
 * fail with the quoted field description when an id is missing, and the AsType lookups also fail
 * when the view has the wrong type. unbind() nulls the same set of fields and works only once.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;

public class ContactDetailFragment_ViewBinding implements Unbinder {
	/**
	 * Fragment the fields were written into; it becomes null once unbind() has run, which is how a
	 * second unbind is detected.
	 */
	private ContactDetailFragment target;

	@UiThread
	public ContactDetailFragment_ViewBinding(ContactDetailFragment contactDetailFragment, View source) {
		this.target = contactDetailFragment;
		// Bound as a plain View with no type check, unlike the AsType lookups, which also cast to
		// the given class.
		contactDetailFragment.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
		contactDetailFragment.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhotoView'", ImageView.class);
		contactDetailFragment.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", TextView.class);
		contactDetailFragment.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
		contactDetailFragment.mCompanyTextView = Utils.findRequiredViewAsType(source, R.id.company, "field 'mCompanyTextView'", TextView.class);
		contactDetailFragment.mTargetsView = Utils.findRequiredView(source, R.id.contact_targets, "field 'mTargetsView'");
		contactDetailFragment.mNotesView = Utils.findRequiredView(source, R.id.contact_notes, "field 'mNotesView'");
		contactDetailFragment.mMessagesView = Utils.findRequiredView(source, R.id.contact_messages,
				"field 'mMessagesView'");
		contactDetailFragment.mEmailView = Utils.findRequiredView(source, R.id.email, "field 'mEmailView'");
		contactDetailFragment.mPhoneView = Utils.findRequiredView(source, R.id.phone, "field 'mPhoneView'");
		contactDetailFragment.mTargetsCountTextView = Utils.findRequiredViewAsType(source, R.id.contact_targets_count,
				"field 'mTargetsCountTextView'", TextView.class);
		contactDetailFragment.mNotesCountTextView = Utils.findRequiredViewAsType(source, R.id.contact_notes_count, "field 'mNotesCountTextView'",
				TextView.class);
		contactDetailFragment.mMessageCountTextView = Utils.findRequiredViewAsType(source, R.id.contact_messages_count,
				"field 'mMessageCountTextView'", TextView.class);
		contactDetailFragment.mSuccessfulTextView = Utils.findRequiredViewAsType(source, R.id.contact_success, "field 'mSuccessfulTextView'",
				TextView.class);
		// The add-as-target control is typed as a TextView, so any TextView or subclass in the
		// layout satisfies the cast.
		contactDetailFragment.mAddAsTargetButton = Utils.findRequiredViewAsType(source, R.id.button_add_as_target, "field 'mAddAsTargetButton'",
				TextView.class);
		contactDetailFragment.targetsLabelTextView = Utils.findRequiredViewAsType(source, R.id.contact_targets_label,
				"field 'targetsLabelTextView'", TextView.class);
		contactDetailFragment.notesLabelTextView = Utils.findRequiredViewAsType(source, R.id.contact_notes_label, "field 'notesLabelTextView'",
				TextView.class);
		contactDetailFragment.messagesLabelTextView = Utils.findRequiredViewAsType(source, R.id.contact_messages_label,
				"field 'messagesLabelTextView'", TextView.class);
	}

	@Override // butterknife.Unbinder
	@CallSuper
	public void unbind() {
		ContactDetailFragment contactDetailFragment = this.target;
		if (contactDetailFragment == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			// Cleared before the fields so that a repeat call hits the IllegalStateException above
			// instead of nulling everything again.
			this.target = null;
			contactDetailFragment.mContentView = null;
			contactDetailFragment.mPhotoView = null;
			contactDetailFragment.mNameTextView = null;
			contactDetailFragment.mTitleTextView = null;
			contactDetailFragment.mCompanyTextView = null;
			contactDetailFragment.mTargetsView = null;
			contactDetailFragment.mNotesView = null;
			contactDetailFragment.mMessagesView = null;
			contactDetailFragment.mEmailView = null;
			contactDetailFragment.mPhoneView = null;
			contactDetailFragment.mTargetsCountTextView = null;
			contactDetailFragment.mNotesCountTextView = null;
			contactDetailFragment.mMessageCountTextView = null;
			contactDetailFragment.mSuccessfulTextView = null;
			contactDetailFragment.mAddAsTargetButton = null;
			contactDetailFragment.targetsLabelTextView = null;
			contactDetailFragment.notesLabelTextView = null;
			contactDetailFragment.messagesLabelTextView = null;
		}
	}
}
