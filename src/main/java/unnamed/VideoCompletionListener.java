/*
 * When the intro video finishes, control passes to the main player. The shared player view gets
 * its controller and the static player. The intro view slides down by its own height while fading
 * out over 900 ms. Playback then starts and the intro countdown is cancelled. The kind given at
 * construction decides which activity the target is cast to, and every kind other than 0 is
 * treated as PlayerActivity.
 */
package unnamed;

import android.media.MediaPlayer;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.PlayerActivity;

/**
 * End of the intro video: it is animated away and the prepared main player starts. Kind 0 serves
 * DetailsActivity, kind 1 PlayerActivity.
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Object activity;
    public final int kind;

    public VideoCompletionListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (kind) {
            case 0: {
                DetailsActivity activity = (DetailsActivity) this.activity;
                DetailsActivity.playerView.showController();
                DetailsActivity.playerView.setPlayer(DetailsActivity.player);
                activity.videoView.animate().translationY(activity.videoView.getHeight()).alpha(0.0f).setDuration(900)
                        .setListener(new AnimatorCallback(3, new HideAnimationCallback(activity)));
                // Playback starts only while the activity stays open and the static player still
                // exists, so a player that is already null is skipped, not dereferenced.
                if (!activity.isFinishing() && DetailsActivity.player != null) {
                    DetailsActivity.player.setPlayWhenReady(true);
                }
                if (activity.autoHideTimer != null) {
                    activity.autoHideTimer.cancel();
                }
                return;
            }
            default: {
                PlayerActivity activity = (PlayerActivity) this.activity;
                PlayerActivity.playerView.showController();
                PlayerActivity.playerView.setPlayer(PlayerActivity.player);
                activity.introVideo.animate().translationY(activity.introVideo.getHeight()).alpha(0.0f).setDuration(900)
                        .setListener(new AnimatorCallback(19, new HideAnimationCallback(activity)));
                // Same guard as the DetailsActivity branch: a finishing activity or a null static
                // player gets no start.
                if (!activity.isFinishing() && PlayerActivity.player != null) {
                    PlayerActivity.player.setPlayWhenReady(true);
                }
                if (activity.introTimer != null) {
                    activity.introTimer.cancel();
                }
            }
        }
    }
}
