/*
 * Butter Knife binding for one call slot row. The constructor looks up the slot text view and the
 * row container in the item view and stores them on the holder, and unbind clears them.
 * findRequiredViewAsType throws, naming the field, if an id is missing or has the wrong type.
 */
package com.garlenor.searchlight.selfschduling;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class CallSlotAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private CallSlotAdapter.MyViewHolder target;

    @UiThread
    public CallSlotAdapter$MyViewHolder_ViewBinding(CallSlotAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.textSlotName = Utils.findRequiredViewAsType(source, R.id.text_slot_name, "field 'textSlotName'", MuseoSansTextView.class);
        target.mCallSlotMain = Utils.findRequiredViewAsType(source, R.id.rl_call_slot_main, "field 'mCallSlotMain'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CallSlotAdapter.MyViewHolder target = this.target;
        // target is cleared on the first unbind, so a second call fails here instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textSlotName = null;
        target.mCallSlotMain = null;
    }
}
