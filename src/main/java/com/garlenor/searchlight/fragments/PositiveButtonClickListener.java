/*
 * Routes a click on the dialog's positive button to the fragment's savePreferences, passing the
 * dialog kept by the shared show listener.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;

class PositiveButtonClickListener implements View.OnClickListener {
    final JobPreferencesDialogShowListener listener;

    PositiveButtonClickListener(JobPreferencesDialogShowListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        listener.fragment.savePreferences(listener.dialog);
    }
}
