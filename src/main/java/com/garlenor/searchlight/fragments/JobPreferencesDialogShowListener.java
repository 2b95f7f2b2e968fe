/*
 * On show, fetches the dialog's positive and negative buttons, stores them on the fragment, and
 * routes their clicks to savePreferences and cancelDialog through two listener classes that read
 * fragment and dialog back from this object. It does this at show time because the buttons exist
 * only once the dialog is shown.
 */
package com.garlenor.searchlight.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;

class JobPreferencesDialogShowListener implements DialogInterface.OnShowListener {

    final JobPreferencesFragment fragment;
    final AlertDialog dialog;

    JobPreferencesDialogShowListener(JobPreferencesFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {

        fragment.positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        fragment.positiveButton.setOnClickListener(new PositiveButtonClickListener(this));

        fragment.negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        fragment.negativeButton.setOnClickListener(new NegativeButtonClickListener(this));
    }
}
