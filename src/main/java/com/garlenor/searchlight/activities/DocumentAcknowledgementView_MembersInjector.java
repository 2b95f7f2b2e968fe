/*
 * Lets wiring code fill DocumentAcknowledgementView's storage and presenter fields from outside
 * the class. The two setters are independent of each other, overwrite any earlier value and accept
 * null, because each is a single plain assignment.
 */
package com.garlenor.searchlight.activities;

import com.garlenor.searchlight.contract.DocumentAcknowledgementContract;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

/**
 * Setters for DocumentAcknowledgementView. The storage manager goes into mLocalStorageManager, and
 * the presenter into mDocumentAcknowledgementPresenter.
 */
public final class DocumentAcknowledgementView_MembersInjector {
  public static void injectLocalStorageManager(DocumentAcknowledgementView instance,
      LocalStorageManager localStorageManager) {
    instance.mLocalStorageManager = localStorageManager;
  }

  public static void injectPresenter(DocumentAcknowledgementView instance,
      DocumentAcknowledgementContract.Presenter presenter) {
    instance.mDocumentAcknowledgementPresenter = presenter;
  }
}
