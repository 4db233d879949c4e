/*
 * Dispatches the player screen's controls on kind, reading and writing PlayerActivity's instance
 * fields and its static player views directly. Fullscreen, resize and speed keep their state on
 * the activity (isFullscreenMode, resizeState, playbackSpeed), so every listener built on the same
 * activity sees the same values. Handing off to an external player pauses playback and leaves the
 * yes/no answer to PlayerDialogClickListener. Kind 9 and any other unlisted kind fall through to
 * back.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.PlaybackParameters;

import ir.zenvovia.dl.PlayerActivity;

import java.util.Locale;

/**
 * Controls of the live player screen, by kind (the same controls as DetailsClickListener's):
 * 0 fullscreen toggle, 1 video quality, 2 resize, 3 speed panel, 4 faster, 5 slower, 6 MX Player,
 * 7 VLC, 8/10 hide/show the info panel, 11/12 expand/collapse the description, 14 share,
 * 13/15/16 back.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    public final int kind;

    public ActivityClickListener(PlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        PlayerActivity activity = this.activity;
        switch (kind) {
            case 0:
                if (activity.isFullscreenMode) {
                    // Leaving fullscreen is the first step of back.
                    activity.onBackPressed();
                } else {
                    // Entering fullscreen sets both the instance flag and the static flag, removes
                    // the container padding, hides the details and the comments button, and asks
                    // for sensor landscape.
                    activity.isFullscreenMode = true;
                    PlayerActivity.isFullscreen = true;
                    PlayerActivity.playerContainer.setPadding(0, 0, 0, 0);
                    activity.getWindow().getDecorView().setSystemUiVisibility(5894);
                    activity.fullscreenControls.setVisibility(View.VISIBLE);
                    activity.extraControls.setVisibility(View.VISIBLE);
                    PlayerActivity.fullscreenIcon.setImageDrawable(activity.getDrawable(2131231006));
                    activity.commentsButton.setVisibility(View.GONE);
                    activity.detailsLayout.setVisibility(View.GONE);
                    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // -1, -1 is MATCH_PARENT for both sides, so the player container fills the
                    // screen.
                    PlayerActivity.playerContainer.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
                return;
            case 1:
                // The quality dialog opens only once the track selector has mapped tracks; before
                // that the click does nothing.
                if (activity.trackSelector != null && activity.trackSelector.getCurrentMappedTrackInfo() != null) {
                    DownloadDialog.newInstance(2, PlayerActivity.loadingBar, activity.trackSelector, new ActionListener(0))
                            .show(activity.getSupportFragmentManager(), null);
                }
                return;
            case 2:
                // resizeState holds the resize state: 1 fit, 2 fill.
                if (activity.resizeState == 1) {
                    PlayerActivity.playerView.setResizeMode(3);
                    activity.resizeState = 2;
                } else {
                    PlayerActivity.playerView.setResizeMode(0);
                    activity.resizeState = 1;
                }
                return;
            case 3:
                // The panel is set GONE only when the 500 ms fade-out ends; fading in makes it
                // visible first so that the alpha change can be seen.
                if (activity.speedPopup.getVisibility() == View.VISIBLE) {
                    activity.speedPopup.animate().alpha(0.0f).setDuration(500).withEndAction(() -> activity.speedPopup.setVisibility(View.GONE));
                } else {
                    activity.speedPopup.setVisibility(View.VISIBLE);
                    activity.speedPopup.animate().alpha(1.0f).setDuration(500).withEndAction(null);
                }
                return;
            case 4:
                // The bound is tested on the current value before 0.1 is added. Repeated 0.1 steps
                // on a double are not exact, which is why setSpeed rounds the label to one
                // decimal.
                if (activity.playbackSpeed < 3.0d) {
                    setSpeed(activity.playbackSpeed + 0.1d);
                }
                return;
            case 5:
                if (activity.playbackSpeed > 0.2d) {
                    setSpeed(activity.playbackSpeed - 0.1d);
                }
                return;
            case 6:
            case 7:
                // The handoff needs a stream URL and a player, and playback is paused before the
                // question. Dialog kinds 0/1 answer yes/no for kind 6, and kinds 2/3 for kind 7.
                if (activity.streamUrl != null && PlayerActivity.player != null) {
                    PlayerActivity.player.setPlayWhenReady(false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(kind == 6 ? "آیا می خواهید تصویر را به اپلیکیشن MX Player انتقال دهید؟" : "آیا می خواهید تصویر را به اپلیکیشن VLC انتقال دهید؟");
                    builder.setPositiveButton("بله", new PlayerDialogClickListener(activity, kind == 6 ? 0 : 2));
                    builder.setNegativeButton("خیر", new PlayerDialogClickListener(activity, kind == 6 ? 1 : 3));
                    builder.create().show();
                }
                return;
            case 8: {
                // The info panel is hidden only at the end of its fade, and the more button takes
                // its place at that moment.
                View panel = activity.findViewById(2131362335);
                panel.animate().alpha(0.0f).setDuration(500).withEndAction(() -> {
                    panel.setVisibility(View.GONE);
                    activity.moreButton.setVisibility(View.VISIBLE);
                });
                return;
            }
            case 10: {
                View panel = activity.findViewById(2131362335);
                // The reverse of kind 8: the more button is hidden and the panel fades back in
                // from visible.
                activity.moreButton.setVisibility(View.GONE);
                panel.setVisibility(View.VISIBLE);
                panel.animate().alpha(1.0f).setDuration(500).withEndAction(null);
                return;
            }
            // 100 lines serves as expanded and kind 12 goes back to 3; the collapse control is
            // shown only while the text is expanded.
            case 11:
                ((TextView) activity.findViewById(2131362818)).setMaxLines(100);
                activity.collapseText.setVisibility(View.VISIBLE);
                return;
            case 12:
                ((TextView) activity.findViewById(2131362818)).setMaxLines(3);
                activity.collapseText.setVisibility(View.GONE);
                return;
            case 14:
                // The stream title is shared as plain text.
                ShareHelper.shareText(activity, activity.streamTitle);
                return;
            // Kinds 9, 13, 15 and 16, and any other value, end here.
            default:
                activity.onBackPressed();
        }
    }

    private void setSpeed(double speed) {
        // The speed is stored first so the next tap steps from it. Locale.US keeps a dot as the
        // decimal sign whatever the device language; e.g. 1.2999 shows as 1.3.
        activity.playbackSpeed = speed;
        activity.speedText.setText(String.format(Locale.US, "%.1f", speed));
        // Without a player, only the stored speed and the label change.
        if (PlayerActivity.player != null) {
            PlayerActivity.player.setPlaybackParameters(new PlaybackParameters((float) speed));
        }
    }
}
