/*
 * Sets the connectivity helper every BasePresenter carries, by writing an InternetHelper into its
 * mConnectivityHelper field.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.internet.InternetHelper;
import com.garlenor.searchlight.view.IBaseView;

public final class BasePresenter_MembersInjector {
  /**
   * Generic over the view type, so this single method serves any BasePresenter whatever IBaseView
   * it is bound to.
   */
  public static <view extends IBaseView>void injectInternetHelper(
      BasePresenter<view> instance, InternetHelper internetHelper) {
    instance.mConnectivityHelper = internetHelper;
  }
}
