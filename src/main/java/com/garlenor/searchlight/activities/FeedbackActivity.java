/*
 * Hosts a FeedbackFragment and lets it drive the submit action, which starts disabled and is
 * toggled through onSubmitStateChanged. Submit calls submitFeedback(true) and cancel calls
 * onMessageDismissed. onFeedbackCancelled finishes without setting a result, which leaves
 * RESULT_CANCELED.
 */
package com.garlenor.searchlight.activities;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.R;
import com.garlenor.searchlight.fragments.FeedbackFragment;

public class FeedbackActivity extends SearchlightActionActivity implements FeedbackFragment.FeedbackFragmentCallbacks {
    private FeedbackFragment contentFragment;

    @Override
    public void onFeedbackCancelled() {
        finish();
    }

    @Override
    public void onSubmitStateChanged(boolean isSubmitting) {
        setPositiveActionEnabled(!isSubmitting);
    }

    @Override
    protected void setupContent() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(R.id.container) == null) {
            contentFragment = FeedbackFragment.newInstance();
            fm.beginTransaction().replace(R.id.container, contentFragment).commit();
        } else {
            contentFragment = (FeedbackFragment) fm.findFragmentById(R.id.container);
        }
        // Submit starts disabled even when a restored fragment is reused. The only path in this
        // class that enables it again is onSubmitStateChanged(false).
        setPositiveActionEnabled(false);
    }

    @Override
    protected void onNegativeAction() {
        contentFragment.onMessageDismissed();
    }

    @Override
    protected void onPositiveAction() {
        contentFragment.submitFeedback(true);
    }

    @Override
    protected int getNegativeActionTitleRes() {
        return com.garlenor.searchlight.R.string.cancel;
    }

    @Override
    protected int getPositiveActionTitleRes() {
        return com.garlenor.searchlight.R.string.action_submit;
    }
}
