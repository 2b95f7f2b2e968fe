/*
 * Looks up the four views of an AllCategoryListAdapter row from the row's root view and stores
 * them in the holder's fields, then sets those fields back to null on unbind.
 */
package com.garlenor.searchlight.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class AllCategoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllCategoryListAdapter.ViewHolder target;

  @UiThread
  public AllCategoryListAdapter$ViewHolder_ViewBinding(AllCategoryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the layout or the view is of another type, and
    // the quoted field name appears in that error message.
    target.category_name = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'category_name'", MuseoSansTextView.class);
    target.category_count = Utils.findRequiredViewAsType(source, R.id.category_count, "field 'category_count'", MuseoSansTextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", MuseoSansTextView.class);
    target.category_container = Utils.findRequiredViewAsType(source, R.id.category_container, "field 'category_container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCategoryListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes any later unbind call throw at the check above instead of
    // clearing the fields twice.
    this.target = null;

    target.category_name = null;
    target.category_count = null;
    target.arrow = null;
    target.category_container = null;
  }
}
