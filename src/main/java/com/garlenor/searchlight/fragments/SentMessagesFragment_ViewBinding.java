/*
 * Connects SentMessagesFragment's title and list fields to views in a layout; the constructor
 * looks up and casts both by id, and unbind sets them back to null. A missing or wrongly typed
 * view throws IllegalStateException, and unbind may be called only once.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;

public class SentMessagesFragment_ViewBinding implements Unbinder {
  private SentMessagesFragment target;

  @UiThread
  public SentMessagesFragment_ViewBinding(SentMessagesFragment target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
    target.mMessagesList = Utils.findRequiredViewAsType(source, R.id.messages_list, "field 'mMessagesList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SentMessagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mMessagesList = null;
  }
}
