/*
 * Fills the six view fields of an AllArticlesListAdapter.ViewHolder from its row view and clears
 * them on unbind. Every id is looked up as a required view of the stated type, so a row layout
 * that lacks one fails when the holder is created. unbind works once; a second call throws because
 * target has been nulled.
 */
package com.garlenor.searchlight.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class AllArticlesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllArticlesListAdapter.ViewHolder target;

  @UiThread
  public AllArticlesListAdapter$ViewHolder_ViewBinding(
      AllArticlesListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.img_android = Utils.findRequiredViewAsType(source, R.id.img_android, "field 'img_android'", ImageView.class);
    target.tv_android = Utils.findRequiredViewAsType(source, R.id.tv_android, "field 'tv_android'", MuseoSansTextView.class);
    // imgvideo and imgdoc are plain TextViews because the adapter draws icon glyphs in them with a
    // typeface.
    target.imgvideo = Utils.findRequiredViewAsType(source, R.id.imgvideo, "field 'imgvideo'", TextView.class);
    target.imgdoc = Utils.findRequiredViewAsType(source, R.id.imgdoc, "field 'imgdoc'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", MuseoSansTextView.class);
    target.mainArticlesContainer = Utils.findRequiredViewAsType(source, R.id.mainArticlesContainer, "field 'mainArticlesContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllArticlesListAdapter.ViewHolder target = this.target;
    // The check runs before target is nulled, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_android = null;
    target.tv_android = null;
    target.imgvideo = null;
    target.imgdoc = null;
    target.arrow = null;
    target.mainArticlesContainer = null;
  }
}
