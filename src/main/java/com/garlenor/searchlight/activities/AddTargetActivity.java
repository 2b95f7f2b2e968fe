/*
 * Hosts an AddTargetFragment, seeded from an optional "target" extra, and maps its callbacks to
 * the activity result. Cancel forwards to onCancelClicked and save to trySave. The fragment
 * replies through onCancel or onTargetSaved, which finish with RESULT_CANCELED or RESULT_OK and no
 * data intent. showLoading disables save while the fragment is busy.
 */
package com.garlenor.searchlight.activities;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.R;
import com.garlenor.searchlight.dto.Target;
import com.garlenor.searchlight.fragments.AddTargetFragment;

public class AddTargetActivity extends SearchlightActionActivity implements AddTargetFragment.AddTargetCallbacks {
    private AddTargetFragment contentFragment;

    @Override
    protected void setupContent() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(R.id.container) == null) {
            Target target = getIntent().getParcelableExtra("target");
            contentFragment = AddTargetFragment.newInstance(target);
            fm.beginTransaction().replace(R.id.container, contentFragment).commit();
        } else {
            contentFragment = (AddTargetFragment) fm.findFragmentById(R.id.container);
        }
    }

    @Override
    public void onCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onNegativeAction() {
        contentFragment.onCancelClicked();
    }

    @Override
    protected void onPositiveAction() {
        contentFragment.trySave();
    }

    @Override
    public void onTargetSaved() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoading(boolean show) {
        setPositiveActionEnabled(!show);
    }

    @Override
    protected int getNegativeActionTitleRes() {
        return com.garlenor.searchlight.R.string.cancel;
    }

    @Override
    protected int getPositiveActionTitleRes() {
        return com.garlenor.searchlight.R.string.save;
    }
}
