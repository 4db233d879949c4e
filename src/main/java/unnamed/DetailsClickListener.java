/*
 * Dispatches every click on the details screen to one branch picked by an action number fixed at
 * construction. The branches play a trailer or a server, share, report, rate, favourite, open
 * comments, toggle fullscreen, speed, resize and the cast and summary panels, and hand playback to
 * other apps. No branch keeps state of its own: each reads and writes fields of the given
 * DetailsActivity and its static fields, such as player, playerView and playerLayout. Some
 * branches depend on others having run first. Action 20 creates the comments dialog, stores its
 * views in activity fields and wires its send button to action 21, which then reads those fields.
 * Network work is queued with callback objects that receive the activity, and dialog buttons get
 * further listeners that carry the flow on.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.LoginActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.SubscriptionActivity;
import ir.zenvovia.dl.models.CommonModels;
import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.FavouriteApi;
import ir.zenvovia.dl.utils.MyAppClass;

import java.util.ArrayList;
import java.util.Locale;
import androidx.core.view.ViewCompat;

/**
 * Click handler for the controls of the details screen; {@code action} tells which control was clicked.
 */
public final class DetailsClickListener implements View.OnClickListener {
    /**
     * Chosen once per instance and never changed; onClick switches on it. Values 0 to 28 each have
     * a case, and any other value runs the download branch under default.
     */
    public final int action;
    /**
     * The details activity whose instance and static fields every branch reads and writes. The
     * listener holds this reference for as long as the view it is set on keeps the listener.
     */
    public final DetailsActivity activity;

    /**
     * One instance is made per control with its action number. For example, the comments branch
     * builds new DetailsClickListener(activity, 21) for the send button of the dialog it creates.
     */
    public DetailsClickListener(DetailsActivity activity, int actionId) {
        action = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int clickedAction = action;
        final DetailsActivity activity = this.activity;
        // Every case ends in break on each path, so no branch runs into the next one. Cases 4, 7
        // and 22 are identical back presses; case 25 clears two flags first.
        switch (clickedAction) {
            case 0: {
                // Trailer branch. It runs only when the static currentPosterUrl is non-null and
                // non-empty; equalsIgnoreCase("") is just an emptiness test here. Otherwise the
                // click does nothing.
                String trailerUrl = DetailsActivity.currentPosterUrl;
                if (trailerUrl != null && !trailerUrl.equalsIgnoreCase("")) {
                    // The zero top padding matches what entering fullscreen sets in action 8.
                    // Leaving fullscreen puts statusBarHeight back as the top padding.
                    DetailsActivity.playerLayout.setPadding(0, 0, 0, 0);
                    activity.playingTitleText.setText("تریلر");
                    activity.playingSeasonText.setText("");
                    // The resume position, server type, playback type and stream URL are all set
                    // to trailer values before the player is rebuilt. The server path in action 28
                    // later sets playbackType back to an empty string.
                    activity.resumePosition = null;
                    DetailsActivity.serverType = "mp4";
                    activity.playbackType = "trailer";
                    activity.streamUrl2 = DetailsActivity.currentPosterUrl;
                    // A one-off model with id "0", the trailer URL and type "mp4", matching
                    // serverType above. It goes to playCommonModel the same way a server entry
                    // taken from serverList does in action 28.
                    CommonModels commonModel = new CommonModels();
                    commonModel.setId("0");
                    commonModel.setStremURL(DetailsActivity.currentPosterUrl);
                    commonModel.setServerType("mp4");
                    activity.controlsPanel.setVisibility(View.GONE);
                    DetailsActivity.playerLayout.setVisibility(View.VISIBLE);
                    // The order is flag, release, then play: isStartingPlayer is raised and the
                    // current player released before the new model is handed to playCommonModel.
                    activity.isStartingPlayer = true;
                    activity.releasePlayer();
                    activity.playCommonModel(commonModel);
                }
                break;
            }
            case 1: {
                boolean free = DetailsActivity.isFree;
                // Share branch. Only a null contentTitle is rejected with the error toast; an
                // empty title passes and is shared as is.
                if (activity.contentTitle == null) {
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Every error toast in this class follows the same steps: inflate
                    // custom_toast, set the message, the error icon and the accent card colour,
                    // then call setView before show.
                    final Toast toast = CardToastHelper.newToast(activity, Toast.LENGTH_LONG);
                    View toastView = inflater.inflate(R.layout.custom_toast, null);
                    ((TextView) toastView.findViewById(R.id.message)).setText("عنوان نباید خالی باشد");
                    ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                    ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
                    toast.setView(toastView);
                    toast.show();
                } else if (activity.videoType.equals("movie")) {
                    ShareHelper.shareText(activity, "نام فیلم : " + activity.contentTitle + "\nسال ساخت : " + activity.releaseText.getText().toString() + "\nامتیاز IMDB : " + activity.imdbText.getText().toString() + "\nمدت زمان : " + activity.runtimeText.getText().toString() + "\nمحصول : " + activity.contentYear + "\nژانر : " + activity.contentSubtitle + "\nدرباره فیلم : " + activity.summaryText.getText().toString() + "\nمشاهده فیلم : https://" + activity.getString(R.string.share_link_host) + "/share/movie/" + activity.contentId + ".html");
                } else {
                    // The series text differs only in its runtime label and in the path segment
                    // /share/series/ in the link.
                    ShareHelper.shareText(activity, "نام فیلم : " + activity.contentTitle + "\nسال ساخت : " + activity.releaseText.getText().toString() + "\nامتیاز IMDB : " + activity.imdbText.getText().toString() + "\nمدت زمان هر قسمت : " + activity.runtimeText.getText().toString() + "\nمحصول : " + activity.contentYear + "\nژانر : " + activity.contentSubtitle + "\nدرباره فیلم : " + activity.summaryText.getText().toString() + "\nمشاهده فیلم : https://" + activity.getString(R.string.share_link_host) + "/share/series/" + activity.contentId + ".html");
                }
                break;
            }
            case 2: {
                boolean free = DetailsActivity.isFree;
                // Report branch. When the LOGGED preference is false, only a toast is shown and no
                // dialog is built.
                if (!activity.preferences.getBoolPref("LOGGED")) {
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final Toast toast = CardToastHelper.newToast(activity, Toast.LENGTH_LONG);
                    View toastView = inflater.inflate(R.layout.custom_toast, null);
                    ((TextView) toastView.findViewById(R.id.message)).setText("برای ارسال گزارش ابتدا باید وارد حساب خود شوید.");
                    ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                    ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
                    toast.setView(toastView);
                    toast.show();
                } else if (!activity.isFinishing()) {
                    // A dialog without a title and with a transparent background. Its window is
                    // stretched to full width and height and anchored at the bottom by reading the
                    // attributes, setting gravity and writing them back.
                    Dialog dialog = new Dialog(activity, R.style.NoTitleDialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    attributes.gravity = Gravity.BOTTOM;
                    window.setAttributes(attributes);
                    // setContentView must come before the findViewById calls below, since they
                    // search the inflated layout.
                    dialog.setContentView(R.layout.dialog_report);
                    TextView titleText = dialog.findViewById(R.id.txtTitle);
                    ImageView closeButton = dialog.findViewById(R.id.btnClose);
                    final RadioGroup lagGroup = dialog.findViewById(R.id.rgLag);
                    final RadioGroup audioGroup = dialog.findViewById(R.id.rgAudio);
                    final RadioGroup otherGroup = dialog.findViewById(R.id.rgOther);
                    TextInputEditText reportInput = dialog.findViewById(R.id.etReport);
                    Button submitButton = dialog.findViewById(R.id.btnSubmit);
                    Button continueButton = dialog.findViewById(R.id.btnContinue);
                    final LinearLayout lagLayout = dialog.findViewById(R.id.lagLayout);
                    final LinearLayout audioLayout = dialog.findViewById(R.id.audioLayout);
                    final LinearLayout otherLayout = dialog.findViewById(R.id.otherLayout);
                    final LinearLayout reportLayout = dialog.findViewById(R.id.reportLayout);
                    RelativeLayout progressLayout = dialog.findViewById(R.id.progressLayout);
                    ProgressBar reportProgress = dialog.findViewById(R.id.reportProgress);
                    final TextInputLayout otherField = dialog.findViewById(R.id.otherField);
                    // reportStep is set to 5, the submit label is replaced and the free-text field
                    // is shown before any listener is attached. SendReportListener receives every
                    // group, layout, progress view, the input and the dialog, so it can read the
                    // choices and show progress. WizardStepClickListener gets the layouts and
                    // buttons it switches between.
                    activity.reportStep = 5;
                    submitButton.setText("ارسال");
                    otherField.setVisibility(View.VISIBLE);
                    submitButton.setOnClickListener(new SendReportListener(activity, submitButton, continueButton, lagLayout, audioLayout, lagGroup, otherLayout, audioGroup, reportLayout, otherGroup, otherField, progressLayout, reportProgress, reportInput, dialog));
                    continueButton.setOnClickListener(new WizardStepClickListener(activity, dialog, submitButton, continueButton, audioLayout, lagLayout, otherLayout, reportLayout, otherField));
                    titleText.setText("گزارش برای : " + activity.contentTitle);
                    // One ReportCheckedListener per radio group, told apart by 0, 1 and 2, all
                    // bound to the same dialog.
                    RadioGroup.OnCheckedChangeListener lagListener = new ReportCheckedListener(activity, dialog, 0);
                    final RadioGroup.OnCheckedChangeListener audioListener = new ReportCheckedListener(activity, dialog, 1);
                    RadioGroup.OnCheckedChangeListener otherListener = new ReportCheckedListener(activity, dialog, 2);
                    lagGroup.setOnCheckedChangeListener(lagListener);
                    audioGroup.setOnCheckedChangeListener(audioListener);
                    otherGroup.setOnCheckedChangeListener(otherListener);
                    closeButton.setOnClickListener(new DialogDismissListener(activity, dialog, 1));
                    dialog.show();
                }
                break;
            }
            case 3: {
                // The server dialog opens only while the activity is not finishing.
                boolean free = DetailsActivity.isFree;
                if (!activity.isFinishing()) {
                    activity.showServerDialog();
                }
                break;
            }
            case 4: {
                boolean free = DetailsActivity.isFree;
                activity.onBackPressed();
                break;
            }
            case 5: {
                boolean free = DetailsActivity.isFree;
                // getPackageInfo throws NameNotFoundException when the named browser package is
                // absent. Otherwise the intent is pinned to that package and started from the
                // activity. The URL is the static currentTitle in both paths.
                PackageManager packageManager = activity.getPackageManager();
                try {
                    packageManager.getPackageInfo("com.android.chrome", 1);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DetailsActivity.currentTitle));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage("com.android.chrome");
                    activity.startActivity(intent);
                } catch (PackageManager.NameNotFoundException e) {
                    // Fallback: any app that handles the URL may open it. It is started from the
                    // application instance with a custom animation bundle, and NEW_TASK is set
                    // because that context is not an activity.
                    Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(DetailsActivity.currentTitle));
                    fallbackIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyAppClass.instance.startActivity(fallbackIntent, ActivityOptions.makeCustomAnimation(MyAppClass.instance, R.anim.screen_enter, R.anim.screen_exit).toBundle());
                }
                // Runs after either launch path. The controller is shown and the player reattached
                // to playerView. Then videoView slides down by its own height while fading out
                // over 900 ms, with AnimatorEndListener mode 2 on the end.
                DetailsActivity.playerView.showController();
                DetailsActivity.playerView.setPlayer(DetailsActivity.player);
                activity.videoView.animate().translationY(activity.videoView.getHeight()).alpha(0.0f).setDuration(900).setListener(new AnimatorEndListener(activity, 2));
                // Playback resumes only if the activity is not finishing; both paths then leave
                // the switch.
                if (!activity.isFinishing()) {
                    DetailsActivity.player.setPlayWhenReady(true);
                    break;
                }
                break;
            }
            case 6: {
                boolean free = DetailsActivity.isFree;
                // Subscription control. A logged-in user goes to SubscriptionActivity and anyone
                // else to LoginActivity, both with the screen_enter and screen_exit transition.
                if (activity.preferences.getBoolPref("LOGGED")) {
                    activity.startActivity(new Intent(activity, SubscriptionActivity.class));
                    activity.overridePendingTransition(R.anim.screen_enter, R.anim.screen_exit);
                    break;
                } else {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    activity.overridePendingTransition(R.anim.screen_enter, R.anim.screen_exit);
                    break;
                }
            }
            case 7: {
                boolean free = DetailsActivity.isFree;
                activity.onBackPressed();
                break;
            }
            case 8: {
                // The static isFullscreen decides the direction of the toggle, and the instance
                // isLandscapeMode is kept equal to it on both paths.
                boolean fullscreen = DetailsActivity.isFullscreen;
                if (fullscreen) {
                    // Leaving fullscreen undoes each step of entering. Comments and details come
                    // back, window flag 1024 (set by setFlags(1024, 1024) on entry) is cleared,
                    // and the player returns to width -1 (MATCH_PARENT) and height normalHeight.
                    activity.isLandscapeMode = false;
                    DetailsActivity.isFullscreen = false;
                    activity.commentsButton.setVisibility(View.VISIBLE);
                    activity.detailsLayout.setVisibility(View.VISIBLE);
                    activity.getWindow().clearFlags(1024);
                    // Orientation is requested as 1 first and as -1 further down, so the two
                    // requests run in that order on each exit.
                    activity.setRequestedOrientation(1);
                    if (DetailsActivity.isNativePlayer) {
                        DetailsActivity.playerLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, activity.normalHeight));
                    } else {
                        DetailsActivity.playerLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, activity.normalHeight));
                    }
                    activity.controlsLayout.setVisibility(View.GONE);
                    activity.optionsLayout.setVisibility(View.GONE);
                    activity.setRequestedOrientation(-1);
                    DetailsActivity.orientationButton.setImageDrawable(activity.getDrawable(R.drawable.full_screen_icon));
                    // Replaces the system UI flags written on entry with 256, and the player gets
                    // statusBarHeight as top padding again.
                    activity.getWindow().getDecorView().setSystemUiVisibility(256);
                    DetailsActivity.playerLayout.setPadding(0, activity.statusBarHeight, 0, 0);
                    DetailsActivity.qualityLayout.setVisibility(View.GONE);
                    DetailsActivity.resizeLayout.setVisibility(View.GONE);
                    activity.fullscreenToggle.setVisibility(View.VISIBLE);
                    break;
                } else {
                    // Entering fullscreen hides details, comments and fullscreenToggle and shows
                    // the controls, options, quality and resize layouts. The player takes -1 by -1
                    // (both MATCH_PARENT), orientation 6 is requested and the orientation icon
                    // switches to its exit form.
                    activity.isLandscapeMode = true;
                    DetailsActivity.isFullscreen = true;
                    DetailsActivity.playerLayout.setPadding(0, 0, 0, 0);
                    activity.getWindow().getDecorView().setSystemUiVisibility(5894);
                    activity.controlsLayout.setVisibility(View.VISIBLE);
                    activity.optionsLayout.setVisibility(View.VISIBLE);
                    DetailsActivity.orientationButton.setImageDrawable(activity.getDrawable(R.drawable.exit_full_screen_icon));
                    activity.detailsLayout.setVisibility(View.GONE);
                    activity.commentsButton.setVisibility(View.GONE);
                    activity.getWindow().setFlags(1024, 1024);
                    DetailsActivity.playerLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                    activity.setRequestedOrientation(6);
                    DetailsActivity.qualityLayout.setVisibility(View.VISIBLE);
                    DetailsActivity.resizeLayout.setVisibility(View.VISIBLE);
                    activity.fullscreenToggle.setVisibility(View.GONE);
                    break;
                }
            }
            case 9: {
                boolean free = DetailsActivity.isFree;
                DefaultTrackSelector mediaSourceInfo = activity.trackSelector;
                // The track dialog opens only once track info is present. Actions 9 and 10
                // differ only in the first argument, 2 versus 1.
                if (mediaSourceInfo.getCurrentMappedTrackInfo() != null) {
                    // The dialog gets the current seekProgress and the track selector, and is
                    // shown through the support fragment manager with a null tag.
                    DownloadDialog.newInstance(2, activity.seekProgress, mediaSourceInfo, new ActionListener(0)).show(activity.getSupportFragmentManager(), null);
                }
                break;
            }
            case 10: {
                boolean free = DetailsActivity.isFree;
                DefaultTrackSelector mediaSourceInfo = activity.trackSelector;
                if (mediaSourceInfo.getCurrentMappedTrackInfo() != null) {
                    DownloadDialog.newInstance(1, activity.seekProgress, mediaSourceInfo, new ActionListener(0)).show(activity.getSupportFragmentManager(), null);
                }
                break;
            }
            case 11: {
                boolean free = DetailsActivity.isFree;
                // Rating-up branch, which needs the LOGGED preference to be true.
                if (activity.preferences.getBoolPref("LOGGED")) {
                    // The rating layout is hidden and commentProgress shown before any request. A
                    // ratingState outside 0 to 2 leaves them that way and sends nothing.
                    activity.ratingLayout.setVisibility(View.INVISIBLE);
                    DetailsActivity.commentProgress.setVisibility(View.VISIBLE);
                    int ratingState = activity.ratingState;
                    // ratingState holds a three-way rating state here. 1 sends the removal call; 0
                    // and 2 both send "1".
                    if (ratingState == 1) {
                        // The removal call carries userId and contentId, and its result goes to
                        // DetailsResponseCallback mode 0.
                        RetrofitClient.getRetrofitInstance().create(FavouriteApi.class).removevideorating("YOUR_API_KEY", activity.userId, activity.contentId).enqueue(new DetailsResponseCallback(activity, 0));
                        break;
                    } else if (ratingState == 0) {
                        activity.addRating("1");
                        break;
                    } else if (ratingState == 2) {
                        activity.addRating("1");
                        break;
                    }
                } else {
                    // This toast is built from the application instance rather than the activity,
                    // unlike the share and report toasts above.
                    MyAppClass myAppClass = MyAppClass.instance;
                    LayoutInflater layoutInflater = (LayoutInflater) myAppClass.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final Toast toast = CardToastHelper.newToast(myAppClass, Toast.LENGTH_LONG);
                    View toastView = layoutInflater.inflate(R.layout.custom_toast, null);
                    ((TextView) toastView.findViewById(R.id.message)).setText("باید وارد حساب خود شوید.");
                    ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                    ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(myAppClass.getResources().getColor(R.color.colorAccent));
                    toast.setView(toastView);
                    toast.show();
                    break;
                }
                break;
            }
            case 12: {
                boolean free = DetailsActivity.isFree;
                // Mirror of action 11: state 0 sends the removal call, and states 1 and 2 send
                // "0". So a tap here in state 1 calls addRating("0"), while the same tap in state
                // 0 removes the rating.
                if (activity.preferences.getBoolPref("LOGGED")) {
                    activity.ratingLayout.setVisibility(View.INVISIBLE);
                    DetailsActivity.commentProgress.setVisibility(View.VISIBLE);
                    int ratingState = activity.ratingState;
                    if (ratingState == 1) {
                        activity.addRating("0");
                        break;
                    } else if (ratingState == 0) {
                        RetrofitClient.getRetrofitInstance().create(FavouriteApi.class).removevideorating("YOUR_API_KEY", activity.userId, activity.contentId).enqueue(new DetailsResponseCallback(activity, 0));
                        break;
                    } else if (ratingState == 2) {
                        activity.addRating("0");
                        break;
                    }
                } else {
                    MyAppClass myAppClass = MyAppClass.instance;
                    LayoutInflater layoutInflater = (LayoutInflater) myAppClass.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final Toast toast = CardToastHelper.newToast(myAppClass, Toast.LENGTH_LONG);
                    View toastView = layoutInflater.inflate(R.layout.custom_toast, null);
                    ((TextView) toastView.findViewById(R.id.message)).setText("باید وارد حساب خود شوید.");
                    ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                    ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(myAppClass.getResources().getColor(R.color.colorAccent));
                    toast.setView(toastView);
                    toast.show();
                    break;
                }
                break;
            }
            case 13: {
                boolean free = DetailsActivity.isFree;
                // Favourite branch. The watchlist button is hidden and favoriteProgress shown
                // before either call is queued, and both calls send userId and contentId.
                activity.watchlistButton.setVisibility(View.GONE);
                DetailsActivity.favoriteProgress.setVisibility(View.VISIBLE);
                if (activity.isFavorite) {
                    // isFavorite holds the favourite state here: true removes, false adds. The
                    // button is hidden and a progress shown while the call runs.
                    RetrofitClient.getRetrofitInstance().create(FavouriteApi.class).removeFromFavorite("YOUR_API_KEY", activity.userId, activity.contentId).enqueue(new DetailsResponseCallback2(activity, 2));
                    break;
                } else {
                    // Adding reports to AddFavoriteCallback mode 0, while removal reports to
                    // DetailsResponseCallback2 mode 2.
                    RetrofitClient.getRetrofitInstance().create(FavouriteApi.class).addToFavorite("YOUR_API_KEY", activity.userId, activity.contentId).enqueue(new AddFavoriteCallback(activity, 0));
                    break;
                }
            }
            case 14: {
                boolean free = DetailsActivity.isFree;
                // resizeState holds the resize toggle here. State 1 switches the view to mode 3
                // and stores 2; state 2 switches to mode 0 and stores 1. Any other value makes the
                // click do nothing.
                int resizeState = activity.resizeState;
                if (resizeState == 1) {
                    // Mode 3 and mode 0 are passed straight to the player view's setResizeMode,
                    // and resizeState is flipped so the next tap picks the other one.
                    DetailsActivity.playerView.setResizeMode(3);
                    activity.resizeState = 2;
                    break;
                } else if (resizeState == 2) {
                    DetailsActivity.playerView.setResizeMode(0);
                    activity.resizeState = 1;
                    break;
                }
                break;
            }
            case 15: {
                boolean free = DetailsActivity.isFree;
                // Speed panel toggle. Visibility 0 is View.VISIBLE: the panel fades to alpha 0
                // over 500 ms and AnimatorEndListener mode 1 handles the end. A GONE panel is made
                // visible before it fades to alpha 1, since a gone view would not show the fade.
                // An INVISIBLE panel matches neither branch, and the tap does nothing.
                int visibility = activity.speedLayout.getVisibility();
                if (visibility == 0) {
                    activity.speedLayout.animate().alpha(0.0f).setDuration(500).setListener(new AnimatorEndListener(activity, 1));
                    break;
                } else if (activity.speedLayout.getVisibility() == View.GONE) {
                    activity.speedLayout.setVisibility(View.VISIBLE);
                    activity.speedLayout.animate().alpha(1.0f).setDuration(500).setListener(new AnimationEndListener(9));
                    break;
                }
                break;
            }
            case 16: {
                boolean free = DetailsActivity.isFree;
                // Hides the cast panel by fading it out over 500 ms, with AnimatorEndListener mode
                // 3 on the end; action 17 is the reverse.
                activity.castLayout.animate().alpha(0.0f).setDuration(500).setListener(new AnimatorEndListener(activity, 3));
                break;
            }
            case 17: {
                boolean free = DetailsActivity.isFree;
                // The more button is hidden and the cast panel made visible before its alpha is
                // animated to 1, with AnimationEndListener 10 on the end.
                activity.moreButton.setVisibility(View.GONE);
                activity.castLayout.setVisibility(View.VISIBLE);
                activity.castLayout.animate().alpha(1.0f).setDuration(500).setListener(new AnimationEndListener(10));
                break;
            }
            case 18: {
                boolean free = DetailsActivity.isFree;
                // Expands the summary by raising maxLines to 100 and swaps the visibility of
                // collapseText and genreText; action 19 sets 3 lines and swaps them back.
                activity.summaryText.setMaxLines(100);
                activity.collapseText.setVisibility(View.VISIBLE);
                activity.genreText.setVisibility(View.GONE);
                break;
            }
            case 19: {
                boolean free = DetailsActivity.isFree;
                activity.summaryText.setMaxLines(3);
                activity.collapseText.setVisibility(View.GONE);
                activity.genreText.setVisibility(View.VISIBLE);
                break;
            }
            case 20: {
                boolean free = DetailsActivity.isFree;
                // Comments dialog. It is built only while the activity is not finishing.
                if (!activity.isFinishing()) {
                    final ArrayList comments = activity.commentList;
                    // The list is cleared in place and then handed to the adapter below, so the
                    // adapter sees whatever loadComments puts into this same object. Assigning a
                    // new list to commentList would leave the adapter on the old one.
                    comments.clear();
                    // Paging starts again on every opening: isLastCommentPage is cleared,
                    // commentPage is set to 1, and loadCommentCount(1) is called once the dialog
                    // views are stored.
                    activity.isLastCommentPage = false;
                    Dialog dialog = new Dialog(activity, R.style.CommentsDialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    Window window = dialog.getWindow();
                    // getWindow is null-checked here before the gravity is set to bottom.
                    if (window != null) {
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        attributes.gravity = Gravity.BOTTOM;
                        window.setAttributes(attributes);
                    }
                    dialog.setContentView(R.layout.dialog_comments);
                    // These activity fields and the static bufferingProgress now point into this
                    // dialog's views. Action 21 reads searchInput, autoPlaySwitch, pipButton and
                    // sendCommentProgress, so it works only after this branch has run.
                    activity.menuButton = dialog.findViewById(R.id.btnMenu);
                    ((TextView) dialog.findViewById(R.id.comments_title)).setText("نظرات " + activity.contentTitle);
                    ImageView closeButton = dialog.findViewById(R.id.btnClose);
                    activity.serverRecycler = dialog.findViewById(R.id.serverRecycler);
                    activity.searchInput = dialog.findViewById(R.id.searchInput);
                    activity.pipButton = dialog.findViewById(R.id.btnPip);
                    activity.sendCommentProgress = dialog.findViewById(R.id.pbCommentLoading);
                    final RelativeLayout commentsLayout = dialog.findViewById(R.id.cardLayoutComments);
                    DetailsActivity.bufferingProgress = dialog.findViewById(R.id.loadingProgress);
                    activity.autoPlaySwitch = dialog.findViewById(R.id.switchEpisodePlay);
                    activity.commentPage = 1;
                    activity.loadCommentCount(1);
                    // The comments card gets statusBarHeight as bottom padding.
                    commentsLayout.setPadding(0, 0, 0, activity.getStatusBarHeight());
                    // The adapter is given the shared comment list and the activity as context,
                    // stored as serverAdapter and attached to serverRecycler with a vertical,
                    // non-reversed layout. The list caches up to 100 item views, is marked fixed
                    // size, has nested scrolling off and gets ScrollDispatchListener mode 0 for
                    // scroll events.
                    DetailsAdapter adapter = new DetailsAdapter();
                    new ArrayList<>();
                    adapter.comments = comments;
                    adapter.context = activity;
                    activity.serverAdapter = adapter;
                    activity.getApplicationContext();
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                    activity.serverRecycler.setAdapter(activity.serverAdapter);
                    activity.serverRecycler.setLayoutManager(layoutManager);
                    activity.serverRecycler.setItemViewCacheSize(100);
                    activity.serverRecycler.setHasFixedSize(true);
                    activity.serverRecycler.setNestedScrollingEnabled(false);
                    activity.serverRecycler.addOnScrollListener(new ScrollDispatchListener(0, activity));
                    // The send button is wired to action 21, and the close button dismisses
                    // through DialogCloseListener mode 0.
                    activity.pipButton.setOnClickListener(new DetailsClickListener(activity, 21));
                    closeButton.setOnClickListener(new DialogCloseListener(dialog, 0));
                    dialog.show();
                    // Full-screen layout and the soft input mode are applied to the window after
                    // show, again checked for null.
                    Window shownWindow = dialog.getWindow();
                    if (shownWindow != null) {
                        shownWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // Adjust-nothing, so the keyboard does not resize the dialog. The
                        // insets listener set on the chat box below deals with the keyboard
                        // instead.
                        shownWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    }
                    // The insets listener is ViewFocusRunnable mode 8 acting on the comments card.
                    // requestApplyInsets asks for a first dispatch so the listener runs without
                    // waiting for a change. If either view is missing, no listener is set.
                    View chatBox = dialog.findViewById(R.id.edittext_chatbox);
                    View commentsCard = dialog.findViewById(R.id.cardLayoutComments);
                    if (chatBox != null && commentsCard != null) {
                        ViewFocusRunnable insetsListener = new ViewFocusRunnable(8, commentsCard);
                        ViewCompat.setOnApplyWindowInsetsListener(chatBox, insetsListener);
                        ViewCompat.requestApplyInsets(chatBox);
                        break;
                    }
                }
                break;
            }
            case 21: {
                boolean free = DetailsActivity.isFree;
                // Send-comment branch, which reads fields set by action 20. A logged-out user is
                // sent to LoginActivity and then shown the comment_login_required toast.
                if (!activity.preferences.getBoolPref("LOGGED")) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    String message = activity.getString(R.string.comment_login_required);
                    final Toast toast = CardToastHelper.newToast(activity, Toast.LENGTH_LONG);
                    View toastView = inflater.inflate(R.layout.custom_toast, null);
                    ((TextView) toastView.findViewById(R.id.message)).setText(message);
                    ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                    ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
                    toast.setView(toastView);
                    toast.show();
                    break;
                } else if (activity.searchInput.getText().toString().equals("")) {
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    String message = activity.getString(R.string.comment_empty);
                    final Toast toast = CardToastHelper.newToast(activity, Toast.LENGTH_LONG);
                    View toastView = inflater.inflate(R.layout.custom_toast, null);
                    ((TextView) toastView.findViewById(R.id.message)).setText(message);
                    ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                    ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
                    toast.setView(toastView);
                    toast.show();
                    break;
                } else {
                    String commentText = activity.searchInput.getText().toString();
                    // The third argument of postComment2 is 1 when autoPlaySwitch is checked and 0
                    // otherwise. The user id comes from the USER_COLUMN_USER_ID preference.
                    if (activity.autoPlaySwitch.isChecked()) {
                        activity.postComment2(activity.contentId, activity.preferences.getStringPref("USER_COLUMN_USER_ID"), 1, commentText);
                    } else {
                        activity.postComment2(activity.contentId, activity.preferences.getStringPref("USER_COLUMN_USER_ID"), 0, commentText);
                    }
                    // The send button is hidden and sendCommentProgress shown after postComment2
                    // is called.
                    activity.pipButton.setVisibility(View.GONE);
                    activity.sendCommentProgress.setVisibility(View.VISIBLE);
                    break;
                }
            }
            case 22: {
                boolean free = DetailsActivity.isFree;
                activity.onBackPressed();
                break;
            }
            case 23: {
                boolean free = DetailsActivity.isFree;
                double speed = activity.playbackSpeed;
                // The bound is checked before the step, so the speed can end one step past 3.0.
                // Repeated 0.1 steps carry binary rounding: two taps from 1.0 give
                // 1.2000000000000002, so speedText shows it to one decimal.
                if (speed < 3.0d) {
                    activity.playbackSpeed = speed + 0.1d;
                    activity.speedText.setText(String.format(Locale.US, "%.1f", activity.playbackSpeed));
                    // playbackSpeed is stored as a double and narrowed to float for
                    // PlaybackParameters.
                    DetailsActivity.player.setPlaybackParameters(new PlaybackParameters((float) activity.playbackSpeed));
                    break;
                }
                break;
            }
            case 24: {
                boolean free = DetailsActivity.isFree;
                double speed = activity.playbackSpeed;
                // The lower bound is also checked before the step. From exactly 0.3 one tap gives
                // 0.19999999999999998, shown as "0.2". The next tap is refused because that value
                // is not above 0.2.
                if (speed > 0.2d) {
                    activity.playbackSpeed = speed - 0.1d;
                    activity.speedText.setText(String.format(Locale.US, "%.1f", activity.playbackSpeed));
                    DetailsActivity.player.setPlaybackParameters(new PlaybackParameters((float) activity.playbackSpeed));
                    break;
                }
                break;
            }
            case 25: {
                boolean free = DetailsActivity.isFree;
                // isPlayerVisible and isLandscapeMode are cleared before onBackPressed runs.
                activity.isPlayerVisible = false;
                activity.isLandscapeMode = false;
                activity.onBackPressed();
                break;
            }
            case 26: {
                boolean free = DetailsActivity.isFree;
                // Hand-off to another player. It needs a non-null streamUrl2, and playback is
                // paused before the question is shown. VideoPlayerChooserListener modes 0 and 1
                // answer yes and no here; action 27 uses 2 and 3 for the other player.
                if (activity.streamUrl2 != null) {
                    DetailsActivity.player.setPlayWhenReady(false);
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                    alertDialogBuilder.setMessage("آیا می خواهید تصویر را به اپلیکیشن MX Player انتقال دهید؟");
                    alertDialogBuilder.setPositiveButton("بله", new VideoPlayerChooserListener(activity, 0));
                    alertDialogBuilder.setNegativeButton("خیر", new VideoPlayerChooserListener(activity, 1));
                    alertDialogBuilder.create().show();
                    break;
                }
                break;
            }
            case 27: {
                boolean free = DetailsActivity.isFree;
                if (activity.streamUrl2 != null) {
                    DetailsActivity.player.setPlayWhenReady(false);
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                    alertDialogBuilder.setMessage("آیا می خواهید تصویر را به اپلیکیشن VLC انتقال دهید؟");
                    alertDialogBuilder.setPositiveButton("بله", new VideoPlayerChooserListener(activity, 2));
                    alertDialogBuilder.setNegativeButton("خیر", new VideoPlayerChooserListener(activity, 3));
                    alertDialogBuilder.create().show();
                    break;
                }
                break;
            }
            case 28: {
                boolean free = DetailsActivity.isFree;
                // Play branch. An empty serverList shows the play_unavailable toast. Otherwise the
                // checks run in order: logged in, IS_APP_FREE equal to "1", static isFree, and an
                // active subscription with the permission granted; a failed subscription check
                // ends in showConfirmDialog.
                ArrayList servers = activity.serverList;
                if (!servers.isEmpty()) {
                    if (!activity.preferences.getBoolPref("LOGGED")) {
                        MyAppClass myAppClass = MyAppClass.instance;
                        LayoutInflater layoutInflater = (LayoutInflater) myAppClass.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        final Toast toast = CardToastHelper.newToast(myAppClass, Toast.LENGTH_LONG);
                        View toastView = layoutInflater.inflate(R.layout.custom_toast, null);
                        ((TextView) toastView.findViewById(R.id.message)).setText("برای دسترسی به محتوا باید وارد حساب خود شوید.");
                        ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                        ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(myAppClass.getResources().getColor(R.color.colorAccent));
                        toast.setView(toastView);
                        toast.show();
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        activity.overridePendingTransition(R.anim.screen_enter, R.anim.screen_exit);
                        break;
                    } else if (activity.preferences.getStringPref("IS_APP_FREE").equals("1")) {
                        // One server plays at once through releasePlayer and playCommonModel; more
                        // servers open the server dialog. For example, three servers with an
                        // active subscription and permission granted open showServerDialog, and
                        // playbackType is reset to "".
                        if (servers.size() == 1) {
                            activity.releasePlayer();
                            // The list is raw, so each element is cast to CommonModels; an element
                            // of another type would throw ClassCastException.
                            activity.playCommonModel((CommonModels) servers.get(0));
                            activity.controlsPanel.setVisibility(View.GONE);
                            DetailsActivity.playerLayout.setVisibility(View.VISIBLE);
                        } else if (!activity.isFinishing()) {
                            activity.showServerDialog();
                        }
                        activity.playbackType = "";
                        break;
                    } else if (DetailsActivity.isFree) {
                        if (servers.size() == 1) {
                            activity.releasePlayer();
                            activity.playCommonModel((CommonModels) servers.get(0));
                            activity.controlsPanel.setVisibility(View.GONE);
                            DetailsActivity.playerLayout.setVisibility(View.VISIBLE);
                        } else if (!activity.isFinishing()) {
                            activity.showServerDialog();
                        }
                        activity.playbackType = "";
                        break;
                    } else if (DetailsActivity.isSubscriptionActive()) {
                        if (PermissionHelper.hasPermission(activity)) {
                            if (servers.size() == 1) {
                                activity.releasePlayer();
                                activity.playCommonModel((CommonModels) servers.get(0));
                                activity.controlsPanel.setVisibility(View.GONE);
                                DetailsActivity.playerLayout.setVisibility(View.VISIBLE);
                            } else if (!activity.isFinishing()) {
                                activity.showServerDialog();
                            }
                            activity.playbackType = "";
                            break;
                        } else {
                            // Without the permission only the request is made, and nothing plays
                            // on this tap; the user has to tap again.
                            PermissionHelper.requestPermission(activity);
                            break;
                        }
                    } else {
                        activity.showConfirmDialog();
                        break;
                    }
                } else {
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    String message = activity.getString(R.string.play_unavailable);
                    final Toast toast = CardToastHelper.newToast(activity, Toast.LENGTH_LONG);
                    View toastView = inflater.inflate(R.layout.custom_toast, null);
                    ((TextView) toastView.findViewById(R.id.message)).setText(message);
                    ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                    ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
                    toast.setView(toastView);
                    toast.show();
                    break;
                }
            }
            // Download branch for every action value without a case. It uses the same gate order
            // as action 28 with IS_DOWNLOAD_FREE, and every passing path opens
            // showDownloadServerDialog.
            default: {
                boolean free = DetailsActivity.isFree;
                // An empty serverList shows the download_unavailable toast instead of opening any
                // dialog.
                if (!activity.serverList.isEmpty()) {
                    if (!activity.preferences.getBoolPref("LOGGED")) {
                        MyAppClass myAppClass = MyAppClass.instance;
                        LayoutInflater layoutInflater = (LayoutInflater) myAppClass.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        final Toast toast = CardToastHelper.newToast(myAppClass, Toast.LENGTH_LONG);
                        View toastView = layoutInflater.inflate(R.layout.custom_toast, null);
                        ((TextView) toastView.findViewById(R.id.message)).setText("برای دسترسی به محتوا باید وارد حساب خود شوید.");
                        ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                        ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(myAppClass.getResources().getColor(R.color.colorAccent));
                        toast.setView(toastView);
                        toast.show();
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        activity.overridePendingTransition(R.anim.screen_enter, R.anim.screen_exit);
                        break;
                    } else if (activity.preferences.getStringPref("IS_DOWNLOAD_FREE").equals("1")) {
                        activity.showDownloadServerDialog();
                        break;
                    } else if (DetailsActivity.isFree) {
                        activity.showDownloadServerDialog();
                        break;
                    } else if (DetailsActivity.isSubscriptionActive()) {
                        // As in the play branch, a missing permission only triggers the request,
                        // and the download dialog waits for another tap.
                        if (PermissionHelper.hasPermission(activity)) {
                            activity.showDownloadServerDialog();
                            break;
                        } else {
                            PermissionHelper.requestPermission(activity);
                            break;
                        }
                    } else {
                        activity.showConfirmDialog();
                        break;
                    }
                } else {
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    String message = activity.getString(R.string.download_unavailable);
                    final Toast toast = CardToastHelper.newToast(activity, Toast.LENGTH_LONG);
                    View toastView = inflater.inflate(R.layout.custom_toast, null);
                    ((TextView) toastView.findViewById(R.id.message)).setText(message);
                    ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                    ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
                    toast.setView(toastView);
                    toast.show();
                    break;
                }
            }
        }
    }
}
