/*
 * Hosts a JobPreferencesFragment and maps its callbacks to RESULT_CANCELED or RESULT_OK before
 * finishing. Cancel forwards to onCancelClicked, while the positive action, titled reload,
 * forwards to onReloadClicked. setSaving disables the positive action during a save. The class
 * also hands out the inherited action TextViews to outside callers.
 */
package com.garlenor.searchlight.activities;

import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.R;
import com.garlenor.searchlight.fragments.JobPreferencesFragment;

public class JobPreferencesActivity extends SearchlightActionActivity implements JobPreferencesFragment.JobPreferencesCallbacks {
    private JobPreferencesFragment contentFragment;

    @Override
    public void onCancelled() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onSaved() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void setupContent() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(R.id.container) == null) {
            contentFragment = JobPreferencesFragment.newInstance();
            fm.beginTransaction().replace(R.id.container, contentFragment).commit();
        } else {
            contentFragment = (JobPreferencesFragment) fm.findFragmentById(R.id.container);
        }
    }

    @Override
    protected void onNegativeAction() {
        contentFragment.onCancelClicked();
    }

    @Override
    protected void onPositiveAction() {
        contentFragment.onReloadClicked();
    }

    /**
     * Returns the inherited view itself rather than a copy, so any change a caller makes to it
     * shows on screen directly.
     */
    public TextView getNegativeActionView() {
        return mNegativeAction;
    }

    public TextView getPositiveActionView() {
        return mPositiveAction;
    }

    @Override
    public void setSaving(boolean isSaving) {
        // isSaving=true disables the positive action and false enables it again.
        setPositiveActionEnabled(!isSaving);
    }

    @Override
    protected int getNegativeActionTitleRes() {
        return com.garlenor.searchlight.R.string.cancel;
    }

    @Override
    protected int getPositiveActionTitleRes() {
        return com.garlenor.searchlight.R.string.reload;
    }
}
