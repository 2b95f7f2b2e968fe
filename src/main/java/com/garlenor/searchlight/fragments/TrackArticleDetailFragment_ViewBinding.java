package com.garlenor.searchlight.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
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
import com.garlenor.searchlight.views.MuseoSansTextView;

/**
 * Binds 21 views of TrackArticleDetailFragment. Every id must be present in the layout with a
 * compatible type, or findRequiredViewAsType throws IllegalStateException naming the field. No
 * click listeners are attached here, so unbind only has to clear fields.
 */
public class TrackArticleDetailFragment_ViewBinding implements Unbinder {
  private TrackArticleDetailFragment target;

  @UiThread
  public TrackArticleDetailFragment_ViewBinding(TrackArticleDetailFragment target, View source) {
    this.target = target;

    target.articleImg = Utils.findRequiredViewAsType(source, R.id.article_img, "field 'articleImg'", ImageView.class);
    target.articleTitle = Utils.findRequiredViewAsType(source, R.id.article_title, "field 'articleTitle'", MuseoSansTextView.class);
    target.trackActBackButton = Utils.findRequiredViewAsType(source, R.id.track_act_back_button, "field 'trackActBackButton'", MuseoSansTextView.class);
    target.articleDescProgressBar = Utils.findRequiredViewAsType(source, R.id.article_desc_progress_bar, "field 'articleDescProgressBar'", ProgressBar.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", WebView.class);
    target.trackActCompleteButton = Utils.findRequiredViewAsType(source, R.id.track_act_complete_button, "field 'trackActCompleteButton'", MuseoSansTextView.class);
    target.trackActCompletedButton = Utils.findRequiredViewAsType(source, R.id.track_act_completed_button, "field 'trackActCompletedButton'", MuseoSansTextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", RelativeLayout.class);
    target.videoProgress = Utils.findRequiredViewAsType(source, R.id.video_progress, "field 'videoProgress'", ProgressBar.class);
    target.videoError = Utils.findRequiredViewAsType(source, R.id.video_error, "field 'videoError'", TextView.class);
    target.textureView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'textureView'", ResizeTextureView.class);
    // imgPlay and imgfullscreen are bound as TextView, so the layout must declare
    // TextView-compatible views for these ids.
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", TextView.class);
    target.textElapsed = Utils.findRequiredViewAsType(source, R.id.text_elapsed, "field 'textElapsed'", TextView.class);
    target.imgfullscreen = Utils.findRequiredViewAsType(source, R.id.imgfullscreen, "field 'imgfullscreen'", TextView.class);
    target.textTotal = Utils.findRequiredViewAsType(source, R.id.text_total, "field 'textTotal'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.videoControlsView = Utils.findRequiredViewAsType(source, R.id.video_controls_view, "field 'videoControlsView'", LinearLayout.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", RelativeLayout.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
    target.videoContent = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'videoContent'", RelativeLayout.class);
    target.imgProgress = Utils.findRequiredViewAsType(source, R.id.img_progress, "field 'imgProgress'", ProgressBar.class);
  }

  /**
   * Clears the same 21 fields that the constructor sets. Any binding added above needs a matching
   * null assignment here.
   */
  @Override
  @CallSuper
  public void unbind() {
    TrackArticleDetailFragment target = this.target;
    // Unbinding a second time throws, because the target reference is already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.articleImg = null;
    target.articleTitle = null;
    target.trackActBackButton = null;
    target.articleDescProgressBar = null;
    target.description = null;
    target.trackActCompleteButton = null;
    target.trackActCompletedButton = null;
    target.textContent = null;
    target.videoProgress = null;
    target.videoError = null;
    target.textureView = null;
    target.imgPlay = null;
    target.textElapsed = null;
    target.imgfullscreen = null;
    target.textTotal = null;
    target.seekBar = null;
    target.videoControlsView = null;
    target.video = null;
    target.main = null;
    target.videoContent = null;
    target.imgProgress = null;
  }
}
