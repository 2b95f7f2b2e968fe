/*
 * Shows an overlay whose three text views are filled with strings fetched through the storage
 * manager, and closes with RESULT_CANCELED when the dismiss text is tapped. ButterKnife binds the
 * views and the application component injects the storage manager, and both happen before any text
 * is set.
 */
package com.garlenor.searchlight.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class ExpiredJobOverlayActivity extends BaseActivity {

    /**
     * Stays null until appComponent.inject runs in onCreate, and it is set through
     * ExpiredJobOverlayActivity_MembersInjector.
     */
    LocalStorageManager localStorageManager;

    @BindView(R.id.exp_opps)
    MuseoSansTextView exp_opps;

    @BindView(R.id.expire_job_message_view)
    MuseoSansTextView expire_job_message_view;

    @BindView(R.id.dismiss)
    MuseoSansTextView dismiss;

    @BindView(R.id.exired_job_overlay)
    RelativeLayout exired_job_overlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expired_job_overlay);
        // Order matters: bind must precede the setText calls or the view fields would be null, and
        // inject must precede them or localStorageManager would be null.
        ButterKnife.bind(this);
        SearchlightApplication.appComponent.inject(this);
        exp_opps.setText(localStorageManager.getStringAt(R.string.expired_job_opps));
        expire_job_message_view.setText(localStorageManager.getStringAt(R.string.expired_job_message));
        dismiss.setText(localStorageManager.getStringAt(R.string.expired_job_dismiss));
        // Dismissing returns an empty intent with RESULT_CANCELED. This class sets no other
        // result.
        dismiss.setOnClickListener(v -> {
            Intent data = new Intent();
            setResult(RESULT_CANCELED, data);
            finish();
        });
    }
}
