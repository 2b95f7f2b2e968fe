/*
 * Hosts a LinkTargetsFragment for the contact passed in and returns the linked contact under the
 * same "contact" key. The fragment controls the done action through onSelectionEnabledChanged, and
 * done starts disabled. Pressing done disables both actions and calls linkTargets. The flow then
 * ends through onTargetsLinked with RESULT_OK or onLinkDialogDismissed with RESULT_CANCELED, while
 * cancel forwards to dismissWithoutLinking.
 */
package com.garlenor.searchlight.activities;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.R;
import com.garlenor.searchlight.dto.UserContact;
import com.garlenor.searchlight.fragments.LinkTargetsFragment;

public class LinkTargetsActivity extends SearchlightActionActivity implements LinkTargetsFragment.LinkTargetsCallbacks {
    private LinkTargetsFragment contentFragment;

    @Override
    public void onLinkDialogDismissed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onSelectionEnabledChanged(boolean linkEnabled) {
        setPositiveActionEnabled(linkEnabled);
    }

    @Override
    public void onTargetsLinked(UserContact contact) {
        Intent returnData = new Intent();
        returnData.putExtra("contact", contact);
        setResult(RESULT_OK, returnData);
        finish();
    }

    @Override
    protected void setupContent() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(R.id.container) == null) {
            UserContact contact = getIntent().getParcelableExtra("contact");
            contentFragment = LinkTargetsFragment.newInstance(contact);
            fm.beginTransaction().replace(R.id.container, contentFragment).commit();
        } else {
            contentFragment = (LinkTargetsFragment) fm.findFragmentById(R.id.container);
        }
        // Done stays disabled until the fragment reports a selection, even when a restored
        // fragment is reused.
        setPositiveActionEnabled(false);
    }

    @Override
    protected void onNegativeAction() {
        contentFragment.dismissWithoutLinking();
    }

    @Override
    protected void onPositiveAction() {
        // Both actions are locked before linking starts, so neither a second link nor a cancel can
        // begin during linkTargets. onSelectionEnabledChanged can enable the positive action
        // again, but nothing in this class enables the negative action again.
        setPositiveActionEnabled(false);
        setNegativeActionEnabled(false);
        contentFragment.linkTargets();
    }

    @Override
    protected int getNegativeActionTitleRes() {
        return com.garlenor.searchlight.R.string.cancel;
    }

    @Override
    protected int getPositiveActionTitleRes() {
        return com.garlenor.searchlight.R.string.done;
    }
}
