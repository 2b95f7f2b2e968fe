/*
 * Serves as a pass-through entry point. It sets its layout, immediately starts SSOLoginActivity
 * and finishes itself, so it leaves nothing behind on the back stack and forwards none of its
 * launching intent's data.
 */
package com.garlenor.searchlight.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.ssologin.SSOLoginActivity;

public class DeepLinkActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deep_link_activty);
        Intent next = new Intent(this, SSOLoginActivity.class);
        startActivity(next);
        finish();
    }
}
