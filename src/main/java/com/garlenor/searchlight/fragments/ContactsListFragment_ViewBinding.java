/*
 * Binds the contact list fragment's ListView, its two empty-state TextViews and its SearchView
 * from an inflated root view, and clears them on unbind. Each lookup fails, naming the field, when
 * its id is missing or the view has another type, and unbind() works only once.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;

public class ContactsListFragment_ViewBinding implements Unbinder {
	/**
	 * Fragment being bound; it is null after unbind(), and the repeat check tests for that.
	 */
	private ContactsListFragment target;

	@UiThread
	public ContactsListFragment_ViewBinding(ContactsListFragment contactsListFragment, View source) {
		this.target = contactsListFragment;
		contactsListFragment.mContactsList = Utils.findRequiredViewAsType(source, R.id.contacts_list, "field 'mContactsList'",
				ListView.class);
		contactsListFragment.mNoContacts = Utils.findRequiredViewAsType(source, R.id.contacts_list_no_contacts,
				"field 'mNoContacts'", TextView.class);
		contactsListFragment.mNoContactsFound = Utils.findRequiredViewAsType(source, R.id.contacts_list_no_contacts_found,
				"field 'mNoContactsFound'", TextView.class);
		contactsListFragment.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'",
				SearchView.class);
	}

	@Override // butterknife.Unbinder
	@CallSuper
	public void unbind() {
		ContactsListFragment contactsListFragment = this.target;
		if (contactsListFragment == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			// Cleared first so that a second unbind() throws rather than nulling the fields again.
			this.target = null;
			contactsListFragment.mContactsList = null;
			contactsListFragment.mNoContacts = null;
			contactsListFragment.mNoContactsFound = null;
			contactsListFragment.searchView = null;
		}
	}
}
