/*
 * Lists the servers of a title, one name per row, in the details screen's server sheet. Each row's
 * click is handed to itemClickListener together with the adapter, the row's model and its holder.
 * That listener decides whether the server is played or downloaded.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.models.CommonModels;

import java.util.List;

/**
 * The server sheet of the details screen, "server" (play) or "download" mode: one row per server;
 * a row click goes to itemClickListener, whose kind plays or downloads it.
 */
public final class ServerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final DetailsActivity detailsActivity;
    public final Object host;
    public final List items;
    /**
     * Assigned after construction. While it is null, row clicks do nothing.
     */
    public ServerClickListener itemClickListener;

    public ServerAdapter(DetailsActivity activity, List items, String mode) {
        this.detailsActivity = activity;
        this.host = activity;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServerHolder(CardToastHelper.inflate(parent, R.layout.item_server, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServerHolder serverHolder = (ServerHolder) holder;
        // Every entry in items must be a CommonModels. Any other type fails this cast while
        // binding.
        CommonModels model = (CommonModels) items.get(position);
        serverHolder.name.setText(model.getTitle());
        // The model and holder are captured when the row is bound, but the listener is read at
        // click time, so it may be set after the list is shown.
        serverHolder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, this, model, serverHolder);
            }
        });
    }
}
