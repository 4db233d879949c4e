/*
 * Holds the views of one season row so the adapter can reach them without searching the layout
 * again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of SeasonAdapter.
 */
public final class SeasonViewHolder extends RecyclerView.ViewHolder {
    public TextView title, subtypeText, qualityText, capacityText;
    public RecyclerView episodeList, genreList;
    public ImageView expandIcon;
    public View seasonRow, downloadAllLayout;

    /**
     * Only passes the view up; every field stays null until the code that creates the holder
     * assigns it.
     */
    public SeasonViewHolder(View view) {
        super(view);
    }
}
