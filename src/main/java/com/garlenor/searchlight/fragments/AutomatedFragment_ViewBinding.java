/*
 * Binds the map floating button and the opportunity list inside a root view to an
 * AutomatedFragment, and sends taps on the button to the fragment's onMapIconClick. The button
 * view is kept in floatIconView so that unbind can detach its listener after clearing the
 * fragment's fields.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.view.OpportunityListView;

public final class AutomatedFragment_ViewBinding implements Unbinder {
    private AutomatedFragment target;

    private View floatIconView;

    @UiThread
    public AutomatedFragment_ViewBinding(final AutomatedFragment target, View source) {
        this.target = target;

        View view;
        // The button is looked up once without a type, so the same view is both cast into
        // mFloatIcon and given the click listener.
        view = Utils.findRequiredView(source, R.id.maps_fab, "field 'mFloatIcon' and method 'onMapIconClick'");
        target.mFloatIcon = Utils.castView(view, R.id.maps_fab, "field 'mFloatIcon'", FloatingActionButton.class);
        floatIconView = view;
        // Butter Knife's debouncing listener ignores further clicks until the main thread
        // re-enables it, so several quick taps run onMapIconClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMapIconClick();
            }
        });
        target.mRecyclerViewList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerViewList'", OpportunityListView.class);
    }

    @Override
    public void unbind() {
        AutomatedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFloatIcon = null;
        target.mRecyclerViewList = null;

        // Removing the listener drops the anonymous listener's captured reference to the fragment.
        floatIconView.setOnClickListener(null);
        floatIconView = null;
    }
}
