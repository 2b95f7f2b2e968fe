/*
 * Looks up WebBrowserActivity's WebView and SwipeRefreshLayout by id as required views of those
 * types, and on unbind nulls both fields. A second unbind throws, because the first one clears
 * target.
 */
package com.garlenor.searchlight.activities;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;

public class WebBrowserActivity_ViewBinding implements Unbinder {
  private WebBrowserActivity target;

  @UiThread
  public WebBrowserActivity_ViewBinding(WebBrowserActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebBrowserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.swipe = null;
  }
}
