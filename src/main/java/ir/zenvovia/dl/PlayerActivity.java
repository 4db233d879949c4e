/*
 * Runs a full-screen video player on ExoPlayer for one stream passed in through the launching
 * intent. onCreate reads the stream URL, type and title, then calls bindViews, which must run
 * before any view field is touched. It then forces the landscape fullscreen layout and calls
 * startPlayback. startPlayback records a continue-watching entry and a watch-list id in Hawk,
 * releases any previous player, builds a new SimpleExoPlayer, picks an HLS or progressive media
 * source from the stream type and hands positioning to seekAndPlay. The player, the media source
 * and many views are static fields, so every instance of the activity shares them, and
 * releasePlayer nulls the player so later null checks see it gone.
 */
package ir.zenvovia.dl;

import abak.tr.com.boxedverticalseekbar.BoxedVertical;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import com.orhanobut.hawk.Hawk;

import ir.zenvovia.dl.database.continueWatching.ContinueWatchingModel;
import ir.zenvovia.dl.database.continueWatching.ContinueWatchingViewModel;
import ir.zenvovia.dl.utils.MyAppClass;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.ActivityClickListener;
import unnamed.BrightnessChangeListener;
import unnamed.CompositeHolder;
import unnamed.ControllerListener;
import unnamed.PlaybackListener;
import unnamed.ScrollChangeHandler;
import unnamed.VideoCompletionListener;
import unnamed.VideoCountDownTimer;
import unnamed.VolumeChangeListener;

public class PlayerActivity extends AppCompatActivity {
    /**
     * The static views are reassigned by each bindViews call, so they always point at the views of
     * the instance that bound most recently.
     */
    public static RelativeLayout playerContainer;
    public static ImageView overlayBackButton;
    public static ImageView backButton;
    public static ProgressBar loadingBar;
    /**
     * Created fresh in startPlayback and set back to null by releasePlayer; onPause, releasePlayer
     * and startPlayback check it for null before use.
     */
    public static SimpleExoPlayer player;
    public static PlayerView playerView;
    public static RelativeLayout playerWrapper;
    public static ImageView fullscreenIcon;
    /**
     * Only read by onPause; when true, pausing the activity stops playback by clearing
     * playWhenReady without releasing the player.
     */
    public static boolean resumeOnPause;
    public static boolean isFullscreen;
    public static View controlsView;
    public static boolean isPortrait = true;
    /**
     * Built by startPlayback and consumed by seekAndPlay, which sets it on the player with a
     * position reset before preparing.
     */
    public static MediaSource mediaSource;
    public static LinearLayout externalPlayerButton, resizeLayout, shareLayout, qualityLayout, speedLayout;
    public static String serverType;
    /**
     * Resume position from the continue-watching intent, 0 when the extra is absent.
     */
    public static long lastPosition;
    public static boolean isErrorVideo;
    /**
     * Created once when the class loads and shared by all instances; onDestroy cancels it.
     */
    public static Timer idleTimer = new Timer();

    public String mainStreamUrl;
    public LinearLayout countingLayout;
    public String imageUrl;
    public RelativeLayout speedPopup;
    public ImageView controlsBackground;
    public ImageView speedUpButton, speedDownButton;
    public TextView expandText, collapseText, broadcastDayText;
    public AudioManager audioManager;
    public TextView castHeaderText, viewsText, episodeCountText;
    public ContinueWatchingViewModel continueWatchingViewModel;
    public Boolean isInWatchList;
    public TextView speedText;
    public LinearLayout topLayout;
    public int maxBrightness;
    public VideoView introVideo;
    public int statusBarHeight;
    public CompositeHolder prefs;
    public RelativeLayout detailsLayout;
    public RelativeLayout headerLayout;
    public RelativeLayout introLayout;
    public ImageView shareButton;
    public ImageView moreButton;
    public LinearLayout serverLayout;
    public ImageView headerBackButton;
    public LinearLayout fullscreenControls, extraControls;
    public RelativeLayout loadingOverlay;
    public LinearLayout fullscreenToggle;
    public CountDownTimer introTimer;
    public DefaultTrackSelector trackSelector;
    public ImageView commentsButton;
    public ImageView vlcButton;
    public ImageView mxPlayerButton;
    public TextView titleView;
    /**
     * Captured in onCreate before enterFullscreen replaces the container's layout params, so
     * onBackPressed can restore the original height.
     */
    public int defaultHeight;

    public double playbackSpeed = 1.0;
    /**
     * seekAndPlay plays the intro video only when this equals 1. Starting at 3, a normal call to
     * startPlayback raises it to 4 before seekAndPlay runs, so seekAndPlay goes straight to the
     * main stream.
     */
    public int playStage = 3;
    public final Handler handler = new Handler();
    public String category = "";
    /**
     * Because this is final and empty, every trailer check in startPlayback takes its non-trailer
     * branch.
     */
    public final String contentType = "";
    /**
     * contentId must hold decimal digits, because startPlayback runs Integer.parseInt on the id it
     * is given; the default "123" passes.
     */
    public String contentId = "123", streamTitle = "", streamUrl = "", streamType = "";
    /**
     * Resume position in milliseconds read from Hawk in startPlayback; null when nothing is stored
     * under the id.
     */
    public Long mainPosition = null;
    public boolean isSeekActive = false;
    public boolean is_live = false;
    public Timer countingTimer = new Timer();
    public final ArrayList<String> toastList = new ArrayList<>();
    public boolean isContinueWatching = false;
    public String title = "";
    public final String type = "";
    public final String subType = "";
    public boolean isFullscreenMode = false;
    public int resizeState = 1;
    public List<String> watchList = new ArrayList<>();
    /**
     * Seed list written to "poster_watch" when no list exists yet; it gets a placeholder "0"
     * before the content id is appended.
     */
    public final ArrayList<String> emptyWatchList = new ArrayList<>();
    public long seekPosition = 0L;
    /**
     * True while the comments button is slid down by animateCommentsButton; used to ignore
     * repeated requests.
     */
    public boolean isControlsHidden = false;
    public boolean isDownloadReady = false;
    /**
     * One listener instance, attached to each new player that startPlayback builds.
     */
    public final PlaybackListener playbackListener = new PlaybackListener(this, 1);

    /**
     * Builds an HLS source: a bandwidth meter feeds the data source factory, the user agent comes
     * from Util.getUserAgent, and the media item is tagged with the HLS MIME type and uses the URI
     * string as its media id.
     */
    public static HlsMediaSource createHlsSource(Context context, Uri uri) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();

        String userAgent = Util.getUserAgent(context, "oxoo");
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, userAgent, bandwidthMeter);

        HlsMediaSource.Factory hlsMediaSourceFactory = new HlsMediaSource.Factory(dataSourceFactory);

        List streamKeys = Collections.EMPTY_LIST;
        Map drmLicenseHeaders = Collections.EMPTY_MAP;
        MediaItem.Builder mediaItemBuilder;

        String mediaId;
        if (uri != null) {
            // The explicit MIME type makes ExoPlayer treat the URI as an HLS playlist whatever its
            // file extension.
            mediaItemBuilder = new MediaItem.Builder().setUri(uri).setMimeType("application/x-mpegURL").setStreamKeys(streamKeys);
            mediaId = uri.toString();
        } else {
            mediaId = null;
            mediaItemBuilder = null;
        }
        // A null uri leaves mediaId null, so this throws NullPointerException. Callers must pass a
        // non-null uri.
        Objects.requireNonNull(mediaId);
        MediaItem mediaItem = mediaItemBuilder.setMediaId(mediaId).build();
        return hlsMediaSourceFactory.createMediaSource(mediaItem);
    }

    /**
     * Returns true only when the "status_app" preferences hold "active" under SUBS_COLUMN_STATUS.
     * A missing key leaves status as "", and a stored null fails the null check, so both give
     * false.
     */
    public static boolean isSubscribed() {
        SharedPreferences sp = MyAppClass.instance.getSharedPreferences("status_app", 0);

        SharedPreferences.Editor editor = sp.edit();
        String status = "";
        if (sp.contains("SUBS_COLUMN_STATUS")) {
            status = sp.getString("SUBS_COLUMN_STATUS", null);
        }
        if (status != null) {
            return status.equals("active");
        }
        return false;
    }

    /**
     * Back works in two stages: while isFullscreenMode is set, it only restores the windowed
     * layout; otherwise it releases the player and finishes with a custom transition.
     */
    @Override
    public final void onBackPressed() {
        if (isFullscreenMode) {
            isFullscreenMode = false;
            isFullscreen = false;
            commentsButton.setVisibility(View.VISIBLE);
            detailsLayout.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Portrait is requested first to rotate the screen back, then UNSPECIFIED below is the
            // final request, leaving orientation to the system.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            if (isPortrait) {
                playerContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, defaultHeight));
            } else {
                playerContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, defaultHeight));
            }
            fullscreenControls.setVisibility(View.GONE);
            extraControls.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            fullscreenIcon.setImageDrawable(getDrawable(R.drawable.full_screen_icon));
            // Clearing the fullscreen flag and the system UI flags brings the status bar back, so
            // the padding below keeps the player from sitting under it.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            playerContainer.setPadding(0, statusBarHeight, 0, 0);
        } else {
            // The player is released before super.onBackPressed so playback stops before the
            // activity finishes.
            releasePlayer();
            super.onBackPressed();
            overridePendingTransition(R.anim.screen_enter, R.anim.screen_exit);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // The theme must be set before super.onCreate and setContentView, or the inflated views
        // would not use it.
        setTheme(R.style.Theme_Transparent);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_details);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // startPlayback dereferences streamType, so the "stream_Type" extra must be present or
        // playback setup throws.
        streamType = (getIntent().getStringExtra("stream_Type"));
        streamUrl = (getIntent().getStringExtra("stream_url"));

        streamTitle = (getIntent().getStringExtra("stream_title"));

        // Binds every view, preference holder and the view model; all the following steps use
        // fields it sets.
        bindViews();
        statusBarHeight = 0;
        // Looks up the platform status bar height dimension; an id of 0 means none was found and
        // the height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Pushes the top area below the status bar, plus 10 extra pixels.
        findViewById(R.id.rel1).setPadding(0, statusBarHeight + 10, 0, 0);
        topLayout.setBackgroundColor(getResources().getColor(R.color.white_opacity_10));
        controlsBackground.setBackground(getResources().getDrawable(R.drawable.ic_app_background));
        // Must run before enterFullscreen, which overwrites the container's layout params with
        // MATCH_PARENT.
        defaultHeight = playerContainer.getLayoutParams().height;
        loadingBar.setMax(100);
        // The bar starts half filled, 50 of 100.
        loadingBar.setProgress(50);
        backButton.setOnClickListener(new ActivityClickListener(this, 13));
        overlayBackButton.setOnClickListener(new ActivityClickListener(this, 16));

        isContinueWatching = (getIntent().getBooleanExtra("continue_watching_bool", false));

        // Continue-watching launches carry metadata and a saved position; any NullPointerException
        // while reading them is printed and the remaining values stay at their defaults.
        if (isContinueWatching) {
            try {
                contentId = (getIntent()).getStringExtra("content_id");
                title = (getIntent()).getStringExtra("title");
                imageUrl = (getIntent()).getStringExtra("image_url");
                category = (getIntent()).getStringExtra("category_type");
                serverType = (getIntent()).getStringExtra("server_type");
                mainStreamUrl = (getIntent()).getStringExtra("stream_url");
                lastPosition = (getIntent()).getLongExtra("position", 0L);
                // seekPosition keeps the position from the intent; startPlayback starts there when
                // no position is stored under the id.
                seekPosition = lastPosition;
                titleView.setText(title);
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            }
        }

        introVideo = findViewById(R.id.videoview);
        introLayout = findViewById(R.id.video_container);
        introVideo.setDrawingCacheEnabled(true);

        prefs.getStringPref("USER_COLUMN_USER_ID");

        fullscreenToggle.setOnClickListener(new ActivityClickListener(this, 0));
        qualityLayout.setOnClickListener(new ActivityClickListener(this, 1));

        // The offline toast uses a custom layout with an error icon and accent card color;
        // playback setup still continues afterwards.
        if (!isNetworkConnected()) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            String customMessage = getString(R.string.no_connection);
            final Toast toast = new Toast(this);
            toast.setDuration(Toast.LENGTH_LONG);
            View toastView = inflater.inflate(R.layout.custom_toast, null);
            TextView messageText = toastView.findViewById(R.id.message);
            messageText.setText(customMessage);
            ImageView iconView = toastView.findViewById(R.id.icon);
            iconView.setImageResource(R.drawable.icon_toast_error);
            CardView cardView = toastView.findViewById(R.id.cardToast);
            cardView.setCardBackgroundColor(getResources().getColor(R.color.colorAccent));
            toast.setView(toastView);
            toast.show();
        }

        try {
            // A NullPointerException anywhere in this block is swallowed, so the rest of onCreate
            // still runs.
            if (isContinueWatching) {
                releasePlayer();
                enterFullscreen();
                loadingBar.setVisibility(View.VISIBLE);
                detailsLayout.setVisibility(View.GONE);
                playerContainer.setVisibility(View.VISIBLE);
                fullscreenIcon.setVisibility(View.GONE);
                fullscreenToggle.setVisibility(View.GONE);
                serverLayout.setVisibility(View.GONE);
                startPlayback(this, mainStreamUrl, serverType, contentId);
            }
        } catch (NullPointerException ignored) {
        }

        resizeLayout.setOnClickListener(new ActivityClickListener(this, 2));

        // Hawk.get returns null for a missing key, so SHARE_VISIBLE and COUNTING_VISIBLE must be
        // stored, or equals throws here.
        if (Hawk.get("SHARE_VISIBLE").equals("true")) shareLayout.setVisibility(View.VISIBLE);
        if (Hawk.get("COUNTING_VISIBLE").equals("true"))
            countingLayout.setVisibility(View.VISIBLE);

        speedLayout.setOnClickListener(new ActivityClickListener(this, 3));
        speedText.setText(Double.toString(playbackSpeed));
        speedUpButton.setOnClickListener(new ActivityClickListener(this, 4));
        speedDownButton.setOnClickListener(new ActivityClickListener(this, 5));

        // The external-player row is hidden only when the stored flag is exactly "false"; any
        // other string keeps it visible.
        if (Hawk.get("EXTERNAL_PLAYER").equals("false")) {
            externalPlayerButton.setVisibility(View.GONE);
        }
        mxPlayerButton.setOnClickListener(new ActivityClickListener(this, 6));
        vlcButton.setOnClickListener(new ActivityClickListener(this, 7));

        shareButton.setOnClickListener(new ActivityClickListener(this, 14));

        playerView.setControllerVisibilityListener(new ControllerListener(this, 1));

        headerBackButton.setOnClickListener(new ActivityClickListener(this, 15));

        // This sequence runs on every launch, including after the continue-watching block, so the
        // last startPlayback call, with streamUrl and streamType, decides what plays.
        releasePlayer();
        enterFullscreen();
        loadingBar.setVisibility(View.VISIBLE);
        detailsLayout.setVisibility(View.GONE);
        playerContainer.setVisibility(View.VISIBLE);
        fullscreenIcon.setVisibility(View.GONE);
        fullscreenToggle.setVisibility(View.GONE);
        serverLayout.setVisibility(View.GONE);
        loadingOverlay.setVisibility(View.GONE);

        startPlayback(this, streamUrl, streamType, contentId);

        titleView.setText(streamTitle);
    }

    /**
     * The player is released only when finishing. On a recreation the static player survives until
     * the new instance's onCreate calls releasePlayer.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(null);
        if (isFinishing()) {
            releasePlayer();
        }
        // Each timer is null-checked because introTimer is only assigned when the intro path of
        // seekAndPlay runs.
        if (idleTimer != null) {
            idleTimer.cancel();
        }
        if (countingTimer != null) {
            countingTimer.cancel();
        }
        if (introTimer != null) {
            introTimer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacks(null);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (resumeOnPause) {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * bindViews runs again on every start, reassigning views, listeners and preferences and
     * reapplying the system brightness to the window; on first launch this follows the call in
     * onCreate.
     */
    @Override
    public final void onStart() {
        super.onStart();
        bindViews();
    }

    /**
     * The parameter is true to hide the button by sliding it down and false to slide it back to 0;
     * isControlsHidden records the current state.
     */
    public final void animateCommentsButton(boolean show) {
        if ((isControlsHidden && show) || (!isControlsHidden && !show)) {
            return;
        }

        isControlsHidden = show;
        // The early return keeps a repeated request from restarting the animation. Showing moves
        // the button down by twice its height, so a 56 px button slides 112 px after a 100 ms delay over
        // 300 ms.
        int targetPos = show ? commentsButton.getHeight() * 2 : 0;
        commentsButton.animate().translationY(targetPos).setStartDelay(100).setDuration(300).start();
    }

    /**
     * Sets up and starts playback for one stream. It records history, builds a new player and
     * media source, and then chooses a start position from stored progress, the resume setting or
     * seekPosition.
     */
    public final void startPlayback(Context context, String mainStreamUrl, String streamType, String videoId) {
        loadingBar.setVisibility(View.VISIBLE);

        // The result is discarded, but a non-numeric id throws NumberFormatException here, before
        // any history is written.
        Integer.parseInt(videoId);

        if (!contentType.equals("trailer")) {
            float currentPosition = 0.0f;
            long duration = 0;

            // The entry is inserted with position 0 and duration 0; the live position is not
            // recorded here.
            ContinueWatchingModel continueWatchingModel =
                    new ContinueWatchingModel(
                            contentId,
                            title,
                            imageUrl,
                            currentPosition,
                            duration,
                            mainStreamUrl,
                            category,
                            streamType
                    );
            continueWatchingViewModel.insert(continueWatchingModel);

            List<String> savedWatchList = Hawk.get("poster_watch");
            isInWatchList = false;

            // Scans the whole stored list, so a duplicate id still just sets the flag.
            if (savedWatchList != null) {
                for (int i = 0; i < savedWatchList.size(); i++) {
                    if (savedWatchList.get(i).equals(contentId)) {
                        isInWatchList = true;
                    }
                }
            } else {
                // With no stored list, the seed ["0"] is saved first; the flag is still false, so
                // the block below reads it back and appends the id, giving for example
                // ["0","123"].
                emptyWatchList.add("0");
                Hawk.put("poster_watch", emptyWatchList);
            }
            if (!isInWatchList) {
                watchList = Hawk.get("poster_watch");
                watchList.add(contentId);
                Hawk.put("poster_watch", watchList);
            }
        }

        // The previous player is stopped and released before the static field is replaced, so two
        // players never hold decoders at once.
        if (player != null) {
            player.stop();
            player.release();
        }
        controlsView.setVisibility(View.VISIBLE);
        playerWrapper.setVisibility(View.VISIBLE);
        detailsLayout.setVisibility(View.VISIBLE);

        // A new track selector per player; it is kept in a field so later code can reach the
        // current player's tracks.
        trackSelector = new DefaultTrackSelector(getApplicationContext());
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        // Extension renderer mode 2: extension decoders are preferred when present.
        renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);

        SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(context, renderersFactory);
        playerBuilder.setTrackSelector(trackSelector);
        player = playerBuilder.build();

        Uri contentUri;
        // A null URL falls back to the configured server URL followed by "uploads/error.mp4".
        if (mainStreamUrl != null) contentUri = Uri.parse(mainStreamUrl);
        else contentUri = Uri.parse((prefs.getStringPref("SERVER_URL") + "uploads/error.mp4"));
        // This throws NullPointerException when streamType is null, before the switch would.
        streamType.getClass();
        // "hls", "m3u8" and "rtmp" all go through createHlsSource; every other type, including
        // "youtube", gets a progressive HTTP source.
        switch (streamType) {
            case "hls":
            case "m3u8":
                mediaSource = createHlsSource(context, contentUri);
                break;
            case "rtmp":
                mediaSource = createHlsSource(context, contentUri);
                break;
            default:
                DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();

                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
                List emptyList = Collections.EMPTY_LIST;
                Map drmLicenseHeaders = Collections.EMPTY_MAP;
                String mediaId;
                MediaItem.Builder mediaItemBuilder;
                if (contentUri != null) {
                    mediaItemBuilder = new MediaItem.Builder().setUri(contentUri).setStreamKeys(emptyList);
                    mediaId = contentUri.toString();
                } else {
                    mediaId = null;
                    mediaItemBuilder = null;
                }
                // contentUri comes from Uri.parse and is never null here, so the else branch above
                // does not run.
                MediaItem mediaItem = mediaItemBuilder.setMediaId(Objects.requireNonNull(mediaId)).build();
                Objects.requireNonNull(mediaItem);
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                        .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                        .createMediaSource(mediaItem);
                break;
        }

        // For "youtube" and "youtube_live" no media source is set on the player here; only the
        // listener is attached below.
        if (!streamType.equalsIgnoreCase("youtube") && !streamType.equalsIgnoreCase("youtube_live")) {
            try {
                if (!contentType.equals("trailer")) {
                    // Stored progress is keyed by category, for example a movie with id 42 reads
                    // "m_42" and a series reads "s_42". Any other category leaves mainPosition at
                    // its previous value.
                    if (category.equals("movie")) {
                        mainPosition = Hawk.get("m_" + videoId);
                    } else if (category.equals("tvseries")) {
                        mainPosition = Hawk.get("s_" + videoId);
                    }
                    playStage++;
                }

                // No stored progress: playback starts at seekPosition, which is the intent
                // position for continue-watching launches and 0 otherwise.
                if (mainPosition == null) {
                    player.setPlayWhenReady(false);
                    seekAndPlay(seekPosition);
                } else if (!contentType.equals("trailer")) {
                    // Progress under one minute restarts from 0. For example 150000 ms gives 150 s
                    // and 2 min, so the resume rule applies, while 45000 ms gives 0 min and starts
                    // over.
                    long lastWatchedSecond = mainPosition / 1000;
                    long lastWatchedMinute = lastWatchedSecond / 60;
                    if (lastWatchedMinute > 0) {
                        // VIDEO_RESUME 1 resumes at the stored position and 2 restarts from the
                        // beginning. Any other value also resumes at the stored position.
                        int action = prefs.getIntPref("VIDEO_RESUME");
                        if (action == 1) {
                            seekAndPlay(mainPosition);
                        } else {
                            if (action == 2) {
                                seekAndPlay(0);
                            } else {
                                player.setPlayWhenReady(false);
                                if (!isFinishing()) seekAndPlay(mainPosition);
                            }
                        }
                    } else {
                        player.setPlayWhenReady(false);
                        seekAndPlay(0);
                    }
                } else {
                    player.seekTo(seekPosition);
                    if (!isFinishing()) player.setPlayWhenReady(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (player != null)
            player.addListener(playbackListener);
    }

    /**
     * Looks up all views, wires their click listeners and sets up the preference holder and view
     * model. It also styles subtitles and sets up the volume and brightness sliders from current
     * system values. It runs from both onCreate and onStart.
     */
    public final void bindViews() {
        commentsButton = findViewById(R.id.comments_button);
        ((NestedScrollView) findViewById(R.id.details_scroll)).setOnScrollChangeListener(new ScrollChangeHandler(23, this));

        prefs = new CompositeHolder(getApplicationContext(), 21);
        // ViewModelProvider scoped to this activity returns the same ContinueWatchingViewModel on
        // repeated binds.
        continueWatchingViewModel = new ViewModelProvider(this).get(ContinueWatchingViewModel.class);
        overlayBackButton = findViewById(R.id.back_button_overlay);
        broadcastDayText = findViewById(R.id.broadcast_day_text);
        TextView marqueeTitle = findViewById(R.id.marquee_title);
        detailsLayout = findViewById(R.id.details_layout);
        LinearLayout mainPanel = findViewById(R.id.main_panel);
        expandText = findViewById(R.id.text_expand);
        collapseText = findViewById(R.id.text_collapse);
        ImageView favoriteButton = findViewById(R.id.favorite_button);
        ProgressBar favoriteProgress = findViewById(R.id.favorite_progress);
        RecyclerView genreTagsRecycler = findViewById(R.id.genre_tags_recycler);
        RecyclerView countryTagsRecycler = findViewById(R.id.country_tags_recycler);
        LinearLayout likeDislikeLayout = findViewById(R.id.like_dislike_layout);
        backButton = findViewById(R.id.back_button_fullscreen);
        moreButton = findViewById(R.id.more_button);
        LinearLayout commentsButtonLayout = findViewById(R.id.comments_button_layout);
        headerLayout = findViewById(R.id.header_layout);
        loadingBar = findViewById(R.id.buffering_progress);
        LinearLayout bottomControls = findViewById(R.id.bottom_controls);
        playerContainer = findViewById(R.id.player_area);
        TextView synopsisText = findViewById(R.id.synopsis_text);
        viewsText = findViewById(R.id.views_text);
        episodeCountText = findViewById(R.id.episode_count_text);
        castHeaderText = findViewById(R.id.cast_header_text);
        playerView = findViewById(R.id.player_view);
        playerWrapper = findViewById(R.id.player_wrapper);
        controlsView = findViewById(R.id.controls_view);
        fullscreenIcon = findViewById(R.id.fullscreen_icon);
        fullscreenToggle = findViewById(R.id.fullscreen_toggle);
        resizeLayout = findViewById(R.id.resize_layout);
        shareLayout = findViewById(R.id.share_section);
        speedLayout = findViewById(R.id.speed_toggle);
        speedPopup = findViewById(R.id.speed_panel);
        speedDownButton = findViewById(R.id.speed_down);
        speedText = findViewById(R.id.speed_text);
        speedUpButton = findViewById(R.id.speed_up);
        mxPlayerButton = findViewById(R.id.mx_player_button);
        externalPlayerButton = findViewById(R.id.external_players_layout);
        vlcButton = findViewById(R.id.vlc_button);
        loadingOverlay = findViewById(R.id.loading_overlay);
        RelativeLayout subscriptionOverlay = findViewById(R.id.subscription_overlay);
        TextView overlayMessageText = findViewById(R.id.overlay_message_text);
        TextView qualityText = findViewById(R.id.quality_text);
        TextView likeCountText = findViewById(R.id.like_count);
        TextView dislikeCountText = findViewById(R.id.dislike_count);
        ImageView dislikeButton = findViewById(R.id.dislike_button);
        ImageView likeButton = findViewById(R.id.like_button);
        Button overlayLoginButton = findViewById(R.id.overlay_login_button);
        RecyclerView castRecycler = findViewById(R.id.cast_recycler);
        qualityLayout = findViewById(R.id.quality_layout);
        // The quality control always starts disabled and hidden on each bind.
        qualityLayout.setEnabled(false);
        qualityLayout.setVisibility(View.GONE);
        LinearLayout nextDownloadLayout = findViewById(R.id.next_download_layout);
        countingLayout = findViewById(R.id.view_count_layout);
        LinearLayout commentsLayout = findViewById(R.id.comments_layout);
        ProgressBar ratingProgress = findViewById(R.id.rating_progress);
        topLayout = findViewById(R.id.top_layout);
        // Embedded subtitle sizes and styles are ignored, so the user's TXT_SIZE in sp and the
        // TXT_COLOR and BG_COLOR preferences always win.
        SubtitleView subtitleView = playerView.getSubtitleView();
        Objects.requireNonNull(subtitleView);
        subtitleView.setApplyEmbeddedFontSizes(false);
        playerView.getSubtitleView().setApplyEmbeddedStyles(false);
        playerView.getSubtitleView().setFixedTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, prefs.getIntPref("TXT_SIZE"));
        // Arguments are foreground, background, window color 0, edge type 0 (no edge), edge color
        // 0 and the default typeface.
        playerView.getSubtitleView().setStyle(new CaptionStyleCompat(
                prefs.getIntPref("TXT_COLOR"),
                prefs.getIntPref("BG_COLOR"),
                0,
                0,
                0,
                null
        ));
        headerBackButton = findViewById(R.id.back_button_header);
        RelativeLayout headerPanel = findViewById(R.id.header_panel);
        controlsBackground = findViewById(R.id.background_view);
        CardView playCard = findViewById(R.id.play_card);
        ImageView downloadButton = findViewById(R.id.download_button);
        ImageView posterTrailerImage = findViewById(R.id.poster_trailer_image);
        LinearLayout castSection = findViewById(R.id.cast_section);
        ImageView loadingLogo = findViewById(R.id.loading_logo);
        ImageView loadingBackground = findViewById(R.id.loading_background);
        fullscreenControls = findViewById(R.id.landscape_controls);
        extraControls = findViewById(R.id.landscape_options);
        ImageView thumbnailImage = findViewById(R.id.thumbnail_image);
        serverLayout = findViewById(R.id.server_layout);
        shareButton = findViewById(R.id.share_button);
        titleView = findViewById(R.id.title_text);
        TextView synopsisMorePart = findViewById(R.id.synopsis_more_part);
        TextView castText = findViewById(R.id.cast_text);
        TextView synopsisMore = findViewById(R.id.synopsis_more);
        commentsButtonLayout.setOnClickListener(new ActivityClickListener(this, 8));
        moreButton.setOnClickListener(new ActivityClickListener(this, 10));
        expandText.setOnClickListener(new ActivityClickListener(this, 11));
        collapseText.setOnClickListener(new ActivityClickListener(this, 12));

        final BoxedVertical verticalVolumeSeekbar = findViewById(R.id.volume_slider);
        audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // The slider runs at ten times the stream's volume steps. For example, a maximum of 15
            // gives a slider range of 150, and volume 7 shows as 70.
            verticalVolumeSeekbar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 10);
            verticalVolumeSeekbar.setValue(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 10);
        }
        verticalVolumeSeekbar.setOnBoxedPointsChangeListener(new VolumeChangeListener(this));

        final BoxedVertical verticalBrightnessSeekbar = findViewById(R.id.brightness_slider);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Read the device's maximum brightness from the hidden PowerManager field, falling back to 255
        int brightnessOn = 255;
        // If the field is absent or cannot be read, brightnessOn stays at 255, the top of the
        // system setting's range.
        if (powerManager != null) {
            // Reflection over PowerManager's declared fields; only a field named exactly
            // BRIGHTNESS_ON is read, and the loop stops at the first match.
            Field[] fields = powerManager.getClass().getDeclaredFields();
            for (Field field : fields) {
                if (field.getName().equals("BRIGHTNESS_ON")) {
                    field.setAccessible(true);
                    try {
                        brightnessOn = (Integer) field.get(powerManager);
                    } catch (IllegalAccessException ignored) {

                    }
                    break;
                }
            }
        }

        maxBrightness = brightnessOn;
        verticalBrightnessSeekbar.setMax(brightnessOn);
        ContentResolver cResolver = getContentResolver();
        // If the setting is missing, the slider starts at 0.
        int screenBrightness = 0;
        try {
            screenBrightness = Settings.System.getInt(
                    cResolver,
                    Settings.System.SCREEN_BRIGHTNESS
            );
        } catch (Settings.SettingNotFoundException e) {

        }
        verticalBrightnessSeekbar.setValue(screenBrightness);
        // The same setting is read again for the window brightness and also falls back to 0 when
        // missing.
        ContentResolver cResolver1 = getContentResolver();
        int currentBrightness = 0;
        try {
            currentBrightness = Settings.System.getInt(
                    cResolver1,
                    Settings.System.SCREEN_BRIGHTNESS
            );
        } catch (Settings.SettingNotFoundException e) {

        }
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        // The system brightness is turned into the window's 0 to 1 fraction. For example 51
        // against the fallback maximum of 255 gives 0.2.
        windowParams.screenBrightness = currentBrightness / (float) maxBrightness;
        getWindow().setAttributes(windowParams);
        verticalBrightnessSeekbar.setOnBoxedPointsChangeListener(new BrightnessChangeListener(this));
    }

    /**
     * True only when an active network exists and reports itself connected; no active network
     * gives false.
     */
    public final boolean isNetworkConnected() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Prepares the player and starts at the given millisecond position. The intro branch runs
     * once, when playStage is 1, and raises playStage so the next call takes the direct branch.
     */
    public final void seekAndPlay(long watchTime) {
        if (playStage == 1) {
            // The main stream is prepared and positioned, but it is not attached to playerView or
            // started; the intro video, its completion listener and the countdown timer take over
            // from here.
            player.setMediaSource(mediaSource, true); player.prepare();
            player.seekTo(watchTime);
            introLayout.setVisibility(View.VISIBLE);
            introVideo.animate().alpha(1f);
            introVideo.setVideoURI(Uri.parse(prefs.getStringPref("INTRO_VIDEO")));
            introVideo.start();
            introVideo.setOnCompletionListener(new VideoCompletionListener(this, 1));
            introTimer = new VideoCountDownTimer(this).start();
            playStage++;
        } else {
            // Passing true resets the position, so a watchTime of 0 starts from the beginning
            // without a seek.
            player.setMediaSource(mediaSource, true); player.prepare();
            playerView.setPlayer(player);
            if (!isFinishing()) player.setPlayWhenReady(true);
            playerView.showController();
            // The seek comes after playWhenReady, so playback begins at watchTime once the seek
            // completes; positions of 0 or below skip the seek.
            if (watchTime > 0) {
                player.seekTo(watchTime);
                if (!isFinishing()) player.setPlayWhenReady(true);
            }
        }
    }

    /**
     * A second call does nothing because the player is null after the first; nulling the static
     * field lets onPause and startPlayback see that no player exists.
     */
    public final void releasePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
            player = null;
            playerView.setPlayer(null);
        }
    }

    /**
     * Hides the details and comments button, sets the window fullscreen, allows either landscape
     * direction and stretches the player container. It leaves isFullscreenMode unchanged, and
     * onBackPressed restores the windowed layout only when that flag is true.
     */
    public final void enterFullscreen() {

        detailsLayout.setVisibility(View.GONE);
        commentsButton.setVisibility(View.GONE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        if (isPortrait) {
            playerContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        } else {
            playerContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }
}
