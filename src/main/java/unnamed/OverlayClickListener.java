/*
 * Uses DetailsActivity's episodeIndex and episodeItems to find the episode after the one playing,
 * then hides the overlay and starts that episode.
 */
package unnamed;

import android.view.View;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.models.EpiModel;

/**
 * The next-episode overlay (kind 8): saves the progress and plays the episode after the current
 * one.
 */
public final class OverlayClickListener implements View.OnClickListener {
    public final int kind;
    public final DetailsActivity activity;

    public OverlayClickListener(int kind, DetailsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DetailsActivity activity = this.activity;
        int next = activity.episodeIndex + 1;
        // On the last episode the click does nothing; for example, with 10 episodes and index 9,
        // next is 10 and the method returns.
        if (next >= activity.episodeItems.size()) {
            return;
        }
        // Progress is saved before the title and stream fields are overwritten, so it is recorded
        // for the episode that was playing.
        activity.saveProgress();
        EpiModel model = (EpiModel) activity.episodeItems.get(next);
        DetailsActivity.nextEpisodeOverlay.setVisibility(View.GONE);
        activity.playingTitleText.setText(model.getEpi());
        activity.playingSeasonText.setText(model.getSeson());
        activity.streamUrl2 = model.getStreamURL();
        activity.playbackType = "";
        // A server type of "embed", in any case, plays as embed, and every other type plays as
        // normal.
        activity.playEpisode(model.getServerType().equalsIgnoreCase("embed") ? "embed" : "normal", model, next, activity.episodeItems);
    }
}
