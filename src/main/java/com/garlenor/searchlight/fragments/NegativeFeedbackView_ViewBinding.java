/*
 * Binds the views of a NegativeFeedbackView layout to the view's fields and sends edits in the
 * feedback input to the view's onTextChanged method. The constructor looks up each required view
 * by id under the source view and adds a TextWatcher to the input. The input view and the watcher
 * are kept in fields so unbind can remove that same listener. unbind nulls every bound field and
 * throws if it is called a second time.
 */
package com.garlenor.searchlight.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansEditText;
import com.garlenor.searchlight.views.RobotoTextView;

public final class NegativeFeedbackView_ViewBinding implements Unbinder {

  private NegativeFeedbackView target;

  /**
   * The watcher instance added in the constructor, kept so unbind can remove exactly this
   * listener.
   */
  private TextWatcher textWatcher;

  /**
   * The input view, kept untyped here because unbind clears the target's mFeedbackInputText before
   * it removes the listener, so it cannot use that field.
   */
  private View feedbackInputView;

  @UiThread
  public NegativeFeedbackView_ViewBinding(final NegativeFeedbackView negativeFeedbackView,
      View source) {
    this.target = negativeFeedbackView;

    negativeFeedbackView.mFeedbackTitle = Utils.findRequiredViewAsType(source, R.id.mFeedbackTitle,
        "field 'mFeedbackTitle'",
        RobotoTextView.class);
    negativeFeedbackView.mClose = Utils.findRequiredViewAsType(source, R.id.mClose, "field 'mClose'", TextView.class);
    negativeFeedbackView.mBack = Utils.findRequiredViewAsType(source, R.id.mBack, "field 'mBack'", TextView.class);
    View view;
    // Lookup and cast are separate steps so the untyped View can be kept for the listener while
    // the field gets the MuseoSansEditText type; the description names both the field and the
    // method so a missing id produces a clear error.
    view = Utils.findRequiredView(source, R.id.mFeedbackInputText, "field 'mFeedbackInputText' "
        + "and method 'onTextChanged'");
    negativeFeedbackView.mFeedbackInputText =
        Utils.castView(view, R.id.mFeedbackInputText, "field 'mFeedbackInputText'",
        MuseoSansEditText.class);
    feedbackInputView = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged is forwarded; castParam turns the CharSequence into an Editable,
        // which is the type the view's handler expects.
        negativeFeedbackView
            .onTextChanged(Utils.castParam(s, "onTextChanged", 0, "onTextChanged", 0,
                Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {

      }

    };
    ((TextView) view).addTextChangedListener(textWatcher);
    negativeFeedbackView.mSubmitBtn =
        Utils.findRequiredViewAsType(source, R.id.mSubmitBtn, "field 'mSubmitBtn'",
        RobotoTextView.class);
  }

  @Override
  public void unbind() {
    NegativeFeedbackView negativeFeedbackView = this.target;
    if (negativeFeedbackView == null) {
      // With no target left there is nothing to clear, so a repeated unbind fails loudly.
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      negativeFeedbackView.mFeedbackTitle = null;
      negativeFeedbackView.mClose = null;
      negativeFeedbackView.mBack = null;
      negativeFeedbackView.mFeedbackInputText = null;
      negativeFeedbackView.mSubmitBtn = null;
      ((TextView) this.feedbackInputView).removeTextChangedListener(this.textWatcher);
      this.textWatcher = null;
      this.feedbackInputView = null;
    }
  }
}
