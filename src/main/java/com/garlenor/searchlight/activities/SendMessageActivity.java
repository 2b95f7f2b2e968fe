/*
 * Hosts a SendMessageFragment inside the base action screen. The positive button asks the fragment
 * to send and the negative button asks it to cancel. The fragment reports back through the
 * callbacks, which set RESULT_OK or RESULT_CANCELED and finish.
 */
package com.garlenor.searchlight.activities;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.R;
import com.garlenor.searchlight.dto.Contactable;
import com.garlenor.searchlight.fragments.SendMessageFragment;

public class SendMessageActivity extends SearchlightActionActivity implements SendMessageFragment.SendMessageCallbacks {

    private SendMessageFragment fragment;

    @Override
    public void onComposeFinished() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onComposeCancelled() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Creates the fragment only when the container is empty; after recreation the fragment manager
     * already holds one, which is reused so that no second copy is added. The contact comes from
     * the "contactable" extra.
     */
    @Override
    protected void setupContent() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentById(R.id.container) == null) {
            Intent intent = getIntent();
            Contactable contactable = intent.getParcelableExtra("contactable");
            fragment = SendMessageFragment.newInstance(contactable);
            fragmentManager.beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        } else {
            fragment = (SendMessageFragment) fragmentManager.findFragmentById(R.id.container);
        }
        setPositiveActionEnabled(false);
    }

    @Override
    protected void onNegativeAction() {
        fragment.onCancel();
    }

    @Override
    protected void onPositiveAction() {
        fragment.sendEmail();
    }

    /**
     * The positive button's enabled state follows the flag directly: true enables it and false
     * disables it.
     */
    @Override
    public void onSendingStateChanged(boolean sending) {
        setPositiveActionEnabled(sending);
    }

    @Override
    protected int getNegativeActionTitleRes() {
        return com.garlenor.searchlight.R.string.cancel;
    }

    @Override
    protected int getPositiveActionTitleRes() {
        return com.garlenor.searchlight.R.string.send;
    }
}
