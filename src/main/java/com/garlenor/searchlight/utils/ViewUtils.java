package com.garlenor.searchlight.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

public class ViewUtils {

    private static final String ARG_LIST_POSITION = "ViewUtils.listPosition";

    private static final String ARG_LIST_STATE = "ViewUtils.listState";

    private static final String ARG_LIST_TOP = "ViewUtils.listTop";

    /**
     * Convert DP units to the screen specific pixels
     *
     * @return Number of pixels to match the DP value for this screen
     */
    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel, e.g. 10dp at density 1.5 gives 15px.
        return Math
                .round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Ends the search menu item if present
     *
     * @param activity   Activity
     * @param optionMenu Menu
     */
    public static void endSearchAndHideKeyboard(Activity activity,
                                                Menu optionMenu) {

        // If there is no menu or no matching item, the code falls through to hiding the keyboard
        // for whatever view has focus.
        MenuItem item = null;
        if (optionMenu != null) {
            // the search menu item
            item = optionMenu
                    .findItem(2131296356);
        }

        SearchView searchView = null;

        if (item != null) {
            searchView = (SearchView) item.getActionView();
        }

        // Only an expanded search action view is handled here. In every other case the keyboard is
        // hidden using the activity's current focus.
        if (item != null && searchView != null && item.isActionViewExpanded()) {

            hideKeyboard(activity, searchView);
            searchView.clearFocus();

            // do not collapse if the user is already searching for something.

            if (StringUtils.isNullOrEmpty(searchView.getQuery().toString())) {
                item.collapseActionView();
            }

        } else {
            hideKeyboard(activity, null);
        }
    }

    /**
     * Check to see if view element has content as with the following:
     * <p/>
     * view.getText().length() > 0
     *
     * @param editText EditText
     * @return boolean true of text() is not 0
     */
    public static boolean hasText(EditText editText) {

        return editText.getText().length() > 0;
    }

    /**
     * Hide the keyboard
     */
    public static void hideKeyboard(Activity activity, View view) {

        // A null activity makes this a no-op. A null view is replaced by the focused view, which
        // supplies the window token. With nothing focused there is no keyboard to hide.
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);

            if (view == null) {
                view = activity.getCurrentFocus();

                if (view == null) {
                    return;
                }
            }

            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Restores a List position based on a state stored by
     * {@link #storeListState(ListView)}
     */
    public static void restoreListState(final ListView listView,
                                        final Bundle bundle) {

        // A null list or bundle leaves the list unchanged, so the null that storeListState returns
        // for a null list is accepted.
        if (listView != null && bundle != null) {

            Parcelable parcelable = bundle
                    .getParcelable(ARG_LIST_STATE);
            // Saved state is restored first. The first visible row and its pixel offset are then
            // applied on top of it.
            listView.onRestoreInstanceState(parcelable);
            listView.setSelectionFromTop(
                    bundle.getInt(ARG_LIST_POSITION),
                    bundle.getInt(ARG_LIST_TOP));
        }
    }

    /**
     * Helper method for setting View background using the appropriate method
     * for the device API
     */
    @SuppressWarnings("deprecation")
    public static void setBackground(final View view, final Drawable drawable) {

        // View.setBackground exists only from API 16. Older devices need the deprecated call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    /**
     * saves a List position state in a Bundle
     */
    public static Bundle storeListState(final ListView listView) {

        if (listView == null) {
            return null;
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_LIST_STATE,
                listView.onSaveInstanceState());
        bundle.putInt(ARG_LIST_POSITION,
                listView.getFirstVisiblePosition());

        // Pixel offset of the first visible row, so scrolling resumes mid-row. An empty list
        // stores 0.
        View view = listView.getChildAt(0);

        bundle.putInt(ARG_LIST_TOP, (view == null ? 0 : view.getTop()));

        return bundle;
    }

}
