/*
 * Binds the list view and heading view of a TargetJobsListFragment from its inflated layout, and
 * clears them again. The constructor looks up each view by id and assigns it to the fragment's
 * field, failing when a view is missing or has the wrong type. unbind nulls those fields and may
 * run only once per binding.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;

public class TargetJobsListFragment_ViewBinding implements Unbinder {
    private TargetJobsListFragment target;

    @UiThread
    public TargetJobsListFragment_ViewBinding(TargetJobsListFragment targetJobsListFragment, View view) {
        this.target = targetJobsListFragment;
        // findRequiredViewAsType throws when the id is absent or the type differs, and the quoted
        // text names the field in that error.
        targetJobsListFragment.mTargetJobsList = Utils.findRequiredViewAsType(view, R.id.targetJobsList, "field 'mTargetJobsList'", ListView.class);
        targetJobsListFragment.textView = Utils.findRequiredViewAsType(view, R.id.textViewFragment, "field 'textView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TargetJobsListFragment targetJobsListFragment = this.target;
        if (targetJobsListFragment != null) {
            this.target = null;
            targetJobsListFragment.mTargetJobsList = null;
            targetJobsListFragment.textView = null;
            return;
        }
        // Reached on a second unbind, because the first unbind set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
