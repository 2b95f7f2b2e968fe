/*
 * Lets the user build a list of T values shown as chips. A value comes from an autocomplete
 * suggestion or, when search is enabled, from typed text parsed on the IME Done action or the
 * search button. Subclasses decide the parsing, the suggestion lookup, the maximum count and
 * whether typed search is allowed. The inner adapter's filter calls searchItems on the filter's
 * worker thread and publishes the array on the UI thread. Every add goes through addSelection,
 * which skips duplicates, clears the text, adds a chip and calls updateState to disable input once
 * the maximum is reached. User adds and removals notify the selections listener; setSelections
 * does not.
 */
package com.garlenor.searchlight.views;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.utils.TypefaceUtil;
import com.garlenor.searchlight.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * T's equals decides what counts as a duplicate in addSelection, and its toString becomes the chip
 * label.
 */
public abstract class SelectionsInputView<T> extends RelativeLayout {

    /**
     * Called after every filter pass with the query text and the number of suggestions found; the
     * count is 0 when no search ran.
     */
    public interface OnResultsPublishedListener {
        void onResultsPublished(CharSequence constraint, int count);
    }

    /**
     * Receives the live selections list, not a copy, after the user adds or removes a chip.
     */
    public interface OnSelectionsChangedListener<T> {
        void onSelectionsChanged(ArrayList<T> selections);
    }

    protected AutoCompleteTextView autoCompleteTextView;

    @Inject
    RestManager restManager;

    @Inject
    LocalStorageManager localStorageManager;

    private FlowLayout selectionsLayout;
    private TextView errorView;
    /**
     * Kept in the same order as the chips in selectionsLayout; addSelection and removeSelection
     * change both together.
     */
    private ArrayList<T> selections;

    private OnResultsPublishedListener resultsPublishedListener;
    private OnSelectionsChangedListener selectionsChangedListener;
    private ImageView searchButton;

    /**
     * Chains to the two-argument constructor and from there to the three-argument one, which
     * inflates and wires the views.
     */
    public SelectionsInputView(Context context) {
        this(context, null);
        SearchlightApplication.appComponent.inject((ContactsInputView) this);
    }

    public SelectionsInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        SearchlightApplication.appComponent.inject((ContactsInputView) this);
    }

    public SelectionsInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        SearchlightApplication.appComponent.inject((ContactsInputView) this);

        // Attaching the inflated layout to this view is what lets initViews find the children with
        // findViewById.
        LayoutInflater.from(context).inflate(R.layout.selections_input_view, this, true);
        // In the layout editor preview initViews is skipped, so autoCompleteTextView, searchButton
        // and the other view fields stay null there.
        if (!isInEditMode()) {
            SearchlightApplication application = (SearchlightApplication) ((Activity) getContext()).getApplication();
            initViews(attrs);
        }

        // getSelectionCount runs here during superclass construction, before the subclass's own
        // field initializers, so its value must not depend on them.
        selections = new ArrayList<T>(getSelectionCount());
    }

    protected void initViews(AttributeSet attrs) {
        autoCompleteTextView = (AutoCompleteTextView) findViewWithTag(getResources().getString(R.string.autocomplete_tag));
        autoCompleteTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        searchButton = (ImageButton) findViewById(R.id.searchic);
        // With search disabled the button is hidden and the editor and click listeners below are
        // never attached, so only suggestion picks can add items.
        searchButton.setVisibility(isSearchEnabled() ? VISIBLE : GONE);
        selectionsLayout = (FlowLayout) findViewById(R.id.selectedCompanies);
        errorView = (TextView) findViewById(R.id.errorView);

        autoCompleteTextView.setTypeface(TypefaceUtil.getInstance().getTypeface300());
        autoCompleteTextView.setAdapter(new AutoCompleteAdapter(getContext(), R.layout.autocomplete_list_item));
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit clears a shown error, including the setText calls inside addSelection.
                setError(null);
            }
        });
        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The item comes from the adapter's getItem, that is, from the array last
                // published by the filter.
                T selection = (T) adapterView.getItemAtPosition(position);
                addSelection(selection);
                notifySelectionsChanged();
            }
        });

        if (isSearchEnabled()) {
            autoCompleteTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // Only the Done action commits typed text; returning false leaves the action
                    // unconsumed so the system still applies its default handling.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // A null from parseSelection rejects the text: nothing is added and the
                        // typed text stays in the field.
                        T selection = parseSelection(autoCompleteTextView.getEditableText().toString());
                        if (selection != null) {
                            addSelection(selection);
                            notifySelectionsChanged();
                        }
                    }

                    return false;
                }
            });
            searchButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    T selection = parseSelection(autoCompleteTextView.getEditableText().toString());
                    if (selection != null) {
                        addSelection(selection);
                        notifySelectionsChanged();
                    }
                }
            });
        }
    }

    public AutoCompleteTextView getAutoCompleteTextView() {
        return autoCompleteTextView;
    }

    private void notifySelectionsChanged() {
        if (selectionsChangedListener != null) {
            // Passes the internal list itself, so changes the listener makes to it are not
            // reflected in the chips.
            selectionsChangedListener.onSelectionsChanged(getSelections());
        }
    }

    private void updateState() {
        // Input stays enabled only below the limit: with a limit of 3 and 3 chips, enabled is
        // false and both the text field and the search button are disabled.
        boolean enabled = selections.size() < getSelectionCount();
        autoCompleteTextView.setEnabled(enabled);
        selectionsLayout.setVisibility((selections.size() > 0) ? View.VISIBLE : View.GONE);
        searchButton.setEnabled(enabled);
    }

    public ArrayList<T> getSelections() {
        return selections;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the text field is forwarded, and the next updateState resets its enabled flag from
        // the selection count; the search button is left untouched.
        super.setEnabled(enabled);
        autoCompleteTextView.setEnabled(enabled);
    }

    public void setError(String error) {
        // Null or empty clears the error; otherwise the error background and message are shown.
        if (StringUtils.isNullOrEmpty(error)) {
            ViewUtils.setBackground(autoCompleteTextView, getResources().getDrawable(R.drawable.edit_text_background));
            errorView.setVisibility(GONE);
            selectionsLayout.setVisibility((selections.size() > 0) ? View.VISIBLE : View.GONE);
        }
        else {
            ViewUtils.setBackground(autoCompleteTextView, getResources().getDrawable(R.drawable.edit_text_error_background));
            errorView.setText(error);
            errorView.setVisibility(VISIBLE);
            // While an error shows, the chip area is visible even with no chips; clearing the
            // error returns it to count-based visibility.
            selectionsLayout.setVisibility(VISIBLE);
        }
    }

    public void setOnResultsPublishedListener(OnResultsPublishedListener listener) {
        resultsPublishedListener = listener;
    }

    public void setOnSelectionsChangedListener(OnSelectionsChangedListener listener) {
        selectionsChangedListener = listener;
    }

    /**
     * Replaces every selection without notifying the listener; a null list just clears, null items
     * are skipped and repeated items are added once. addSelection has no limit check, so every
     * distinct item is added and updateState then disables input if the count reaches the limit.
     */
    public void setSelections(List<T> listSelections) {
        clearSelections();
        if (listSelections != null) {
            for (T item : listSelections) {
                if (item != null) {
                    addSelection(item);
                }
            }
        }
    }

    private void clearSelections() {
        selections.clear();
        selectionsLayout.removeAllViews();
        updateState();
    }

    private void addSelection(T item) {
        // contains uses T's equals; a repeated item only clears the typed text.
        if (!selections.contains(item)) {
            AutoCompleteAdapter adapter = (AutoCompleteAdapter) autoCompleteTextView.getAdapter();
            // clearing the text must not start a new search
            adapter.suspendFiltering();
            // The try/finally makes sure filtering resumes even if setText throws; otherwise later
            // typing would never search again.
            try {
                autoCompleteTextView.setText("");
            }
            finally {
                adapter.resumeFiltering();
            }

            selections.add(item);
            final SelectionView selectionView = new SelectionView(getContext());
            selectionView.setText(item.toString());
            // Each chip's click removes exactly its own item and chip, then notifies the listener.
            selectionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeSelection(item, selectionView);
                    notifySelectionsChanged();
                }
            });
            selectionsLayout.addView(selectionView);
            updateState();
        }
        else {
            if (autoCompleteTextView != null) {
                autoCompleteTextView.setText("");
            }
        }
    }

    private void removeSelection(T item, SelectionView selectionView) {
        // remove drops the first equal element; addSelection keeps the list free of duplicates, so
        // that is this chip's item.
        selections.remove(item);
        selectionsLayout.removeView(selectionView);
        updateState();
    }

    /**
     * Returns null to reject the typed text; otherwise the returned value is added as a selection.
     */
    protected abstract T parseSelection(String selection);

    protected abstract boolean isSearchEnabled();

    /**
     * Runs on the filter's worker thread and must return an array, not null, since its length is
     * read.
     */
    protected abstract T[] searchItems(String prefix);

    /**
     * Maximum number of selections before input is disabled, also used as the initial list
     * capacity.
     */
    protected abstract int getSelectionCount();

    /**
     * Keeps suggestions in its own items array instead of ArrayAdapter's list; getCount, getItem
     * and, through getItem, ArrayAdapter's getView all read that array.
     */
    private class AutoCompleteAdapter extends ArrayAdapter<T> implements Filterable {

        /**
         * Null until a filter pass publishes values; each such pass replaces it wholesale.
         */
        private T[] items;
        /**
         * Volatile because it is set on the UI thread but read in performFiltering on the filter's
         * worker thread.
         */
        private volatile boolean filteringSuspended;

        public AutoCompleteAdapter(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    FilterResults results = new FilterResults();

                    // With no query or while suspended, the results keep their defaults: null
                    // values and count 0.
                    if (charSequence != null && !filteringSuspended) {
                        T[] found = searchItems(charSequence.toString());
                        results.values = found;
                        results.count = found.length;
                    }

                    return results;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Null values leave the previous array in place. Example: a search returning 2
                    // items replaces items and calls notifyDataSetChanged, while a suspended pass
                    // keeps the old items and calls notifyDataSetInvalidated.
                    if (filterResults != null && filterResults.values != null) {
                        items = (T[]) filterResults.values;
                    }
                    if (filterResults != null && filterResults.count > 0) {
                        notifyDataSetChanged();
                    }
                    else {
                        notifyDataSetInvalidated();
                    }

                    // publishResults runs on the UI thread, so the listener can touch views
                    // directly.
                    if (resultsPublishedListener != null) {
                        if (filterResults != null) {
                            resultsPublishedListener.onResultsPublished(charSequence, filterResults.count);
                        }
                        else {
                            resultsPublishedListener.onResultsPublished(charSequence, 0);
                        }
                    }
                }
            };
        }

        @Override
        public T getItem(int position) {
            return items[position];
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row layout must have a TextView at its root for this cast to succeed.
            final TextView textView = (TextView) super.getView(position, convertView, parent);
            // Each getView sets a fresh listener, replacing any left on a recycled row. It hides
            // the soft keyboard on press and release and returns false, so the row's normal click
            // handling, which adds the selection, still runs.
            textView.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if(motionEvent.getAction() == MotionEvent.ACTION_DOWN
                            || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        InputMethodManager imm = (InputMethodManager) AutoCompleteAdapter.this.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                    }

                    return false;
                }
            });
            return textView;
        }

        public void suspendFiltering() {
            filteringSuspended = true;
        }

        public void resumeFiltering() {
            filteringSuspended = false;
        }
    }
}
