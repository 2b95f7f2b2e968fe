/*
 * Static setters that fill GoalListFragment's presenter and LocalStorageManager by writing its
 * package-private fields directly, which is why those fields are not private.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.presenter.GoalSelectionPresenter;

public final class GoalListFragment_MembersInjector {
    public static void injectPresenter(GoalListFragment instance, GoalSelectionPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectLocalStorageManager(GoalListFragment instance, LocalStorageManager localStorageManager) {
        instance.localStorageManager = localStorageManager;
    }
}
