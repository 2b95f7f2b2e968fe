/*
 * Lets wiring code supply the forgot-password presenter from outside the activity. The single
 * setter overwrites any earlier value and performs no checks.
 */
package com.garlenor.searchlight.activities;

import com.garlenor.searchlight.contract.ForgotPasswordContract;

/**
 * Sets ForgotPasswordActivity's mPresenter field directly.
 */
public final class ForgotPasswordActivity_MembersInjector {
  public static void injectPresenter(ForgotPasswordActivity instance,
      ForgotPasswordContract.Presenter presenter) {
    instance.mPresenter = presenter;
  }
}
