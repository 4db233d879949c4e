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
    public static RelativeLayout playerContainer;
    public static ImageView lockButton;
    public static ImageView backButton;
    public static ProgressBar loadingBar;
    public static SimpleExoPlayer player;
    public static PlayerView playerView;
    public static RelativeLayout overlayLayout;
    public static ImageView fullscreenIcon;
    public static boolean resumeOnPause;
    public static boolean isFullscreen;
    public static View touchOverlay;
    public static boolean isPortrait = true;
    public static MediaSource mediaSource;
    public static LinearLayout externalPlayerButton, infoButton, shareLayout, nextButton, speedLayout;
    public static String serverType;
    public static long lastPosition;
    public static boolean isErrorVideo;
    public static Timer idleTimer = new Timer();

    public String mainStreamUrl;
    public LinearLayout countingLayout;
    public String imageUrl;
    public RelativeLayout speedPopup;
    public ImageView controlsBackground;
    public ImageView speedDecrease, speedIncrease;
    public TextView prevEpisodeText, nextEpisodeText, subtitleText;
    public AudioManager audioManager;
    public TextView headerTitle, resolutionSize, resolutionItem;
    public ContinueWatchingViewModel continueWatchingViewModel;
    public Boolean isInWatchList;
    public TextView speedText;
    public LinearLayout rootLayout;
    public int maxBrightness;
    public VideoView introVideo;
    public int statusBarHeight;
    public CompositeHolder prefs;
    public RelativeLayout controlsLayout;
    public RelativeLayout loadingLayout;
    public RelativeLayout introLayout;
    public ImageView forwardButton;
    public ImageView moreButton;
    public LinearLayout bottomBar;
    public ImageView settingsButton;
    public LinearLayout fullscreenControls, extraControls;
    public RelativeLayout loadingOverlay;
    public LinearLayout backLayout;
    public CountDownTimer introTimer;
    public DefaultTrackSelector sourceInfo;
    public ImageView topBar;
    public ImageView rotateButton;
    public ImageView lockScreenButton;
    public TextView titleView;
    public int defaultHeight;

    public double playbackSpeed = 1.0;
    public int playStage = 3;
    public final Handler handler = new Handler();
    public String category = "";
    public final String contentType = "";
    public String contentId = "123", streamTitle = "", streamUrl = "", streamType = "";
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
    public int pageIndex = 1;
    public List<String> watchList = new ArrayList<>();
    public final ArrayList<String> emptyWatchList = new ArrayList<>();
    public long seekPosition = 0L;
    public boolean isControlsHidden = false;
    public boolean isDownloadReady = false;
    public final PlaybackListener playbackListener = new PlaybackListener(this, 1);

    public static HlsMediaSource createHlsSource(Context context, Uri uri) {
        DefaultBandwidthMeter mediaTransferListener = new DefaultBandwidthMeter.Builder(context).build();

        String userAgent = Util.getUserAgent(context, "oxoo");
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, userAgent, mediaTransferListener);

        HlsMediaSource.Factory hlsMediaSourceFactory = new HlsMediaSource.Factory(dataSourceFactory);

        List streamKeys = Collections.EMPTY_LIST;
        Map drmLicenseHeaders = Collections.EMPTY_MAP;
        MediaItem.Builder trackInfo;

        String siteUrl;
        if (uri != null) {
            // The MIME type marks the item as an HLS playlist regardless of the uri's extension.
            trackInfo = new MediaItem.Builder().setUri(uri).setMimeType("application/x-mpegURL").setStreamKeys(streamKeys);
            siteUrl = uri.toString();
        } else {
            siteUrl = null;
            trackInfo = null;
        }
        // A null uri leaves siteUrl null, so this throws NullPointerException. Callers must pass a
        // non-null uri.
        Objects.requireNonNull(siteUrl);
        MediaItem mediaInfo = trackInfo.setMediaId(siteUrl).build();
        return hlsMediaSourceFactory.createMediaSource(mediaInfo);
    }

    public static boolean isSubscribed() {
        SharedPreferences sp = MyAppClass.instance.getSharedPreferences("status_app", 0);

        SharedPreferences.Editor editor = sp.edit();
        String status = "";
        if (sp.contains("SUBS_COLUMN_STATUS")) {
            // getString may return null, so the result is checked before comparing. Only the exact
            // value "active" counts as subscribed.
            status = sp.getString("SUBS_COLUMN_STATUS", null);
        }
        if (status != null) {
            return status.equals("active");
        }
        return false;
    }

    @Override
    public final void onBackPressed() {
        // Back first leaves fullscreen mode. Only a second press, outside fullscreen, closes the
        // activity.
        if (isFullscreenMode) {
            isFullscreenMode = false;
            isFullscreen = false;
            topBar.setVisibility(View.VISIBLE);
            controlsLayout.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Forcing portrait first rotates out of landscape. The later UNSPECIFIED releases the
            // lock so the sensor decides again.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            if (isPortrait) {
                playerContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, defaultHeight));
            } else {
                playerContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, defaultHeight));
            }
            fullscreenControls.setVisibility(View.GONE);
            extraControls.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            fullscreenIcon.setImageDrawable(getDrawable(2131231050));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // The status bar height is restored as top padding because the layout is no longer
            // fullscreen.
            playerContainer.setPadding(0, statusBarHeight, 0, 0);
        } else {
            // The player is released before finishing so playback stops with the activity.
            releasePlayer();
            super.onBackPressed();
            overridePendingTransition(2130772011, 2130772013);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate so the views created from the layout pick it up.
        setTheme(2131951861);
        super.onCreate(savedInstanceState);
        setContentView(2131558430);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        streamType = (getIntent().getStringExtra("stream_Type"));
        streamUrl = (getIntent().getStringExtra("stream_url"));

        streamTitle = (getIntent().getStringExtra("stream_title"));

        bindViews();
        statusBarHeight = 0;
        // getIdentifier returns 0 when the dimension is missing, which leaves statusBarHeight at
        // 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        findViewById(2131362789).setPadding(0, statusBarHeight + 10, 0, 0);
        rootLayout.setBackgroundColor(getResources().getColor(2131099690));
        controlsBackground.setBackground(getResources().getDrawable(2131230991));
        // This is read after bindViews so playerContainer is bound. onBackPressed restores this
        // height when leaving fullscreen.
        defaultHeight = playerContainer.getLayoutParams().height;
        loadingBar.setMax(100);
        loadingBar.setProgress(50);
        backButton.setOnClickListener(new ActivityClickListener(this, 13));
        lockButton.setOnClickListener(new ActivityClickListener(this, 16));

        isContinueWatching = (getIntent().getBooleanExtra("continue_watching_bool", false));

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

        introVideo = findViewById(2131362493);
        introLayout = findViewById(2131362496);
        introVideo.setDrawingCacheEnabled(true);

        prefs.getStringPref("USER_COLUMN_USER_ID");

        backLayout.setOnClickListener(new ActivityClickListener(this, 0));
        nextButton.setOnClickListener(new ActivityClickListener(this, 1));

        // Being offline only shows a toast. Playback setup below still runs.
        if (!isNetworkConnected()) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            String customMessage = getString(2131886390);
            final Toast toast = new Toast(this);
            toast.setDuration(Toast.LENGTH_LONG);
            View layout = inflater.inflate(2131558611, null);
            TextView tv = layout.findViewById(2131362350);
            tv.setText(customMessage);
            ImageView iv = layout.findViewById(2131362252);
            iv.setImageResource(2131231037);
            CardView cv = layout.findViewById(2131362458);
            cv.setCardBackgroundColor(getResources().getColor(2131099947));
            toast.setView(layout);
            toast.show();
        }

        try {
            if (isContinueWatching) {
                releasePlayer();
                enterFullscreen();
                loadingBar.setVisibility(View.VISIBLE);
                controlsLayout.setVisibility(View.GONE);
                playerContainer.setVisibility(View.VISIBLE);
                fullscreenIcon.setVisibility(View.GONE);
                backLayout.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                startPlayback(this, mainStreamUrl, serverType, contentId);
            }
        } catch (NullPointerException ignored) {
        }

        infoButton.setOnClickListener(new ActivityClickListener(this, 2));

        // Hawk.get returns null for a missing key, so SHARE_VISIBLE, COUNTING_VISIBLE and
        // EXTERNAL_PLAYER must be stored before this activity opens, or equals throws.
        if (Hawk.get("SHARE_VISIBLE").equals("true")) shareLayout.setVisibility(View.VISIBLE);
        if (Hawk.get("COUNTING_VISIBLE").equals("true"))
            countingLayout.setVisibility(View.VISIBLE);

        speedLayout.setOnClickListener(new ActivityClickListener(this, 3));
        speedText.setText(Double.toString(playbackSpeed));
        speedDecrease.setOnClickListener(new ActivityClickListener(this, 4));
        speedIncrease.setOnClickListener(new ActivityClickListener(this, 5));

        if (Hawk.get("EXTERNAL_PLAYER").equals("false")) {
            externalPlayerButton.setVisibility(View.GONE);
        }
        lockScreenButton.setOnClickListener(new ActivityClickListener(this, 6));
        rotateButton.setOnClickListener(new ActivityClickListener(this, 7));

        forwardButton.setOnClickListener(new ActivityClickListener(this, 14));

        playerView.setControllerVisibilityListener(new ControllerListener(this, 1));

        settingsButton.setOnClickListener(new ActivityClickListener(this, 15));

        // This runs on every launch, including after the continue-watching branch above.
        // releasePlayer comes first so no earlier player keeps running when the new one is built
        // from the stream_url and stream_Type extras.
        releasePlayer();
        enterFullscreen();
        loadingBar.setVisibility(View.VISIBLE);
        controlsLayout.setVisibility(View.GONE);
        playerContainer.setVisibility(View.VISIBLE);
        fullscreenIcon.setVisibility(View.GONE);
        backLayout.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        loadingOverlay.setVisibility(View.GONE);

        startPlayback(this, streamUrl, streamType, contentId);

        titleView.setText(streamTitle);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(null);
        if (isFinishing()) {
            releasePlayer();
        }
        if (idleTimer != null) {
            // java.util.Timer cannot be scheduled again after cancel. idleTimer is static and
            // created once, so after any instance is destroyed, scheduling on it throws
            // IllegalStateException.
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
                // Playback is paused here only when resumeOnPause is set. Otherwise it keeps going
                // in the background.
                player.setPlayWhenReady(false);
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // bindViews runs here as well as in onCreate, so everything in it must be repeatable. It
        // rebuilds prefs, rereads volume and brightness, and re-attaches every listener.
        bindViews();
    }

    public final void animateTopBar(boolean show) {
        if ((isControlsHidden && show) || (!isControlsHidden && !show)) {
            return;
        }

        isControlsHidden = show;
        // The early return keeps a repeated request from restarting the animation. Showing moves
        // the bar down by twice its height, so a 56 px bar slides 112 px after a 100 ms delay over
        // 300 ms.
        int targetPos = show ? topBar.getHeight() * 2 : 0;
        topBar.animate().translationY(targetPos).setStartDelay(100).setDuration(300).start();
    }

    public final void startPlayback(Context context, String mainStreamUrl, String streamType, String videoId) {
        loadingBar.setVisibility(View.VISIBLE);

        // videoId must parse as a decimal int. Otherwise NumberFormatException leaves this method
        // before the history entry, the watch list or a player is touched. The parsed value is not
        // kept.
        Integer.parseInt(videoId);

        if (!contentType.equals("trailer")) {
            float currentPosition = 0.0f;
            long duration = 0;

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
            // Each call inserts an entry with position 0 and duration 0, using the contentId field
            // rather than the videoId argument.
            continueWatchingViewModel.insert(continueWatchingModel);

            // A missing "poster_watch" list is first stored as ["0"], then the current id is
            // appended below. The loop keeps an id from being added twice.
            List<String> savedWatchList = Hawk.get("poster_watch");
            isInWatchList = false;

            if (savedWatchList != null) {
                for (int i = 0; i < savedWatchList.size(); i++) {
                    if (savedWatchList.get(i).equals(contentId)) {
                        isInWatchList = true;
                    }
                }
            } else {
                emptyWatchList.add("0");
                Hawk.put("poster_watch", emptyWatchList);
            }
            if (!isInWatchList) {
                watchList = Hawk.get("poster_watch");
                watchList.add(contentId);
                Hawk.put("poster_watch", watchList);
            }
        }

        // player is static, so a player left by any earlier call or instance is stopped and
        // released here before being replaced.
        if (player != null) {
            player.stop();
            player.release();
        }
        touchOverlay.setVisibility(View.VISIBLE);
        overlayLayout.setVisibility(View.VISIBLE);
        controlsLayout.setVisibility(View.VISIBLE);

        sourceInfo = new DefaultTrackSelector(getApplicationContext());
        byte sourceBufferBytes = 2;
        DefaultRenderersFactory videoBufferConfiguration = new DefaultRenderersFactory(this);
        // Extension renderer mode 2: extension decoders are preferred when present.
        videoBufferConfiguration.setExtensionRendererMode(sourceBufferBytes);

        SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(context, videoBufferConfiguration);
        playerBuilder.setTrackSelector(sourceInfo);
        player = playerBuilder.build();

        Uri contentUri;
        if (mainStreamUrl != null) contentUri = Uri.parse(mainStreamUrl);
        else contentUri = Uri.parse((prefs.getStringPref("SERVER_URL") + "uploads/error.mp4"));
        // A null streamType throws NullPointerException here, before the switch.
        streamType.getClass();
        // "hls", "m3u8" and "rtmp" all go through the HLS source. Every other type is played as a
        // progressive file.
        switch (streamType) {
            case "hls":
            case "m3u8":
                mediaSource = createHlsSource(context, contentUri);
                break;
            case "rtmp":
                mediaSource = createHlsSource(context, contentUri);
                break;
            default:
                DefaultHttpDataSource.Factory extractorConfig = new DefaultHttpDataSource.Factory();

                DefaultExtractorsFactory loadErrorPolicy = new DefaultExtractorsFactory();
                DefaultLoadErrorHandlingPolicy bufferForPlaybackAfterRebufferMs = new DefaultLoadErrorHandlingPolicy();
                List emptyList = Collections.EMPTY_LIST;
                Map drmLicenseHeaders = Collections.EMPTY_MAP;
                String mediaId;
                MediaItem.Builder track;
                if (contentUri != null) {
                    track = new MediaItem.Builder().setUri(contentUri).setStreamKeys(emptyList);
                    mediaId = contentUri.toString();
                } else {
                    mediaId = null;
                    track = null;
                }
                MediaItem mediaItemTrack = track.setMediaId(Objects.requireNonNull(mediaId)).build();
                Objects.requireNonNull(mediaItemTrack);
                mediaSource = new ProgressiveMediaSource.Factory(extractorConfig, loadErrorPolicy)
                        .setLoadErrorHandlingPolicy(bufferForPlaybackAfterRebufferMs)
                        .createMediaSource(mediaItemTrack);
                break;
        }

        // YouTube stream types skip position restore and never call seekAndPlay from here.
        if (!streamType.equalsIgnoreCase("youtube") && !streamType.equalsIgnoreCase("youtube_live")) {
            try {
                // contentType is final and empty, so this test always passes and the stored
                // position is always looked up.
                if (!contentType.equals("trailer")) {
                    if (category.equals("movie")) {
                        // Positions are stored under "m_" plus the id for movies and "s_" plus the
                        // id for series. For any other category mainPosition keeps whatever value
                        // it already held.
                        mainPosition = Hawk.get("m_" + videoId);
                    } else if (category.equals("tvseries")) {
                        mainPosition = Hawk.get("s_" + videoId);
                    }
                    // playStage starts at 3 and rises once per call here. seekAndPlay shows the
                    // intro only while it equals 1.
                    playStage++;
                }

                if (mainPosition == null) {
                    player.setPlayWhenReady(false);
                    seekAndPlay(seekPosition);
                } else if (!contentType.equals("trailer")) {
                    // mainPosition is in milliseconds and is reduced to whole minutes. For example
                    // 90000 ms gives 90 s, which is 1 minute, so the VIDEO_RESUME choice applies.
                    // 59000 ms gives 0 minutes, so playback restarts from 0.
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

    public final void bindViews() {
        topBar = findViewById(2131362205);
        ((NestedScrollView) findViewById(2131362409)).setOnScrollChangeListener(new ScrollChangeHandler(23, this));

        prefs = new CompositeHolder(getApplicationContext(), 21);
        continueWatchingViewModel = new ViewModelProvider(this).get(ContinueWatchingViewModel.class);
        lockButton = findViewById(2131362277);
        subtitleText = findViewById(2131362813);
        TextView nextEpisodeTitle = findViewById(2131362763);
        controlsLayout = findViewById(2131362708);
        LinearLayout nextEpisodeLayout = findViewById(2131362335);
        prevEpisodeText = findViewById(2131362811);
        nextEpisodeText = findViewById(2131362812);
        ImageView liveLogo = findViewById(2131361884);
        ProgressBar liveLoading = findViewById(2131361885);
        RecyclerView seasonsView = findViewById(2131362538);
        RecyclerView episodesView = findViewById(2131362537);
        LinearLayout liveLayout = findViewById(2131362096);
        backButton = findViewById(2131362276);
        moreButton = findViewById(2131362338);
        LinearLayout optionsLayout = findViewById(2131362573);
        loadingLayout = findViewById(2131362036);
        loadingBar = findViewById(2131362504);
        LinearLayout seekLoading = findViewById(2131362336);
        playerContainer = findViewById(2131362476);
        TextView timeText = findViewById(2131362818);
        resolutionSize = findViewById(2131362517);
        resolutionItem = findViewById(2131362546);
        headerTitle = findViewById(2131362273);
        playerView = findViewById(2131362856);
        overlayLayout = findViewById(2131362128);
        touchOverlay = findViewById(2131362484);
        fullscreenIcon = findViewById(2131362280);
        backLayout = findViewById(2131361955);
        infoButton = findViewById(2131361912);
        shareLayout = findViewById(2131362616);
        speedLayout = findViewById(2131362482);
        speedPopup = findViewById(2131362479);
        speedIncrease = findViewById(2131362480);
        speedText = findViewById(2131362483);
        speedDecrease = findViewById(2131362481);
        lockScreenButton = findViewById(2131362398);
        externalPlayerButton = findViewById(2131362181);
        rotateButton = findViewById(2131362865);
        loadingOverlay = findViewById(2131362625);
        RelativeLayout qualityPopup = findViewById(2131362372);
        TextView nextEpisodeSeconds = findViewById(2131362413);
        TextView nextEpisodeDescription = findViewById(2131362469);
        TextView errorTitle = findViewById(2131362846);
        TextView errorDetail = findViewById(2131362843);
        TextView errorDetailLink = findViewById(2131362843);
        ImageView errorIcon = findViewById(2131362842);
        ImageView errorCloseIcon = findViewById(2131362845);
        Button reportButton = findViewById(2131362226);
        RecyclerView chapterView = findViewById(2131361983);
        nextButton = findViewById(2131362275);
        // The next button always starts disabled and hidden on each bind.
        nextButton.setEnabled(false);
        nextButton.setVisibility(View.GONE);
        LinearLayout nextDownload = findViewById(2131362815);
        countingLayout = findViewById(2131362599);
        LinearLayout volumeLayout = findViewById(2131362323);
        ProgressBar volumeBar = findViewById(2131362321);
        rootLayout = findViewById(2131362824);
        SubtitleView subtitleView = playerView.getSubtitleView();
        // Embedded subtitle sizes and styles are turned off so the TXT_SIZE, TXT_COLOR and
        // BG_COLOR preferences take effect.
        Objects.requireNonNull(subtitleView);
        subtitleView.setApplyEmbeddedFontSizes(false);
        playerView.getSubtitleView().setApplyEmbeddedStyles(false);
        playerView.getSubtitleView().setFixedTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, prefs.getIntPref("TXT_SIZE"));
        playerView.getSubtitleView().setStyle(new CaptionStyleCompat(
                prefs.getIntPref("TXT_COLOR"),
                prefs.getIntPref("BG_COLOR"),
                0,
                0,
                0,
                null
        ));
        settingsButton = findViewById(2131362066);
        RelativeLayout settingsLayout = findViewById(2131362068);
        controlsBackground = findViewById(2131362343);
        CardView volumeCard = findViewById(2131362869);
        ImageView castCloseButton = findViewById(2131362095);
        ImageView muteButton = findViewById(2131362796);
        LinearLayout castLayout = findViewById(2131362093);
        ImageView introLogo = findViewById(2131362491);
        ImageView introBackground = findViewById(2131362492);
        fullscreenControls = findViewById(2131362867);
        extraControls = findViewById(2131361957);
        ImageView brightnessButton = findViewById(2131362265);
        bottomBar = findViewById(2131362281);
        forwardButton = findViewById(2131362618);
        titleView = findViewById(2131362193);
        TextView headerSubtitle = findViewById(2131362191);
        TextView headerInfo = findViewById(2131362192);
        TextView badgeText = findViewById(2131362759);
        optionsLayout.setOnClickListener(new ActivityClickListener(this, 8));
        moreButton.setOnClickListener(new ActivityClickListener(this, 10));
        prevEpisodeText.setOnClickListener(new ActivityClickListener(this, 11));
        nextEpisodeText.setOnClickListener(new ActivityClickListener(this, 12));

        final BoxedVertical verticalVolumeSeekbar = findViewById(2131362866);
        audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Both values are scaled by 10 to give the seekbar finer steps. A maximum volume of 15
            // becomes 150, and a current volume of 7 becomes 70.
            verticalVolumeSeekbar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 10);
            verticalVolumeSeekbar.setValue(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 10);
        }
        verticalVolumeSeekbar.setOnBoxedPointsChangeListener(new VolumeChangeListener(this));

        final BoxedVertical verticalBrightnessSeekbar = findViewById(2131361956);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Read the device's maximum brightness from the hidden PowerManager field, falling back to 255
        int brightnessOn = 255;
        // If the field is absent or cannot be read, brightnessOn stays at 255, the top of the
        // system setting's range.
        if (powerManager != null) {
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
        int screenBrightness = 0;
        try {
            screenBrightness = Settings.System.getInt(
                    cResolver,
                    Settings.System.SCREEN_BRIGHTNESS
            );
        } catch (Settings.SettingNotFoundException e) {

        }
        verticalBrightnessSeekbar.setValue(screenBrightness);
        ContentResolver cResolver1 = getContentResolver();
        int currentBrightness = 0;
        try {
            currentBrightness = Settings.System.getInt(
                    cResolver1,
                    Settings.System.SCREEN_BRIGHTNESS
            );
        } catch (Settings.SettingNotFoundException e) {

        }
        WindowManager.LayoutParams layoutpars = getWindow().getAttributes();
        // The system brightness is turned into the window's 0 to 1 fraction. For example 51
        // against the fallback maximum of 255 gives 0.2.
        layoutpars.screenBrightness = currentBrightness / (float) maxBrightness;
        getWindow().setAttributes(layoutpars);
        verticalBrightnessSeekbar.setOnBoxedPointsChangeListener(new BrightnessChangeListener(this));
    }

    public final boolean isNetworkConnected() {
        // This returns false when there is no active network at all.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public final void seekAndPlay(long watchTime) {
        // The intro path prepares the main source and seeks it, but does not attach it to
        // playerView or start it. The intro video plays over it instead. Bumping playStage makes
        // the next call take the normal branch.
        if (playStage == 1) {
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
            // The second argument asks prepare to reset the position, which is why the seek below
            // must come after prepare. A watchTime of 0 or less leaves playback at the start.
            player.setMediaSource(mediaSource, true); player.prepare();
            playerView.setPlayer(player);
            if (!isFinishing()) player.setPlayWhenReady(true);
            playerView.showController();
            if (watchTime > 0) {
                player.seekTo(watchTime);
                if (!isFinishing()) player.setPlayWhenReady(true);
            }
        }
    }

    public final void releasePlayer() {
        // After the first call player is null, so repeated calls do nothing. The view is detached
        // only after the player is released.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
            player = null;
            playerView.setPlayer(null);
        }
    }

    public final void enterFullscreen() {

        controlsLayout.setVisibility(View.GONE);
        topBar.setVisibility(View.GONE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Sensor landscape allows either landscape side but not portrait until onBackPressed
        // changes it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        if (isPortrait) {
            playerContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        } else {
            playerContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }
}
