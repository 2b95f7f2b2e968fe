/*
 * Connects CareerCoachFragment's view fields to views in the inflated layout by id, and routes the
 * send button's clicks to sentMessages. The constructor does all lookups at once. unbind reverses
 * every assignment and detaches the click listener.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class CareerCoachFragment_ViewBinding implements Unbinder {
  private CareerCoachFragment target;

  /**
   * Kept separately so unbind can still remove the click listener after the target's field has
   * been nulled.
   */
  private View sendMessageButtonView;

  @UiThread
  public CareerCoachFragment_ViewBinding(final CareerCoachFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view is not the expected type.
    target.mCoachImage = Utils.findRequiredViewAsType(source, R.id.coach_description, "field 'mCoachImage'", CircleImageView.class);
    target.mCoachNameLabel = Utils.findRequiredViewAsType(source, R.id.coach_name, "field 'mCoachNameLabel'", TextView.class);
    target.mMessagesList = Utils.findRequiredViewAsType(source, R.id.messages_list, "field 'mMessagesList'", ListView.class);
    target.mNoMessages = Utils.findRequiredView(source, R.id.empty_messages_throttle, "field 'mNoMessages'");
    target.mPromptLayout = Utils.findRequiredViewAsType(source, R.id.prompt_container, "field 'mPromptLayout'", RelativeLayout.class);
    target.mFormLayout = Utils.findRequiredViewAsType(source, R.id.form_group, "field 'mFormLayout'", LinearLayout.class);
    target.mCoachHeader = Utils.findRequiredView(source, R.id.opportunity_header, "field 'mCoachHeader'");
    target.mMessageInput = Utils.findRequiredViewAsType(source, R.id.message_input, "field 'mMessageInput'", MuseoSansEditText.class);
    target.messageLoadProgress = Utils.findRequiredViewAsType(source, R.id.messaage_loading_progress, "field 'messageLoadProgress'", ProgressBar.class);
    target.noMessagesTextView = Utils.findRequiredViewAsType(source, R.id.empty_messages, "field 'noMessagesTextView'", TextView.class);
    target.messagePrompt = Utils.findRequiredViewAsType(source, R.id.message_text_field, "field 'messagePrompt'", TextView.class);
    target.careerCoachLabel = Utils.findRequiredViewAsType(source, R.id.coach_header_label, "field 'careerCoachLabel'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.send_coach_message_button, "field 'sendMessageButton' and method 'sentMessages'");
    target.sendMessageButton = view;
    sendMessageButtonView = view;
    // The debouncing listener drops a second tap that arrives in the same frame, so a quick double
    // tap does not call sentMessages twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sentMessages();
      }
    });
  }

  /**
   * Nulls every bound field so the fragment no longer holds views after its view is gone. A second
   * call throws, because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CareerCoachFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoachImage = null;
    target.mCoachNameLabel = null;
    target.mMessagesList = null;
    target.mNoMessages = null;
    target.mPromptLayout = null;
    target.mFormLayout = null;
    target.mCoachHeader = null;
    target.mMessageInput = null;
    target.messageLoadProgress = null;
    target.noMessagesTextView = null;
    target.messagePrompt = null;
    target.careerCoachLabel = null;
    target.sendMessageButton = null;

    sendMessageButtonView.setOnClickListener(null);
    sendMessageButtonView = null;
  }
}
