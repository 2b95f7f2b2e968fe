/*
 * Routes a click on the dialog's negative button to the fragment's cancelDialog, passing the
 * dialog kept by the shared show listener.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;

class NegativeButtonClickListener implements View.OnClickListener {

    final JobPreferencesDialogShowListener listener;

    NegativeButtonClickListener(JobPreferencesDialogShowListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.fragment.cancelDialog(listener.dialog);
    }
}
