/*
 * Shows an update screen whose texts come from LocalStorageManager lookups, clears the stored user
 * name when it opens, and hands the update button's click to UpdateAppPresenter. onCreate inflates
 * the layout, binds the views, attaches itself to the presenter and then fills the texts, so the
 * views must be bound before bindStrings runs. showUpdateDialog, showStoreLink and
 * showUpdateRequired are the contract callbacks the attached presenter can use to open a store
 * link or close the screen.
 */
package com.garlenor.searchlight.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.contract.UpdateAppContract;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.presenter.UpdateAppPresenter;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class UpdateAppActivity extends BaseActivity implements UpdateAppContract.View, View.OnClickListener {

    @Inject
    UpdateAppPresenter presenter;
    @Inject
    LocalStorageManager localStorageManager;

    @BindView(R.id.app_update_logo_text)
    ImageView mAppUpdateLogoText;
    @BindView(R.id.app_update_new_update_aval)
    MuseoSansTextView mAppUpdateNewUpdateAvailable;
    @BindView(R.id.app_update_btn_update_logo)
    ImageView mAppUpdateBtnUpdateLogo;
    @BindView(R.id.app_update_update_request_text)
    MuseoSansTextView mAppUpdateAppUpdateRequestText;
    @BindView(R.id.app_update_btn_update_app)
    MuseoSansTextView mAppUpdateBtnUpdateApp;

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showUpdateDialog(String appURL, String defaultLink) {
        // Opens appURL with any app that handles a view intent; if none is installed, the
        // ActivityNotFoundException sends defaultLink to the same kind of intent instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appURL)));
        } catch (ActivityNotFoundException notFoundException) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(defaultLink)));
        }
    }

    @Override
    public void showUpdateRequired() {
        // Finishes the activity, returning to whatever lies below it on the back stack.
        finish();
    }

    @Override
    public void showStoreLink(String appURL, String defaultLink) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appURL)));
        } catch (ActivityNotFoundException notFoundException) {
            // no app can open the store link, fall back to the default link
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(defaultLink)));
        }
    }

    @Override
    public void onClick(View v) {
        // The update button is the only view given this listener, so every click here asks the
        // presenter to prompt for an update, passing false.
        presenter.promptAppUpdate(false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_update_activity);
        // Must follow setContentView so the bound ids exist in the inflated layout, and must come
        // before bindStrings, which writes into the bound fields.
        ButterKnife.bind(this);
        presenter.attach(UpdateAppActivity.this);
        bindStrings();
        // Clearing the stored user name is skipped if no manager has been set.
        if(localStorageManager != null){
            localStorageManager.clearUserName();
        }

        mAppUpdateBtnUpdateApp.setOnClickListener(this);
    }

    public void bindStrings() {
        // Each text is looked up through the storage manager by resource id rather than read from
        // resources directly.
        mAppUpdateNewUpdateAvailable.setText(localStorageManager.getStringAt(R.string.app_update_new_update_aval));
        mAppUpdateAppUpdateRequestText.setText(localStorageManager.getStringAt(R.string.app_update_update_request_text));
        mAppUpdateBtnUpdateApp.setText(localStorageManager.getStringAt(R.string.app_update_redirect_app_store));
    }
}
