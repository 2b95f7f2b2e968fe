/*
 * Binds the image, title and card views of one horizontal dashboard item to a SingleItemRowHolder,
 * and clears those references again in unbind.
 */
package com.garlenor.searchlight.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.RobotoTextView;

public class DashBoardHoriListAdapter$SingleItemRowHolder_ViewBinding implements Unbinder {
  private DashBoardHoriListAdapter.SingleItemRowHolder target;

  @UiThread
  public DashBoardHoriListAdapter$SingleItemRowHolder_ViewBinding(
      DashBoardHoriListAdapter.SingleItemRowHolder target, View source) {
    this.target = target;

    // Lookups throw when an id is absent or the view is of another type. Note that mCardView is
    // taken from the view with id category_card.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.itemImage, "field 'itemImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", RobotoTextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.category_card, "field 'mCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashBoardHoriListAdapter.SingleItemRowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any further unbind call throws at the check above instead of clearing
    // the fields twice.
    this.target = null;

    target.itemImage = null;
    target.tvTitle = null;
    target.mCardView = null;
  }
}
