/*
 * Binds the tips container and title view of a TargetTipsFragment from its inflated layout, and
 * releases them on unbind. The constructor assigns each field from a required-view lookup that
 * fails on a missing or wrongly typed view. unbind nulls both fields and throws if it is called a
 * second time.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;

public class TargetTipsFragment_ViewBinding implements Unbinder {
    private TargetTipsFragment target;

    @UiThread
    public TargetTipsFragment_ViewBinding(TargetTipsFragment targetTipsFragment, View view) {
        this.target = targetTipsFragment;
        targetTipsFragment.mTipsContainerView = Utils.findRequiredViewAsType(view, R.id.tipsContainer, "field 'mTipsContainerView'", ViewGroup.class);
        // The title view is looked up by a numeric resource id rather than an R constant.
        targetTipsFragment.mTitleTextView = Utils.findRequiredViewAsType(view, 2131297417, "field 'mTitleTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TargetTipsFragment targetTipsFragment = this.target;
        if (targetTipsFragment != null) {
            // Clearing target first marks this binding as used, so a later unbind throws below.
            this.target = null;
            targetTipsFragment.mTipsContainerView = null;
            targetTipsFragment.mTitleTextView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
