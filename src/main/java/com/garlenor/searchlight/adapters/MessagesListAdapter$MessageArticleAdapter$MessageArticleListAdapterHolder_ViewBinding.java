/*
 * Connects the article_link view of a message article row holder to its field through Butter Knife
 * and clears it on unbind. Construction throws if the view is missing or is not a
 * MuseoSansTextView. unbind may run only once, because a second call finds target already null and
 * throws IllegalStateException.
 */
package com.garlenor.searchlight.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class MessagesListAdapter$MessageArticleAdapter$MessageArticleListAdapterHolder_ViewBinding implements Unbinder {
    private MessagesListAdapter.MessageArticleAdapter.MessageArticleListAdapterHolder target;

    @UiThread
    public MessagesListAdapter$MessageArticleAdapter$MessageArticleListAdapterHolder_ViewBinding(MessagesListAdapter.MessageArticleAdapter.MessageArticleListAdapterHolder target, View source) {
        this.target = target;
        target.article_link = (MuseoSansTextView) Utils.findRequiredViewAsType(source, R.id.article_link, "field 'article_link'", MuseoSansTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessagesListAdapter.MessageArticleAdapter.MessageArticleListAdapterHolder target =
                this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before the field so the null check above catches a
        // repeated unbind.
        this.target = null;
        target.article_link = null;
    }
}
