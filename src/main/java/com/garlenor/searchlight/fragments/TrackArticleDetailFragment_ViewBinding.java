/*
 * Looks up twenty-one views by id in the source view and assigns each, cast to its type, to a
 * field of TrackArticleDetailFragment. They cover the article image and title, back and complete
 * buttons, the WebView description, progress indicators and the video playback controls. No
 * listeners are attached, so unbind only clears fields.
 */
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

public class TrackArticleDetailFragment_ViewBinding implements Unbinder {
  private TrackArticleDetailFragment target;

  @UiThread
  public TrackArticleDetailFragment_ViewBinding(TrackArticleDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, if the id is missing or the view
    // is not of the requested type; a layout lacking any of these ids fails here.
    target.articleImg = Utils.findRequiredViewAsType(source, R.id.articleImg, "field 'articleImg'", ImageView.class);
    target.articleTitle = Utils.findRequiredViewAsType(source, R.id.articleTitle, "field 'articleTitle'", MuseoSansTextView.class);
    target.trackActBackButton = Utils.findRequiredViewAsType(source, R.id.trackActBackButton, "field 'trackActBackButton'", MuseoSansTextView.class);
    target.articleDescProgressBar = Utils.findRequiredViewAsType(source, R.id.articleDescProgressBar, "field 'articleDescProgressBar'", ProgressBar.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", WebView.class);
    target.trackActCompleteButton = Utils.findRequiredViewAsType(source, R.id.trackActCompleteButton, "field 'trackActCompleteButton'", MuseoSansTextView.class);
    target.trackActCompletedButton = Utils.findRequiredViewAsType(source, R.id.trackActCompletedButton, "field 'trackActCompletedButton'", MuseoSansTextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.textContent, "field 'textContent'", RelativeLayout.class);
    target.videoProgress = Utils.findRequiredViewAsType(source, R.id.videoProgress, "field 'videoProgress'", ProgressBar.class);
    target.videoError = Utils.findRequiredViewAsType(source, R.id.videoError, "field 'videoError'", TextView.class);
    // textureView must be a ResizeTextureView in the layout, or this cast check throws.
    target.textureView = Utils.findRequiredViewAsType(source, R.id.textureView, "field 'textureView'", ResizeTextureView.class);
    // imgPlay and imgfullscreen are bound as TextView, so their ids must name TextView instances
    // or subclasses.
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.imgPlay, "field 'imgPlay'", TextView.class);
    target.textElapsed = Utils.findRequiredViewAsType(source, R.id.textElapsed, "field 'textElapsed'", TextView.class);
    target.imgfullscreen = Utils.findRequiredViewAsType(source, R.id.imgfullscreen, "field 'imgfullscreen'", TextView.class);
    target.textTotal = Utils.findRequiredViewAsType(source, R.id.textTotal, "field 'textTotal'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.videoControlsView = Utils.findRequiredViewAsType(source, R.id.videoControlsView, "field 'videoControlsView'", LinearLayout.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", RelativeLayout.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
    target.videoContent = Utils.findRequiredViewAsType(source, R.id.videoContent, "field 'videoContent'", RelativeLayout.class);
    target.imgProgress = Utils.findRequiredViewAsType(source, R.id.imgProgress, "field 'imgProgress'", ProgressBar.class);
  }

  /**
   * One-shot: a second call throws, because target is cleared before the fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    TrackArticleDetailFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling every field drops the fragment's references to the old view tree.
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
