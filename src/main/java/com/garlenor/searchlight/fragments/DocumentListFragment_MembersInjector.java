/*
 * Static setters that assign the document list fragment's presenter and local storage manager to
 * its package-private, m-prefixed fields.
 */
package com.garlenor.searchlight.fragments;

import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.presenter.DocumentListPresenter;

public final class DocumentListFragment_MembersInjector {
  /**
   * The injected presenter goes to the field mDocumentPresenter.
   */
  public static void injectDocumentPresenter(DocumentListFragment documentListFragment,
      DocumentListPresenter presenter) {
    documentListFragment.mDocumentPresenter = presenter;
  }

  /**
   * Stored in mLocalStorageManager; the parameter name drops the prefix.
   */
  public static void injectLocalStorageManager(DocumentListFragment documentListFragment,
      LocalStorageManager localStorageManager) {
    documentListFragment.mLocalStorageManager = localStorageManager;
  }
}
