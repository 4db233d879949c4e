/*
 * Feeds a list of CommonModels into item_poster cells. onCreateViewHolder inflates a cell and
 * PosterHolder looks up its views once; onBindViewHolder then fills them for each position. Each
 * bind re-reads the watched list from Hawk, and a tap on the poster starts DetailsActivity with
 * the item's type and id and a slide animation.
 */
package ir.zenvovia.dl.adapters;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.models.CommonModels;

import java.util.List;

/**
 * Poster grid of the schedule page (item_poster cells, as DetailsAdapter mode 1): title, IMDb,
 * release, Persian badge, series covers and the watched mark of ids in Hawk "poster_watch"; a
 * poster opens its details.
 */
public class CommonGridAdapter extends RecyclerView.Adapter<CommonGridAdapter.PosterHolder> {
    private final Context context;
    /**
     * Held by reference, not copied, so callers that change the list must notify the adapter.
     */
    private final List<CommonModels> items;

    public CommonGridAdapter(Context context, List<CommonModels> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PosterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PosterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poster, parent, false));
    }

    @Override
    public void onBindViewHolder(PosterHolder holder, int position) {
        CommonModels item = items.get(position);
        holder.title.setText(item.getTitle());
        // trim is called on getimdb directly, so the value must not be null; CommonModels starts
        // it as "".
        holder.imdb.setText(item.getimdb().trim());
        // "0" means no value and hides the badge; the same rule applies to the release date below.
        holder.imdb.setVisibility(item.getimdb().equals("0") ? View.GONE : View.VISIBLE);
        holder.release.setText(item.getReleaseDate());
        holder.release.setVisibility(item.getReleaseDate().equals("0") ? View.GONE : View.VISIBLE);
        holder.persian.setVisibility(item.getisPersian().equals("true") ? View.VISIBLE : View.GONE);
        Glide.with(context).load(item.getImageUrl()).placeholder(R.drawable.noimage).into(holder.poster);
        // Both branches set visibility because holders are recycled. Without the else branch, a
        // series' overlays would stay visible on a movie bound into the same holder.
        if (item.getVideoType().equals("tvseries")) {
            holder.gif.setVisibility(View.VISIBLE);
            holder.cover.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getImageUrl()).into(holder.gif);
            Glide.with(context).load(item.getImageUrl()).into(holder.cover);
        } else {
            holder.gif.setVisibility(View.GONE);
            holder.cover.setVisibility(View.GONE);
        }
        // Read on every bind. It is null when nothing is stored under poster_watch, which hides
        // the mark. contains compares with equals, so stored ids must equal getId.
        List watched = Hawk.get("poster_watch");
        holder.watched.setVisibility(watched != null && watched.contains(item.getId()) ? View.VISIBLE : View.GONE);
        // Set on each bind, replacing the listener left by the item the recycled holder showed
        // before.
        holder.poster.setOnClickListener(v -> {
            Intent intent = new Intent(context, DetailsActivity.class);
            intent.putExtra("vType", item.getVideoType());
            intent.putExtra("id", item.getId());
            context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_right, R.anim.slide_out_left).toBundle());
        });
    }

    static class PosterHolder extends RecyclerView.ViewHolder {
        final ImageView poster, watched, gif, cover, persian;
        final TextView title, imdb, release;

        PosterHolder(View view) {
            super(view);
            poster = view.findViewById(R.id.img_show_poster_item);
            watched = view.findViewById(R.id.item_watch_icon);
            gif = view.findViewById(R.id.img_gif_show_poster_item);
            cover = view.findViewById(R.id.img_cover);
            title = view.findViewById(R.id.txt_txt_show_poster_item);
            imdb = view.findViewById(R.id.img_IMDB);
            release = view.findViewById(R.id.img_released_date);
            persian = view.findViewById(R.id.persian_type);
        }
    }
}
