package com.garlenor.searchlight.activities;

import com.garlenor.searchlight.contract.DocumentAcknowledgementContract;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

/**
 * Setters for DocumentAcknowledgementView. The storage manager goes into localStorageManager4, and
 * the presenter into presenter.
 */
public final class DocumentAcknowledgementView_MembersInjector {
  public static void injectLocalStorageManager(DocumentAcknowledgementView instance,
      LocalStorageManager localStorageManager) {
    instance.localStorageManager4 = localStorageManager;
  }

  public static void injectPresenter(DocumentAcknowledgementView instance,
      DocumentAcknowledgementContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
