/*
 * Backs an AdapterView contact list whose rows come from a server-side contact search rather than
 * from filtering the local list. filterContacts runs the Filter, which fetches matches through the
 * injected RestManager and replaces the shown list in publishResults. refreshContacts points the
 * shown list back at the full list given to the constructor. Each row shows a formatted name, plus
 * email and phone icons that are hidden when that field is empty. Taps on those icons go to an
 * optional listener.
 */
package com.garlenor.searchlight.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.dto.UserContact;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.views.MuseoSansTextView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

public class ContactsListAdapter extends BaseAdapter implements Filterable {

    private ArrayList<UserContact> contacts;
    /**
     * This is the list the rows are drawn from. At first, and again after a reset, it is the very
     * same list object as contacts, so a change made through one shows in the other.
     */
    private ArrayList<UserContact> filteredContacts;
    private Activity activity;
    private SearchlightApplication application;
    private OnResultsPublishedListener resultsPublishedListener;
    private OnEmailPhoneClick emailPhoneClickListener;

    @Inject
    RestManager restManager;

    @Inject
    LocalStorageManager localStorageManager;

    public ContactsListAdapter(Activity activity, ArrayList<UserContact> contacts) {
        this.activity = activity;
        this.contacts = contacts;
        this.filteredContacts = contacts;
        this.application = (SearchlightApplication) activity.getApplication();
        // Fills restManager and localStorageManager, which getView and the filter both use, so
        // this has to run before either of them.
        this.application.getAppComponent().inject(this);
    }

    public void resetFilteredContacts() {
        filteredContacts = contacts;
    }

    @Override
    public int getCount() {
        // Counts only the shown list, so while a search is applied the view sees the search
        // results rather than the full list.
        return filteredContacts.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence query) {
                FilterResults results = new FilterResults();
                if (query != null) {
                    UserContact[] userContacts;
                    try {
                        // Runs on the filter's worker thread, so the server search is awaited here
                        Observable<UserContact.List> observable = restManager.searchContacts(query.toString()).cache();
                        if(observable!=null) {
                            // blockingFirst waits for the first response on this worker thread. An
                            // empty or null contact array becomes an empty result with count 0.
                            userContacts = observable.blockingFirst().getUserContactList();
                            if (userContacts != null && userContacts.length > 0) {
                                results.values = userContacts;
                                results.count = userContacts.length;
                            }else {
                                results.values = new UserContact[]{};
                                results.count = 0;
                            }
                        }

                    } catch (Exception e) {
                        results.values = new UserContact[]{};
                        results.count = 0;
                    }
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence query, Filter.FilterResults results) {
                // publishResults runs on the UI thread, so the shown list is replaced and redrawn
                // there. A new ArrayList is built because Arrays.asList returns a fixed-size list
                // that removeContact could not shrink.
                filteredContacts = new ArrayList<>(Arrays.asList((UserContact[]) results.values));

                notifyDataSetChanged();

                if (resultsPublishedListener != null) {
                    // The listener receives the query together with the result count, which is 0
                    // after an empty or failed search.
                    resultsPublishedListener.onResultsPublished(query, results.count);
                }
            }
        };
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (position >= 0 && position < filteredContacts.size()) {
            return filteredContacts.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SearchlightApplication application = (SearchlightApplication) activity.getApplication();

        final ViewHolder viewHolder;
        final UserContact contact = (UserContact) getItem(position);

        // A fresh row is inflated only when no recycled view is offered. Its holder is kept in the
        // view's tag, so reusing the view skips the view lookups.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.contact, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The name is built from the first and last name using a format string read through
        // localStorageManager.
        String displayName = StringUtils.buildDisplayName(contact.getFirstName(), contact.getLastName(), localStorageManager.getString(R.string.contact_name_format));
        viewHolder.contactName.setText(displayName);

        viewHolder.actionEmail.setVisibility(StringUtils.isNullOrEmpty(contact.getEmail()) ? View.GONE : View.VISIBLE);
        viewHolder.actionPhone.setVisibility(StringUtils.isNullOrEmpty(contact.getPhoneNumber()) ? View.GONE : View.VISIBLE);

        // Listeners are set again on each bind, so a recycled row reports the contact it now
        // shows, not the one it showed before.
        viewHolder.actionEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (emailPhoneClickListener != null) {
                    emailPhoneClickListener.onEmailClick(contact);
                }
            }
        });

        viewHolder.actionPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (emailPhoneClickListener != null) {
                    emailPhoneClickListener.onPhoneClick(contact);
                }
            }
        });

        return convertView;
    }

    public ArrayList<UserContact> getFilteredContacts() {
        return filteredContacts;
    }

    /**
     * Searches contacts matching the passed in string
     *
     * @param filterString search query
     */
    public void filterContacts(String filterString) {
        // Each call builds a new Filter and starts an asynchronous search, and the results arrive
        // later through publishResults.
        getFilter().filter(filterString);
    }

    public void refreshContacts() {
        resetFilteredContacts();
        notifyDataSetChanged();
    }

    public UserContact getContact(int position) {
        if (position >= 0 && position < filteredContacts.size()) {
            return filteredContacts.get(position);
        }

        return null;
    }

    public void setOnResultsPublishedListener(OnResultsPublishedListener resultsPublishedListener) {
        this.resultsPublishedListener = resultsPublishedListener;
    }

    public void setOnEmailPhoneClickListener(OnEmailPhoneClick emailPhoneClickListener) {
        this.emailPhoneClickListener = emailPhoneClickListener;
    }

    public void removeContact(UserContact contact) {
        // While filteredContacts is still the list passed to the constructor, this also removes
        // the contact from that list.
        filteredContacts.remove(contact);
        this.notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.contact_name)
        MuseoSansTextView contactName;
        @BindView(R.id.action_email)
        ImageView actionEmail;
        @BindView(R.id.action_phone)
        ImageView actionPhone;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnResultsPublishedListener {
        void onResultsPublished(CharSequence query, int count);
    }

    public interface OnEmailPhoneClick {
        void onPhoneClick(UserContact contact);

        void onEmailClick(UserContact contact);
    }
}
