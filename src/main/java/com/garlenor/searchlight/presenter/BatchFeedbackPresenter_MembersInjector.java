/*
 * Writes a RestManager and an Async into an existing BatchFeedbackPresenter's restManager and
 * async fields, one independent static method each.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.data.async.Async;
import com.garlenor.searchlight.data.remote.RestManager;

public final class BatchFeedbackPresenter_MembersInjector {
  public static void injectRestManager(
      BatchFeedbackPresenter instance, RestManager restManager) {
    instance.restManager = restManager;
  }

  public static void injectAsync(BatchFeedbackPresenter instance, Async async) {
    instance.async = async;
  }
}
