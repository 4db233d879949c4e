/*
 * Lists the page chips of a long season. Tapping a chip replaces the season row's episode list
 * with a new EpisodeListAdapter over that page's slice. The season comes from SeasonAdapter's
 * static seasons at the row position given at construction. seasonAdapter must be set before a
 * chip is tapped, because the click reads its activity.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.zenvovia.dl.R;
import ir.zenvovia.dl.models.EpiModel;
import ir.zenvovia.dl.models.SesonModel;
import ir.zenvovia.dl.models.single_details.Genre;

import java.util.ArrayList;
import java.util.List;

/**
 * Page chips of a season with more than 50 episodes; a chip shows its 50 episodes in the row.
 * Each page is a Genre whose id is the page number.
 */
public final class EpisodeGenreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Genre> pages;
    public final SeasonViewHolder holder;
    public final int position;
    public SeasonAdapter seasonAdapter;

    public EpisodeGenreAdapter(List<Genre> pages, SeasonViewHolder holder, int position) {
        // The pages are copied, so later changes to the caller's list do not reach this adapter.
        this.pages = new ArrayList<>(pages);
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final int getItemCount() {
        return pages.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagAdapter.TagHolder(CardToastHelper.inflate(parent, R.layout.item_tag, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        int page = Integer.parseInt(pages.get(index).getGenreId());
        List episodes = ((SesonModel) SeasonAdapter.seasons.get(position)).getList();
        // For a 120-episode season, page 2 covers indexes 100 to 120 and is labelled "101 - 120".
        // Page 0 covers 0 to 50 and is labelled "1 - 50".
        int from = page * 50;
        int to = Math.min(from + 50, episodes.size());
        ((TagAdapter.TagHolder) viewHolder).name.setText((from + 1) + " - " + to);
        viewHolder.itemView.setOnClickListener(view -> {
            ArrayList<EpiModel> pageEpisodes = new ArrayList<>(episodes.subList(from, to));
            EpisodeListAdapter adapter = new EpisodeListAdapter(seasonAdapter.activity, pageEpisodes);
            adapter.activity = seasonAdapter.activity;
            holder.episodeList.setAdapter(adapter);
        });
    }
}
