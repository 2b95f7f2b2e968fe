/*
 * Hosts an AddContactFragment inside SearchlightActionActivity's action frame and turns the
 * fragment's callbacks into the activity result. The negative and positive actions forward to the
 * fragment, which closes silently or saves. The fragment then answers through onDialogDismissed,
 * onContactAdded or onContactEdited, each of which sets a result and finishes. The contact travels
 * in and out under the "contact" extra, and the save action is disabled while the fragment reports
 * loading.
 */
package com.garlenor.searchlight.activities;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.R;
import com.garlenor.searchlight.dto.UserContact;
import com.garlenor.searchlight.fragments.AddContactFragment;

public class AddContactActivity extends SearchlightActionActivity implements AddContactFragment.AddContactCallbacks {
    private AddContactFragment contentFragment;

    @Override
    public void onDialogDismissed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onContactAdded(UserContact contact, int icon) {
        Intent returnData = new Intent();
        returnData.putExtra("contact", contact);
        setResult(RESULT_OK, returnData);
        finish();
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        setPositiveActionEnabled(!isLoading);
    }

    @Override
    public void onContactEdited(UserContact contact) {
        Intent returnData = new Intent();
        returnData.putExtra("contact", contact);
        setResult(RESULT_OK, returnData);
        finish();
    }

    @Override
    protected void setupContent() {
        FragmentManager fm = getSupportFragmentManager();
        // An existing fragment in the container is reused after recreation instead of adding a
        // second copy. Only a fresh start reads the "contact" extra, which is null when the caller
        // passed none.
        if (fm.findFragmentById(R.id.container) == null) {
            UserContact contact = getIntent().getParcelableExtra("contact");
            contentFragment = AddContactFragment.newInstance(contact);
            fm.beginTransaction().replace(R.id.container, contentFragment).commit();
        } else {
            contentFragment = (AddContactFragment) fm.findFragmentById(R.id.container);
        }
    }

    @Override
    protected void onNegativeAction() {
        // contentFragment is assigned only in setupContent, so both action handlers depend on
        // setupContent having run first.
        contentFragment.closeDialogSilently();
    }

    @Override
    protected void onPositiveAction() {
        contentFragment.saveContact();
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
