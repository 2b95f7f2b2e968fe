/*
 * Binds the two views of CategoryFragment's layout and later releases them. The constructor looks
 * up each id in the inflated source view and casts it to the field's type, and it fails if a view
 * is missing or has another type. unbind clears both fields and drops the fragment reference.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class CategoryFragment_ViewBinding implements Unbinder {

  private CategoryFragment fragment;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment fragment, View source) {
    this.fragment = fragment;
    fragment.mCategoryRecyclerView = Utils.findRequiredViewAsType(source,R.id.category_recycler_view,"field 'mCategoryRecyclerView'",RecyclerView.class);
    fragment.mNoCategoryFound = Utils.findRequiredViewAsType(source,R.id.no_category_found,"field 'mNoCategoryFound'",MuseoSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.fragment;
    // A cleared fragment reference marks this binding as already released, so unbind works only
    // once.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.mCategoryRecyclerView = null;
    target.mNoCategoryFound = null;
  }
}
