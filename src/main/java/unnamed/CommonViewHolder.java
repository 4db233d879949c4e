/*
 * Binds a search-result cell to its views and opens DetailsActivity when the cell is clicked. The
 * clicked entry is read from the owning MovieListAdapter's entries, and the adapter's data is used
 * as the Context to start from.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.network.model.CommonModel;

/**
 * Search result cell of MovieListAdapter type 2 (layout 0x7f0d0037). A click opens the result's
 * details, as a series when its is_tvseries is "1".
 */
public final class CommonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final MovieListAdapter adapter;
    public TextView titleText, releaseText, imdbText, movieLabel, seriesLabel;
    public ImageView posterImage, seriesImageA, seriesImageB, persianIcon, newIcon, watchedIcon;

    public CommonViewHolder(MovieListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleText = view.findViewById(R.id.item_title);
        releaseText = view.findViewById(R.id.release_text);
        imdbText = view.findViewById(R.id.imdb_text);
        movieLabel = view.findViewById(R.id.movie_label);
        seriesLabel = view.findViewById(R.id.series_label);
        posterImage = view.findViewById(R.id.poster_image);
        seriesImageA = view.findViewById(R.id.series_image_a);
        seriesImageB = view.findViewById(R.id.series_image_b);
        persianIcon = view.findViewById(R.id.persian_badge);
        newIcon = view.findViewById(R.id.new_badge);
        watchedIcon = view.findViewById(R.id.watched_icon);
        // The holder itself is the listener, so one listener per cell serves every item later
        // bound to it.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time, not at bind time, so it follows later inserts and
        // removals.
        int position = getBindingAdapterPosition();
        // NO_POSITION comes during a removal or a pending data change; returning here avoids
        // reading index -1.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        CommonModel model = (CommonModel) adapter.entries.get(position);
        Context context = (Context) adapter.data;
        Intent intent = new Intent(context, DetailsActivity.class);
        // An is_tvseries of "1" gives "tvseries"; "0", null or any other value gives "movie".
        intent.putExtra("vType", "1".equals(model.getIsTvseries()) ? "tvseries" : "movie");
        intent.putExtra("id", model.getVideosId());
        context.startActivity(intent);
    }
}
