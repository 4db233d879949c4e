/*
 * Binds a list of episode models to RecyclerView rows and tracks which row is marked as playing.
 * onCreateViewHolder inflates each row and stores the host activity in detailsHost, which
 * clearSelection later reads. onBindViewHolder fills text, images, badges and click listeners, and
 * re-applies the playing mark when a row's id equals the host's episodeNumber. playEpisode hands
 * the chosen episode to the activity; for non-embed servers it also updates the host's now-playing
 * views and moves the mark to the tapped row. The one-slot selectedHolders array is the state that
 * both binding and playing consult to clear the old mark before setting a new one.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.models.EpiModel;
import ir.zenvovia.dl.utils.MyAppClass;

import java.util.List;

public final class EpisodeListAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Backing list read on every bind; getItemCount returns its size, so bind positions index
     * straight into it.
     */
    public final List<EpiModel> episodes;

    public final DetailsActivity detailsActivity;
    /**
     * Set to the same activity as detailsActivity each time a row is created; clearSelection
     * dereferences it, so calling clearSelection before any onCreateViewHolder throws
     * NullPointerException.
     */
    public DetailsActivity detailsHost;
    /**
     * One-element slot holding the holder currently marked as playing, or null; playEpisode and
     * onBindViewHolder share it so each can clear the previous mark first.
     */
    public final EpisodeViewHolder[] selectedHolders = new EpisodeViewHolder[]{null};

    public EpisodeListAdapter(DetailsActivity detailsActivity, List<EpiModel> episodes) {
        this.detailsActivity = detailsActivity;
        this.episodes = episodes;
    }

    /**
     * Receiver of the playEpisode call; both play branches skip forwarding while it is null.
     */
    public DetailsActivity activity;
    public String label;
    /**
     * Scratch value reused across binds: loaded from the stored position and reset to 0 once the
     * resume icon has been shown.
     */
    public long savedPosition = 0L;

    @Override
    public final int getItemCount() {
        return this.episodes.size();
    }

    /**
     * Disables the host's static quality and download layouts. If a holder is given, it also
     * returns the title to the normal colour, hides the status text and shows the play icon again;
     * a null holder, as when nothing was marked, only disables the layouts.
     */
    public final void clearSelection(EpisodeViewHolder holder) {
        this.detailsHost.getClass();

        DetailsActivity.qualityLayout.setEnabled(false);
        DetailsActivity.downloadLayout.setEnabled(false);

        if (holder != null) {
            holder.title.setTextColor(this.detailsActivity.getResources().getColor(R.color.episode_title_normal));
            holder.statusText.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Server type "embed" (any letter case) is only forwarded to the listener as "embed". Any
     * other type saves progress, forwards as "normal", sets the host's now-playing title, season
     * and stream URL, slides the controls panel up and moves the playing mark to this holder.
     */
    public final void playEpisode(EpisodeViewHolder holder, EpiModel model, int position) {
        List episodeList;
        if (model.getServerType().equalsIgnoreCase("embed")) {
            episodeList = this.episodes;
            DetailsActivity listener = this.activity;
            if (listener != null) {
                listener.playEpisode("embed", model, position, episodeList);
            }

        } else {
            episodeList = this.episodes;
            DetailsActivity listener = this.activity;
            DetailsActivity host = this.detailsActivity;
            // The playing episode's progress is saved before the new one replaces it.
            host.saveProgress();
            host.playbackType = "";
            if (listener != null) {
                listener.playEpisode("normal", model, position, episodeList);
            }

            String episode = model.getEpi();
            String season = model.getSeson();
            host.playingTitleText.setText(episode);
            host.playingSeasonText.setText(season);
            host.streamUrl2 = model.getStreamURL();
            // Slides the controls panel up by its current height over 500 ms; for example, a 120
            // px panel ends at translationY -120.
            host.controlsPanel.animate()
                    .translationY((float)(-host.controlsPanel.getHeight()))
                    .setDuration(500L)
                    .setListener(new AnimatorEndListener(host, 0));
            // The earlier marked row is cleared before this holder takes the slot, so it loses the
            // playing colour and status text.
            EpisodeViewHolder[] selected = this.selectedHolders;
            EpisodeViewHolder previous = selected[0];
            this.clearSelection(previous);
            TextView title = holder.title;
            TextView statusText = holder.statusText;
            title.setTextColor(host.getResources().getColor(R.color.episode_title_playing));
            statusText.setText("\u062f\u0631\u062d\u0627\u0644 \u067e\u062e\u0634");
            statusText.setVisibility(View.VISIBLE);
            holder.playIcon.setVisibility(View.GONE);
            selected[0] = holder;
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        // Rows come only from onCreateViewHolder, which always builds an EpisodeViewHolder, so
        // this cast holds.
        EpisodeViewHolder episodeHolder = (EpisodeViewHolder) holder;
        EpiModel model = this.episodes.get(position);
        TextView title = episodeHolder.title;
        TextView statusText = episodeHolder.statusText;
        View actionButton = episodeHolder.actionButton;
        View subtitleText = episodeHolder.subtitleText;
        TextView subtypeText = episodeHolder.subtypeText;
        title.setText(model.getEpi());
        // The poster loads with no placeholder and the thumbnail shows the app logo until it
        // loads; both use the application instance as the Glide context.
        Glide.with(MyAppClass.instance).load(model.getImageUrl()).into(episodeHolder.posterImage);
        Glide.with(MyAppClass.instance).load(model.gettumbnail()).placeholder(R.drawable.ic_logo).into(episodeHolder.thumbImage);
        DetailsActivity host;
        SharedPreferences preferences;
        // The permission is requested only when LOGGED is true and
        // hasPermission returns true.
        if (model.getghofl().equals("2")) {
            host = this.detailsActivity;
            preferences = host.getSharedPreferences("status_app", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            boolean loggedIn = preferences.getBoolean("LOGGED", false);
            if (loggedIn && PermissionHelper.hasPermission(host)) {
                PermissionHelper.requestPermission(host);
            }
        }

        // Hidden first because recycled rows keep their old visibility. It is shown only for a
        // non-null subtype other than "0" and ""; for example, subtype "HD" with capacity "1.2GB"
        // shows "HD - 1.2GB".
        subtypeText.setVisibility(View.GONE);
        if (model.getsubtype() != null && !model.getsubtype().equals("0") && !model.getsubtype().equals("")) {
            subtypeText.setVisibility(View.VISIBLE);
            subtypeText.setText(model.getsubtype() + " - " + model.getcapacity());
        }

        if (!model.getSubtitleList().isEmpty()) {
            subtitleText.setVisibility(View.GONE);
        } else {
            subtitleText.setVisibility(View.GONE);
        }

        subtitleText.setOnClickListener(new EpisodeActionListener(this, model, 0));
        // The resume position is looked up under "m_" plus the id for movies and "s_" plus the id
        // for anything else; for example, a movie with id "42" reads key "m_42". A missing key
        // leaves savedPosition unchanged.
        if (model.getvideo_type().equals("movie")) {
            if (Hawk.get("m_" + model.getid()) != null) {
                savedPosition = (Long) Hawk.get("m_" + model.getid());
            }
        } else if (Hawk.get("s_" + model.getid()) != null) {
            savedPosition = (Long) Hawk.get("s_" + model.getid());
        }

        ImageView resumeIcon = episodeHolder.resumeIcon;
        // Only a positive stored position shows the resume icon. The field is then reset, so the
        // next row's check starts from 0.
        if (savedPosition > 0L) {
            resumeIcon.setVisibility(View.VISIBLE);
            savedPosition = 0L;
        } else {
            resumeIcon.setVisibility(View.GONE);
        }

        // The row background and the play icon share one listener class, told apart by its last
        // argument (0 and 1).
        episodeHolder.itemLayout.setOnClickListener(new EpisodeClickListener(this, episodeHolder, model, position, 0));
        episodeHolder.playIcon.setOnClickListener(new EpisodeClickListener(this, episodeHolder, model, position, 1));
        // A getdown() value of "0" hides the action button; any other value shows it.
        if (model.getdown().equals("0")) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
        }

        actionButton.setOnClickListener(new EpisodeActionListener(this, model, 1));
        host = this.detailsActivity;
        int episodeNumber = host.episodeNumber;
        // An episodeNumber of 0 marks no row. The old mark is cleared first so a single row
        // keeps the playing mark.
        if (episodeNumber != 0 && model.getid().equalsIgnoreCase(String.valueOf(episodeNumber))) {
            EpisodeViewHolder previous = this.selectedHolders[0];
            this.clearSelection(previous);
            title.setTextColor(host.getResources().getColor(R.color.episode_title_playing));
            statusText.setText("\u062f\u0631\u062d\u0627\u0644 \u067e\u062e\u0634");
            statusText.setVisibility(View.VISIBLE);
            this.selectedHolders[0] = episodeHolder;
        } else if (this.selectedHolders[0] == episodeHolder) {
            // The marked row was recycled for another episode: it loses the mark and the slot.
            title.setTextColor(host.getResources().getColor(R.color.episode_title_normal));
            statusText.setVisibility(View.GONE);
            this.selectedHolders[0] = null;
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Records the host for clearSelection, which reads detailsHost rather than
        // detailsActivity.
        this.detailsHost = this.detailsActivity;
        // Each view lookup happens once per created row, so later binds only read the holder
        // fields set here.
        View view = CardToastHelper.inflate(parent, R.layout.item_episode, parent, false);
        EpisodeViewHolder holder = new EpisodeViewHolder(view);
        holder.title = view.findViewById(R.id.item_title);
        holder.subtypeText = view.findViewById(R.id.episode_subtype_text);
        holder.statusText = view.findViewById(R.id.episode_status_text);
        holder.itemLayout = view.findViewById(R.id.background_view);
        holder.posterImage = view.findViewById(R.id.poster_image);
        holder.thumbImage = view.findViewById(R.id.series_image_a);
        holder.playIcon = view.findViewById(R.id.episode_play_icon);
        holder.resumeIcon = view.findViewById(R.id.watched_icon);
        holder.actionButton = view.findViewById(R.id.episode_download_button);
        ProgressBar progressBar = view.findViewById(R.id.progress_indicator);
        holder.subtitleText = view.findViewById(R.id.episode_subtitle_text);
        return holder;
    }
}
