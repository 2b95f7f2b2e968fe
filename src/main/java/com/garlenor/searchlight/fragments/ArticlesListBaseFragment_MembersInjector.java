/*
 * Static setters that write a storage manager, a tracking helper, a presenter and the application
 * object into fields of an ArticlesListBaseFragment. Each method sets one field directly, with no
 * null check and no required order, and a repeat call replaces the earlier value.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.contract.ArticleListBaseContract;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public final class ArticlesListBaseFragment_MembersInjector {
    public static void injectLocalStorageManager(ArticlesListBaseFragment instance, LocalStorageManager localStorageManager) {
        instance.mLocalStorageManager = localStorageManager;
    }

    public static void injectFireBaseTracking(ArticlesListBaseFragment instance, FireBaseTrackingImpl fireBaseTracking) {
        instance.mFireBaseTrackingImpl = fireBaseTracking;
    }

    /**
     * The presenter is stored in mArticleListBaseFragmentPresenter.
     */
    public static void injectPresenter(ArticlesListBaseFragment instance, ArticleListBaseContract.Presenter presenter) {
        instance.mArticleListBaseFragmentPresenter = presenter;
    }

    public static void injectApplication(ArticlesListBaseFragment instance, SearchlightApplication application) {
        instance.application = application;
    }
}
