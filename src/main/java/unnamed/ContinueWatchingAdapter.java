/*
 * Shows the stored continue-watching entries as rows. A row click becomes a DetailsActivity launch
 * carrying everything needed to resume: id, title, image, category and server type, stream URL and
 * saved position.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.database.continueWatching.ContinueWatchingModel;

import java.util.List;

/**
 * Rows of the continue-watching screen: image, title and how much was watched. A row opens the
 * title in DetailsActivity, which plays it from the stored position.
 */
public final class ContinueWatchingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    /**
     * The list is used as given and rows read from it directly, so changing it needs a notify on
     * this adapter.
     */
    public final List items;

    public ContinueWatchingAdapter(Activity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is an empty anonymous subclass; binding finds each view on the row itself.
        return new RecyclerView.ViewHolder(CardToastHelper.inflate(parent, R.layout.item_continue_watching, parent, false)) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContinueWatchingModel model = (ContinueWatchingModel) items.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.continue_title)).setText(model.name);
        ((ProgressBar) view.findViewById(R.id.continue_progress)).setProgress((int) model.getProgress());
        // The noimage drawable shows while the image loads.
        Glide.with(activity).load(model.getImgUrl()).placeholder(R.drawable.noimage).into((ImageView) view.findViewById(R.id.continue_image));
        // The listener is set at every bind and captures this position's model, so a recycled row
        // opens the entry it now shows.
        view.setOnClickListener(v -> {
            Intent intent = new Intent(activity, DetailsActivity.class);
            // continue_watching_bool marks the launch as a resume, and position is the stored
            // playback point.
            intent.putExtra("continue_watching_bool", true);
            intent.putExtra("content_id", model.getContentId());
            intent.putExtra("title", model.name);
            intent.putExtra("image_url", model.getImgUrl());
            intent.putExtra("category_type", model.getType());
            intent.putExtra("server_type", model.vType);
            intent.putExtra("stream_url", model.getStreamUrl());
            intent.putExtra("position", model.getPosition());
            activity.startActivity(intent);
        });
    }
}
