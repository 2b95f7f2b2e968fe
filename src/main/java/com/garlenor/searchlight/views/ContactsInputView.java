/*
 * Specializes SelectionsInputView for UserContact items. searchItems looks up a typed query
 * through restManager.searchContacts, waits for the first result list, drops contacts already in
 * getSelections() and gives each remaining contact a display name built from a localized format.
 * Every failure path yields an empty array, so callers never receive null. initViews runs the base
 * setup and then sets a localized contacts hint.
 */
package com.garlenor.searchlight.views;

import android.content.Context;
import android.util.AttributeSet;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.error.RetrofitException;
import com.garlenor.searchlight.dto.UserContact;
import com.garlenor.searchlight.utils.LogUtils;
import com.garlenor.searchlight.utils.StringUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContactsInputView extends SelectionsInputView<UserContact> {
  public ContactsInputView(Context context) {
    this(context, null);
    SearchlightApplication app = (SearchlightApplication) context.getApplicationContext();
  }

  public ContactsInputView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
    SearchlightApplication app = (SearchlightApplication) context.getApplicationContext();
  }

  public ContactsInputView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    SearchlightApplication app = (SearchlightApplication) context.getApplicationContext();
  }

  @Override
  protected int getSelectionCount() {
    return 5;
  }

  @Override
  protected UserContact parseSelection(String selectionText) {
    return null;
  }

  @Override
  protected UserContact[] searchItems(String query) {
    UserContact[] contacts = null;

    try {
      // A null query skips the network call and leads straight to an empty array.
      if (query != null) {
        // A failed lookup falls back to an empty result
        try {
          // blockingFirst holds the calling thread until the first list arrives. An Observable
          // that completes without emitting throws, and the inner catch turns that into an empty
          // result.
          Observable<UserContact.List> userContactListObservable = restManager.searchContacts(query).cache();
          if (userContactListObservable != null) {
            contacts = userContactListObservable.blockingFirst().getUserContactList();
            // Null and zero-length lists both become an empty array, so the filtering below always
            // gets a non-null array.
            if (contacts == null || contacts.length <= 0)
              contacts = new UserContact[0];
          } else
            contacts = new UserContact[0];
        } catch (Exception e) {
          contacts = new UserContact[0];
        }
      } else
        contacts = new UserContact[0];

      if (contacts == null)
        contacts = new UserContact[0];

      // Remove items that are already selected
      List<UserContact> filterList = new ArrayList<>(Arrays.asList(contacts));
      // List.remove drops the first element equal to each selection. With results [A, B, C] and B
      // already selected, the user is offered [A, C].
      for (int i = 0; i < getSelections().size(); i++)
        filterList.remove(getSelections().get(i));

      contacts = filterList.toArray(new UserContact[filterList.size()]);

      // Build display name for each contact
      for (UserContact contact : contacts)
        contact.setDisplay(StringUtils.buildDisplayName(contact.getFirstName(), contact.getLastName(), localStorageManager.getStringAt(R.string.contact_name_format)));
    } catch (RetrofitException e) {
      // The lookup has its own catch, so only the filtering and display-name steps reach these
      // handlers. Either way the failure is logged and an empty array is returned.
      LogUtils.Companion.debugWithException(e, "Searchlight", "Preferences lookup failed");
      contacts = new UserContact[0];
    } catch (Exception e) {
      LogUtils.Companion.debugWithException(e, "Searchlight", "Contacts search failed");
      contacts = new UserContact[0];
    }

    return contacts;
  }

  @Override
  protected void initViews(AttributeSet attrs) {
    super.initViews(attrs);
    autoCompleteTextView.setHint(localStorageManager.getStringAt(R.string.add_people_from_your_contacts_hint));
  }

  @Override
  protected boolean isSearchEnabled() {
    return false;
  }
}
