/*
 * Ties the fragment to its layout: the constructor looks up the empty-text view and the
 * RecyclerView and writes them into the fragment's fields, and unbind writes null back. A missing
 * id or a wrong view type makes the required lookup fail, so layout ids and field types must
 * match.
 */
package com.garlenor.searchlight.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;

public class EventRegisteredView_ViewBinding implements Unbinder {
  private EventRegisteredView target;

  @UiThread
  public EventRegisteredView_ViewBinding(EventRegisteredView target, View source) {
    this.target = target;

    target.mNoEventsFoundFilter = Utils.findRequiredViewAsType(source, R.id.expandable_list_empty_view, "field 'mNoEventsFoundFilter'", TextView.class);
    target.mExpandableView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'mExpandableView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventRegisteredView target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoEventsFoundFilter = null;
    target.mExpandableView = null;
  }
}
