/*
 * Hosts an EventFilterFragment configured from the "location", "eventType" and "isCountry" extras,
 * and returns the chosen filter as an EventFiterRequestDto under "EventFilterDto". Submit calls
 * applyFilters and cancel calls closeFilterDialog. The fragment answers with onFilterApplied or
 * onFilterCancelled. setupContent makes the actions visible and enables submit up front.
 */
package com.garlenor.searchlight.activities;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.R;
import com.garlenor.searchlight.dto.EventFiterRequestDto;
import com.garlenor.searchlight.fragments.EventFilterFragment;

public class EventFilterActivity extends SearchlightActionActivity implements EventFilterFragment.EventFilterCallback {
    private EventFilterFragment contentFragment;

    @Override
    public void onFilterApplied(boolean success, EventFiterRequestDto eventFilterDto) {
        // RESULT_OK is returned whatever the value of success. The caller reads the filter from
        // "EventFilterDto", which holds whatever dto the fragment passed, including null.
        setPositiveActionEnabled(!success);
        Intent returnData = new Intent();
        returnData.putExtra("EventFilterDto", eventFilterDto);
        setResult(RESULT_OK, returnData);
        finish();
    }

    @Override
    protected void setupContent() {
        setActionsVisible(true);
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(R.id.container) == null) {
            // Defaults apply when extras are missing: eventType becomes 0, isCountry becomes false
            // and location becomes null.
            contentFragment = EventFilterFragment.newInstance(getIntent().getStringExtra("location"), getIntent().getIntExtra("eventType", 0),getIntent().getBooleanExtra("isCountry", false));
            fm.beginTransaction().replace(R.id.container, contentFragment).commit();
        } else {
            contentFragment = (EventFilterFragment) fm.findFragmentById(R.id.container);
        }
        setPositiveActionEnabled(true);
    }

    @Override
    protected void onNegativeAction() {
        contentFragment.closeFilterDialog();
    }

    @Override
    protected void onPositiveAction() {
        contentFragment.applyFilters();
    }

    @Override
    public void onFilterCancelled() {
        // Finishing without setResult leaves the platform default of RESULT_CANCELED for the
        // caller.
        finish();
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
