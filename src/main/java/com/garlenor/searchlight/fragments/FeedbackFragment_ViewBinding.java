/*
 * Finds FeedbackFragment's seven form views by id in the given root and stores them on the
 * fragment's public fields; unbind sets all seven back to null. The fragment reaches this through
 * ButterKnife.bind in onCreateDialog or onCreateView, whichever builds the form, and
 * findRequiredViewAsType throws if the layout lacks any of these ids or a view has another class.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansEditText;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  @UiThread
  public FeedbackFragment_ViewBinding(FeedbackFragment target, View source) {
    this.target = target;

    // feedback_subject fills mFeedbackSubject, and feedback_message fills mFeedbackBody, the
    // message field.
    target.mFeedbackSubject = Utils.findRequiredViewAsType(source, R.id.feedback_subject, "field 'mFeedbackSubject'", MuseoSansEditText.class);
    target.mFeedbackBody = Utils.findRequiredViewAsType(source, R.id.feedback_message, "field 'mFeedbackBody'", MuseoSansEditText.class);
    target.mSettingsButtonLayout = Utils.findRequiredViewAsType(source, R.id.settings_button_layout, "field 'mSettingsButtonLayout'", LinearLayout.class);
    target.mFeedbackCancel = Utils.findRequiredViewAsType(source, R.id.feedback_cancel, "field 'mFeedbackCancel'", Button.class);
    target.mFeedbackSave = Utils.findRequiredViewAsType(source, R.id.feedback_save, "field 'mFeedbackSave'", Button.class);
    target.mFeedbackForm = Utils.findRequiredViewAsType(source, R.id.feedback_form, "field 'mFeedbackForm'", LinearLayout.class);
    // R.id.title becomes the title label, which bindProgressView shows only in dialog mode.
    target.mFeedbackTitleLabel = Utils.findRequiredViewAsType(source, R.id.title, "field 'mFeedbackTitleLabel'", MuseoSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws; the fragment keeps no
    // reference to this binding and never calls unbind itself.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedbackSubject = null;
    target.mFeedbackBody = null;
    target.mSettingsButtonLayout = null;
    target.mFeedbackCancel = null;
    target.mFeedbackSave = null;
    target.mFeedbackForm = null;
    target.mFeedbackTitleLabel = null;
  }
}
