/*
 * Looks up the four views of a chat message row in the source view, stores them in the
 * ViewHolder's fields, and releases them on unbind. Each lookup throws if the id is absent or
 * holds a different view class, so both chat bubble layouts must carry all four ids. unbind clears
 * its target first, so a second call throws IllegalStateException.
 */
package com.garlenor.searchlight.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class MessagesListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MessagesListAdapter.ViewHolder target;

    @UiThread
    public MessagesListAdapter$ViewHolder_ViewBinding(MessagesListAdapter.ViewHolder target,
                                                      View source) {
        this.target = target;
        target.leftArrow = (MuseoSansTextView) Utils.findRequiredViewAsType(source, R.id.leftArrow, "field 'leftArrow'",
                MuseoSansTextView.class);
        target.messageContent = (MuseoSansTextView) Utils.findRequiredViewAsType(source, R.id.message_content,
                "field 'messageContent'", MuseoSansTextView.class);
        target.mArticleList = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.article_list, "field 'mArticleList'", RecyclerView.class);
        target.messageDate = (MuseoSansTextView) Utils.findRequiredViewAsType(source, R.id.message_date,
                "field 'messageDate'", MuseoSansTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessagesListAdapter.ViewHolder target
                = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target before the fields lets the check above detect any later unbind call.
        this.target = null;
        target.leftArrow = null;
        target.messageContent = null;
        target.mArticleList = null;
        target.messageDate = null;

    }
}
