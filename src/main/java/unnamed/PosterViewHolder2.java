/*
 * Holds view references for one poster cell; all fields start null and are filled by the adapter
 * after construction.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Poster cell (item_poster) of DetailsAdapter mode 1.
 */
public final class PosterViewHolder2 extends RecyclerView.ViewHolder {
    public View itemRoot;
    public ImageView posterImage, watchedIcon, gifImage, coverImage, persianBadge;
    public TextView titleText, imdbText, releaseDateText;

    public PosterViewHolder2(View view) {
        super(view);
    }
}
