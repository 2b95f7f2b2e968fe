/*
 * Feeds a ListView with two sections: a header followed by the user's own contacts, or one
 * empty-state row when there are none, then optionally a second header followed by suggested
 * contacts. getCount, getItemViewType and getItem all derive positions from the size of the first
 * section, so they must stay in agreement. getView picks a layout per view type, reuses recycled
 * rows through holders stored as tags, and wires buttons to a ContactsListCallbacks listener.
 * Strings come from LocalStorageManager, injected with the application in the constructor.
 */
package com.garlenor.searchlight.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.UserContact;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.views.MuseoSansTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TargetContactsListAdapter extends BaseAdapter {

	/**
	 * View-type codes returned by getItemViewType; they must stay between 0 and getViewTypeCount()
	 * - 1.
	 */
	private static final int TYPE_HEADER = 0;
	private static final int SUBTYPE_EMPTY = 1;
	private static final int SUBTYPE_CONTACT = 2;
	private static final int SUBTYPE_SUGGESTED_CONTACT = 3;

	/**
	 * Filled by the injection call in the constructor; package-private so
	 * TargetContactsListAdapter_MembersInjector can assign them.
	 */
	LocalStorageManager localStorageManager;
	SearchlightApplication application;

	private Activity activity;
	/**
	 * Null rather than empty when the user has no contacts, which turns the first section into a
	 * single empty-state row.
	 */
	private ArrayList<UserContact> contacts;
	/**
	 * Null when the second section is hidden; then neither its header nor its rows are counted.
	 */
	private List<UserContact> suggestedContacts;
	private TargetContactsListAdapter.ContactsListCallbacks callbacks;
	private String contactsHeader;
	private String suggestedHeader;

	public TargetContactsListAdapter(Activity activity, UserContact[] userContacts, List<UserContact> suggestedContactList) {
		this.activity = activity;
		// Injection must run before the lines below, which read application and
		// localStorageManager.
		SearchlightApplication.appComponent.inject(this);
		// A null or empty array is stored as null; otherwise the array is wrapped in a new mutable
		// ArrayList.
		contacts = userContacts != null && userContacts.length > 0
				   ? new ArrayList(Arrays.asList(userContacts))
				   : null;
		// The suggested section appears only when the list has items and the configuration bundle
		// enables the suggested-contact service.
		suggestedContacts = suggestedContactList != null && suggestedContactList.size() > 0 && application.getConfigurationBundle().isSuggestedContactService()
							? suggestedContactList
							: null;
		contactsHeader = localStorageManager.getStringAt(R.string.contacts_who_can_help);
		suggestedHeader = localStorageManager.getStringAt(R.string.suggested_contacts);
	}

	@Override
	public int getCount() {
		// Example: 3 contacts and 2 suggestions give (3 + 1) + (2 + 1) = 7 rows; no contacts and
		// no suggestions give 2 rows, the header and the empty-state row.
		int count = 0;
		if (contacts != null) {
			count += contacts.size() + 1;
		} else {
			count += 2;
		}

		if (suggestedContacts != null) {
			count += suggestedContacts.size() + 1;
		}

		return count;
	}

	@Override
	public Object getItem(int position) {
		Object item = null;
		int itemViewType = getItemViewType(position);
		// headerCount is the position of the second header, one past the last row of the first
		// section.
		int headerCount = contacts != null ? contacts.size() + 1 : 2;

		if (itemViewType == SUBTYPE_CONTACT) {
			// Contact rows start right after the first header, so position 1 maps to list index 0.
			item = contacts != null ? contacts.get(position - 1) : null;
		} else if (itemViewType == SUBTYPE_SUGGESTED_CONTACT) {
			// Skips both headers and the first section; with 3 contacts headerCount is 4, so
			// position 5 maps to suggested index 5 - 1 - 4 = 0.
			item = suggestedContacts.get(position - 1 - headerCount);
		} else if (itemViewType == SUBTYPE_EMPTY) {
			// The empty-state row has no backing item.
			return null;
		} else if (position == 0 && headerCount > 0) {
			item = contactsHeader;
		} else {
			item = suggestedHeader;
		}

		return item;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		// Matches the four codes TYPE_HEADER to SUBTYPE_SUGGESTED_CONTACT, so the list keeps a
		// separate recycle pool per layout.
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		int headerCount = contacts != null ? contacts.size() + 1 : 2;
		int type = TYPE_HEADER;
		// Example with no contacts: headerCount is 2, so position 0 is a header, 1 the empty row,
		// 2 the suggested header and 3 onward suggested contacts.
		if (position == 0 || position == headerCount) {
			type = TYPE_HEADER;
		} else if (position < headerCount) {
			if (contacts != null) {
				type = SUBTYPE_CONTACT;
			} else {
				type = SUBTYPE_EMPTY;
			}
		} else {
			// Every position past the second header falls in the suggested section; callers must
			// keep positions below getCount().
			type = SUBTYPE_SUGGESTED_CONTACT;
		}

		return type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchlightApplication application = (SearchlightApplication)activity.getApplication();

		Object item = getItem(position);
		View view = null;

		int itemViewType = getItemViewType(position);

		// ListView hands back a convertView only of the same view type, so the tag cast in each
		// branch matches the holder created there.
		if (itemViewType == TYPE_HEADER) {
			TargetContactsListAdapter.HeaderViewHolder headerViewHolder;
			if (convertView == null) {
				view = activity.getLayoutInflater().inflate(R.layout.contacts_header, null);
				headerViewHolder = new TargetContactsListAdapter.HeaderViewHolder(view);

				// The button label does not change between rows, so it is set only when the row is
				// first inflated.
				headerViewHolder.actionAddContact.setText(localStorageManager.getStringAt(
					R.string.add_contact));
				view.setTag(headerViewHolder);
			} else {
				headerViewHolder = (TargetContactsListAdapter.HeaderViewHolder)convertView.getTag();
				view = convertView;
			}

			String headerText = (String)item;
			headerViewHolder.headerLabel.setText(headerText);

			// The add-contact action shows only on the first header and only on two-pane layouts;
			// setting it on every bind also hides it on a recycled suggested header.
			headerViewHolder.actionAddContact.setVisibility(position == 0 && hasTwoPanes()
															? View.VISIBLE
															: View.GONE);

			// The listener reads callbacks at click time, so a callback set after binding still
			// gets clicks, and clicks do nothing while none is set.
			headerViewHolder.actionAddContact.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callbacks != null) {
						callbacks.onAddContactClicked();
					}
				}
			});
		} else if (itemViewType == SUBTYPE_EMPTY) {
			TargetContactsListAdapter.ViewHolder viewHolder;
			// This branch ignores convertView and inflates a new empty-state view on every call,
			// without storing a holder in its tag.
			view = activity.getLayoutInflater().inflate(R.layout.target_contacts_empty_state, null);
			viewHolder = new TargetContactsListAdapter.ViewHolder(view);

			viewHolder.targetContactsEmptyLabel.setText(localStorageManager.getStringAt(
				R.string.add_helpful_people));
		} else if (itemViewType == SUBTYPE_CONTACT) {
			TargetContactsListAdapter.ContactWhoCanHelpViewHolder contactWhoCanHelpViewHolder;
			if (convertView == null) {
				view = activity.getLayoutInflater().inflate(R.layout.contact, null);
				contactWhoCanHelpViewHolder = new TargetContactsListAdapter.ContactWhoCanHelpViewHolder(
					view);
				view.setTag(contactWhoCanHelpViewHolder);
			} else {
				contactWhoCanHelpViewHolder = (TargetContactsListAdapter.ContactWhoCanHelpViewHolder)convertView
					.getTag();
				view = convertView;
			}

			// The passed object should be a contact to display
			final UserContact contact = (UserContact)item;
			// The name format string from local storage decides how first and last name are
			// combined.
			String displayName = StringUtils.buildDisplayName(contact.getFirstName(), contact.getLastName(),
															  localStorageManager.getStringAt(
																  R.string.contact_name_format));
			contactWhoCanHelpViewHolder.contactName.setText(displayName);

			// Each action icon is hidden when the matching email or phone value is null or empty;
			// visibility is set on every bind because a recycled row may have shown another
			// contact.
			contactWhoCanHelpViewHolder.actionEmail.setVisibility(!StringUtils.isNullOrEmpty(contact.getEmail())
																  ? View.VISIBLE
																  : View.GONE);

			contactWhoCanHelpViewHolder.actionPhone.setVisibility(!StringUtils.isNullOrEmpty(contact.getPhoneNumber())
																  ? View.VISIBLE
																  : View.GONE);

			// Listeners are replaced on every bind so a recycled row reports the contact it now
			// shows, captured in the final local above.
			contactWhoCanHelpViewHolder.actionEmail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callbacks != null) {
						callbacks.onEmailContact(contact);
					}
				}
			});

			contactWhoCanHelpViewHolder.actionPhone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callbacks != null) {
						callbacks.onCallContact(contact);
					}
				}
			});

		} else {
			TargetContactsListAdapter.SuggestedContactViewHolder suggestedContactViewHolder;
			if (convertView == null) {
				view = activity.getLayoutInflater().inflate(R.layout.suggested_contact, null);
				suggestedContactViewHolder = new TargetContactsListAdapter.SuggestedContactViewHolder(
					view);
				view.setTag(suggestedContactViewHolder);
			} else {
				suggestedContactViewHolder = (TargetContactsListAdapter.SuggestedContactViewHolder)convertView
					.getTag();
				view = convertView;
			}

			// Unlike the header button, this label is set on every bind, recycled rows included.
			suggestedContactViewHolder.contactSave.setText(localStorageManager.getStringAt(
				R.string.action_save));

			// The passed object should be a contact to display
			final UserContact contact = (UserContact)item;
			String displayName = StringUtils.buildDisplayName(contact.getFirstName(), contact.getLastName(),
															  localStorageManager.getStringAt(
																  R.string.contact_name_format));
			suggestedContactViewHolder.contactName.setText(displayName);
			// Job title and company are joined with " / " by StringUtils.combineElements.
			String details = StringUtils.combineElements(contact.getJobTitle(), contact.getCompanyName(),
														 " / ");
			suggestedContactViewHolder.contactDetails.setText(details);
			suggestedContactViewHolder.contactLocation.setText(contact.getLocation());
			suggestedContactViewHolder.contactSave.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callbacks != null) {
						callbacks.onSaveContact(contact);
					}
				}
			});
		}


		return view;

	}

	/**
	 * True only for the user's own contact rows, not for headers, the empty-state row or suggested
	 * contacts.
	 */
	public boolean isContactWhoCanHelp(int position) {
		return getItemViewType(position) == SUBTYPE_CONTACT;
	}

	public void setCallbacks(final TargetContactsListAdapter.ContactsListCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	/**
	 * Reads a boolean resource, so the result follows the resource qualifiers of the current
	 * configuration.
	 */
	private boolean hasTwoPanes() {
		return activity.getResources().getBoolean(R.bool.has_two_panes);
	}

	/**
	 * Receives the row actions; each method is called from a click listener and only once a
	 * listener has been set through setCallbacks.
	 */
	public static interface ContactsListCallbacks {

		void onAddContactClicked();

		void onCallContact(UserContact contact);

		void onEmailContact(UserContact contact);

		void onSaveContact(UserContact contact);
	}

	/**
	 * Holds the views of one contact row; ButterKnife.bind fills the annotated fields, which
	 * therefore cannot be private.
	 */
	class ContactWhoCanHelpViewHolder {

		@BindView(R.id.contactName) MuseoSansTextView contactName;
		@BindView(R.id.actionEmail) ImageView actionEmail;
		@BindView(R.id.actionPhone) ImageView actionPhone;

		ContactWhoCanHelpViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Holder for the empty-state row, created anew for each such row because that branch does not
	 * reuse views.
	 */
	static class ViewHolder {

		@BindView(R.id.targetContactsEmptyLabel) MuseoSansTextView targetContactsEmptyLabel;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	static class HeaderViewHolder {

		@BindView(R.id.headerLabel) TextView headerLabel;
		@BindView(R.id.actionAddContact) MuseoSansTextView actionAddContact;

		HeaderViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	static class SuggestedContactViewHolder{

		@BindView(R.id.contactName) MuseoSansTextView contactName;
		@BindView(R.id.contactDetails) MuseoSansTextView contactDetails;
		@BindView(R.id.contactLocation) MuseoSansTextView contactLocation;
		@BindView(R.id.contactSave) MuseoSansTextView contactSave;

		SuggestedContactViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
