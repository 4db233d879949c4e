/*
 * Binds a mixed list of Channel and CommonModels objects into one RecyclerView. It picks the cell
 * layout once per adapter from mode and picks the click target per item from the item's type. The
 * list is raw, so each item is tested with instanceof, and anything that is not a Channel is cast
 * to CommonModels. Every layout must supply nav_item_image and nav_item_title, because CellHolder
 * looks up those ids whatever the mode.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.zenvovia.dl.R;
import ir.zenvovia.dl.models.CommonModels;
import ir.zenvovia.dl.network.model.Channel;

import java.util.List;

/**
 * Cells of genres, countries, collections (CommonModels) and TV channels (Channel). mode picks the
 * cell: "page" the channel grid cell, "home" the narrow cell of a horizontal row, anything else
 * the category cell. A country or collection opens its titles (ClickDispatcher 2), a genre its
 * titles (ClickHandler 2) and a channel plays (ContentClickListener 0); the first two need an
 * Activity as context.
 */
public final class ItemNavigator extends RecyclerView.Adapter<ItemNavigator.CellHolder> {
    public final Context context;
    public final List items;
    public final String mode;

    public ItemNavigator(Context context, List items, String mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout depends only on mode, never on viewType, so all cells of one adapter share
        // one shape; with mode "home", for example, channels and categories both inflate
        // item_navigator_home.
        int layout = "page".equals(mode) ? R.layout.item_channel
                : "home".equals(mode) ? R.layout.item_navigator_home : R.layout.item_category;
        return new CellHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(CellHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof Channel) {
            Channel channel = (Channel) item;
            holder.title.setText(channel.getTvName());
            // Glide loads into the recycled image view with ic_logo as placeholder, so a reused
            // cell shows the logo rather than the previous item's picture while the new image
            // loads.
            Glide.with(context).load(channel.getThumbnailUrl()).placeholder(R.drawable.ic_logo).into(holder.image);
            holder.itemView.setOnClickListener(new ContentClickListener(0, channel));
            return;
        }
        // Any non-Channel item is cast here, and an item of another type would throw
        // ClassCastException.
        CommonModels model = (CommonModels) item;
        holder.title.setText(model.getTitle());
        Glide.with(context).load(model.getImageUrl()).placeholder(R.drawable.ic_logo).into(holder.image);
        // description works as a type tag: "country" and "collection" go to ClickDispatcher, and
        // every other value, null included, goes to ClickHandler.
        if ("country".equals(model.getdescription()) || "collection".equals(model.getdescription())) {
            holder.itemView.setOnClickListener(new ClickDispatcher(this, 2, model));
        } else {
            holder.itemView.setOnClickListener(new ClickHandler(this, 2, model));
        }
    }

    public static final class CellHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;

        public CellHolder(View view) {
            super(view);
            image = view.findViewById(R.id.nav_item_image);
            title = view.findViewById(R.id.nav_item_title);
        }
    }
}
