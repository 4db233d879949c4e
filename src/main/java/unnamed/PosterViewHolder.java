/*
 * Holds view references for one poster cell; the constructor only passes the view to RecyclerView,
 * so every field stays null until the adapter assigns it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Poster cell of MovieListAdapter type 1 (the home sections).
 */
public final class PosterViewHolder extends RecyclerView.ViewHolder {
    public ImageView posterImage, seriesImageA, seriesImageB, watchedIcon, newIcon, persianIcon;
    public TextView titleText, imdbText, releaseText, descriptionText;
    public RelativeLayout posterClick;

    public PosterViewHolder(View view) {
        super(view);
    }
}
