/*
 * Shows one track activity: its title, image and HTML description, and optionally a video played
 * with MediaPlayer on a TextureView and audio handed to the host activity. newInstance puts the
 * TrackActivity into the arguments, onCreate reads them, and onCreateView binds the views, copies
 * the track data into article, builds the presenter and asks it for details. The presenter answers
 * through showArticleDetails, which renders the page and then passes the asset list to
 * handleAssociatedContent. For video, loadVideo waits for the surface texture, preparePlayer
 * prepares asynchronously, and onPrepared starts playback. playerState is shared by the player
 * callbacks, the buttons, the seek bar, the lifecycle methods, the call-state listener and the
 * progress thread.
 */
package com.garlenor.searchlight.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Layout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.contract.TrackArticleDetail;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.Article;
import com.garlenor.searchlight.dto.ArticleDetailsResponse;
import com.garlenor.searchlight.dto.AssociatedContentList;
import com.garlenor.searchlight.dto.TrackActivity;
import com.garlenor.searchlight.fragments.ArticlesDetailFragment.PlayerState;
import com.garlenor.searchlight.presenter.TrackDetailPresenter;
import com.garlenor.searchlight.utils.FontAwesomeManager;
import com.garlenor.searchlight.utils.LogUtils;
import com.garlenor.searchlight.utils.ResizeTextureView;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.utils.TextDrawable;
import com.garlenor.searchlight.views.MuseoSansTextView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The fragment registers itself as the listener for the player, the texture, the seek bar and two
 * buttons, so every event path reads and writes the same playerState field. The host activity must
 * be a MainActivity and must implement both TrackDetailCallbacks and
 * ArticlesDetailFragment.AudioUtility.
 */
public class TrackArticleDetailFragment extends BaseFragment implements TrackArticleDetail.TrackArticleView,
        MediaPlayer.OnPreparedListener,
        TextureView.SurfaceTextureListener,
        MediaPlayer.OnVideoSizeChangedListener,
        View.OnClickListener,
        SeekBar.OnSeekBarChangeListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener {

    /**
     * Supplies every localized label, button text and dialog message used here.
     */
    LocalStorageManager localStorage;
    /**
     * Receives the back and mark-complete click events, and is called only when app() is non-null.
     */
    FireBaseTrackingImpl firebaseTracking;
    @BindView(R.id.articleTitle)
    MuseoSansTextView articleTitle;
    @BindView(R.id.articleImg)
    ImageView articleImg;
    @BindView(R.id.description)
    WebView description;
    /**
     * The container that enterFullscreen and exitFullscreen move between main and the window's
     * content view.
     */
    @BindView(R.id.video)
    RelativeLayout video;
    //TEXT CONTENT
    @BindView(R.id.textContent)
    RelativeLayout textContent;

    //VIDEO CONTENT
    @BindView(R.id.textureView)
    ResizeTextureView textureView;
    @BindView(R.id.videoError)
    TextView videoError;
    @BindView(R.id.imgPlay)
    TextView imgPlay;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.imgfullscreen)
    TextView imgfullscreen;
    @BindView(R.id.videoProgress)
    ProgressBar videoProgress;
    @BindView(R.id.articleDescProgressBar)
    ProgressBar articleDescProgressBar;
    @BindView(R.id.imgProgress)
    ProgressBar imgProgress;

    @BindView(R.id.textElapsed)
    TextView textElapsed;
    @BindView(R.id.textTotal)
    TextView textTotal;

    @BindView(R.id.videoContent)
    RelativeLayout videoContent;
    @BindView(R.id.videoControlsView)
    LinearLayout videoControlsView;
    @BindView(R.id.trackActBackButton)
    MuseoSansTextView trackActBackButton;
    @BindView(R.id.trackActCompletedButton)
    MuseoSansTextView trackActCompletedButton;
    @BindView(R.id.trackActCompleteButton)
    MuseoSansTextView trackActCompleteButton;
    /**
     * The parent that video is removed from when going fullscreen and appended back to when
     * leaving fullscreen.
     */
    @BindView(R.id.main)
    LinearLayout main;
    /**
     * Assigned in setupButtons before setupVideoControls runs, because the video control icons
     * need this typeface.
     */
    private Typeface iconTypeface;
    /**
     * The first SurfaceTexture the TextureView delivers. It is kept so that later availability
     * callbacks reuse it, and preparePlayer wraps it in a new Surface each time.
     */
    private SurfaceTexture st;
    /**
     * Wraps st for the current player. It is released before it is replaced and again in
     * onDestroy.
     */
    private Surface surface;
    private String videoUrl;
    private MediaPlayer mediaPlayer;
    /**
     * Controls what the play button, touch toggle, seek, pause and call handling do. The progress
     * thread keeps running only while this field is PLAYING.
     */
    private PlayerState playerState = PlayerState.IDLE;
    /**
     * Set to PAUSED or null when a seek starts, and read in onSeekComplete to decide whether
     * playback resumes.
     */
    private PlayerState stateBeforeSeek;
    private boolean fullscreen = false;
    /**
     * The inline layout params, saved by enterFullscreen so that exitFullscreen can put the video
     * back at its inline size.
     */
    private ViewGroup.LayoutParams originalLayoutParams;
    private ArticlesDetailFragment.AudioUtility audioUtility;
    /**
     * Starts empty, is filled from the track activity, and later gets the audio URL. The same
     * instance goes to the presenter and to the audio utility.
     */
    private Article article = new Article();
    private TrackDetailCallbacks callbacks;
    private TelephonyManager telephonyManager;
    /**
     * Written only by setTrackingEnabled and read through isCompleted.
     */
    private boolean completed = false;
    private TrackDetailPresenter presenter;
    private TrackActivity trackActivity;
    /**
     * Read only by populateArticleFromTrack, and only when trackActivity is null.
     */
    private TrackActivity fallbackTrackActivity;
    private String trackType;
    /**
     * Blocks a second error dialog while one is open. It is cleared only when that dialog's OK
     * button is pressed.
     */
    private boolean errorDialogShowing;

    /**
     * The status copied from the arguments. Only the value "COMPLETED" makes setupButtons show the
     * finished state.
     */
    private String trackStatus;

    /**
     * Draws the fa_check glyph at 14dip in the FontAwesome typeface as a text drawable, and places
     * it at the left of the completed button.
     */
    private void applyCompletedButtonIcon() {
        TextDrawable iconDrawable = new TextDrawable(getActivity());
        iconDrawable.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
        iconDrawable.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        iconDrawable.setTypeface(FontAwesomeManager.getTypeface(getActivity()));
        iconDrawable.setText(getActivity().getResources().getString(R.string.fa_check));
        iconDrawable.setTextColor(ContextCompat.getColor(getActivity(), R.color.track_title_color));
        trackActCompletedButton.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
    }

    /**
     * Must run after ButterKnife binding and after populateArticleFromTrack, because it reads the
     * bound buttons and article's id. It also creates the presenter that onCreateView uses
     * straight after it returns. It needs callbacks, which onAttach sets.
     */
    private void setupButtons() {
        iconTypeface = FontAwesomeManager.getTypeface(getActivity());
        trackActCompletedButton.setTypeface(iconTypeface);
        trackActCompleteButton.setTypeface(iconTypeface);
        trackActBackButton.setTypeface(iconTypeface);
        // Placed after the typeface assignment above, because setupVideoControls applies
        // iconTypeface to the video icons.
        setupVideoControls();
        presenter = new TrackDetailPresenter(this, app());
        // A null status counts as not completed. An activity that is not yet complete is therefore
        // reported as IN_PROGRESS to the presenter and the host every time the view is created.
        if (trackStatus != null && trackStatus.equals("COMPLETED")) {
            setTrackingEnabled(false);
        } else {
            presenter.updateActivityProgress(article.getId(), "IN_PROGRESS");
            callbacks.onTrackInProgress();
            trackActCompletedButton.setVisibility(View.GONE);
            trackActCompleteButton.setVisibility(View.VISIBLE);
            trackActCompleteButton.setText(localStorage.getLocalizedString(R.string.mark_as_complete));
        }
        trackActBackButton.setText(localStorage.getLocalizedString(R.string.back));
        trackActBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (app() != null) {
                    firebaseTracking.trackEvent("Learning_Modules", "Clicked_Back",
                            "LM_Clicked_Back");
                }
                // Leaves through the activity's own back handling, so the fragment is popped the
                // same way as with the system back key.
                getActivity().onBackPressed();
            }
        });
        trackActCompleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sends the new status to the presenter. This click does not call
                // setTrackingEnabled to swap the buttons.
                presenter.updateActivityProgress(article.getId(), "COMPLETED");
                if (app() != null) {
                    // Whitespace in the article type becomes underscores in the label; for
                    // example, the type "Web Article" gives
                    // "LM_Clicked_Mark_Complete_Web_Article".
                    firebaseTracking.trackEvent("Learning_Modules",
                            "Clicked_Mark_Complete_Activity", "LM_Clicked_Mark_Complete_" + article.getType().replaceAll("\\s", "_"));
                }
            }
        });
    }

    /**
     * Starts a background thread that posts seek bar and time updates to the UI thread while
     * playerState stays PLAYING. The thread stops once pause, completion or an error changes the
     * state. startPlayback calls this method, so each call to startPlayback starts a new thread.
     */
    private void startProgressUpdates() {
        new Thread() {
            public void run() {
                while (playerState == PlayerState.PLAYING) {
                    try {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != mediaPlayer && null != seekBar && null != textElapsed && null != textTotal) {
                                        // The seek bar's maximum is reset to the duration in
                                        // milliseconds on every tick. This keeps progress,
                                        // secondary buffer progress and seekTo positions on the
                                        // same scale.
                                        seekBar.setMax(mediaPlayer.getDuration());
                                        seekBar.setProgress(mediaPlayer.getCurrentPosition());
                                        textElapsed.setText(formatTime(mediaPlayer.getCurrentPosition()));
                                        textTotal.setText(formatTime(mediaPlayer.getDuration()));
                                    }
                                }
                            });
                            // A 200 ms pause gives about five UI updates per second.
                            Thread.sleep(200);
                        }

                    } catch (IllegalStateException | NullPointerException e) {
                        LogUtils.Companion.debug("", e.toString());
                    } catch (InterruptedException e) {
                        LogUtils.Companion.debug("", e.toString());
                    }

                }
            }
        }.start();
    }

    // Releases any previous player and prepares a new one for the current video URL
    private void preparePlayer() {
        // The warning icon is hidden before a new attempt, so a retry after an error starts with a
        // clean view.
        videoError.setVisibility(View.GONE);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // IDLE and INITIALIZED are set one after the other. Only INITIALIZED is left if
        // setDataSource throws below.
        playerState = PlayerState.IDLE;
        mediaPlayer = new MediaPlayer();
        playerState = PlayerState.INITIALIZED;
        try {
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnCompletionListener(this);

            // Preparation finishes in the background and arrives at onPrepared, which sets
            // PREPARED and starts playback.
            mediaPlayer.prepareAsync();
            if (surface != null) {
                surface.release();
            }
            // st must already be set by onSurfaceTextureAvailable. The previous Surface wrapper is
            // released above so that only one wrapper is live.
            surface = new Surface(st);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            playerState = PlayerState.PREPARING;
        } catch (RuntimeException e) {
            showErrorDialog(localStorage.getLocalizedString(R.string.unable_to_load_video));
        } catch (Exception e) {
            showErrorDialog(localStorage.getLocalizedString(R.string.unable_to_load_video));
        }
    }

    /**
     * Sets up the FontAwesome glyphs for the error, fullscreen and play icons and hides the
     * control bar at first. A tap on the video shows or hides the controls only when the state is
     * PLAYING, PAUSED, or PAUSEBEFORESTART with the loading spinner already hidden.
     */
    private void setupVideoControls() {
        videoError.setTypeface(iconTypeface);
        imgfullscreen.setTypeface(iconTypeface);
        imgPlay.setTypeface(iconTypeface);
        videoError.setText(getActivity().getResources().getString(R.string.fa_warning));
        imgfullscreen.setText(getActivity().getResources().getString(R.string.fa_expand));
        imgPlay.setText(getActivity().getResources().getString(R.string.fa_play));

        if (imgPlay != null) {
            imgPlay.setOnClickListener(this);
        }

        if (imgfullscreen != null) {
            imgfullscreen.setOnClickListener(this);
        }

        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }

        if (videoControlsView != null) {
            videoControlsView.setVisibility(View.INVISIBLE);
        }

        video.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (playerState == PlayerState.PLAYING || playerState == PlayerState.PAUSED
                            || (playerState == PlayerState.PAUSEBEFORESTART && videoProgress.getVisibility() == View.GONE))
                        videoControlsView.setVisibility(videoControlsView.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                    // Every touch event is consumed, so the rest of each gesture keeps coming to
                    // this listener and never reaches views underneath.
                    return true;
                }
                return true;
            }
        });

    }

    /**
     * Links tapped in the description open in another app. If no app can handle the link, a
     * localized toast is shown instead of a crash.
     */
    private void openUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), localStorage.getLocalizedString(R.string.unable_to_open_url), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows a dialog that cannot be cancelled and has a single OK button. Pressing OK shows the
     * warning icon over the video and allows a later dialog to open.
     */
    private void showErrorDialog(String message) {
        if (!errorDialogShowing) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(localStorage.getLocalizedString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            videoError.setVisibility(View.VISIBLE);
                            errorDialogShowing = false;
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
            errorDialogShowing = true;
        }
    }

    /**
     * Sets the fullscreen flag and allows sensor rotation. The video container is then re-parented
     * into the activity's content FrameLayout with match-parent params and a start animation.
     */
    public void enterFullscreen() {
        fullscreen = true;
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        ViewGroup decor = (ViewGroup) getActivity().findViewById(android.R.id.content);

        // Remove the video view if it is already attached to the content view
        View old = decor.findViewById(video.getId());
        if (old != null) {
            decor.removeView(old);
        }

        // A view can have only one parent, so the video must leave main before it is added to the
        // content view.
        main.removeView(video);
        // A view keeps its layout params after it is removed from its parent, so these are still
        // the inline params.
        originalLayoutParams = video.getLayoutParams();
        try {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            decor.addView(video, lp);
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.start_fullscreen);
            video.setAnimation(animation);
        } catch (Exception e) {
            LogUtils.Companion.debug("", e.toString());
        }
    }


    /**
     * Pauses without checking the state and then marks it PAUSED. The progress thread stops
     * because its loop needs PLAYING.
     */
    public void pausePlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            playerState = PlayerState.PAUSED;
            updatePlayIcon();
        }
    }

    /**
     * Locks the screen to portrait and moves the video out of the content view. It then restores
     * the saved params and appends the video as the last child of main.
     */
    public void exitFullscreen() {
        fullscreen = false;
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Remove the video view from the content view and put it back into the layout
        if (getActivity() != null) {
            ViewGroup decor = (ViewGroup) getActivity().findViewById(android.R.id.content);
            View old = decor.findViewById(video.getId());
            if (old != null) {
                decor.removeView(old);
            }
            video.setLayoutParams(originalLayoutParams);
            // Detaches the video from any remaining parent, so the addView on main cannot hit a
            // view that already has a parent.
            if (video.getParent() != null) {
                ((ViewGroup) video.getParent()).removeView(video);
            }
            main.addView(video);
        }
    }

    /**
     * Copies type, id, image URL, title and status from the track activity into article. The
     * numeric id becomes a string, so 42 becomes "42". If neither track activity is set, article
     * keeps its defaults.
     */
    public void populateArticleFromTrack() {
        if (null != trackActivity) {
            article.setType(trackActivity.getType());
            article.setId(String.valueOf(trackActivity.getId()));
            article.setImageURL(trackActivity.getImageUrl());
            article.setTitle(trackActivity.getTitle());
            article.setStatus(trackActivity.getStatus());

        } else if (null != fallbackTrackActivity) {
            article.setType(fallbackTrackActivity.getType());
            article.setId(String.valueOf(fallbackTrackActivity.getId()));
            article.setImageURL(fallbackTrackActivity.getImageUrl());
            article.setTitle(fallbackTrackActivity.getTitle());
            article.setStatus(fallbackTrackActivity.getStatus());
        }
    }

    /**
     * Lets the host return the video to its inline layout and restore the expand glyph on the
     * fullscreen button.
     */
    public void resetFullscreenState() {
        exitFullscreen();
        if (imgfullscreen != null) {
            imgfullscreen.setTypeface(iconTypeface);
            imgfullscreen.setText(getActivity().getResources().getString(R.string.fa_expand));
        }

    }

    public Article getArticle() {
        return article;
    }

    /**
     * Returns null when app() is unavailable, and the localized track list title otherwise.
     */
    @Override
    public String getScreenName() {
        if (app() == null)
            return null;
        return localStorage.getLocalizedString(R.string.your_track_list_title);
    }

    /**
     * Hides the spinner and re-enables the play and fullscreen buttons that showVideoProgress
     * disabled.
     */
    public void hideVideoProgress() {
        if (videoProgress != null) {
            videoProgress.setVisibility(View.GONE);
        }

        if (imgPlay != null) {
            imgPlay.setEnabled(true);
        }

        if (imgfullscreen != null) {
            imgfullscreen.setEnabled(true);
        }
    }

    /**
     * The parameter is stored only in completed. In every case the mark-complete button is hidden
     * and the completed button is shown, disabled, with a check icon.
     */
    @Override
    public void setTrackingEnabled(boolean complete) {
        completed = complete;
        trackActCompleteButton.setVisibility(View.GONE);
        trackActCompletedButton.setVisibility(View.VISIBLE);
        applyCompletedButtonIcon();
        trackActCompletedButton.setText(localStorage.getLocalizedString(R.string.mark_as_completed));
        trackActCompletedButton.setEnabled(false);
    }

    /**
     * Shows the pause glyph only in the PLAYING state, and the play glyph in every other state.
     */
    public void updatePlayIcon() {
        if (imgPlay != null) {
            if (playerState == PlayerState.PLAYING) {
                imgPlay.setTypeface(iconTypeface);
                imgPlay.setText(getActivity().getResources().getString(R.string.fa_pause));
            } else {
                imgPlay.setTypeface(iconTypeface);
                imgPlay.setText(getActivity().getResources().getString(R.string.fa_play));
            }
        }
    }

    /**
     * The spinner is brought to the front so it draws above the texture. The play and fullscreen
     * buttons stay disabled until hideVideoProgress runs.
     */
    public void showVideoProgress() {
        if (videoProgress != null) {
            videoProgress.setVisibility(View.VISIBLE);
            videoProgress.bringToFront();
            imgPlay.setEnabled(false);
            imgfullscreen.setEnabled(false);
        }
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * Keeps the screen on while this fragment is alive; onDestroy clears the flag. The host is
     * cast to MainActivity to hide its tutorial.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null && getActivity().getWindow() != null)
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ((MainActivity) getActivity()).setTutorialVisible(false);
    }

    /**
     * Throws a ClassCastException if the host does not implement both interfaces. After
     * super.onAttach, getActivity returns that same host.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callbacks = (TrackDetailCallbacks) context;
        audioUtility = (ArticlesDetailFragment.AudioUtility) getActivity();
    }

    /**
     * The percentage is turned into seek bar units in setBufferProgress.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        setBufferProgress(percent);
    }

    /**
     * Only the play and fullscreen icons register this listener, so any id other than imgPlay
     * means a fullscreen toggle. For the play icon, PAUSEBEFORESTART prepares a new player because
     * onPause released the old one. PLAYBACKCOMPLETED and PAUSED restart playback, and PLAYING
     * pauses. Other states, such as PREPARING or ERROR, are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgPlay) {
            if (playerState == PlayerState.PLAYBACKCOMPLETED) {
                showVideoProgress();
                startPlayback();
            } else if (playerState == PlayerState.PAUSEBEFORESTART) {
                showVideoProgress();
                preparePlayer();
            } else if (playerState == PlayerState.PLAYING) {
                pausePlayback();
            } else if (playerState == PlayerState.PAUSED) {
                showVideoProgress();
                startPlayback();
            }
        } else {
            if (fullscreen) {
                exitFullscreen();
                imgfullscreen.setTypeface(iconTypeface);
                imgfullscreen.setText(getActivity().getResources().getString(R.string.fa_expand));
            } else {
                enterFullscreen();
                imgfullscreen.setTypeface(iconTypeface);
                imgfullscreen.setText(getActivity().getResources().getString(R.string.fa_compress));
            }
        }
    }

    /**
     * Marks playback as done, which ends the progress thread and lets the next play tap start
     * again.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        playerState = PlayerState.PLAYBACKCOMPLETED;
        updatePlayIcon();
    }

    /**
     * readArguments must run here, before onCreateView, because setupButtons and the detail
     * request need trackStatus and trackType.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.isArticleDetailVisible(this);
        telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are inflated and bound first, because every following step touches bound fields.
        View view = inflater.inflate(R.layout.track_activity_detail, container, false);
        ButterKnife.bind(this, view);


        populateArticleFromTrack();
        setupButtons();
        // The presenter replies through showArticleDetails on success and through showDetailsError
        // on failure.
        presenter.loadArticleDetails(article.getId(), trackType);

        return view;
    }

    /**
     * The player is released only when the video section is visible. The surface is released and
     * the keep-screen-on flag is cleared in every case.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoContent != null && videoContent.getVisibility() == View.VISIBLE && mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            playerState = PlayerState.END;
            st = null;
            textureView = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }

        if (getActivity() != null && getActivity().getWindow() != null)
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Lets the host activity rebuild its toolbar once this screen is gone.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        if (getActivity() != null) {
            ((MainActivity) getActivity()).refreshToolbar();
        }
    }

    /**
     * Shows the warning icon, hides the spinner, moves to ERROR and opens the shared dialog.
     * Returning true marks the error as handled, so MediaPlayer does not also call onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        videoError.setVisibility(View.VISIBLE);
        videoError.bringToFront();
        hideVideoProgress();
        playerState = PlayerState.ERROR;
        showErrorDialog(localStorage.getLocalizedString(R.string.unable_to_load_video));
        return true;
    }

    /**
     * A video that is playing is paused. A video that is still preparing is released and marked
     * PAUSEBEFORESTART, so the play button prepares it again. Any exception in this step is
     * swallowed. Call-state listening stops until onResume.
     */
    @Override
    public void onPause() {
        super.onPause();

        try {
            if (null != videoContent && videoContent.getVisibility() == View.VISIBLE && mediaPlayer != null) {
                if (playerState == PlayerState.PLAYING) {
                    pausePlayback();
                } else if (playerState == PlayerState.IDLE || playerState == PlayerState.PREPARING || playerState == PlayerState.PREPARED) {
                    playerState = PlayerState.PAUSEBEFORESTART;
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    updatePlayIcon();
                    hideVideoProgress();
                }
            }
        } catch (Exception e) {

        }
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Starts playing as soon as preparation finishes, with no tap needed.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        playerState = PlayerState.PREPARED;
        startPlayback();
    }

    /**
     * Pairs with onPause, so the call-state listener is active only while the fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

    }

    /**
     * Only stores the URL and waits for the texture. Preparation starts in
     * onSurfaceTextureAvailable.
     */
    public void loadVideo(String videoUrl) {
        try {
            this.videoUrl = videoUrl;
            textureView.setSurfaceTextureListener(this);
        } catch (Exception e) {
            showErrorDialog(localStorage.getLocalizedString(R.string.unable_to_load_video));
        }
    }

    /**
     * Playback resumes only if it was playing or paused when the seek began. Otherwise the spinner
     * is simply hidden.
     */
    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (stateBeforeSeek != null) {
            switch (stateBeforeSeek) {
                case PAUSED:
                    startPlayback();
                    break;
                default:
                    hideVideoProgress();
                    break;
            }
        } else {
            hideVideoProgress();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The progress value is in milliseconds, because the progress thread sets the maximum to the
     * duration. Both the playing and the paused case record PAUSED, so onSeekComplete starts
     * playback after either one.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int seekPosition = seekBar.getProgress();
        if (mediaPlayer != null) {
            if (playerState == PlayerState.PLAYING) {
                pausePlayback();
                stateBeforeSeek = PlayerState.PAUSED;
            } else if (playerState == PlayerState.PAUSED) {
                stateBeforeSeek = PlayerState.PAUSED;
            } else {
                stateBeforeSeek = null;
            }
            showVideoProgress();
            mediaPlayer.seekTo(seekPosition);
        }
    }

    /**
     * The first texture is kept and a player is prepared for it. When the view is re-attached
     * later, for example when fullscreen changes the parent, the stored texture is put back so the
     * running video keeps its surface.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int i, int i2) {
        if (null == this.st) {
            this.st = st;
            preparePlayer();
        } else {
            textureView.setSurfaceTexture(this.st);
        }
    }

    /**
     * Returning false tells the TextureView not to release the texture, which keeps st usable for
     * the reuse in onSurfaceTextureAvailable.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    /**
     * Passes the video's pixel size to ResizeTextureView so the view can fit its frame to it.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (textureView != null) {
            textureView.setVideoSize(new Point(width, height));
        }
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    /**
     * Scales the percentage to the seek bar's millisecond range; for example, 40 with a maximum of
     * 120000 gives 48000. The long cast stops the product overflowing an int once the maximum is
     * above about 21,474,836 ms. A value of 0 leaves the secondary progress unchanged.
     */
    public void setBufferProgress(int bufferProgress) {
        if (bufferProgress != 0) {
            if (seekBar != null) {
                seekBar.setSecondaryProgress((int) ((long) bufferProgress * seekBar.getMax() / 100));
            }
        }
    }

    /**
     * Starts the player, updates the icon and starts the progress thread. The spinner is hidden
     * after 300 ms even when there is no player, on the looper of the calling thread, which is the
     * UI thread for these callers.
     */
    public void startPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            playerState = PlayerState.PLAYING;
            updatePlayIcon();
            startProgressUpdates();
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideVideoProgress();
            }
        }, 300);
    }

    /**
     * Reads the TrackActivity stored by newInstance. Status and type stay null when no
     * TrackActivity is present.
     */
    public void readArguments() {
        if (getArguments() != null) {
            trackActivity = getArguments().getParcelable("TRACK_ACTIVITY");
        }
        if (trackActivity != null) {
            trackStatus = trackActivity.getStatus();
            trackType = trackActivity.getType();
        }
    }

    /**
     * Looks at every asset. A video or webinar asset with data loads the video and switches the
     * view to video; if there are several, the last one's URL wins. A podcast or audio asset
     * stores its URL on article. The audio decision comes afterwards: with video too, any playing
     * audio is stopped and the new audio is played with false. With audio only, it is played with
     * true unless it is already active. With no audio, playback is stopped unless audio is playing
     * and no video is shown.
     */
    private void handleAssociatedContent(ArticleDetailsResponse details) {
        List<AssociatedContentList> assets = details.getAssociatedContentList();
        boolean videoAvail = false, audioAvail = false, audioActive = false;
        // A null or empty asset list leaves both the video and any current audio untouched.
        if (assets != null && assets.size() > 0) {

            for (int i = 0; i < assets.size(); ++i) {
                AssociatedContentList content = assets.get(i);
                if (content.getType().equals("video") || content.getType().equals("webinar")) {
                    if (!StringUtils.isNullOrEmpty(content.getData())) {
                        loadVideo(content.getData());
                        showVideoProgress();
                        textContent.setVisibility(View.GONE);
                        videoContent.setVisibility(View.VISIBLE);
                        videoAvail = true;
                    }
                } else if (content.getType().equals("podcast") || content.getType().equals("audio")) {
                    if (!StringUtils.isNullOrEmpty(content.getData())) {
                        audioAvail = true;
                        article.setIsArticle(false);
                        article.setAudio(content.getData());
                        audioActive = audioUtility.isArticleAudioActive(article);
                    }
                }

            }

            if (audioAvail) {
                if (videoAvail) {
                    if (audioUtility.isAudioPlaying())
                        audioUtility.stopAudio();
                    audioUtility.prepareAudio(article);
                    audioUtility.playAudio(article, false);
                } else if (!audioActive) {
                    audioUtility.prepareAudio(article);
                    audioUtility.playAudio(article, true);
                }
            } else if (!audioUtility.isAudioPlaying()) {
                audioUtility.stopAudio();
            } else if (videoContent.getVisibility() == View.VISIBLE) {
                audioUtility.stopAudio();
            }
        }
    }

    /**
     * Puts the track activity into the arguments so that it survives re-creation and is read back
     * in readArguments.
     */
    public static TrackArticleDetailFragment newInstance(TrackActivity trackActivity) {
        TrackArticleDetailFragment trackArticleDetailFragment = new TrackArticleDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("TRACK_ACTIVITY", trackActivity);
        trackArticleDetailFragment.setArguments(args);
        return trackArticleDetailFragment;
    }

    /**
     * Formats milliseconds as [h:]m:ss, padding only the seconds. For example, 3725000 gives 1
     * hour, 2 minutes and 5 seconds, shown as "1:2:05", and 65000 gives "1:05".
     */
    public String formatTime(long timeInmillis) {
        int hours = (int) (timeInmillis / (1000 * 60 * 60));
        int mins = (int) ((timeInmillis % (1000 * 60 * 60)) / (1000 * 60));
        int secs = (int) (((timeInmillis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
        String time = "";
        if (hours > 0) {
            time = hours + ":";
        }
        time += mins + ":";
        if (secs < 10)
            time += "0" + secs;
        else
            time += "" + secs;
        return time;
    }

    /**
     * Uses the base fragment's activity-level progress indicator.
     */
    @Override
    public void showProgress() {
        showActivityProgress();
    }

    @Override
    public void hideProgress() {
        hideActivityProgress();
    }

    /**
     * Except for webinars, a non-null image URL switches to the text layout and loads the image
     * with Picasso, hiding its spinner on success or failure. The description is loaded as HTML
     * with a stylesheet link in front of it, and its links open outside the app. The associated
     * content is handled last, so a video can replace the text layout.
     */
    @Override
    public void showArticleDetails(ArticleDetailsResponse details) {
        if (!(trackType.equals("WEBINAR"))) {
            if (details.getImageURL() != null) {
                imgProgress.setVisibility(View.VISIBLE);
                textContent.setVisibility(View.VISIBLE);
                videoContent.setVisibility(View.GONE);
                Picasso.with(getActivity()).load(details.getImageURL())
                        .into(articleImg, new Callback() {
                            @Override
                            public void onSuccess() {
                                imgProgress.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                imgProgress.setVisibility(View.GONE);
                            }
                        });

            }
        }

        articleTitle.setText(details.getTitle());
        description.getSettings().setJavaScriptEnabled(true);
        description.getSettings().setDefaultTextEncodingName("utf-8");
        if (!StringUtils.isNullOrEmpty(details.getDescription())) {
            description.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    articleDescProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    articleDescProgressBar.setVisibility(View.VISIBLE);
                }

                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    openUrl(request.getUrl().toString());
                    return true;
                }

                @SuppressWarnings("deprecation")
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    openUrl(url);
                    return true;
                }
            });
            // The CSS URL is inserted into the href without quotes, directly in front of the
            // description markup.
            String cssLink = "<link rel=\"stylesheet\" type=\"text/css\" href=" + details.getContentCssUrl() + ">";
            description.loadData(cssLink + details.getDescription(), "text/html; charset=utf-8", "UTF-8");
        } else {
            description.loadData("", "text/html; charset=utf-8", "UTF-8");
        }
        handleAssociatedContent(details);
    }

    /**
     * Offers a retry that repeats the same detail request for the current article and track type.
     */
    @Override
    public void showDetailsError(Exception e) {
        showAlertDialog(localStorage.getLocalizedString(R.string.profile_not_saved_error), new Runnable() {
            @Override
            public void run() {
                presenter.loadArticleDetails(article.getId(), trackType);
            }
        }, null);
    }

    /**
     * Implemented by the host activity, which is told when the activity is marked IN_PROGRESS.
     */
    public interface TrackDetailCallbacks {
        void onTrackInProgress();
    }

    @Override
    protected void injectComponent(AppComponent component) {
        component.inject(this);
    }

    /**
     * The older attach overload, which applies the same two host casts as the Context version.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callbacks = (TrackDetailCallbacks) activity;
        audioUtility = (ArticlesDetailFragment.AudioUtility) getActivity();
    }

    /**
     * The retry sends the message argument back to the presenter as the status.
     */
    @Override
    public void showErrorMessage(Exception exception, final String message) {
        showAlertDialog(localStorage.getLocalizedString(R.string.profile_not_saved_error), new Runnable() {
            @Override
            public void run() {
                presenter.updateActivityProgress(article.getId(), message);
            }
        }, null);
    }

    /**
     * Active only between onResume and onPause. An incoming ring pauses the video if it is visible
     * and playing; the idle and off-hook states change nothing.
     */
    PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    if ((videoContent.getVisibility() == View.VISIBLE && mediaPlayer != null) && (playerState == PlayerState.PLAYING)) {
                        pausePlayback();
                    }
                    break;

                case TelephonyManager.CALL_STATE_IDLE:


                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:

                    LogUtils.Companion.debug("", "");
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };
}
