/*
 * Binds each season of a DetailsActivity to a row with title, quality, capacity and an optional
 * subtype, and gives one row its expanded episode list. seasons and expandedPosition are static,
 * so all instances share them and each constructor replaces the list. Row colors come from
 * lastGroup and colorIndex, which persist between binds, so a row's color depends on the order
 * rows were bound. setupEpisodes fills the nested episode list, adding a page list and a taller
 * height when a season has more than 50 episodes, and collapseSeason animates a row closed.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.models.EpiModel;
import ir.zenvovia.dl.models.SesonModel;
import ir.zenvovia.dl.models.single_details.Genre;

import java.util.ArrayList;
import java.util.List;

public final class SeasonAdapter extends RecyclerView.Adapter<ViewHolder>
{
    public static List seasons;
    /**
     * First six characters of the previous group's name, or the whole name if shorter; empty only
     * before the first bind.
     */
    public String lastGroup = "";
    /**
     * Cleared and refilled by each setupEpisodes call for a season with more than 50 episodes.
     */
    public final ArrayList<Genre> genres = new ArrayList<>();
    /**
     * Holds the last holder whose row was expanded during binding.
     */
    public final SeasonViewHolder[] selectedHolders = new SeasonViewHolder[1];
    /**
     * A height in dp. setupEpisodes raises it to 225 for seasons with more than 50 episodes, and
     * sets it back to 185 for the others.
     */
    public float listHeight = 185.0F;
    /**
     * Index into getColorRes's table; grows by one at each new name group.
     */
    public int colorIndex = 0;
    public final DetailsActivity activity;
    // 100 is used as the "none" position
    public static int expandedPosition = 100;
    /**
     * Rebuilt on each bind and in setupEpisodes, running from 0 to listHeight in pixels.
     */
    public ValueAnimator animator;

    public SeasonAdapter(DetailsActivity detailsActivity, List list)
    {
        super();
        activity = detailsActivity;
        seasons = list;
    }

    @Override
    public int getItemCount()
    {
        return seasons.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        SesonModel sesonModel = (SesonModel)seasons.get(position);
        TextView titleTextView = ((SeasonViewHolder)holder).title;
        View downloadAllLayout = ((SeasonViewHolder)holder).downloadAllLayout;
        ImageView expandIcon = ((SeasonViewHolder)holder).expandIcon;
        TextView subtypeTextView = ((SeasonViewHolder)holder).subtypeText;
        View seasonRow = ((SeasonViewHolder)holder).seasonRow;
        TextView qualityTextView = ((SeasonViewHolder)holder).qualityText;
        TextView capacityTextView = ((SeasonViewHolder)holder).capacityText;
        titleTextView.setText(sesonModel.getName());
        qualityTextView.setText(sesonModel.getquality());
        capacityTextView.setText(sesonModel.getcapacity());
        // Both "0" and an empty subtype hide the label.
        if (!sesonModel.getsubtype().equals("0") && !sesonModel.getsubtype().equals(""))
        {
            subtypeTextView.setVisibility(View.VISIBLE);
            subtypeTextView.setText(sesonModel.getsubtype());
        }
        else
        {
            subtypeTextView.setVisibility(View.GONE);
        }

        // Alternate the row background whenever the first six characters of the name change
        if (!this.lastGroup.equals(""))
        {
            // Names of at least six characters compare by their first six; shorter names compare
            // whole. For example "Season 1" then "Season 2" share "Season" and keep the color,
            // while a following "Extras" starts a new group.
            if (sesonModel.getName().length() > 5)
            {
                if (sesonModel.getName().substring(0, 6).equals(this.lastGroup))
                {
                    seasonRow.setBackgroundResource(getColorRes(this.colorIndex));
                }
                else
                {
                    // Pre-increment: the new group takes the next color, and getColorRes resets
                    // colorIndex once it reaches 6.
                    seasonRow.setBackgroundResource(getColorRes(++this.colorIndex));
                    this.lastGroup = sesonModel.getName().substring(0, 6);
                }
            }
            else if (sesonModel.getName().equals(this.lastGroup))
            {
                seasonRow.setBackgroundResource(getColorRes(this.colorIndex));
            }
            else
            {
                seasonRow.setBackgroundResource(getColorRes(++this.colorIndex));
                this.lastGroup = sesonModel.getName();
            }
        }
        else
        {
            // The very first bind keeps the current colorIndex and only records its group.
            seasonRow.setBackgroundResource(getColorRes(this.colorIndex));
            if (sesonModel.getName().length() > 5)
            {
                this.lastGroup = sesonModel.getName().substring(0, 6);
            }
            else
            {
                this.lastGroup = sesonModel.getName();
            }
        }

        // A row with this exact name is expanded only at position 0; otherwise the last row is
        // expanded. A row with this name in last place, past position 0, stays collapsed.
        if (sesonModel.getName().equals("تماشا + دانلود"))
        {
            if (position == 0)
            {
                downloadAllLayout.setVisibility(View.VISIBLE);
                expandIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_expand_less));
                // setupEpisodes runs before the animator below is built, so a long season's 225 dp
                // is already in listHeight.
                this.setupEpisodes((SeasonViewHolder)holder, position);
                this.selectedHolders[0] = (SeasonViewHolder)holder;
            }
            else
            {
                downloadAllLayout.setVisibility(View.GONE);
            }
        }
        else if (position + 1 == seasons.size())
        {
            downloadAllLayout.setVisibility(View.VISIBLE);
            expandIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_expand_less));
            this.setupEpisodes((SeasonViewHolder)holder, position);
            this.selectedHolders[0] = (SeasonViewHolder)holder;
        }
        else
        {
            downloadAllLayout.setVisibility(View.GONE);
        }
        Log.e("ConfigError : ", String.valueOf(sesonModel.getList().size()));
        // Converts listHeight from dp to pixels; at density 2, 225 dp gives 450 px.
        animator = ValueAnimator.ofInt(0, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, listHeight,
                                                                                  activity.getResources().getDisplayMetrics()));
        // Row and icon share one listener class, told apart by the final argument 0 or 1.
        seasonRow.setOnClickListener(new SeasonClickListener(this, (SeasonViewHolder)holder, position, 0));
        expandIcon.setOnClickListener(new SeasonClickListener(this, (SeasonViewHolder)holder, position, 1));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup container, int viewType)
    {
        // Each view is looked up once here and cached in the holder for later binds.
        View view = CardToastHelper.inflate(container,R.layout.item_season, container, false);
        SeasonViewHolder holder = new SeasonViewHolder(view);
        holder.title = view.findViewById(R.id.season_name_text);
        holder.subtypeText = view.findViewById(R.id.season_subtype_text);
        holder.qualityText= view.findViewById(R.id.season_quality_text);
        holder.capacityText = view.findViewById(R.id.season_capacity_text);
        holder.episodeList = view.findViewById(R.id.season_episodes);
        holder.expandIcon = view.findViewById(R.id.season_expand_icon);
        holder.seasonRow = view.findViewById(R.id.season_row);
        holder.genreList = view.findViewById(R.id.season_pages);
        holder.downloadAllLayout = view.findViewById(R.id.season_expandable);
        return holder;
    }

    /**
     * Does nothing when holder is null or position is the expanded one. Otherwise it animates the
     * expandable area from its measured height to 0 over 400 ms, and sets expandedPosition back to
     * 100 at once, before the animation ends.
     */
    public void collapseSeason(SeasonViewHolder holder, int position)
    {
        if (holder != null && expandedPosition != position)
        {
            holder.expandIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_expand_more));
            ValueAnimator animator = ValueAnimator.ofInt(holder.downloadAllLayout.getMeasuredHeight(), 0);
            animator.setDuration(400L);
            animator.addUpdateListener(new HeightUpdateListener(4, holder));
            animator.addListener(new CollapseAnimatorListener(holder, 2));
            animator.start();
            expandedPosition = 100;
        }
    }

    /**
     * Even entries give color a and odd entries color b. The table has seven entries, so index 6
     * is still valid: colorIndex 5 grows to 6, colors[6] is returned, and colorIndex is reset to 0
     * on the way, so the next group gets 1.
     */
    public int getColorRes(int index) {
        int evenColor = R.color.season_row_color_a;
        int oddColor = R.color.season_row_color_b;

        final int[] colors = new int[] { evenColor, oddColor, evenColor, oddColor, evenColor, oddColor, evenColor };

        if (colorIndex >= 6) {
            colorIndex = 0;
        }

        return colors[index];
    }

    public void setupEpisodes(SeasonViewHolder holder, int position) {
        RecyclerView episodeList = holder.episodeList;
        SesonModel model = (SesonModel) seasons.get(position);

        EpisodeListAdapter adapter;
        int pageCount;

        // More than 50 episodes switches to pages: 120 episodes give ceil(120/50) = 3 pages with
        // ids "0", "1" and "2".
        if (((SesonModel) seasons.get(position)).getList().size() > 50) {
            listHeight = 225.0F;
            animator = ValueAnimator.ofInt(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, listHeight, activity.getResources().getDisplayMetrics()));

            RecyclerView genreList = holder.genreList;
            genreList.setVisibility(View.VISIBLE);

            genres.clear();
            ((SesonModel) seasons.get(position)).setpages((int) Math.ceil((double) model.getList().size() / 50));
            pageCount = ((SesonModel) seasons.get(position)).getpages();

            for (int i = 0; i < pageCount; i++) {
                Genre genre = new Genre();
                genre.setGenreId(String.valueOf(i));
                genre.setName("");
                genre.setUrl("");
                genres.add(genre);
            }

            // Each row's page adapter takes its own copy, so rebuilding the list for another row
            // leaves this one as it is.
            EpisodeGenreAdapter genreAdapter = new EpisodeGenreAdapter(new ArrayList<>(genres), holder, position);
            genreList.setLayoutManager(new LinearLayoutManager(genreList.getContext(), RecyclerView.HORIZONTAL, false));
            genreList.setAdapter(genreAdapter);
            // The page adapter gets its back reference to this adapter only after being attached
            // to the list.
            genreAdapter.seasonAdapter = this;
            genreList.setItemViewCacheSize(25);

            // Only the first 50 episodes are shown; the rest are reached through the page list
            ArrayList<EpiModel> episodes = new ArrayList<>();
            // Copies indices 0 to 49, which exist because this branch requires more than 50
            // episodes.
            for (int i = 0; i < 50; i++) {
                episodes.add((EpiModel) ((SesonModel) seasons.get(position)).getList().get(i));
            }

            adapter = new EpisodeListAdapter(activity, episodes);
        } else {
            // Seasons of 50 episodes or fewer pass their full list unchanged, at the usual height.
            listHeight = 185.0F;
            adapter = new EpisodeListAdapter(activity, model.getList());
        }

        // Each call replaces the episode list's layout manager and adapter, so binding the row
        // again rebuilds the list.
        episodeList.setLayoutManager(new LinearLayoutManager(episodeList.getContext(), RecyclerView.HORIZONTAL, false));
        episodeList.setAdapter(adapter);
        episodeList.setItemViewCacheSize(50);
        adapter.activity = activity;
        ((SesonModel)seasons.get(position)).setloaded(1);
    }
}
