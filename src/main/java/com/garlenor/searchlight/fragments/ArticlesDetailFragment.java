/*
 * Shows one article's detail screen: the HTML body in a web view, type icons, a download link, and
 * an optional video played through a MediaPlayer drawn on a texture view with custom controls. The
 * presenter drives the screen by calling the contract's show methods, and the host activity must
 * also act as an AudioUtility for article audio. Playback moves through the PlayerState values:
 * preparePlayer, then the async onPrepared callback, then startPlayback. A 200 ms polling thread
 * updates the seek bar while playing, and lifecycle, phone ringing, seeking and fullscreen each
 * move the player between states. The surface texture is kept across view moves so the video can
 * be re-attached after entering or leaving fullscreen.
 */
package com.garlenor.searchlight.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.contract.ArticleDetailsContract;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.dto.Article;
import com.garlenor.searchlight.dto.ArticleDetailsResponse;
import com.garlenor.searchlight.presenter.ArticleDetailsPresenter;
import com.garlenor.searchlight.utils.FontAwesomeManager;
import com.garlenor.searchlight.utils.LogUtils;
import com.garlenor.searchlight.utils.Network;
import com.garlenor.searchlight.utils.ResizeTextureView;
import com.garlenor.searchlight.utils.StringUtils;

/**
 * Acts as the contract view and as its own listener for the player, texture, seek bar and control
 * clicks, so all callbacks share the fields below.
 */
public class ArticlesDetailFragment extends BaseFragment implements MediaPlayer.OnPreparedListener, TextureView.SurfaceTextureListener,
        MediaPlayer.OnVideoSizeChangedListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, ArticleDetailsContract.View {

    LocalStorageManager localStorage;
    @BindView(R.id.article_detail_text)
    TextView mArticleDetailText;
    @BindView(R.id.article_detail_progress)
    ProgressBar mArticleDescProgress;
    @BindView(R.id.article_detail_text_subheader)
    WebView mArticleDetailTextSubHeader;
    @BindView(R.id.back)
    TextView mBack;
    @BindView(R.id.back_text)
    TextView mBackText;
    @BindView(R.id.hyperlink_icon)
    TextView hyperlink_icon;
    @BindView(R.id.hyperlink_text)
    TextView hyperlink_text;
    @BindView(R.id.article_video)
    ResizeTextureView textureView;
    @BindView(R.id.video_error)
    TextView mVideoError;
    @BindView(R.id.video)
    RelativeLayout video;
    @BindView(R.id.main)
    LinearLayout main;
    @BindView(R.id.video_progress)
    ProgressBar mVideoProgress;
    @BindView(R.id.article_type_audio)
    TextView article_type_audio;
    @BindView(R.id.article_type_video)
    TextView article_type_video;
    @BindView(R.id.article_type_document)
    TextView article_type_document;
    @BindView(R.id.hyperlink_control)
    RelativeLayout hyperlink_control;
    @BindView(R.id.videoContainer)
    LinearLayout videoContainer;
    @BindView(R.id.video_controls)
    LinearLayout videoControlsView;
    @BindView(R.id.text_elapsed)
    TextView textElapsed;
    @BindView(R.id.text_total)
    TextView textTotal;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.imgfullscreen)
    TextView imgfullscreen;
    FireBaseTrackingImpl tracking;
    @BindView(R.id.imgplay)
    TextView imgplay;
    Context context;

    MediaPlayer mediaPlayer;
    private ViewGroup.LayoutParams originalLayoutParams;
    RestManager restManager;
    ArticleDetailsPresenter presenter;
    ArticleDetailsResponse articleDetails;
    /**
     * Current player phase, read by click, touch, pause, phone and polling code; the polling
     * thread keeps running only while this is PLAYING.
     */
    protected PlayerState playerState = PlayerState.IDLE;
    /**
     * The first texture the view delivers is kept here and reused, so the video surface survives
     * when the video layout is moved between parents.
     */
    private SurfaceTexture surfaceTexture;
    private String videoUrl;
    private Typeface iconTypeface;
    private Article article;
    /**
     * Set while an error dialog is open so repeated errors do not stack dialogs; cleared by the
     * dialog's OK button.
     */
    private boolean errorDialogShown;
    private boolean coachScreen;
    private AudioUtility audioUtility;
    /**
     * Set only by onStopTrackingTouch and read by onSeekComplete to decide whether to resume
     * playback.
     */
    private PlayerState stateBeforeSeek;
    private TelephonyManager telephonyManager;
    private boolean fullscreenActive = false;
    /**
     * Pauses the video when the phone starts ringing, only if the video area is shown and actually
     * playing. It is registered in onResume and removed in onPause.
     */
    PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                if (videoContainer.getVisibility() == View.VISIBLE) {
                    if (mediaPlayer != null && playerState == PlayerState.PLAYING) {
                        pausePlayback();
                    }
                }
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    /**
     * Starts a background thread that every 200 ms posts a UI update: seek bar max is the duration
     * in milliseconds and progress the current position, so seeking uses the same unit. The loop
     * ends on its next check once playerState leaves PLAYING. Each call starts a new thread.
     */
    private void startProgressUpdates() {
        new Thread() {
            @Override
            public void run() {
                while ((playerState == PlayerState.PLAYING)) {
                    try {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                if (mediaPlayer != null && seekBar != null && textElapsed != null && textTotal != null) {
                                    seekBar.setMax(mediaPlayer.getDuration());
                                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                                    textElapsed.setText(presenter.formatDuration(mediaPlayer.getCurrentPosition()));
                                    textTotal.setText(presenter.formatDuration(mediaPlayer.getDuration()));
                                }
                            });
                            // The sleep sits inside the activity check, so the wait between
                            // updates only happens while the fragment is attached.
                            sleep(200);
                        }
                    } catch (IllegalStateException | NullPointerException | InterruptedException ex) {
                        LogUtils.Companion.debug("", ex.toString());
                    }
                }
            }
        }.start();
    }

    /**
     * The article and the coach-screen flag travel in the arguments bundle and are read back in
     * readArguments during onCreate.
     */
    public static ArticlesDetailFragment newInstance(Article article, boolean coachScreen) {
        ArticlesDetailFragment fragment = new ArticlesDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("article", article);
        args.putBoolean("coach_screen", coachScreen);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Leaves out the coach_screen key, so Bundle.getBoolean yields false for it.
     */
    public static ArticlesDetailFragment newInstanceFromArticle(Article article) {
        ArticlesDetailFragment fragment = new ArticlesDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("article", article);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Restores the window layout and then resets the toggle glyph to the expand icon; the glyph
     * update is skipped once the views are unbound.
     */
    public void exitFullscreenUi() {
        exitFullscreen();

        if (imgfullscreen != null) {
            imgfullscreen.setTypeface(iconTypeface);
            imgfullscreen.setText(getString(R.string.fa_expand));
        }
    }

    @Override
    public void showArticleLoading() {
        article_type_audio.setVisibility(View.VISIBLE);
        article_type_audio.setText(getString(R.string.fa_article_audio));
    }

    /**
     * Hands the title to the presenter's showArticleError together with the current article.
     */
    @Override
    public void showArticleTitle(@Nullable String title) {
        presenter.showArticleError(article, title);
    }

    /**
     * Undoes enterFullscreen: locks the screen to portrait and moves the video layout from the
     * content root back into main. Because addView has no index, the video becomes main's last
     * child.
     */
    public void exitFullscreen() {
        fullscreenActive = false;
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            ViewGroup layout = video;

            ViewGroup root = (ViewGroup) getActivity().findViewById(android.R.id.content);
            View viewById = root.findViewById(video.getId());

            if (viewById != null) {
                root.removeView(viewById);
            }

            // Revert to the original layout parameters...
            layout.setLayoutParams(originalLayoutParams);

            // Move the layout back to its original layout parent...
            if (layout.getParent() != null) {
                ((ViewGroup)layout.getParent()).removeView(layout);
            }
            main.addView(layout);
        }
    }

    public void showDescriptionProgress() {
        mArticleDescProgress.setVisibility(View.VISIBLE);
    }

    public Article getArticle() {
        return article;
    }

    /**
     * Shows the spinner over the video and disables play and fullscreen until hideVideoProgress
     * re-enables them.
     */
    public void showVideoProgress() {
        if (mVideoProgress != null) {
            mVideoProgress.setVisibility(View.VISIBLE);
            mVideoProgress.bringToFront();
            imgplay.setEnabled(false);
            imgfullscreen.setEnabled(false);
        }
    }

    /**
     * The retry action passed to the dialog reloads the details with the article's id and type.
     */
    @Override
    public void showArticleAuthor(String body) {
        showAlertDialog(body,
                () -> presenter.loadArticleDetails(article.getId(), article.getType()),
                null);
    }

    public void goBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Stores the given value as the article's image URL.
     */
    @Override
    public void showArticleDate(@Nullable String d) {
        article.setImageURL(d);
    }

    /**
     * Sets PLAYING before starting the polling thread, because the thread exits at once if the
     * state is anything else. The spinner is hidden 300 ms later even when there is no player.
     * Handler() binds to the calling thread's looper, so this runs on the main thread.
     */
    public void startPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            playerState = PlayerState.PLAYING;
            updatePlayButton();
            startProgressUpdates();
        }

        Handler handler = new Handler();
        handler.postDelayed(this::hideVideoProgress, 300);
    }

    /**
     * Detaches the video layout from main and adds it to the activity's content frame with
     * MATCH_PARENT size, letting the sensor choose orientation. Any copy already in the root is
     * removed first so the view is never added twice.
     */
    public void enterFullscreen() {
        if (getActivity() != null) {
            fullscreenActive = true;
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

            ViewGroup root = (ViewGroup) getActivity().findViewById(android.R.id.content);

            View viewById = root.findViewById(video.getId());
            if (viewById != null) {
                root.removeView(viewById);
            }
            main.removeView(video);

            // Saved before the view gets the fullscreen FrameLayout params, so exitFullscreen can
            // restore them.
            originalLayoutParams = video.getLayoutParams();

            try {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                root.addView(video, params);

                Animation in = AnimationUtils.loadAnimation(getActivity(), R.anim.start_fullscreen);
                video.setAnimation(in);
            } catch (Exception ex) {
                LogUtils.Companion.debug("", ex.toString());

            }
        }
    }

    /**
     * Stores the audio value on the article, which hideArticleContent later checks.
     */
    @Override
    public void showArticleSummary(@Nullable String audio) {
        article.setAudio(audio);
    }

    /**
     * Sets up the description web view and loads the stored description. It reads articleDetails,
     * so showArticleDetails must have stored a response first. Link taps are not loaded in place
     * but passed to the presenter's showDescription; both overloads are kept because the
     * WebResourceRequest form is only called on API 24 and newer.
     */
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void showArticleBody(@Nullable String body) {
        mArticleDetailTextSubHeader.getSettings().setJavaScriptEnabled(true);
        mArticleDetailTextSubHeader.getSettings().setDefaultTextEncodingName("utf-8");
        mArticleDetailTextSubHeader.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideDescriptionProgress();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showDescriptionProgress();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                presenter.showDescription(url);
                return true;
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // returning true we say we handle that url, so the
                // webview does not load it
                presenter.showDescription(request.getUrl().toString());
                return true;
            }
        });
        // When a stylesheet URL exists, a link tag is prepended to the HTML; for example the URL
        // "s.css" yields <link rel="stylesheet" type="text/css" href=s.css> followed by the
        // description.
        if (articleDetails.getContentCssUrl() != null) {
            String cssData = "<link rel=\"stylesheet\" type=\"text/css\" href=" + articleDetails.getContentCssUrl() + ">";
            mArticleDetailTextSubHeader.loadData(cssData + articleDetails.getDescription(), "text/html; charset=utf-8", "UTF-8");
        } else {
            mArticleDetailTextSubHeader.loadData(articleDetails.getDescription(), "text/html; charset=utf-8", "UTF-8");
        }
    }

    /**
     * Also reports the article to tracking, so it must run after the tracking field is set.
     */
    protected void readArguments() {
        if (this.getArguments() != null) {
            article = this.getArguments().getParcelable("article");
            coachScreen = getArguments().getBoolean("coach_screen");
            trackArticle(article);
        }
    }

    /**
     * Clears the description web view by loading empty HTML.
     */
    @Override
    public void showArticleImage() {
        mArticleDetailTextSubHeader.loadData("", "text/html; charset=utf-8", "UTF-8");
    }

    public void hideDescriptionProgress() {
        mArticleDescProgress.setVisibility(View.GONE);
    }

    /**
     * Shows the document-type icon as a cloud-download glyph.
     */
    @Override
    public void showArticleShare() {
        article_type_document.setVisibility(View.VISIBLE);
        article_type_document.setText(getString(R.string.fa_cloud_download));
    }

    @Override
    public String getScreenName() {
        return localStorage.getStringAt(R.string.coaching_content_title);
    }

    public void hideVideoProgress() {
        if (mVideoProgress != null) {
            mVideoProgress.setVisibility(View.GONE);
        }
        if (imgplay != null) {
            imgplay.setEnabled(true);
        }
        if (imgfullscreen != null) {
            imgfullscreen.setEnabled(true);
        }
    }

    /**
     * Logs a screen view named after the title with each whitespace character replaced by an
     * underscore, e.g. "Daily Tips\tPart 2" becomes "Daily_Tips_Part_2". Nothing is sent when the
     * article or title is null or the fragment is detached.
     */
    public void trackArticle(@Nullable Article a) {
        if (a != null && a.getTitle() != null) {
            if (app() != null && getActivity() != null) {
                tracking.trackScreen(getActivity(), a.getTitle().replaceAll("\\s", "_"));
            }
        }
    }

    /**
     * Shows the unable_to_open_url message as a long toast.
     */
    @Override
    public void showBookmarkAdded() {
        Toast.makeText(getActivity(), localStorage.getStringAt(R.string.unable_to_open_url), Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the video-type icon as a camera glyph.
     */
    @Override
    public void showBookmarkRemoved() {
        article_type_video.setVisibility(View.VISIBLE);
        article_type_video.setText(getString(R.string.fa_video_camera));
    }

    /**
     * Opens the value as a URI with ACTION_VIEW; any failure, including no app to handle it,
     * becomes a toast.
     */
    @Override
    public void showArticleCategory(@Nullable String category) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(category));
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getActivity(), localStorage.getStringAt(R.string.unable_to_open_url), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Makes the back arrow and label visible, also in two-pane mode where onCreateView hid them.
     */
    @Override
    public void showArticleError() {
        mBack.setVisibility(View.VISIBLE);
        mBackText.setVisibility(View.VISIBLE);
    }

    public void pausePlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            playerState = PlayerState.PAUSED;
            updatePlayButton();
        }
    }

    /**
     * Only stores the URL and registers for the texture; the player is built in
     * onSurfaceTextureAvailable once a surface exists. The spinner stays up until playback starts
     * or an error hides it.
     */
    @Override
    public void showArticleTag(@Nullable String tag) {
        showVideoProgress();
        videoContainer.setVisibility(View.VISIBLE);
        try {
            videoUrl = tag;
            textureView.setSurfaceTextureListener(this);
        } catch (Exception ex) {
            showErrorDialog(localStorage.getStringAt(R.string.unable_to_load_video));

        }
    }

    @Override
    public void showArticleSource(@Nullable String source) {
        mArticleDetailText.setText(source);
    }

    /**
     * Replaces any previous player and moves the state to PREPARING; prepareAsync returns at once
     * and onPrepared starts playback later. If a setup call throws, the state stays INITIALIZED
     * and an error dialog shows. All the completion, error, seek, size and buffering callbacks
     * point back at this fragment.
     */
    public void preparePlayer() {
        mVideoError.setVisibility(View.GONE);

        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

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
            mediaPlayer.prepareAsync();
            mediaPlayer.setSurface(new Surface(surfaceTexture));
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            playerState = PlayerState.PREPARING;
        } catch (Exception ex) {
            showErrorDialog(localStorage.getStringAt(R.string.unable_to_load_video));
        }
    }

    public boolean isFullscreen() {
        return fullscreenActive;
    }

    /**
     * Keeps the screen on while the fragment is shown. Details cached by showArticleDetails are
     * replayed through the presenter instead of fetched again when the view is recreated.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        keepScreenOn();

        if (articleDetails == null) {
            presenter.loadArticleDetails(article.getId(), article.getType());
        } else {
            presenter.showArticleDetails(articleDetails);
        }
    }

    /**
     * Older attach callback with the same cast as the Context overload; the host activity must
     * implement AudioUtility or the cast throws ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        audioUtility = (AudioUtility) getActivity();
    }

    /**
     * Scales the buffered percentage to the seek bar range; the long cast keeps max times percent
     * from overflowing, e.g. max 30000000 ms times 100 exceeds the int range. With max 120000 and
     * 25 percent the secondary progress is 30000. A percent of 0 leaves it unchanged.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (percent != 0 && seekBar != null) {
            seekBar.setSecondaryProgress((int) ((long) seekBar.getMax() * percent / 100));
        }
    }

    /**
     * Only imgplay and imgfullscreen register this listener, so any other id is the fullscreen
     * toggle. For play, states outside the four handled ones, such as PREPARING or ERROR, ignore
     * the click. PAUSEBEFORESTART needs a new player because onPause released the old one.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgplay) {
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

            if (fullscreenActive) {
                exitFullscreen();
                imgfullscreen.setTypeface(iconTypeface);
                imgfullscreen.setText(getString(R.string.fa_expand));
            } else {
                enterFullscreen();
                imgfullscreen.setTypeface(iconTypeface);
                imgfullscreen.setText(getString(R.string.fa_compress));
            }
        }
    }

    /**
     * Moving to PLAYBACKCOMPLETED ends the polling thread and switches the button back to the play
     * glyph.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        playerState = PlayerState.PLAYBACKCOMPLETED;
        updatePlayButton();
    }

    /**
     * Arguments are read here so the article is ready before the view and the presenter call in
     * onActivityCreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readArguments();
        setHasOptionsMenu(true);

        telephonyManager = (TelephonyManager) requireActivity().getSystemService(Context.TELEPHONY_SERVICE);

        if (hasTwoPanes()) {
            setBottomNavigationVisible(true);
        }
    }

    /**
     * Clears the menu so no items from elsewhere show on this screen.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    @SuppressLint("ClickableViewAccessibility")
    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before the presenter is attached, so presenter calls made during attach
        // can reach the bound fields.
        View fragmentView = inflater.inflate(R.layout.fragment_articles_detail, container, false);

        ButterKnife.bind(this, fragmentView);
        presenter.attach(this);
        iconTypeface = FontAwesomeManager.getTypeface(getActivity());
        mBack.setTypeface(iconTypeface);
        mBack.setText(getString(R.string.fa_angle_left));
        mBack.setOnClickListener(v -> goBack());
        mBackText.setText(localStorage.getStringAt(R.string.back));
        mBackText.setOnClickListener(v -> goBack());
        hyperlink_icon.setTypeface(iconTypeface);
        hyperlink_icon.setText(getString(R.string.fa_cloud_download));
        article_type_audio.setTypeface(iconTypeface);
        article_type_video.setTypeface(iconTypeface);
        article_type_document.setTypeface(iconTypeface);

        // INVISIBLE keeps the back controls' space in the layout while hiding them in two-pane
        // mode.
        if (hasTwoPanes()) {
            mBack.setVisibility(View.INVISIBLE);
            mBackText.setVisibility(View.INVISIBLE);
        }

        presenter.updateLoading(coachScreen);
        mVideoError.setTypeface(iconTypeface);
        mVideoError.setText(getString(R.string.fa_warning));
        imgfullscreen.setTypeface(iconTypeface);
        imgfullscreen.setText(getString(R.string.fa_expand));

        if (imgplay != null) {
            imgplay.setOnClickListener(this);
        }

        if (imgfullscreen != null) {
            imgfullscreen.setOnClickListener(this);
        }

        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }

        // Controls start hidden and are shown by tapping the video.
        if (videoControlsView != null) {
            videoControlsView.setVisibility(View.INVISIBLE);
        }

        if (imgplay != null) {
            imgplay.setTypeface(iconTypeface);
            imgplay.setText(getString(R.string.fa_play));
        }

        // A tap toggles the controls only while playing, paused, or paused before start with the
        // spinner gone. Returning true consumes every touch on the video area.
        video.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN &&
                    (playerState == PlayerState.PLAYING ||
                            playerState == PlayerState.PAUSED || (playerState == PlayerState.PAUSEBEFORESTART && mVideoProgress.getVisibility() == View.GONE))) {
                videoControlsView.setVisibility(videoControlsView.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
            }
            return true;
        });

        return fragmentView;
    }

    /**
     * The player and the kept surface texture are released here. The keep-screen-on flag added in
     * onActivityCreated is always cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // When the activity is not finishing and the video area is visible, the texture view
        // reference is also dropped; the blocks below release whatever is still held in any case.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (videoContainer != null && videoContainer.getVisibility() == View.VISIBLE) {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                    playerState = PlayerState.END;
                    if (surfaceTexture != null) {
                        surfaceTexture.release();
                    }
                    surfaceTexture = null;
                    textureView = null;
                }
            }
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            playerState = PlayerState.END;
        }

        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }

        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Marks the error, hides the spinner and shows the warning icon. Returning true tells
     * MediaPlayer the error is handled, so onCompletion is not called for it.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mVideoError.setVisibility(View.VISIBLE);
        mVideoError.bringToFront();
        hideVideoProgress();
        playerState = PlayerState.ERROR;
        showErrorDialog(localStorage.getStringAt(R.string.unable_to_load_video));
        return true;
    }

    /**
     * A playing video is paused and can resume from the same point. A player still preparing or
     * prepared but not playing is released and marked PAUSEBEFORESTART, so the play button later
     * runs preparePlayer again. Exceptions here are swallowed, e.g. when the views are no longer
     * bound.
     */
    @Override
    public void onPause() {
        super.onPause();

        try {
            if (videoContainer.getVisibility() == View.VISIBLE) {
                if (mediaPlayer != null) {
                    if (playerState == PlayerState.PLAYING) {
                        pausePlayback();
                    } else if (playerState == PlayerState.IDLE || playerState == PlayerState.PREPARING || playerState == PlayerState.PREPARED) {
                        playerState = PlayerState.PAUSEBEFORESTART;
                        mediaPlayer.release();
                        mediaPlayer = null;
                        updatePlayButton();
                        hideVideoProgress();
                    }
                }
            }
        } catch (Exception ex) {
        }

        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Called through prepareAsync; playback starts automatically without a user tap.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        playerState = PlayerState.PREPARED;
        // Start video when the Media Player is prepared
        startPlayback();
    }

    /**
     * Call-state listening matches onPause, so ringing only pauses the video while the fragment is
     * resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * onStopTrackingTouch sets stateBeforeSeek to PAUSED whether the video was playing, paused or completed,
     * and nothing resets it, so every completed seek resumes playback.
     */
    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (stateBeforeSeek != null && stateBeforeSeek == PlayerState.PAUSED) {
            startPlayback();
        }
    }

    /**
     * Progress is in milliseconds because the polling thread sets the seek bar max to the
     * duration, so it goes straight to seekTo. The spinner shown here is hidden by the delayed
     * step in startPlayback when onSeekComplete resumes.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int newPos = seekBar.getProgress();
        if (mediaPlayer != null) {
            if (playerState == PlayerState.PLAYING) {
                stateBeforeSeek = PlayerState.PAUSED;
                pausePlayback();
            } else if (playerState == PlayerState.PAUSED || playerState == PlayerState.PLAYBACKCOMPLETED) {
                stateBeforeSeek = PlayerState.PAUSED;
            }

            showVideoProgress();
            mediaPlayer.seekTo(newPos);
        }
    }

    /**
     * The first texture starts the player. Later calls, e.g. after the view is re-added in
     * fullscreen, give the view the kept texture back so the existing player keeps drawing to the
     * same surface.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        if (surfaceTexture == null) {
            surfaceTexture = texture;
            preparePlayer();
        } else {
            textureView.setSurfaceTexture(surfaceTexture);
        }
    }

    /**
     * Passes the video's pixel size to the texture view so it can size itself to match.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (textureView != null) {
            textureView.setVideoSize(new Point(width, height));
        }
    }

    /**
     * Only one dialog at a time; it cannot be cancelled, and OK leaves the warning icon visible
     * over the video.
     */
    public void showErrorDialog(String errorMsg) {
        if (errorDialogShown == false) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(errorMsg).setCancelable(false)
                    .setPositiveButton(localStorage.getStringAt(R.string.ok), (dialog, id) -> {
                        dialog.dismiss();
                        mVideoError.setVisibility(View.VISIBLE);
                        errorDialogShown = false;
                    });
            AlertDialog alert = builder.create();
            alert.show();
            errorDialogShown = true;
        }
    }

    public void keepScreenOn() {
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Only PLAYING shows the pause glyph; every other state shows play.
     */
    public void updatePlayButton() {
        if (imgplay != null) {
            if (playerState == PlayerState.PLAYING) {
                imgplay.setTypeface(iconTypeface);
                imgplay.setText(getString(R.string.fa_pause));
            } else {
                imgplay.setTypeface(iconTypeface);
                imgplay.setText(getString(R.string.fa_play));
            }
        }
    }

    /**
     * Returning false keeps the TextureView from releasing the texture, which is what lets
     * onSurfaceTextureAvailable re-attach the kept one; onDestroy releases it.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    /**
     * For an article with audio, an open video area stops any audio and plays this article's audio
     * with begin false; otherwise it starts with begin true only if this article's audio is not
     * already active. For an article without audio, playing audio keeps going unless the video
     * area is shown.
     */
    @Override
    public void hideArticleContent() {
        if (!StringUtils.isNullOrEmpty(article.getAudio())) {
            if (videoContainer.getVisibility() == View.VISIBLE) {
                if (audioUtility.isAudioPlaying()) {
                    audioUtility.stopAudio();
                }
                audioUtility.prepareAudio(article);
                audioUtility.playAudio(article, false);
            } else {
                if (!audioUtility.isArticleAudioActive(article)) {
                    audioUtility.prepareAudio(article);
                    audioUtility.playAudio(article, true);
                }
            }
        } else {
            if (!audioUtility.isAudioPlaying()) {
                audioUtility.stopAudio();
            } else {
                if (videoContainer.getVisibility() == View.VISIBLE) {
                    audioUtility.stopAudio();
                }
            }
        }
    }

    /**
     * Same cast as the Activity overload; the host activity must implement AudioUtility.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        audioUtility = (AudioUtility) getActivity();
    }

    /**
     * Fills in the download label from the document_download format with the given word and makes
     * both the icon and the text open the link.
     */
    @Override
    public void showArticleLink(@Nullable String word, @Nullable String link) {
        hyperlink_control.setVisibility(View.VISIBLE);
        hyperlink_text.setText(String.format(localStorage.getStringAt(R.string.document_download), word));
        hyperlink_text.setTextColor(ContextCompat.getColor(context, R.color.sky_blue));
        hyperlink_icon.setTextColor(ContextCompat.getColor(context, R.color.sky_blue));
        hyperlink_icon.setOnClickListener(new onLinkListener(link));
        hyperlink_text.setOnClickListener(new onLinkListener(link));
    }

    /**
     * Opens its URL in an external app only when the URL is set, the fragment is attached and the
     * network is online. Otherwise, including a null URL, it shows the offline message.
     */
    class onLinkListener implements View.OnClickListener {
        private String url;

        public onLinkListener(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            if (url != null && getActivity() != null && !Network.isNetworkOffline(getActivity())) {
                try {
                    Intent browserIntent = new Intent();
                    browserIntent.setAction(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse(url));
                    startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), localStorage.getStringAt(R.string.unable_to_open_url), Toast.LENGTH_LONG)
                            .show();
                }
            } else {
                Toast.makeText(getActivity(), localStorage.getStringAt(R.string.offline_activity_title), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * Caches the response for onActivityCreated and showArticleBody before handing it to the
     * presenter.
     */
    @Override
    public void showArticleDetails(@Nullable ArticleDetailsResponse articleDetailsResponse) {
        articleDetails = articleDetailsResponse;
        presenter.showArticleDetails(articleDetailsResponse);
    }

    @Override
    protected void injectComponent(AppComponent component) {
        component.inject(this);
    }

    /**
     * Audio playback contract the host activity must fulfil; the fragment reaches it through the
     * cast in onAttach.
     */
    public interface AudioUtility {
        boolean isAudioPlaying();

        void playAudio(Article audio, boolean begin);

        boolean isArticleAudioActive(Article article);

        void prepareAudio(Article article);

        void stopAudio();
    }

    /**
     * PAUSEBEFORESTART marks a player released in onPause before playback began; END marks a
     * player released in onDestroy.
     */
    public enum PlayerState {
        IDLE,
        INITIALIZED,
        PREPARED,
        PREPARING,
        PLAYING,
        STOPPED,
        PAUSED,
        PLAYBACKCOMPLETED,
        ERROR,
        END,
        PAUSEBEFORESTART
    }
}
