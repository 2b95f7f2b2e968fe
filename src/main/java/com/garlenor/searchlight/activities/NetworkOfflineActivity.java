/*
 * Blocking screen shown while the device is offline, which finishes with RESULT_OK once a
 * connection is seen. Two paths lead there: a connectivity broadcast whose InternetHelper check
 * succeeds, or doRetry when Network reports the device online. Both go through finishWithResult,
 * which lets the result be sent only once. The receiver is built in onCreate and registered only
 * between onResume and onPause, and Back closes the task's activities of this affinity instead of
 * returning to the caller.
 */
package com.garlenor.searchlight.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.internet.InternetHelper;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.utils.LogUtils;
import com.garlenor.searchlight.utils.Network;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class NetworkOfflineActivity extends AppCompatActivity {

    @BindView(2131297466)
    Toolbar topToolBar;

    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.no_internet_connection_title_label)
    MuseoSansTextView noInternetConnectionTitleLabel;

    @BindView(R.id.no_internet_connection_message_label)
    MuseoSansTextView noInternetConnectionMessageLabel;

    @BindView(R.id.no_internet_connection_button)
    MuseoSansTextView noInternetConnectionButton;

    LocalStorageManager localStorageManager;

    InternetHelper internetHelper;

    /**
     * Set by the first finishWithResult, so a broadcast and a retry arriving close together
     * produce only one setResult and finish.
     */
    private boolean resultSent;

    /**
     * Created in onCreate. onResume and onPause must stay paired, because unregisterReceiver
     * throws for a receiver that is not registered.
     */
    private BroadcastReceiver connectivityReceiver = null;

    private void finishWithResult() {
        if (!resultSent) {
            resultSent = true;
            setResult(AppCompatActivity.RESULT_OK);
            finish();
        }
    }

    private void setupViews() {
        setSupportActionBar(topToolBar);
        // getSupportActionBar is non-null here because the toolbar was installed on the line
        // before; the up arrow is hidden and the icon is made transparent.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        noInternetConnectionTitleLabel.setText(localStorageManager.getStringAt(R.string.offline_activity_title));
        noInternetConnectionMessageLabel.setText(localStorageManager.getStringAt(R.string.offline_activity_message));
        noInternetConnectionTitleLabel.setText(localStorageManager.getStringAt(R.string.offline_activity_title));
        noInternetConnectionMessageLabel.setText(localStorageManager.getStringAt(R.string.offline_activity_message));
        noInternetConnectionButton.setText(localStorageManager.getStringAt(R.string.offline_button_retry));
    }

    /**
     * While Network still reports offline this does nothing, and the screen stays up for another
     * try.
     */
    public void doRetry(View view) {
        if (!Network.isNetworkOffline(this)) {
            finishWithResult();
        }
    }

    @Override
    public void onBackPressed() {
        // finishAffinity ends this activity and those below it in the task with the same affinity,
        // so the user cannot go back to the screen that needed the network.
        ActivityCompat.finishAffinity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_offline);
        // Injection comes before bind and setupViews because setupViews reads localStorageManager
        // for every label.
        SearchlightApplication.appComponent.inject(this);
        ButterKnife.bind(this);
        setupViews();
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Each connectivity change triggers a fresh InternetHelper check; the broadcast's
                // own extras are not read.
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    if (hasConnection(intent)) {
                        finishWithResult();
                    }
                }
            }
        };
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.Companion.debug("", "");
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private  boolean hasConnection(Intent intent) {
        return internetHelper.isConnected();
    }
}
