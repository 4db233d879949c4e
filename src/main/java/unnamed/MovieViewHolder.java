/*
 * Holds the view references of one related-title row; the constructor assigns none of them, so
 * whoever creates the holder must set them before binding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of MovieListAdapter type 0 (related titles on the details screen).
 */
public final class MovieViewHolder extends RecyclerView.ViewHolder {
    public ImageView posterImage, seriesImageA, seriesImageB, watchedIcon, newIcon, persianIcon;
    public TextView titleText, imdbText, releaseText;
    public RelativeLayout posterClick;

    public MovieViewHolder(View view) {
        super(view);
    }
}
