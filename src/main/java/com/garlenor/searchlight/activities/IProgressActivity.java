/*
 * Contract for activities that can show and hide a progress indicator through a matching pair of
 * calls.
 */
package com.garlenor.searchlight.activities;

public   interface IProgressActivity {
    public void showProgress2();
    public void hideProgress2();
}
