package com.garlenor.searchlight.ssologin;

import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.contract.LoginContract;
import com.garlenor.searchlight.data.internet.InternetHelper;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

/**
 * Static setters that write the activity's injected fields directly. Nothing is checked for null,
 * so each field holds whatever the caller passes. setLocalStorageManager fills the field named
 * localStorage.
 */
public final class SSOLoginActivity_MembersInjector {

    public static void setApplication(SSOLoginActivity instance, SearchlightApplication application) {
        instance.application = application;
    }

    public static void setPresenter(SSOLoginActivity instance, LoginContract.Presenter presenter) {
        instance.presenter = presenter;
    }

    public static void setInternetHelper(SSOLoginActivity instance, InternetHelper internetHelper) {
        instance.internetHelper = internetHelper;
    }

    public static void setLocalStorageManager(SSOLoginActivity instance, LocalStorageManager localStorageManager) {
        instance.localStorage = localStorageManager;
    }
}
