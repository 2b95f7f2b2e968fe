package com.garlenor.searchlight.ssologin;

import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.contract.LoginContract;
import com.garlenor.searchlight.data.internet.InternetHelper;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

/**
 * Static setters that write the activity's injected fields directly. Nothing is checked for null,
 * so each field holds whatever the caller passes. injectLocalStorageManager fills the field named
 * localStorage.
 */
public final class SSOLoginActivity_MembersInjector {

    public static void injectSearchlightApplication(SSOLoginActivity instance, SearchlightApplication application) {
        instance.application = application;
    }

    public static void injectPresenter(SSOLoginActivity instance, LoginContract.Presenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectInternetHelper(SSOLoginActivity instance, InternetHelper internetHelper) {
        instance.internetHelper = internetHelper;
    }

    public static void injectLocalStorageManager(SSOLoginActivity instance, LocalStorageManager localStorageManager) {
        instance.localStorage = localStorageManager;
    }
}
