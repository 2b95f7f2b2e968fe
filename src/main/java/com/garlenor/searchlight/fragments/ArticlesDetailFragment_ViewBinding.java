/*
 * Looks up every view the article detail fragment uses inside an inflated root view and stores
 * each one in a field of that fragment, then sets those same fields back to null on unbind. All 23
 * lookups are required: Butter Knife's Utils throws if an id is missing from source or the view is
 * not of the stated class, so the constructor only works after the full layout exists. The binding
 * holds the one reference to the fragment that unbind consumes, so each binding can be unbound
 * once.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.utils.ResizeTextureView;

public class ArticlesDetailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled; it becomes null on unbind, and that null is how a second unbind
     * call is detected.
     */
    private ArticlesDetailFragment target;

    @UiThread
    public ArticlesDetailFragment_ViewBinding(ArticlesDetailFragment target, View source) {
        this.target = target;

        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", TextView.class);
        target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
        target.article_type_audio = Utils.findRequiredViewAsType(source, R.id.article_type_audio, "field 'article_type_audio'", TextView.class);
        target.article_type_video = Utils.findRequiredViewAsType(source, R.id.article_type_video, "field 'article_type_video'", TextView.class);
        target.article_type_document = Utils.findRequiredViewAsType(source, R.id.article_type_document, "field 'article_type_document'", TextView.class);
        target.mArticleDetailText = Utils.findRequiredViewAsType(source, R.id.article_detail_text, "field 'mArticleDetailText'", TextView.class);
        target.mVideoProgress = Utils.findRequiredViewAsType(source, R.id.video_progress, "field 'mVideoProgress'", ProgressBar.class);
        target.mVideoError = Utils.findRequiredViewAsType(source, R.id.video_error, "field 'mVideoError'", TextView.class);
        // The element under article_video must be a ResizeTextureView or a subclass of it,
        // otherwise the typed lookup throws.
        target.textureView = Utils.findRequiredViewAsType(source, R.id.article_video, "field 'textureView'", ResizeTextureView.class);
        target.imgplay = Utils.findRequiredViewAsType(source, R.id.imgplay, "field 'imgplay'", TextView.class);
        target.textElapsed = Utils.findRequiredViewAsType(source, R.id.text_elapsed, "field 'textElapsed'", TextView.class);
        target.imgfullscreen = Utils.findRequiredViewAsType(source, R.id.imgfullscreen, "field 'imgfullscreen'", TextView.class);
        target.textTotal = Utils.findRequiredViewAsType(source, R.id.text_total, "field 'textTotal'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
        target.videoControlsView = Utils.findRequiredViewAsType(source, R.id.video_controls, "field 'videoControlsView'", LinearLayout.class);
        target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", RelativeLayout.class);
        target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
        target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", LinearLayout.class);
        target.hyperlink_icon = Utils.findRequiredViewAsType(source, R.id.hyperlink_icon, "field 'hyperlink_icon'", TextView.class);
        target.hyperlink_text = Utils.findRequiredViewAsType(source, R.id.hyperlink_text, "field 'hyperlink_text'", TextView.class);
        target.hyperlink_control = Utils.findRequiredViewAsType(source, R.id.hyperlink_control, "field 'hyperlink_control'", RelativeLayout.class);
        target.mArticleDescProgress = Utils.findRequiredViewAsType(source, R.id.article_detail_progress, "field 'mArticleDescProgress'", ProgressBar.class);
        // The view under article_detail_text_subheader is bound as a WebView, so the layout must
        // declare a WebView there and not a TextView.
        target.mArticleDetailTextSubHeader = Utils.findRequiredViewAsType(source, R.id.article_detail_text_subheader, "field 'mArticleDetailTextSubHeader'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The fragment is copied to a local before the field is nulled, so the statements below
        // can still reach it after the binding drops its own reference.
        ArticlesDetailFragment target = this.target;
        // A second call finds the field already null and throws, rather than clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the fragment stops holding its
        // view tree; code in the fragment must not read these fields after unbind.
        target.mBack = null;
        target.mBackText = null;
        target.article_type_audio = null;
        target.article_type_video = null;
        target.article_type_document = null;
        target.mArticleDetailText = null;
        target.mVideoProgress = null;
        target.mVideoError = null;
        target.textureView = null;
        target.imgplay = null;
        target.textElapsed = null;
        target.imgfullscreen = null;
        target.textTotal = null;
        target.seekBar = null;
        target.videoControlsView = null;
        target.video = null;
        target.main = null;
        target.videoContainer = null;
        target.hyperlink_icon = null;
        target.hyperlink_text = null;
        target.hyperlink_control = null;
        target.mArticleDescProgress = null;
        target.mArticleDetailTextSubHeader = null;
    }
}
