/*
 * Binds GoalListFragment's views from an inflated layout and routes save-button clicks to
 * onViewClicked through a debouncing listener. Each lookup by id fails with an exception if the
 * view is missing or has the wrong type. The button view is kept so that unbind can detach its
 * listener.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.RobotoTextView;

public class GoalListFragment_ViewBinding implements Unbinder {
    private GoalListFragment target;
    private View buttonSaveView;

    @UiThread
    public GoalListFragment_ViewBinding(final GoalListFragment target, View source) {
        this.target = target;
        target.mGoalListView = Utils.findRequiredViewAsType(source, R.id.goal_recyclerList, "field 'mGoalListView'", RecyclerView.class);
        target.saveGoalText = Utils.findRequiredViewAsType(source, R.id.save_text, "field 'saveGoalText'", RobotoTextView.class);
        // The view is fetched untyped first so the same object can be cast into the field and also
        // receive the click listener.
        View view = Utils.findRequiredView(source, R.id.button_save, "field 'buttonSave' and method 'onViewClicked'");
        target.buttonSave = Utils.castView(view, R.id.button_save, "field 'buttonSave'", RobotoTextView.class);
        buttonSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoalListFragment target = this.target;
        // Unbinding can happen only once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mGoalListView = null;
        target.saveGoalText = null;
        target.buttonSave = null;
        // Removing the listener drops the last reference from the button back to the fragment.
        buttonSaveView.setOnClickListener(null);
        buttonSaveView = null;
    }
}
