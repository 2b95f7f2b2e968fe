/*
 * Looks up the row's three text views by id and writes them into MyTabs' fields. The lookups are
 * optional, so a missing id leaves its field null instead of failing. unbind nulls the fields
 * again and throws if it is called a second time.
 */
package com.garlenor.searchlight.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class MyTabs_ViewBinding implements Unbinder {
  private MyTabs target;

  @UiThread
  public MyTabs_ViewBinding(MyTabs target, View source) {
    this.target = target;

    target.tab1 = Utils.findOptionalViewAsType(source, R.id.tabentry_text, "field 'tab1'", MuseoSansTextView.class);
    target.leftTop = Utils.findOptionalViewAsType(source, R.id.left, "field 'leftTop'", MuseoSansTextView.class);
    target.rightTop = Utils.findOptionalViewAsType(source, R.id.right, "field 'rightTop'", MuseoSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTabs target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab1 = null;
    target.leftTop = null;
    target.rightTop = null;
  }
}
