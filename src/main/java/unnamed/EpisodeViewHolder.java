/*
 * Holds the views of one episode row. The constructor only passes on the root view, so every field
 * starts null and has to be filled in by whoever creates the holder.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of EpisodeListAdapter.
 */
public final class EpisodeViewHolder extends RecyclerView.ViewHolder {
    public TextView title, subtypeText, statusText, subtitleText;
    public RelativeLayout itemLayout;
    public ImageView posterImage, thumbImage, playIcon, resumeIcon;
    public Button actionButton;

    public EpisodeViewHolder(View view) {
        super(view);
    }
}
