package com.garlenor.searchlight.adapters;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.dto.LookupResult;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * Suggestions for the job profile's autocomplete fields, looked up on the server as the user
 * types. The type picks the lookup: 0 industries, 1 job titles, 2 skills. getCount and getItem read
 * the matches of the last lookup, not the ArrayAdapter's own list.
 */
public class ProfileAutoAdapter extends ArrayAdapter<String> implements Filterable {

    @Inject
    RestManager restManager;

    private final int searchType;
    private String[] matches;

    public ProfileAutoAdapter(Context context, @LayoutRes int resource, int type) {
        super(context, resource);
        this.searchType = type;
        ((SearchlightApplication) context.getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public int getCount() {
        // No lookup has completed yet, so there are no suggestions.
        return matches != null ? matches.length : 0;
    }

    @Override
    public String getItem(int index) {
        return matches[index];
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // Runs off the main thread, so the lookup is awaited here. A null constraint, a failed
            // lookup or no matches give zero results, which closes the drop-down.
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    try {
                        Observable<LookupResult> lookup;
                        if (searchType == 0) {
                            lookup = restManager.searchIndustryLookup(constraint.toString());
                        } else if (searchType == 1) {
                            lookup = restManager.searchTitleLookup(constraint.toString());
                        } else {
                            lookup = restManager.searchSkillLookup(constraint.toString());
                        }
                        String[] found = lookup.blockingFirst().getMatches();
                        if (found == null) {
                            found = new String[0];
                        }
                        filterResults.values = found;
                        filterResults.count = found.length;
                    } catch (Exception e) {
                        filterResults.values = new String[0];
                        filterResults.count = 0;
                    }
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The matches are swapped in on the main thread, together with the notification.
                if (results != null && results.count > 0) {
                    matches = (String[]) results.values;
                    notifyDataSetChanged();
                } else {
                    matches = null;
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    /**
     * Touching a suggestion hides the soft keyboard; the touch goes on to select the item.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TextView textView = (TextView) super.getView(position, convertView, parent);
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                }
                return false;
            }
        });
        return textView;
    }
}
