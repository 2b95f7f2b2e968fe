package com.garlenor.searchlight.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.searchlight.AppTestSupport;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.views.PlacesAutoCompleteTextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the job profile and job preferences tests share: the stand-in's profile, cards, suggestions and pickers. */
abstract class ProfileTestSupport extends AppTestSupport {

    /** The job profile the stand-in holds, as the web app would have left it. */
    static void storedProfile(String step, Consumer<JsonObject> fields) {
        JsonObject profile = new JsonObject();
        profile.addProperty("jobPreferenceStep", step);
        fields.accept(profile);
        server.changeUser(EMAIL, user -> user.add("jobProfile", profile));
    }

    static JsonObject stored() {
        return server.user(EMAIL).getAsJsonObject("jobProfile");
    }

    static JsonArray strings(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }

    /** The dashboard card whose text holds the given text, once the cards have loaded. */
    static View card(MainActivity main, String containing) {
        View[] found = new View[1];
        waitUntil("the card with " + containing, () -> {
            RecyclerView cards = main.findViewById(R.id.recyclerView);
            if (cards == null || cards.getAdapter() == null) {
                return false;
            }
            for (int p = 0; p < cards.getAdapter().getItemCount(); p++) {
                cards.scrollToPosition(p);
                idle();
                RecyclerView.ViewHolder holder = cards.findViewHolderForAdapterPosition(p);
                if (holder != null && text(holder.itemView).contains(containing)) {
                    found[0] = holder.itemView;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The texts a user sees in the view, each in brackets. */
    static String text(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.isShown()) {
            sb.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits until a list of titles, industries, companies or skills shows these names, top to bottom. */
    static void showsNames(RecyclerView list, String... expected) {
        List<String> want = Arrays.asList(expected);
        waitUntil("the names " + want, () -> names(list).equals(want));
    }

    /** The names a list of titles, industries, companies or skills shows, top to bottom. */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /** Types into a field that asks the stand-in for suggestions and picks one of them. */
    static List<String> pick(Activity screen, AutoCompleteTextView field, String typed, String choice) {
        field.setText(typed);
        waitUntil("the suggestions for " + typed, () -> field.getAdapter().getCount() > 0);
        return choose(screen, field, choice);
    }

    /** Types a place and picks one of the Places suggestions. */
    static void pickPlace(Activity screen, PlacesAutoCompleteTextView place, String typed, String choice) {
        AutoCompleteTextView field = place.getAutoCompleteTextView();
        field.setText(typed, false);
        // Android filters the suggestions on a worker thread, the view waits there for the places
        // task; Robolectric filters on the caller's thread, so the test types from one.
        Filter suggestions = ((Filterable) field.getAdapter()).getFilter();
        Thread typing = new Thread(() -> suggestions.filter(typed));
        typing.start();
        try {
            typing.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        waitUntil("the places for " + typed, () -> field.getAdapter().getCount() > 0);
        choose(screen, field, choice);
        waitUntil("the picked place", () -> place.getSelectedLocation() != null && place.getSelectedLocation().getCity() != null);
    }

    /** Opens the drop-down of suggestions, clicks the one given and returns all it offered. */
    private static List<String> choose(Activity screen, AutoCompleteTextView field, String choice) {
        field.showDropDown();
        ListPopupWindow dropDown = shadowOf(screen.getApplication()).getLatestListPopupWindow();
        waitUntil("the suggestion rows", () -> dropDown.getListView() != null && dropDown.getListView().getChildCount() > 0);
        ListAdapter adapter = field.getAdapter();
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            offered.add(String.valueOf(adapter.getItem(i)));
        }
        assertTrue(choice + " in " + offered, offered.contains(choice));
        dropDown.performItemClick(offered.indexOf(choice));
        idle();
        return offered;
    }

    /** Opens a picker (a field that shows a list dialog) and picks the item; returns all items. */
    static List<String> choose(View dropDown, String item) {
        dropDown.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<String> items = new ArrayList<>();
        for (CharSequence c : shadowOf(dialog).getItems()) {
            items.add(c.toString());
        }
        if (!items.contains(item)) {
            fail(item + " not in " + items);
        }
        shadowOf(dialog).clickOnItem(items.indexOf(item));
        idle();
        return items;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
