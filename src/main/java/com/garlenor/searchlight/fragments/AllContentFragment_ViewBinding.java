/*
 * Connects AllContentFragment's layout to its fields. Text changes in the search box reach
 * afterEditTextChanged, and clicks on the clear area reach submit(). ButterKnife.bind in the
 * fragment returns this binding, and the fragment calls unbind() in onDestroyView.
 */
package com.garlenor.searchlight.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansEditText;
import com.garlenor.searchlight.views.MuseoSansTextView;

/**
 * Binds the fragment's views and listeners in the constructor and undoes both in unbind(). It keeps the
 * views that carry listeners so those listeners can be removed later.
 */
public class AllContentFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; that null is what makes a second unbind throw.
   */
  private AllContentFragment target;

  private View articlesSearchView;

  private TextWatcher articlesSearchTextWatcher;

  private View concloseView;

  @UiThread
  public AllContentFragment_ViewBinding(final AllContentFragment target, View source) {
    this.target = target;

    View view;
    // The search box is both a bound field and the source of text events, so it is kept for
    // removing the watcher in unbind().
    view = Utils.findRequiredView(source, R.id.articles_search, "field 'articlesSearch' and method 'afterEditTextChanged'");
    // castView throws if the view with this id is not a MuseoSansEditText, naming the field in the
    // message.
    target.articlesSearch = Utils.castView(view, R.id.articles_search, "field 'articlesSearch'", MuseoSansEditText.class);
    articlesSearchView = view;
    // Only onTextChanged forwards the change. The cast to Editable holds because an EditText's
    // text is an Editable.
    articlesSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.afterEditTextChanged(Utils.castParam(s, "onTextChanged", 0, "afterEditTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(articlesSearchTextWatcher);
    // No listener is attached to this view, so it is not kept for unbinding.
    target.close = Utils.findRequiredViewAsType(source, R.id.clear_search, "field 'close'", TextView.class);
    view = Utils.findRequiredView(source, R.id.conclose, "field 'conclose' and method 'submit'");
    target.conclose = Utils.castView(view, R.id.conclose, "field 'conclose'", RelativeLayout.class);
    concloseView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the
    // previous one, so a fast double tap runs submit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit();
      }
    });
    target.recyclerAllArticlesView = Utils.findRequiredViewAsType(source, R.id.articles_recycler_view, "field 'recyclerAllArticlesView'", RecyclerView.class);
    target.txt_no_articles = Utils.findRequiredViewAsType(source, R.id.txt_no_articles, "field 'txt_no_articles'", MuseoSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllContentFragment target = this.target;
    // A second unbind on the same binding is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a destroyed layout.
    target.articlesSearch = null;
    target.close = null;
    target.conclose = null;
    target.recyclerAllArticlesView = null;
    target.txt_no_articles = null;

    ((TextView) articlesSearchView).removeTextChangedListener(articlesSearchTextWatcher);
    articlesSearchTextWatcher = null;
    articlesSearchView = null;
    // Removing the listeners means these views no longer hold the anonymous listeners, which
    // reference the fragment.
    concloseView.setOnClickListener(null);
    concloseView = null;
  }
}
