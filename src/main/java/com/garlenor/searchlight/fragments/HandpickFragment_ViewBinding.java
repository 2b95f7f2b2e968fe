/*
 * Binds HandpickFragment's single OpportunityListView from an inflated layout and clears it again
 * on unbind. The lookup throws if the id is absent or the view has another type. unbind nulls
 * target first, so calling it a second time throws IllegalStateException.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.view.OpportunityListView;

public final class HandpickFragment_ViewBinding implements Unbinder {
    private HandpickFragment target;

    @UiThread
    public HandpickFragment_ViewBinding(HandpickFragment target, View source) {
        this.target = target;
        target.mRecyclerViewList = Utils.findRequiredViewAsType(source, R.id.opprotunityRecyclerView, "field 'mRecyclerViewList'", OpportunityListView.class);
    }

    @Override
    public void unbind() {
        HandpickFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerViewList = null;
    }
}
