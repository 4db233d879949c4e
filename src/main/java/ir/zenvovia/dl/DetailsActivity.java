/*
 * Shows the details screen of a movie or series and plays its streams in an ExoPlayer docked at
 * the top of that screen. onCreate binds the views, then either starts the player straight from
 * continue-watching intent extras or calls loadDetails, whose requests are answered through
 * callback classes that receive this activity. playUrl sends each chosen stream either to the web
 * view screen or to startPlayer, which builds a new player, looks up a resume position in Hawk and
 * hands off to startPlayBack. The player, its view, serverType, savedPosition, duration and the
 * intro URL are static fields, so every instance of the activity shares one copy. saveProgress
 * writes the position to the continue-watching store and to Hawk, and onBackPressed unwinds the
 * player, landscape and loading states one level per press.
 */
package ir.zenvovia.dl;

import abak.tr.com.boxedverticalseekbar.BoxedVertical;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.orhanobut.hawk.Hawk;

import ir.zenvovia.dl.database.continueWatching.ContinueWatchingModel;
import ir.zenvovia.dl.database.continueWatching.ContinueWatchingViewModel;
import ir.zenvovia.dl.models.CommonModels;
import ir.zenvovia.dl.models.EpiModel;
import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.CommentApi;
import ir.zenvovia.dl.network.apis.FavouriteApi;
import ir.zenvovia.dl.network.apis.SingleDetailsApi;
import ir.zenvovia.dl.network.apis.SubscriptionApi;
import ir.zenvovia.dl.utils.MyAppClass;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.MediaItem;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.exoplayer2.SimpleExoPlayer;
import unnamed.DetailsResponseCallback;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import unnamed.DetailsResponseCallback2;
import unnamed.AddFavoriteCallback;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import unnamed.GenreNavigator;
import unnamed.DetailsClickListener;
import unnamed.ControllerListener;
import unnamed.PlayerTouchListener;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import unnamed.DialogCloseListener;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import unnamed.TagAdapter;
import unnamed.PermissionHelper;
import unnamed.ResumeButtonListener;
import unnamed.VolumeChangeListener;
import unnamed.ServerHolder;
import unnamed.ServerAdapter;
import unnamed.DialogDismissListener;
import unnamed.MovieListAdapter;
import unnamed.HideControlsRunnable;
import unnamed.DownloadOptionListener;
import unnamed.CardToastHelper;
import unnamed.BrightnessChangeListener;
import unnamed.AnimationEndListener;
import unnamed.DetailsAdapter;
import unnamed.DialogButtonListener;
import unnamed.CompositeHolder;
import unnamed.ServerClickListener;
import unnamed.DetailsHolder;
import unnamed.ResponseCallback;
import unnamed.WatchTimerTask;
import unnamed.SeasonAdapter;
import unnamed.OverlayClickListener;
import androidx.lifecycle.ViewModelProvider;
import unnamed.VideoCompletionListener;
import unnamed.VideoCountDownTimer;
import unnamed.PlaybackListener;
import unnamed.PlayerGestureListener;

public class DetailsActivity extends AppCompatActivity {

    /**
     * Server type of the stream now playing. playUrl sets it, and so do the continue-watching
     * extras in onCreate; saveProgress copies it into the continue-watching record. Being static,
     * the value survives from one instance of the activity to the next.
     */
    public static String serverType;
    /**
     * Playback position in milliseconds. saveProgress writes it to Hawk and divides it by
     * duration, the stored value is read back as resumePosition, and onCreate copies the intent's
     * "position" extra into it and into startPosition.
     */
    public static long savedPosition;
    /**
     * Total length that pairs with savedPosition. saveProgress stores it under the "me_" or "se_"
     * key, and a zero value leaves the saved percentage at 0.
     */
    public static long duration;
    /**
     * handleSubscriptionStatus sets this to false for status "1" and to true for status "0". Any
     * other status leaves it unchanged.
     */
    public static boolean isFree;
    public static RelativeLayout nextEpisodeOverlay;
    public static RelativeLayout playerLayout;
    public static RelativeLayout subscriptionLayout;
    /**
     * URL of the clip that videoView plays over the first prepared stream. If it is null or empty,
     * startPlayBack sets playState to 3 and skips that clip. The streamUrl parameters of playUrl
     * and startPlayer shadow this field, so stream URLs never overwrite it.
     */
    public static String streamUrl = "";
    public static String selectedUrl;
    public static ImageView closeButton;
    public static LinearLayout bottomControls;
    public static ImageView fullscreenBackButton;
    public static ProgressBar loadingProgress;
    public static ProgressBar seekProgress;
    public static ProgressBar favoriteProgress;
    public static ProgressBar commentProgress;
    /**
     * The single ExoPlayer. startPlayer stops and releases any earlier instance before it builds a
     * new one. releasePlayer sets the field back to null, which is why onPause, onBackPressed and
     * releasePlayer check it first.
     */
    public static SimpleExoPlayer player;
    public static PlayerView playerView;
    public static RelativeLayout bottomBar;
    public static RelativeLayout playerWrapper;
    public static ImageView orientationButton;
    public static boolean isPlaying;
    public static boolean isFullscreen;
    public static View controlsView;
    /**
     * playUrl sets this to true for streams played here and to false when the stream goes to the
     * web view. setFullscreen and onBackPressed branch on it.
     */
    public static boolean isNativePlayer = true;
    /**
     * Built by startPlayer for the current stream. startPlayBack and the trailer branch of
     * startPlayer set it on the player and prepare it.
     */
    public static MediaSource mediaSource;
    public static LinearLayout externalPlayerLayout;
    public static LinearLayout downloadLayout;
    public static LinearLayout resizeLayout;
    public static LinearLayout shareLayout;
    public static LinearLayout qualityLayout;
    public static LinearLayout speedToggle;
    public static String altStreamUrl = "";
    /**
     * Static timer, cancelled in onDestroy together with the instance timers.
     */
    public static Timer watchTimer = new Timer();

    public TextView infoText;
    public CompositeHolder preferences;
    public TextView titleText;
    /**
     * Height of the system status bar in pixels, 0 when the system dimen cannot be found. It
     * becomes the top padding of playerLayout while the player is in portrait.
     */
    public int statusBarHeight;
    public TextView genreText;
    /**
     * Recomputed on every volume key press in onKeyDown. The unit is the slider's tenths of a
     * volume step.
     */
    public int volumeStep;
    public TextView directorText;
    public TextView castText;
    public RelativeLayout detailsLayout;
    public RelativeLayout headerLayout;
    public RelativeLayout videoContainer;
    /**
     * Portrait height of playerLayout, read in onCreate right after the views are bound and before
     * any fullscreen change. onBackPressed puts this height back when it leaves fullscreen or
     * landscape mode.
     */
    public int normalHeight;
    /**
     * URL of the content being played. saveProgress stores it in the continue-watching record, and
     * onCreate fills it from the "stream_url" extra so that playback can resume directly.
     */
    public String streamUrl2;
    public TextView expandText;
    public TextView collapseText;
    public ProgressBar sendProgress;
    public TextView marqueeTitle;
    public LinearLayout viewCountLayout;
    public SwitchCompat autoPlaySwitch;
    public TextView broadcastDayText;
    public LinearLayout reportButtonLayout;
    public LinearLayout castLayout;
    public TextView summaryText;
    public ImageView shareButton;
    public GenreNavigator genreNavigator;
    public TextView castHeaderText;
    public ImageView watchlistButton;
    public RecyclerView castRecycler;
    public TextView ratingText;
    public ImageView moreButton;
    public String imageUrl;
    public TextView emptyText;
    public TextView countText;
    public LinearLayout ratingLayout;
    public LinearLayout commentsLayout;
    public RelativeLayout commentsOverlay;
    public TextView speedText;
    public LinearLayout serverLayout;
    public String userId;
    public ProgressBar postProgress;
    public CardView playCard;
    public LinearLayoutManager episodesLayoutManager;
    public ImageView sendButton;
    public LinearLayout seasonLayout;
    public LinearLayoutManager commentsLayoutManager;
    public EditText commentInput;
    public BoxedVertical volumeSlider;
    public ImageView loadingImage;
    public TagAdapter tagAdapter;
    public ImageView loadingBackground;
    public TagAdapter relatedTagAdapter;
    public DetailsAdapter detailsAdapter;
    public ImageView posterImage;
    public RelativeLayout controlsPanel;
    public ImageView headerBackButton;
    public RelativeLayout speedLayout;
    public ImageView trailerImage;
    public ImageView backgroundImage;
    public RecyclerView commentsRecycler;
    public LinearLayout controlsLayout;
    public ImageView speedUpButton;
    public ProgressBar relatedProgress;
    public LinearLayout optionsLayout;
    public ImageView speedButton;
    public RecyclerView relatedRecycler;
    public ImageView dislikeButton;
    public RecyclerView episodesRecycler;
    public ImageView shareImage;
    public ImageView likeButton;
    public LinearLayout adLinkLayout;
    public EditText searchInput;
    public LinearLayout contentLayout;
    public DetailsAdapter relatedDetailsAdapter;
    public RecyclerView genresRecycler;
    public LinearLayout ratingBarLayout;
    public RelativeLayout loginPanel;
    public RecyclerView dialogRecycler;
    public LinearLayout directorLayout;
    public RelativeLayout seasonsOverlay;
    public boolean isPlayerVisible;
    public LinearLayout imdbLayout;
    public LinearLayout fullscreenToggle;
    public AudioManager audioManager;
    public RelativeLayout userLayout;
    public DetailsHolder relatedListAdapter;
    public LinearLayout topLayout;
    public TextView ratingCountText;
    public ImageView shareIcon;
    public TextView alertCountText;
    public ServerAdapter serverSelectAdapter;
    public TextView releaseText;
    public ContinueWatchingViewModel continueWatchingViewModel;
    public MovieListAdapter downloadAdapter;
    public TextView countryText;
    public Boolean isInWatchList;
    public TextView loginMessageText;
    public CountDownTimer autoHideTimer;
    public TextView dislikeCountText;
    public GestureDetector gestureDetector;
    public TextView likeCountText;
    public DefaultTrackSelector trackSelector;
    public TextView qualityText;
    public ImageView commentsButton;
    public RecyclerView tagsRecycler;
    public int maxBrightness;
    public Button loginButton;
    public RecyclerView keywordsRecycler;
    public ImageView downloadButton;
    public RecyclerView suggestionsRecycler;
    public ImageView vlcButton;
    public VideoView videoView;
    public ImageView mxPlayerButton;
    public HideControlsRunnable hideControlsRunnable;
    public TextView imdbText;
    /**
     * Current playback speed. onCreate shows it in speedText with Double.toString, so the starting
     * text is "1.0".
     */
    public double playbackSpeed = 1.0;
    public int speedIndex = 1;
    public final ArrayList commentList = new ArrayList<>();
    public boolean isLiked = false;
    public boolean isDisliked = false;
    /**
     * Position of the chosen episode in episodeItems. playEpisode sets both fields from its
     * arguments.
     */
    public int episodeIndex = 0;
    public final EpiModel currentEpisode = new EpiModel();
    public List episodeItems = new ArrayList<>();
    /**
     * playUrl resets this to 0 and startPlayer then sets it to the parsed episode id.
     */
    public int episodeNumber = 0;
    /**
     * Counts player starts so that the intro clip plays only once. startPlayer increments it
     * before calling startPlayBack. From 0, the first start makes it 1, startPlayBack plays the
     * clip and raises it to 2, and the next start makes it 3, which is the plain branch. An empty
     * intro URL jumps straight to 3.
     */
    public int playState = 0;
    public final Handler handler = new Handler();
    /**
     * Delay in milliseconds before hideControlsRunnable runs after each startPlayBack.
     */
    public final int hideDelayMs = 10000;
    public final ArrayList serverList = new ArrayList<>();
    public final ArrayList downloadList = new ArrayList<>();
    public final ArrayList actorMovies = new ArrayList<>();
    public final ArrayList episodeList = new ArrayList<>();
    public String videoType = "";
    public String playbackType = "";
    public String contentId = "";
    /**
     * The "from" intent extra. When it is non-null, the last back press opens MainActivity in a
     * new task instead of returning to the previous screen.
     */
    public String sourceFrom = null;
    /**
     * Set up per tvseries start. startPlayer cancels the old timer and creates a new one, because
     * a cancelled java.util.Timer refuses new tasks.
     */
    public Timer progressTimer = new Timer();
    public boolean isRated = false;
    /**
     * Id of the stream being played. It is the suffix of the Hawk keys "m_", "me_", "s_" and
     * "se_", which saveProgress and startPlayBack use.
     */
    public String episodeId = "0";
    /**
     * Stored position in milliseconds for the current id. Null means nothing is stored, and
     * playback then starts from 0.
     */
    public Long resumePosition = null;
    public boolean isLoading = false;
    public boolean isLastPage = false;
    public Timer hideTimer = new Timer();
    public final ArrayList subtitleList = new ArrayList<>();
    /**
     * Set from the "continue_watching_bool" extra. When true, onCreate starts the player directly
     * and skips loadDetails. startPlayer also uses it to fall back to startPosition.
     */
    public boolean isContinueWatching = false;
    public String contentTitle = "";
    public String contentSubtitle = "";
    public String contentYear = "";
    public int ratingState = 2;
    /**
     * Second level unwound by onBackPressed. It is cleared there together with isFullscreen.
     */
    public boolean isLandscapeMode = false;
    /**
     * Set when startPlayer begins. With no player panel and no landscape mode active, a back press
     * then releases the player instead of leaving the screen.
     */
    public boolean isStartingPlayer = false;
    public final ArrayList relatedList = new ArrayList<>();
    public int commentPage = 1;
    /**
     * Hawk list "poster_watch" as read back and extended in startPlayer.
     */
    public List posterWatchList = new ArrayList<>();
    /**
     * Seed list holding "0". startPlayer stores it as "poster_watch" when that key has no value
     * yet.
     */
    public final ArrayList zeroList = new ArrayList<>();
    /**
     * Position from the continue-watching intent. startPlayer uses it when no position is stored
     * under the current id, and the trailer branch always seeks to it.
     */
    public long startPosition = 0L;
    public final ArrayList popularList = new ArrayList<>();
    public final ArrayList castList = new ArrayList<>();
    public final ArrayList genreList = new ArrayList<>();
    public String posterUrl = "";
    public String thumbnailUrl = "";
    public String trailerUrl = "";
    public String shareText = "";
    public int reportStep = 1;
    /**
     * One listener instance, added to each new player at the end of startPlayer.
     */
    public final PlaybackListener playerListener = new PlaybackListener(this, 0);
    public int resizeState = 1;
    public boolean isLastCommentPage = false;
    public final ArrayList seasonList = new ArrayList<>();
    // Trailer URL and intro-ad link of the loaded title.
    public static String currentPosterUrl;
    public static String currentTitle;
    public static ProgressBar bufferingProgress;
    // The title is in the user's favourites.
    public boolean isFavorite = false;
    public boolean isDownloadReady = false;
    public TextView playingTitleText;
    public TextView playingSeasonText;
    public LinearLayout infoLayout;
    public LinearLayout runtimeLayout;
    public TextView runtimeText;
    public ImageView trailerBadgeIcon;
    public LinearLayout trailerBadgeLayout;
    public TextView relatedHeaderText;
    public LinearLayout updateNoticeLayout;
    public TextView updateNoticeText;
    public TextView aboutHeaderText;
    public TextView recommendText;
    // comments dialog
    public ImageView menuButton;
    public RecyclerView serverRecycler;
    public ImageView pipButton;
    public ProgressBar sendCommentProgress;
    public DetailsAdapter serverAdapter;
    // actor dialog: page, loading, last page reached
    public int actorPage = 1;
    public boolean isPageLoading = false;
    public ProgressBar loadingBar;
    public boolean isLastActorPage = false;
    public DetailsAdapter commentsAdapter;
    // replies dialog
    public final ArrayList qualityItems = new ArrayList<>();
    public TextView messageText;
    public RelativeLayout loginLayout;
    public ProgressBar ratingProgress;
    public GenreNavigator episodeAdapter;

    /**
     * True when the stored "LOGGED" flag is set.
     */
    public static boolean isLoggedIn() {
        // Uses the same "status_app" preferences file that isSubscriptionActive reads.
        return MyAppClass.instance.getSharedPreferences("status_app", Context.MODE_PRIVATE).getBoolean("LOGGED", false);
    }

    /**
     * Reports whether the stored subscription status is exactly "active". A missing key leaves the
     * empty string, and a stored null is also answered with false.
     */
    public static boolean isSubscriptionActive() {
        final SharedPreferences loginPrefs = MyAppClass.context.getSharedPreferences("status_app", Context.MODE_PRIVATE);
        loginPrefs.edit();
        String subscribeStatus = "";

        if (loginPrefs.contains("SUBS_COLUMN_STATUS")) {
            subscribeStatus = loginPrefs.getString("SUBS_COLUMN_STATUS", null);
        }

        if (subscribeStatus != null) {
            return subscribeStatus.equals("active");
        }

        return false;
    }

    /**
     * Wraps a URI in a progressive (non-adaptive) media source with a default HTTP data source,
     * default extractors and the default load-error policy. The URI string also becomes the media
     * id. The URI must be non-null, because the builder and the id exist only when it is.
     */
    public static MediaSource createMediaSource(Uri uri) {
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
        List streamKeys = Collections.EMPTY_LIST;
        Map emptyMap = Collections.EMPTY_MAP;
        String id;
        MediaItem.Builder localConfiguration;

        if (uri != null) {
            localConfiguration = new MediaItem.Builder().setUri(uri).setStreamKeys(streamKeys);
            id = uri.toString();
        } else {
            id = null;
            localConfiguration = null;
        }

        // Only the id and the Uri depend on the argument; all other settings are the defaults.
        MediaItem playbackProperties = localConfiguration.setMediaId(Objects.requireNonNull(id)).build();

        return new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).createMediaSource(playbackProperties);
    }

    /**
     * True only when there is an active network and it reports connected. onCreate uses this just
     * to show a warning toast.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager conManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Plays the episode at position in episodeItems. It shows the fullscreen toggle and hides the
     * next-episode overlay first, and it records the index and the list for later use.
     */
    public final void playEpisode(String serverType, EpiModel epiModel, int position, List episodeItems) {
        fullscreenToggle.setVisibility(View.VISIBLE);
        nextEpisodeOverlay.setVisibility(View.GONE);
        episodeIndex = position;
        this.episodeItems = episodeItems;

        // Embedded streams open in WebViewActivity. The intent is started from the application
        // context, so it needs FLAG_ACTIVITY_NEW_TASK.
        if (serverType.equalsIgnoreCase("embed")) {
            Intent intent = new Intent(MyAppClass.context, WebViewActivity.class);
            intent.putExtra("url", epiModel.getStreamURL());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            ActivityOptions options = ActivityOptions.makeCustomAnimation(MyAppClass.context, R.anim.fab_scale_down, R.anim.fab_scale_up);
            Bundle bndlanimation = options.toBundle();
            MyAppClass.context.startActivity(intent, bndlanimation);

        } else {
            // Other stream types keep the player below the status bar. A null model stops at this
            // padding and nothing is played.
            playerLayout.setPadding(0, statusBarHeight, 0, 0);

            if (!(epiModel == null)) {

                int numSubtitles = epiModel.getSubtitleList().size();

                // The subtitle list is replaced by the episode's list, or emptied when the episode
                // has none, so subtitles never carry over from the previous episode.
                if (numSubtitles != 0) {
                    subtitleList.clear();
                    subtitleList.addAll(epiModel.getSubtitleList());
                } else {
                    subtitleList.clear();
                }

                // playUrl decides by the episode's own server type, not by the serverType
                // argument, whether to play natively or in the web view.
                playUrl(this, epiModel.getStreamURL(), epiModel.getServerType(), epiModel.getid());

            }

        }
    }

    /**
     * Bottom sheet that lists serverList for playback. The adapter runs in "server" mode and the
     * click listener in mode 0; showDownloadServerDialog builds the same sheet in download mode.
     */
    public final void showServerDialog() {
        Dialog selectServerDialog = new Dialog(this, R.style.BottomSheetDialog);
        selectServerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        selectServerDialog.setCancelable(true);
        selectServerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Window window = selectServerDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // This sizes the activity's own window. The dialog window only gets bottom gravity through
        // wlp.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);

        selectServerDialog.setContentView(R.layout.dialog_select_server);
        RelativeLayout closeView = selectServerDialog.findViewById(R.id.layout_close4);
        dialogRecycler = selectServerDialog.findViewById(R.id.server_recycler);
        serverSelectAdapter = new ServerAdapter(DetailsActivity.this, serverList, "server");
        dialogRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        dialogRecycler.setHasFixedSize(true);
        dialogRecycler.setAdapter(serverSelectAdapter);

        closeView.setOnClickListener(new DialogCloseListener(selectServerDialog, 2));

        // One-element array that the click listener shares, so it can keep the chosen holder
        // between clicks.
        ServerHolder[] selectedHolder = new ServerHolder[1];
        serverSelectAdapter.itemClickListener = new ServerClickListener(this, selectedHolder, selectServerDialog, 0);

        selectServerDialog.show();

    }

    /**
     * "1" means the content is paid and "0" means it is free; any other value changes nothing.
     * Paid content is hidden behind subscriptionLayout unless the app is marked free, or the user
     * is logged in with an active subscription.
     */
    public final void handleSubscriptionStatus(String status) {
        if (status.equals("1")) {
            isFree = false;
            // The app-wide free flag overrides the subscription check and returns early.
            if (preferences.getStringPref("IS_APP_FREE").equals("1")) {
                subscriptionLayout.setVisibility(View.GONE);
                return;
            }
            if (preferences.getBoolPref("LOGGED")) {
                if (isSubscriptionActive()) {
                    // With an active subscription the overlay is hidden only when PermissionHelper
                    // reports the permission. Otherwise the permission is requested and the
                    // overlay keeps its current visibility.
                    if (PermissionHelper.hasPermission(this)) {
                        subscriptionLayout.setVisibility(View.GONE);
                    } else {
                        PermissionHelper.requestPermission(this);
                    }
                } else {
                    subscriptionLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // User is not logged in
                subscriptionLayout.setVisibility(View.VISIBLE);
                loginMessageText.setText("نیازمند ورود!");
                loginButton.setText("ورود / ثبت نام");
            }
        } else if (status.equals("0")) {
            isFree = true;
            subscriptionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Dialog that cannot be cancelled, so it closes only through its close and exit buttons. The
     * exit button gets a listener that holds this activity.
     */
    public final void showConfirmDialog() {

        Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialog.setContentView(R.layout.dialog_confirm);

        // init the views
        ImageView buttonClose = dialog.findViewById(R.id.layout_close);
        Button buttonExit = dialog.findViewById(R.id.button_exit);

        buttonClose.setOnClickListener(new DialogCloseListener(dialog, 3));
        buttonExit.setOnClickListener(new DialogDismissListener(this, dialog, 0));

        dialog.show();
    }

    /**
     * Prepares mediaSource on the static player and starts it at position. On the first start with
     * an intro URL, the intro clip plays in videoView instead. It then counts the view on the
     * server and schedules the controls to hide.
     */
    public final void startPlayBack(long position) {

        // without an intro video the player starts directly
        if (streamUrl == null || streamUrl.equals("")) {
            playState = 3;
        }

        // Intro branch: the main stream is prepared and seeked but not set to play. videoView
        // plays the intro over it with a completion listener and a countdown timer, and playState
        // moves to 2, so later calls take the plain branch.
        if (playState == 1) {
            player.setMediaSource( mediaSource, true ); player.prepare();
            player.seekTo( position );
            videoContainer.setVisibility(View.VISIBLE);
            videoView.animate().alpha(1.0f);
            videoView.setVideoURI(Uri.parse(streamUrl));
            videoView.start();
            videoView.setOnCompletionListener(new VideoCompletionListener(this, 0));
            autoHideTimer = new VideoCountDownTimer(this).start();
            playState++;
        } else {
            // Plain branch: the player is attached to playerView and set to play unless the
            // activity is finishing.
            player.setMediaSource( mediaSource, true ); player.prepare();
            playerView.setPlayer(player);
            if (!isFinishing()) {
                player.setPlayWhenReady( true );
            }
            playerView.showController();

            // A position of 0 or less plays from the start with no seek.
            if ( position > 0 ) {
                player.seekTo( position );
                if (!isFinishing()) {
                    player.setPlayWhenReady( true );
                }
            }
        }

        // report the first view of this content to the admin
        if (videoType.equals("movie")) {

            // This Hawk key is written only by saveProgress, so a null here means this id has
            // never been saved on this device. Only then is the admin count sent; the general
            // count below is sent on every call.
            if (Hawk.get("m_" + episodeId) == null) {
                RetrofitClient.getRetrofitInstance().create(SubscriptionApi.class).setwatch_count_admin("YOUR_API_KEY", contentId).enqueue(new ResponseCallback(20));
            }
        } else if (videoType.equals("tvseries")) {
            if (Hawk.get("s_" + episodeId) == null) {
                RetrofitClient.getRetrofitInstance().create(SubscriptionApi.class).setwatch_count_admin("YOUR_API_KEY", contentId).enqueue(new ResponseCallback(20));
            }
        }

        // update watch count
        RetrofitClient.getRetrofitInstance().create(SubscriptionApi.class).setwatch_count("YOUR_API_KEY", contentId).enqueue(new ResponseCallback(20));

        // The runnable is kept in a field so that onDestroy can remove it before it fires.
        handler.postDelayed(hideControlsRunnable = new HideControlsRunnable(this, 0), hideDelayMs);
    }

    /**
     * Plays a single title in immersive fullscreen. streamUrl2 is stored first so that
     * saveProgress records this stream.
     */
    public final void playCommonModel(CommonModels commonModels) {

        isPlayerVisible = true;
        // full screen
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);

        setFullscreen();

        streamUrl2 = commonModels.getStremURL();
        playUrl(this, commonModels.getStremURL(), commonModels.getServerType(), commonModels.getId());
        // The subtitle list is replaced after playUrl has started the player. It is emptied when
        // the model has no list.
        subtitleList.clear();
        if (commonModels.getListSub() != null) {
            subtitleList.addAll(commonModels.getListSub());
        }
    }

    /**
     * Pauses, stops and releases the static player, then clears the field and detaches playerView.
     * The view therefore never keeps a released player, and a second call does nothing.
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
     * Hides the details and comments button, sets the window flag to full screen and locks
     * landscape by sensor. Both player kinds get a layout that fills the parent.
     */
    public final void setFullscreen() {

        detailsLayout.setVisibility(View.GONE);
        commentsButton.setVisibility(View.GONE);

        // Toggle to landscape mode
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        if (isNativePlayer) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);

            playerLayout.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);

            playerLayout.setLayoutParams(layoutParams);
        }

    }

    /**
     * Shows itemsList in relatedRecycler as a vertical list through a new SeasonAdapter. The old
     * child views are removed first.
     */
    public final void showRelatedList(ArrayList itemsList) {
        relatedRecycler.setVisibility(View.VISIBLE);
        relatedRecycler.removeAllViewsInLayout();

        SeasonAdapter relatedMoviesAdapter = new SeasonAdapter(DetailsActivity.this, itemsList);
        relatedRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        relatedRecycler.setAdapter(relatedMoviesAdapter);
    }

    /**
     * Slides controlsPanel back to translation 0 over 300 ms, hides the player area and makes the
     * panel visible again if it was gone.
     */
    public final void hidePlayerPanel() {
        // Slide the panel back into place
        controlsPanel.animate().translationY(0).setDuration(300)
                .setListener(new AnimationEndListener(8));

        playerLayout.setVisibility(View.GONE);

        if (controlsPanel.getVisibility() == View.GONE) {
            controlsPanel.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Tells the user the minute reached before. The resume button and the start button get
     * listeners that share the "set default" checkbox, and the start button also receives playPos.
     */
    public final void showResumeDialog(long minutesWatched, long playPos) {
        Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialog.setContentView(R.layout.dialog_resume);

        Button buttonResume = dialog.findViewById(R.id.button_resume_play);
        Button buttonStart = dialog.findViewById(R.id.button_exit);
        CheckBox setDefaultCheckbox = dialog.findViewById(R.id.set_default_resume);
        TextView dialogMessageText = dialog.findViewById(R.id.dialog_message2);
        dialogMessageText.setText("قبلا این فیلم رو تا دقیقه " + minutesWatched + " تماشا کرده اید.");
        buttonResume.setOnClickListener(new DialogButtonListener(this, setDefaultCheckbox, dialog, 1));
        buttonStart.setOnClickListener(new ResumeButtonListener(this, setDefaultCheckbox, playPos, dialog));

        dialog.show();
    }

    /**
     * Stores progress for everything except trailers: a percentage row in the continue-watching
     * database and the raw position in Hawk. Any NullPointerException during the save is printed
     * and ignored.
     */
    public final void saveProgress() {

        if (!playbackType.equals("trailer")) {

            try {
                long position = savedPosition;
                long totalDuration = duration;
                float progressPercentage = 0;

                if (position != 0 && totalDuration != 0) {
                    // The integer division happens before the float conversion. For example, 30000
                    // of 120000 ms gives 25, and 1 of 3 ms gives 33, not 33.3.
                    progressPercentage = 100 * position / totalDuration;
                }
                ContinueWatchingModel progressModel = new ContinueWatchingModel(
                        contentId, contentTitle, imageUrl, progressPercentage, position,
                        streamUrl2, videoType, serverType);
                continueWatchingViewModel.update(progressModel);
                // store the position locally
                if (videoType.equals("movie")) {
                    Hawk.put("m_" + episodeId, position);

                    // The duration is written only when its key is empty, so the first recorded
                    // length is kept.
                    if ( Hawk.get("me_" + episodeId) == null ) {
                        Hawk.put("me_" + episodeId, totalDuration);
                    }

                } else if (videoType.equals("tvseries")) {
                    // savedPosition here is the same value as position, which the movie branch
                    // stores.
                    Hawk.put("s_" + episodeId, savedPosition);

                    if ( Hawk.get("se_" + episodeId) == null ) {
                        Hawk.put("se_" + episodeId, totalDuration);
                    }

                }
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Each press unwinds a single level, in this order: the visible player, landscape mode, a
     * player that is still loading, and finally the screen itself.
     */
    @Override
    public final void onBackPressed() {

        // reportStep returns to 1 on every back press, whichever level is closed.
        reportStep = 1;
        // Closing the visible player stops playback without releasing it, stops the intro clip,
        // and brings back the portrait layout at normalHeight and the details view.
        if ( isPlayerVisible ) {
            if ( player != null ) {
                player.setPlayWhenReady( false );
                player.stop();
            }

            videoView.stopPlayback();
            videoView.setVisibility(View.GONE);
            videoContainer.setVisibility(View.GONE);

            detailsLayout.setVisibility(View.VISIBLE);
            commentsButton.setVisibility(View.VISIBLE);
            playerLayout.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Toggle to portrait mode
            if (isNativePlayer) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, normalHeight);
                playerLayout.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, normalHeight);
                playerLayout.setLayoutParams(layoutParams);
            }

            hidePlayerPanel();
            isPlayerVisible = false;
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);

        } else if ( isLandscapeMode ) {
            isLandscapeMode = false;
            isFullscreen = false;
            commentsButton.setVisibility(View.VISIBLE);
            detailsLayout.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Toggle to portrait mode
            if (isNativePlayer) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, normalHeight);
                playerLayout.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, normalHeight);
                playerLayout.setLayoutParams(layoutParams);
            }

            controlsLayout.setVisibility(View.GONE);
            optionsLayout.setVisibility(View.GONE);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            orientationButton.setImageDrawable(getDrawable(R.drawable.full_screen_icon));
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);

            // padding for status bar
            playerLayout.setPadding(0, statusBarHeight, 0, 0);
            qualityLayout.setVisibility(View.GONE);
            resizeLayout.setVisibility(View.GONE);
            fullscreenToggle.setVisibility(View.VISIBLE);

        } else if ( isStartingPlayer ) {
            isStartingPlayer = false;
            releasePlayer();
            hidePlayerPanel();
        } else {
            // When a "from" extra is present, the screen is replaced by MainActivity. Otherwise
            // the player is released before the default back handling closes the activity.
            if (sourceFrom != null) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.fab_scale_down, R.anim.fab_scale_up);
                finish();
            } else {
                releasePlayer();
                super.onBackPressed();
                overridePendingTransition(R.anim.fab_scale_down, R.anim.fab_scale_up);
            }
        }

    }

    /**
     * onCreate reads the intent extras, then calls bindViews, which must run first because it
     * creates preferences and the views used below. After that it reads normalHeight before any
     * fullscreen change, and either starts playback directly or loads the details.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_Transparent);
        super.onCreate(savedInstanceState);

        // Set content view
        setContentView(R.layout.layout_details);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // get content id
        this.videoType = getIntent().getStringExtra("vType");
        this.contentId = getIntent().getStringExtra("id");
        this.sourceFrom = getIntent().getStringExtra("from");

        // find views from init function
        bindViews();

        // status bar height
        statusBarHeight = 0;
        // The status bar height comes from the system "status_bar_height" dimen. The top layout is
        // padded by that value plus 10 pixels.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        findViewById(R.id.rel1).setPadding(0, (statusBarHeight + 10), 0, 0);
        topLayout.setBackgroundColor(getResources().getColor(R.color.white_opacity_10));

        // set background image
        backgroundImage.setBackground(getResources().getDrawable(R.drawable.ic_app_background));

        // store normal height of player
        normalHeight = playerLayout.getLayoutParams().height;

        // initial loading progress
        int maximum = 100;
        // The loading bar starts half full, at 50 of 100.
        loadingProgress.setMax(maximum);
        int progress = 50;
        loadingProgress.setProgress(progress);

        fullscreenBackButton.setOnClickListener(new DetailsClickListener(this, 22));
        closeButton.setOnClickListener(new DetailsClickListener(this, 4));

        // for continue watching set all details manually
        isContinueWatching = getIntent().getBooleanExtra("continue_watching_bool", false);
        // Continue-watching launches carry all the playback data in extras, and these overwrite
        // the values read above. savedPosition is copied to startPosition so that startPlayer can
        // resume without a Hawk entry.
        if (isContinueWatching) {

            try {
                this.contentId = getIntent().getStringExtra("content_id");
                this.contentTitle = getIntent().getStringExtra("title");
                this.imageUrl = getIntent().getStringExtra("image_url");
                this.videoType = getIntent().getStringExtra("category_type");
                serverType = getIntent().getStringExtra("server_type");
                this.streamUrl2 = getIntent().getStringExtra("stream_url");
                savedPosition = getIntent().getLongExtra("position", 0L);
                startPosition = savedPosition;

                // set the title of movie
                titleText.setText(contentTitle);

            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }

        videoView = findViewById(R.id.videoview);
        videoContainer = findViewById(R.id.video_container);
        videoView.setDrawingCacheEnabled(true);

        // preferences exists here only because bindViews has already built it.
        this.userId = preferences.getStringPref("USER_COLUMN_USER_ID");
        fullscreenToggle.setOnClickListener(new DetailsClickListener(this, 8));
        qualityLayout.setOnClickListener(new DetailsClickListener(this, 9));
        downloadLayout.setOnClickListener(new DetailsClickListener(this, 10));
        likeButton.setOnClickListener(new DetailsClickListener(this, 11));
        dislikeButton.setOnClickListener(new DetailsClickListener(this, 12));
        watchlistButton.setOnClickListener(new DetailsClickListener(this, 13));

        // A missing connection only shows a red card toast; loading still goes ahead below.
        boolean networkAvailable = isNetworkAvailable();

        if (!networkAvailable) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            String message = getString(R.string.no_connection);
            Toast toastWithIcon = CardToastHelper.newToast(this, 1);
            @SuppressLint("InflateParams") View customView = inflater.inflate(R.layout.custom_toast, null);
            TextView textView = customView.findViewById(R.id.message);
            textView.setText(message);
            ImageView iconImageView = customView.findViewById(R.id.icon);

            iconImageView.setImageResource(R.drawable.ic_warning_icon);
            int colorRes = R.color.md_red_500;

            CardToastHelper.showCardToast(this, colorRes, (CardView) customView
                    .findViewById(R.id.cardToast), toastWithIcon, customView);
        }

        // load the streams all details of content from server
        try {

            // A continue-watching launch releases any old player, goes fullscreen and plays
            // streamUrl2 at once. A NullPointerException along the way falls back to loading the
            // details.
            if (isContinueWatching) {
                releasePlayer();
                setFullscreen();
                loadingProgress.setVisibility(View.VISIBLE);
                detailsLayout.setVisibility(View.GONE);
                playerLayout.setVisibility(View.VISIBLE);
                isStartingPlayer = true;
                serverLayout.setVisibility(View.GONE);
                // play video and set to videoview
                startPlayer(this, streamUrl2, serverType, contentId);
            } else {
                loadDetails();
            }

        } catch (NullPointerException ex) {

            loadDetails();

        }

        resizeLayout.setOnClickListener(new DetailsClickListener(this, 14));
        gestureDetector = new GestureDetector(this, new PlayerGestureListener());
        playerView.setOnTouchListener(new PlayerTouchListener(0, this));

        // Hawk flags are compared with the string "true". The share and view-count sections are
        // shown only on a match.
        if (Hawk.get("SHARE_VISIBLE").equals("true")) {
            shareLayout.setVisibility(View.VISIBLE);
        }

        if (Hawk.get("COUNTING_VISIBLE").equals("true")) {
            viewCountLayout.setVisibility(View.VISIBLE);
        }

        speedToggle.setOnClickListener(new DetailsClickListener(this, 15));
        String getSpeedText = Double.toString(playbackSpeed);
        speedText.setText(getSpeedText);
        speedUpButton.setOnClickListener(new DetailsClickListener(this, 23));
        speedButton.setOnClickListener(new DetailsClickListener(this, 24));

        // External player buttons are hidden only when the flag is exactly "false".
        if (Hawk.get("EXTERNAL_PLAYER").equals("false")) {
            externalPlayerLayout.setVisibility(View.GONE);
        }

        mxPlayerButton.setOnClickListener(new DetailsClickListener(this, 26));
        vlcButton.setOnClickListener(new DetailsClickListener(this, 27));
        playCard.setOnClickListener(new DetailsClickListener(this, 28));
        downloadButton.setOnClickListener(new DetailsClickListener(this, 29));

        trailerImage.setOnClickListener(new DetailsClickListener(this, 0));
        shareButton.setOnClickListener(new DetailsClickListener(this, 1));
        reportButtonLayout.setOnClickListener(new DetailsClickListener(this, 2));
        serverLayout.setOnClickListener(new DetailsClickListener(this, 3));
        nextEpisodeOverlay.setOnClickListener(new OverlayClickListener(8, this));
        adLinkLayout.setOnClickListener(new DetailsClickListener(this, 5));
        loginButton.setOnClickListener(new DetailsClickListener(this, 6));
        playerView.setControllerVisibilityListener(new ControllerListener(this, 0));
        headerBackButton.setOnClickListener(new DetailsClickListener(this, 7));

    }

    /**
     * Saves progress and stops every timer and the pending hide callback, so none of them runs
     * after the activity is destroyed. A finishing screen also releases the static player.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        saveProgress();
        if (isFinishing()) {
            releasePlayer();
        }
        handler.removeCallbacks(hideControlsRunnable);

        if (watchTimer != null) {
            watchTimer.cancel();
        }

        if (progressTimer != null) {
            progressTimer.cancel();
        }

        if (hideTimer != null) {
            hideTimer.cancel();
        }

        if (autoHideTimer != null) {
            autoHideTimer.cancel();
        }

        handler.removeCallbacks(hideControlsRunnable);
    }

    /**
     * Back always goes through onBackPressed. Other keys are passed on, by returning false, while
     * no player is shown. With a player shown, the controller appears and volume keys move the
     * slider; the key is then consumed, so the system does not also handle it.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        } else {
            if (!isPlayerVisible && !isLandscapeMode) {
                return false;
            }

            playerView.showController();

            // volume slider works in tenths of a volume step
            volumeStep = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 10 / 15;
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                // For example, a maximum volume of 15 gives a step of 10 on a slider of 150. At
                // volume 7, down sets 60 and up sets 80.
                int value = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 10 - volumeStep;
                volumeSlider.setValue(value);
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                int value = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 10 + volumeStep;
                volumeSlider.setValue(value);
            }
        }
        return true;
    }

    /**
     * Pauses the player only when the static isPlaying flag is set, so playback resumes only if
     * other code starts it again.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (isPlaying) {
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
     * Views are bound again on every start, which also rebuilds preferences and resets the
     * sliders. Unless COUNTRY is "IR" (or missing), the rating and content sections are hidden.
     */
    @Override
    public final void onStart() {
        super.onStart();
        bindViews();
        if (!Hawk.get("COUNTRY", "IR").equals("IR")) {
            playCard.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            ratingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same bottom sheet as showServerDialog, with the adapter in "download" mode and the click
     * listener in mode 1.
     */
    public final void showDownloadServerDialog() {
        Dialog selectServerDialog = new Dialog(this, R.style.BottomSheetDialog);
        selectServerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        selectServerDialog.setCancelable(true);
        selectServerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Window window = selectServerDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);

        selectServerDialog.setContentView(R.layout.dialog_select_server);
        RelativeLayout closeView = selectServerDialog.findViewById(R.id.layout_close4);
        dialogRecycler = selectServerDialog.findViewById(R.id.server_recycler);
        serverSelectAdapter = new ServerAdapter(DetailsActivity.this, serverList, "download");
        dialogRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        dialogRecycler.setHasFixedSize(true);
        dialogRecycler.setAdapter(serverSelectAdapter);

        closeView.setOnClickListener(new DialogCloseListener(selectServerDialog, 1));

        ServerHolder[] selectedHolder = new ServerHolder[1];
        serverSelectAdapter.itemClickListener = new ServerClickListener(this, selectedHolder, selectServerDialog, 1);

        selectServerDialog.show();
    }

    /**
     * Sends a comment together with the device's Settings.Secure "android_id". The reply is
     * handled by AddFavoriteCallback in mode 2.
     */
    public final void postComment2(String name, String comment, int rating, String conId) {

        String androidId = Settings.Secure.getString(MyAppClass.context.getContentResolver(), "android_id");
        RetrofitClient.getRetrofitInstance().create(CommentApi.class)
                .postComment("YOUR_API_KEY", name, comment, conId, rating, androidId)
                .enqueue(new AddFavoriteCallback(this, 2));
    }

    /**
     * Sends the user's rating for contentId, with the reply handled by DetailsResponseCallback2 in
     * mode 0. userId comes from preferences in onCreate.
     */
    public final void addRating(String rating) {
        RetrofitClient.getRetrofitInstance().create(FavouriteApi.class)
                .addvideorating("YOUR_API_KEY", userId, rating, contentId).enqueue(new DetailsResponseCallback2(this, 0));
    }

    /**
     * Bottom sheet with internal and external download choices for downloadUrl. Each choice is
     * hidden when its Hawk flag is exactly "false".
     */
    public final void showDownloadOptions(String downloadUrl) {
        Dialog downloadOptionsDialog = new Dialog(this, R.style.BottomSheetDialog);
        downloadOptionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        downloadOptionsDialog.setCancelable(true);
        downloadOptionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Window window = downloadOptionsDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        downloadOptionsDialog.setContentView(R.layout.dialog_download_option);

        ImageView closeLayout = downloadOptionsDialog.findViewById(R.id.layout_close3);
        RelativeLayout internalDownload = downloadOptionsDialog.findViewById(R.id.layout_internal_download);
        TextView internalDownloadText = downloadOptionsDialog.findViewById(R.id.text_download_internal);
        TextView externalDownloadText = downloadOptionsDialog.findViewById(R.id.text_download_external);
        TextView externalLinkButton = downloadOptionsDialog.findViewById(R.id.btn_external);

        if (Hawk.get("INTERNAL_DOWNLOAD").equals("false")) {
            internalDownloadText.setVisibility(View.GONE);
        }

        if (Hawk.get("EXTERNAL_DOWNLOAD").equals("false")) {
            externalLinkButton.setVisibility(View.GONE);
        }

        closeLayout.setOnClickListener(new DialogCloseListener(downloadOptionsDialog, 6));
        // A tap on the internal-download row closes the sheet through listener mode 7. The
        // internal text itself starts the download in mode 0.
        internalDownload.setOnClickListener(new DialogCloseListener(downloadOptionsDialog, 7));
        externalLinkButton.setOnClickListener(new DialogButtonListener(this, downloadOptionsDialog, downloadUrl, 3));
        internalDownloadText.setOnClickListener(new DownloadOptionListener(this, downloadUrl, 0));
        externalDownloadText.setOnClickListener(new DownloadOptionListener(this, downloadUrl, 1));

        downloadOptionsDialog.show();
    }

    /**
     * Asks for the comment count starting at commentStart. The callback receives commentStart as
     * well.
     */
    public final void loadCommentCount(int commentStart) {
        RetrofitClient.getRetrofitInstance().create(CommentApi.class).getnumberComments("YOUR_API_KEY", contentId, commentStart)
                .enqueue(new AddFavoriteCallback(this, commentStart, 4));
    }

    /**
     * Asks whether this user has already rated contentId. loadDetails calls it on every load.
     */
    public final void verifyRating() {
        RetrofitClient.getRetrofitInstance().create(FavouriteApi.class)
                .verifyvideorating("YOUR_API_KEY", userId, contentId).enqueue(new DetailsResponseCallback(this, 2));
    }

    /**
     * Same lookup as in onCreate. It returns 0 when the system dimen is missing, and bindViews
     * uses it as bottom padding.
     */
    public final int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Resets the lists and requests details for "movie" or "tvseries"; "tv" opens the live TV
     * screen instead. Other types get only the rating check and the empty download list. The lists
     * are cleared before the request, so the response fills fresh lists.
     */
    public final void loadDetails() {
        contentLayout.setVisibility( View.VISIBLE );
        relatedRecycler.setVisibility( View.VISIBLE );
        relatedRecycler.removeAllViews();
        serverLayout.setVisibility( View.GONE );
        ratingLayout.setVisibility( View.GONE );
        playCard.setVisibility( View.GONE );

        // Movie branch: it resets the lists, attaches a new related adapter, requests the details
        // and removes the player padding. Its callback class is DetailsResponseCallback2, while
        // tvseries uses DetailsResponseCallback.
        if ( videoType.equals( "movie" ) ) {
            serverList.clear();
            episodeList.clear();
            episodesRecycler.removeAllViews();
            downloadList.clear();
            relatedListAdapter = new DetailsHolder( this, relatedList );
            suggestionsRecycler.setLayoutManager( new LinearLayoutManager( this, LinearLayoutManager.HORIZONTAL, false ) );
            suggestionsRecycler.setHasFixedSize( true );
            suggestionsRecycler.setAdapter( relatedListAdapter );

            // send data to server > api > get single details of movie from db
            String vType = videoType;
            // This local variable shadows the field and holds the same value.
            String contentId = this.contentId;
            String androidId = Settings.Secure.getString( MyAppClass.context.getContentResolver(), "android_id" );
            RetrofitClient.getRetrofitInstance().create( SingleDetailsApi.class )
                    .getSingleDetails( "YOUR_API_KEY", vType, contentId, userId, androidId )
                    .enqueue( new DetailsResponseCallback2( this, 1 ) );

            playerLayout.setPadding(0,0,0,0);

        } else if (videoType.equals("tvseries")) {
            // Series branch: same reset and request as movies, but the trailer poster is hidden.
            episodesRecycler.removeAllViews();
            downloadList.clear();
            serverList.clear();
            episodeList.clear();
            trailerImage.setVisibility( View.GONE );
            relatedListAdapter = new DetailsHolder( this, relatedList );
            suggestionsRecycler.setLayoutManager( new LinearLayoutManager( this, LinearLayoutManager.HORIZONTAL, false ) );
            suggestionsRecycler.setHasFixedSize( true );
            suggestionsRecycler.setAdapter( relatedListAdapter );
            String vType = videoType;
            String contentId = this.contentId;
            String androidId = Settings.Secure.getString( MyAppClass.context.getContentResolver(), "android_id" );
            RetrofitClient.getRetrofitInstance().create( SingleDetailsApi.class )
                    .getSingleDetails( "YOUR_API_KEY", vType, contentId, userId, androidId )
                    .enqueue( new DetailsResponseCallback( this, 1 ) );

        } else if (videoType.equals("tv")) {
            // A live channel has no details to load: the live TV screen lists and plays it.
            startActivity(new Intent(this, LiveTvActivity.class));
            finish();
            return;
        }

        // get follow list
        if ( preferences.getBoolPref( "LOGGED" ) ) {
            // While the favourites check is pending, the watchlist button is swapped for a
            // progress bar.
            RetrofitClient.getRetrofitInstance().create( FavouriteApi.class )
                    .verifyFavoriteList("YOUR_API_KEY", userId, contentId).enqueue( new AddFavoriteCallback( this, 1 ) );
            watchlistButton.setVisibility( View.GONE );
            favoriteProgress.setVisibility( View.VISIBLE );
        }

        verifyRating();
        // episodesRecycler shows the download list, which was emptied above, as a horizontal list.
        downloadAdapter = new MovieListAdapter( this, this, downloadList );
        episodesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        episodesRecycler.setHasFixedSize( true );
        episodesRecycler.setAdapter( downloadAdapter );

    }

    /**
     * Records the server type in the static field and chooses the player. Embed, vimeo and gdrive
     * streams open in WebViewActivity; every other type is played here by startPlayer.
     */
    public final void playUrl(Context context, String streamUrl, String serverType, String episodeId) {
        episodeNumber = 0;
        DetailsActivity.serverType = serverType;

        // embed, vimeo and gdrive streams open in the web view
        if (!serverType.equals("embed") && !serverType.equals("vimeo") && !serverType.equals("gdrive")) {
            isNativePlayer = true;
            startPlayer(context, streamUrl, serverType, episodeId);

        } else {

            isNativePlayer = false;
            Intent intent = new Intent(MyAppClass.context, WebViewActivity.class);
            intent.putExtra("url", streamUrl);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            ActivityOptions options = ActivityOptions.makeCustomAnimation(MyAppClass.context, R.anim.fab_scale_down, R.anim.fab_scale_up);
            Bundle bndlanimation = options.toBundle();
            MyAppClass.context.startActivity(intent, bndlanimation);
        }

    }

    /**
     * Builds a new player for streamUrl and, except for trailers, records the title in
     * continue-watching and in the poster watch list. It then picks the start position: the stored
     * one, the intent's one, or 0. The VIDEO_RESUME preference decides between resuming,
     * restarting and asking.
     */
    public final void startPlayer(Context context, String streamUrl, String serverType, String episodeId) {
        isStartingPlayer = true;
        loadingProgress.setVisibility(View.VISIBLE);
        // episodeId must be a decimal integer, because Integer.parseInt throws
        // NumberFormatException for anything else.
        this.episodeNumber = Integer.parseInt(episodeId);

        if (!playbackType.equals("trailer")) {
            ContinueWatchingModel movieModel = new ContinueWatchingModel(
                    contentId, contentTitle, imageUrl, 0.0f, 0L,
                    streamUrl, videoType, serverType);

            // The continue-watching record starts at 0 percent and 0 ms. saveProgress later
            // updates it with the real values.
            continueWatchingViewModel.insert(movieModel);
            List watchList = Hawk.get("poster_watch");
            isInWatchList = false;

            if (!(watchList == null)) {
                // The whole list is scanned, and any match marks the title as already present.
                for (int i = 0; i < watchList.size(); i++) {
                    String element = (String) watchList.get(i);

                    if (element.equals(contentId)) {
                        isInWatchList = true;
                    }

                }

            } else {
                // first use creates the list
                zeroList.add("0");
                Hawk.put("poster_watch", zeroList);
            }

            // For example, with no stored list and contentId "42", the key first holds ["0"] and
            // then ["0", "42"].
            if (!isInWatchList) {
                posterWatchList = Hawk.get("poster_watch");
                posterWatchList.add(contentId);
                Hawk.put("poster_watch", posterWatchList);
            }

        }

        // Series get a fixed-rate task every 1000 ms, starting at once.
        if (videoType.equals("tvseries")) {
            progressTimer.cancel();
            progressTimer = new Timer();
            progressTimer.scheduleAtFixedRate(new WatchTimerTask(this, 0), 0, 1000);
        }

        // The old player is stopped and released before the new one replaces the static field.
        if (player != null) {
            player.stop();
            player.release();
        }

        controlsView.setVisibility(View.VISIBLE);
        playerWrapper.setVisibility(View.VISIBLE);
        detailsLayout.setVisibility(View.VISIBLE);

        trackSelector = new DefaultTrackSelector(getApplicationContext());
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        // Extension renderers, when present, are preferred over the built-in decoders.
        renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
        SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(context, renderersFactory);
        playerBuilder.setTrackSelector(trackSelector);
        player = playerBuilder.build();

        // Prepare media source for playback
        Uri streamUri;

        // A null URL falls back to "uploads/error.mp4" under the stored SERVER_URL.
        if (streamUrl != null) {
            streamUri = Uri.parse(streamUrl);
        } else {
            streamUri = Uri.parse(preferences.getStringPref("SERVER_URL") + "uploads/error.mp4");
        }

        // hls and m3u8 get an HLS source from PlayerActivity. Every other type, rtmp included,
        // gets a progressive source from createMediaSource.
        switch (serverType) {
            case "hls":
            case "m3u8":
                mediaSource = PlayerActivity.createHlsSource(context, streamUri);
                break;

            case "rtmp":
                mediaSource = createMediaSource(streamUri);
                break;

            default:
                mediaSource = createMediaSource(streamUri);
                break;
        }

        // For youtube and youtube_live, nothing is prepared here. The listener below is still
        // added.
        if (!serverType.equalsIgnoreCase("youtube")) {
            if (!serverType.equalsIgnoreCase("youtube_live")) {
                try {

                    // Trailers do not read a stored position, so resumePosition keeps its earlier
                    // value.
                    if (!playbackType.equals("trailer")) {
                        this.episodeId = episodeId;
                        // Load resume position for the selected content
                        if (videoType.equals("movie")) {
                            resumePosition = Hawk.get("m_" + episodeId);
                        } else if (videoType.equals("tvseries")) {
                            resumePosition = Hawk.get("s_" + episodeId);
                        }
                    }

                    // This runs before startPlayBack, which relies on the new count to decide
                    // about the intro clip.
                    playState++;

                    // A continue-watching start with no position stored under this id resumes
                    // at the position the intent carried.
                    if (resumePosition == null && isContinueWatching && startPosition > 0) {
                        resumePosition = startPosition;
                    }
                    // With no position at all, playback starts from 0. setPlayWhenReady(false)
                    // first keeps it paused until startPlayBack decides.
                    if (resumePosition == null) {
                        player.setPlayWhenReady(false);
                        startPlayBack(0L);
                    } else {
                        // Show resume dialog if continue was played
                        if (!playbackType.equals("trailer")) {
                            // Milliseconds become whole minutes, truncated. For example, 150000 ms
                            // gives 2 and resumes as set below, while 59000 ms gives 0 and starts
                            // from the beginning.
                            long resumeMin = resumePosition / 1000 / 60;

                            if (resumeMin > 0) {

                                // VIDEO_RESUME 1 always resumes and 2 always restarts. Any other
                                // value pauses and shows the resume dialog, unless the activity is
                                // finishing.
                                int resumeMode = preferences.getIntPref("VIDEO_RESUME");

                                if (resumeMode == 1) {

                                    startPlayBack(resumePosition);

                                } else if (resumeMode == 2) {

                                    startPlayBack(0L);

                                } else {

                                    player.setPlayWhenReady(false);

                                    if (!isFinishing()) {
                                        showResumeDialog(resumeMin, resumePosition);
                                    }

                                }

                            } else {
                                player.setPlayWhenReady(false);
                                startPlayBack(0L);
                            }

                        } else {
                            // Trailers skip startPlayBack: they are attached, seeked to
                            // startPosition and played directly, with no view counting and no hide
                            // timer.
                            player.setMediaSource(mediaSource, true); player.prepare();
                            playerView.setPlayer(player);
                            player.seekTo(startPosition);
                            if (!isFinishing()) {
                                player.setPlayWhenReady(true);
                            }

                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if ( player != null ) {
            player.addListener( playerListener );
        }

    }

    /**
     * Looks up every view and rebuilds the helpers this activity uses. It also applies the saved
     * subtitle style, syncs the volume and brightness sliders with the system and starts the
     * loading animation. onCreate and onStart both call it.
     */
    public final void bindViews() {
        commentsButton = findViewById(R.id.comments_button);
        bottomBar = findViewById(R.id.bottom_bar);
        NestedScrollView scrollView = findViewById(R.id.details_scroll);
        // A new preferences holder is created on each call. Later reads in this class go through
        // it.
        preferences = new CompositeHolder(getApplicationContext(), 21);
        // ViewModelProvider returns the same view model for this activity on every call, so
        // rebinding does not create a second store.
        continueWatchingViewModel = new ViewModelProvider(this).get(ContinueWatchingViewModel.class);
        closeButton = findViewById(R.id.back_button_overlay);
        broadcastDayText = findViewById(R.id.broadcast_day_text);
        marqueeTitle = findViewById(R.id.marquee_title);
        marqueeTitle.setSelected(true);
        detailsLayout = findViewById(R.id.details_layout);
        castLayout = findViewById(R.id.main_panel);
        expandText = findViewById(R.id.text_expand);
        collapseText = findViewById(R.id.text_collapse);
        watchlistButton = findViewById(R.id.favorite_button);
        favoriteProgress = findViewById(R.id.favorite_progress);
        tagsRecycler = findViewById(R.id.genre_tags_recycler);
        keywordsRecycler = findViewById(R.id.country_tags_recycler);
        ratingLayout = findViewById(R.id.like_dislike_layout);
        fullscreenBackButton = findViewById(R.id.back_button_fullscreen);
        moreButton = findViewById(R.id.more_button);
        LinearLayout commentButtonLayout = findViewById(R.id.comments_button_layout);
        headerLayout = findViewById(R.id.header_layout);
        loadingProgress = findViewById(R.id.buffering_progress);
        bottomControls = findViewById(R.id.bottom_controls);
        playerLayout = findViewById(R.id.player_area);
        nextEpisodeOverlay = findViewById(R.id.next_episode_overlay);
        episodesRecycler = findViewById(R.id.related_recycler);
        summaryText = findViewById(R.id.synopsis_text);
        ratingText = findViewById(R.id.views_text);
        ratingBarLayout = findViewById(R.id.rating_bar_layout);
        directorLayout = findViewById(R.id.director_layout);
        imdbLayout = findViewById(R.id.imdb_layout);
        countText = findViewById(R.id.episode_count_text);
        castHeaderText = findViewById(R.id.cast_header_text);
        playerView = findViewById(R.id.player_view);
        playerWrapper = findViewById(R.id.player_wrapper);
        userLayout = findViewById(R.id.user_layout);
        countryText = findViewById(R.id.country_text);
        alertCountText = findViewById(R.id.alert_count_text);
        releaseText = findViewById(R.id.details_release_text);
        ratingCountText = findViewById(R.id.recommend_percent_text);
        controlsView = findViewById(R.id.controls_view);
        orientationButton = findViewById(R.id.fullscreen_icon);
        fullscreenToggle = findViewById(R.id.fullscreen_toggle);
        resizeLayout = findViewById(R.id.resize_layout);
        shareLayout = findViewById(R.id.share_section);
        speedToggle = findViewById(R.id.speed_toggle);
        speedLayout = findViewById(R.id.speed_panel);
        speedButton = findViewById(R.id.speed_down);
        speedText = findViewById(R.id.speed_text);
        speedUpButton = findViewById(R.id.speed_up);
        mxPlayerButton = findViewById(R.id.mx_player_button);
        externalPlayerLayout = findViewById(R.id.external_players_layout);
        vlcButton = findViewById(R.id.vlc_button);
        relatedRecycler = findViewById(R.id.seasons_recycler);
        contentLayout = findViewById(R.id.seasons_section);
        adLinkLayout = findViewById(R.id.ad_link_layout);
        seasonsOverlay = findViewById(R.id.loading_overlay);
        loginPanel = findViewById(R.id.login_panel);
        subscriptionLayout = findViewById(R.id.subscription_overlay);
        loginMessageText = findViewById(R.id.overlay_message_text);
        qualityText = findViewById(R.id.quality_text);
        likeCountText = findViewById(R.id.like_count);
        dislikeCountText = findViewById(R.id.dislike_count);
        dislikeCountText = findViewById(R.id.dislike_count);
        dislikeButton = findViewById(R.id.dislike_button);
        likeButton = findViewById(R.id.like_button);
        loginButton = findViewById(R.id.overlay_login_button);
        suggestionsRecycler = findViewById(R.id.cast_recycler);
        qualityLayout = findViewById(R.id.quality_layout);
        downloadLayout = findViewById(R.id.dub_layout);
        // Settings and download start disabled, unless the player is already ready (bindViews
        // runs again on every start).
        boolean playerReady = player != null && player.getPlaybackState() == Player.STATE_READY;
        qualityLayout.setEnabled(playerReady);
        downloadLayout.setEnabled(playerReady);
        viewCountLayout = findViewById(R.id.view_count_layout);
        commentsLayout = findViewById(R.id.comments_layout);
        commentProgress = findViewById(R.id.rating_progress);
        topLayout = findViewById(R.id.top_layout);

        // subtitle appearance from the saved settings
        SubtitleView subtitleView = playerView.getSubtitleView();
        Objects.requireNonNull(subtitleView);
        subtitleView.setApplyEmbeddedFontSizes(false);
        playerView.getSubtitleView().setApplyEmbeddedStyles(false);
        // TXT_SIZE is applied in sp, and TXT_COLOR and BG_COLOR become the caption foreground and
        // background.
        playerView.getSubtitleView().setFixedTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, preferences.getIntPref("TXT_SIZE"));
        playerView.getSubtitleView().setStyle(new CaptionStyleCompat(preferences.getIntPref("TXT_COLOR"), preferences.getIntPref("BG_COLOR"), 0, 0, 0, null));

        headerBackButton = findViewById(R.id.back_button_header);
        controlsPanel = findViewById(R.id.header_panel);
        backgroundImage = findViewById(R.id.background_view);
        playCard = findViewById(R.id.play_card);
        downloadButton = findViewById(R.id.download_button);
        trailerImage = findViewById(R.id.poster_trailer_image);
        seasonLayout = findViewById(R.id.cast_section);
        loadingImage = findViewById(R.id.loading_logo);
        loadingBackground = findViewById(R.id.loading_background);
        controlsLayout = findViewById(R.id.landscape_controls);
        optionsLayout = findViewById(R.id.landscape_options);
        posterImage = findViewById(R.id.thumbnail_image);
        serverLayout = findViewById(R.id.server_layout);
        shareButton = findViewById(R.id.share_button);
        reportButtonLayout = findViewById(R.id.report_button_layout);
        titleText = findViewById(R.id.title_text);
        infoText = findViewById(R.id.info_text);
        playingTitleText = findViewById(R.id.playing_title_text);
        playingSeasonText = findViewById(R.id.playing_season_text);
        imdbText = findViewById(R.id.navigation_schedule);
        directorText = findViewById(R.id.synopsis_more_part);
        castText = findViewById(R.id.cast_text);
        genreText = findViewById(R.id.synopsis_more);
        infoLayout = findViewById(R.id.release_layout);
        runtimeLayout = findViewById(R.id.runtime_layout);
        runtimeText = findViewById(R.id.runtime_text);
        trailerBadgeIcon = findViewById(R.id.trailer_badge_icon);
        trailerBadgeLayout = findViewById(R.id.trailer_badge_layout);
        relatedHeaderText = findViewById(R.id.related_header_text);
        updateNoticeLayout = findViewById(R.id.update_notice_layout);
        updateNoticeText = findViewById(R.id.update_notice_text);
        aboutHeaderText = findViewById(R.id.about_header_text);
        recommendText = findViewById(R.id.recommend_question_text);
        commentButtonLayout.setOnClickListener(new DetailsClickListener(this, 16));
        // Both bottom bars are padded by the status bar height, as measured by getStatusBarHeight.
        bottomControls.setPadding(0, 0, 0, getStatusBarHeight());
        bottomBar.setPadding(0, 0, 0, getStatusBarHeight());

        // The user section is only ever made visible here, and only for a logged-in user.
        if (preferences.getBoolPref("LOGGED")) {
            userLayout.setVisibility(View.VISIBLE);
        }

        moreButton.setOnClickListener(new DetailsClickListener(this, 17));
        expandText.setOnClickListener(new DetailsClickListener(this, 18));
        collapseText.setOnClickListener(new DetailsClickListener(this, 19));
        volumeSlider = findViewById(R.id.volume_slider);
        commentsButton.setOnClickListener(new DetailsClickListener(this, 20));

        // volume slider works in tenths of a volume step
        audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // For example, a system maximum of 15 gives a slider maximum of 150, and volume 7 sets
            // the value to 70.
            volumeSlider.setMax(streamMaxVolume * 10);
            int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            volumeSlider.setValue(streamVolume * 10);
        }
        volumeSlider.setOnBoxedPointsChangeListener(new VolumeChangeListener(this));

        BoxedVertical brightnessSlider = findViewById(R.id.brightness_slider);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        int maxValue = 255;
        // The maximum brightness is read by reflection from PowerManager's BRIGHTNESS_ON field.
        // 255, the top of the system setting's range, is kept when the service or field is
        // missing or not accessible.
        if (powerManager != null) {
            // read the hidden maximum brightness constant
            for (Field field : powerManager.getClass().getDeclaredFields()) {
                if (field.getName().equals("BRIGHTNESS_ON")) {
                    field.setAccessible(true);
                    try {
                        maxValue = (Integer) field.get(powerManager);
                    } catch (IllegalAccessException e) {
                        // keep the default maximum
                    }
                    break;
                }
            }
        }
        maxBrightness = maxValue;
        brightnessSlider.setMax(maxValue);

        ContentResolver contentResolver = getContentResolver();
        // The slider shows the system brightness setting, which is 0 when the setting is missing.
        int currentBrightness = 0;
        try {
            currentBrightness = Settings.System.getInt(contentResolver, "screen_brightness");
        } catch (Settings.SettingNotFoundException e) {
            // keep 0
        }
        brightnessSlider.setValue(currentBrightness);

        // The setting is read a second time, to set this window's own brightness.
        ContentResolver contentResolver1 = getContentResolver();
        int brightness = 0;
        try {
            brightness = Settings.System.getInt(contentResolver1, "screen_brightness");
        } catch (Settings.SettingNotFoundException e) {
            // keep 0
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Window brightness is the system value as a fraction of maxBrightness; the cast to float
        // comes first, so 51 of 255 gives 0.2. A missing setting gives 0.0.
        attributes.screenBrightness = (float) brightness / maxBrightness;
        getWindow().setAttributes(attributes);
        brightnessSlider.setOnBoxedPointsChangeListener(new BrightnessChangeListener(this));

        // The loading logo rotates from the moment the views are bound.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.loading_rotate);
        loadingImage.startAnimation(animation);
    }

}
