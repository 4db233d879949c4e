/*
 * Draws row types chosen by the mode fixed at construction. context, items and activity are public
 * fields the caller sets before the list is shown. Modes 0 and 1 share SectionHolder, whose inner
 * horizontal list gets a new adapter on every bind. Mode 2 uses a plain reply layout and looks its
 * views up on each bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.models.GenreModel;
import ir.zenvovia.dl.models.GetCommentsModel;
import ir.zenvovia.dl.network.model.LiveTvCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a title, a "more" link and a horizontal list, by mode. Mode 0: the home page's genre
 * sections (GenreModel), their posters in MovieListAdapter type 1 and "more" to the section's
 * titles (ClickDispatcher 5); context must be an Activity. Mode 1: the live TV categories
 * (LiveTvCategory), their channels and "more" to the category's channels (ContentClickListener 1).
 * Mode 2: the replies to a comment (GetCommentsModel) in the details screen's replies dialog.
 */
public final class GenreNavigator extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int mode;
    public Context context;
    /**
     * Raw list whose element type must match mode; a mismatch throws ClassCastException on bind,
     * and a null list fails in getItemCount.
     */
    public List items;
    public DetailsActivity activity;

    public GenreNavigator(int mode) {
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mode == 2) {
            // An empty anonymous holder is enough, because mode 2 reads the row's views through
            // itemView.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reply, parent, false)) {
            };
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section_row, parent, false);
        return new SectionHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (mode == 2) {
            GetCommentsModel reply = (GetCommentsModel) items.get(position);
            View row = viewHolder.itemView;
            ((TextView) row.findViewById(R.id.reply_user_name)).setText(reply.getUserName());
            ((TextView) row.findViewById(R.id.reply_text)).setText(reply.getComments());
            ((TextView) row.findViewById(R.id.reply_date)).setText(reply.getcomment_at() != null ? reply.getcomment_at() : "");
            // The person icon stands in while the avatar image loads.
            Glide.with(row.getContext()).load(reply.getUserImgUrl()).placeholder(R.drawable.ic_person_white_24dp)
                    .into((ImageView) row.findViewById(R.id.reply_avatar));
            return;
        }
        SectionHolder holder = (SectionHolder) viewHolder;
        if (mode == 1) {
            LiveTvCategory category = (LiveTvCategory) items.get(position);
            holder.title.setText(category.getTitle());
            holder.more.setOnClickListener(new ContentClickListener(1, category));
            // A category without channels gets an empty list, so its row shows nothing instead of
            // passing null to the adapter.
            holder.list.setAdapter(new ItemNavigator(context, category.getChannel() == null
                    ? new ArrayList() : category.getChannel(), "home"));
            return;
        }
        GenreModel section = (GenreModel) items.get(position);
        holder.title.setText(section.getName());
        holder.more.setOnClickListener(new ClickDispatcher(this, 5, section));
        // Each bind builds a new type-1 MovieListAdapter with the section's titles as data, an
        // empty entries list, mode "main" and the host context as extra.
        MovieListAdapter posters = new MovieListAdapter(1);
        posters.data = section.getList();
        posters.entries = new ArrayList();
        posters.mode = "main";
        posters.extra = context;
        holder.list.setAdapter(posters);
    }

    public static final class SectionHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView more;
        public final RecyclerView list;

        public SectionHolder(View view) {
            super(view);
            title = view.findViewById(R.id.section_title);
            more = view.findViewById(R.id.section_more);
            list = view.findViewById(R.id.section_list);
            list.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
