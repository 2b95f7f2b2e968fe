/*
 * Connects SendMessageFragment's bound fields to views in a given layout: the constructor looks up
 * each view by id, casts it to the field's type and assigns it, and unbind sets every one of those
 * fields back to null. The binding keeps the target until unbind, so one instance can release its
 * fields only once.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansEditText;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class SendMessageFragment_ViewBinding implements Unbinder {
  private SendMessageFragment target;

  @UiThread
  public SendMessageFragment_ViewBinding(SendMessageFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw IllegalStateException, with
    // the quoted field name in its message, so the layout must contain all nine ids.
    target.mSubjectEditText = Utils.findRequiredViewAsType(source, R.id.subject_text, "field 'mSubjectEditText'", MuseoSansEditText.class);
    target.mCategoryPicker = Utils.findRequiredViewAsType(source, R.id.category_text, "field 'mCategoryPicker'", TextView.class);
    target.mTopicPicker = Utils.findRequiredViewAsType(source, R.id.topic_text, "field 'mTopicPicker'", TextView.class);
    target.mMessageEditText = Utils.findRequiredViewAsType(source, R.id.message_edit_text, "field 'mMessageEditText'", MuseoSansEditText.class);
    // The untyped lookup is used because this field is a plain View.
    target.mIncludeResumeView = Utils.findRequiredView(source, R.id.attachments_view, "field 'mIncludeResumeView'");
    target.mIncludeResumeCheckBox = Utils.findRequiredViewAsType(source, R.id.include_resume_checkbox, "field 'mIncludeResumeCheckBox'", CheckBox.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", MuseoSansTextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", MuseoSansTextView.class);
    target.mResumeLabel = Utils.findRequiredViewAsType(source, R.id.include_resume_label, "field 'mResumeLabel'", MuseoSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendMessageFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so a repeated call hits the
    // check above.
    this.target = null;

    target.mSubjectEditText = null;
    target.mCategoryPicker = null;
    target.mTopicPicker = null;
    target.mMessageEditText = null;
    target.mIncludeResumeView = null;
    target.mIncludeResumeCheckBox = null;
    target.mTitle = null;
    target.mName = null;
    target.mResumeLabel = null;
  }
}
