/*
 * One adapter serves three lists, picked by kind: 1 is the cast, 2 the subtitles, and any other
 * value the active devices. onCreateViewHolder and onBindViewHolder branch on the same kind, so a
 * holder built for one kind is only bound as that kind. Row clicks go to ClickDispatcher,
 * ClickHandler or ActiveDeviceHolder. The fields are public and are filled by whoever builds the
 * adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.models.CastCrew;
import ir.zenvovia.dl.models.SubtitleModel;
import ir.zenvovia.dl.models.GetActiveDeviceModel;

import java.util.List;

/**
 * List adapter whose rows depend on kind. Kind 0: the account's active devices (items are
 * GetActiveDeviceModel, activity the ActiveDeviceActivity), each row with its sign-out button.
 */
public final class DetailsHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed at construction, so switching to another list means a new adapter.
     */
    public final int kind;
    /**
     * onBindViewHolder casts each element to the model of the current kind, so the list must hold
     * only that model.
     */
    public List items;
    public Object activity;
    // Kind 2: the track dialog (DownloadDialog) holding the list, and its context.
    public Object dialog;
    public Object context;

    /**
     * Leaves items null, so the list shows no rows until items is set and the adapter is notified.
     */
    public DetailsHolder(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 1: the cast of a title on the details screen (CastCrew); a row opens the actor's dialog
     * (ClickDispatcher 1). Kind 2 (the int constructor): a title's subtitles (SubtitleModel); a
     * row adds that subtitle to the playing stream (ClickHandler's default branch).
     */
    public DetailsHolder(DetailsActivity activity, List items) {
        this.kind = 1;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        // Null items counts as zero rows, so an adapter made with the int constructor can be
        // attached before its list is set.
        return items == null ? 0 : items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cast and subtitle rows use a plain anonymous holder, and their views are found at bind.
        if (kind == 1 || kind == 2) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(kind == 1 ? R.layout.item_cast : R.layout.item_subtitle, parent, false)) {
            };
        }
        // Any kind other than 1 or 2 gets a DeviceViewHolder, which bindDevice casts back.
        return new DeviceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_active_device, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (kind == 1) {
            CastCrew cast = (CastCrew) items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.cast_name)).setText(cast.getName());
            Glide.with(holder.itemView.getContext()).load(cast.getImageUrl()).placeholder(R.drawable.avatar_placeholder)
                    .into((ImageView) holder.itemView.findViewById(R.id.cast_image));
            // The listener gets the cast object itself, not the position.
            holder.itemView.setOnClickListener(new ClickDispatcher(this, 1, cast));
            return;
        }
        if (kind == 2) {
            SubtitleModel subtitle = (SubtitleModel) items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.subtitle_language)).setText(subtitle.getLanguage());
            // ClickHandler gets kind 6, this adapter and the chosen subtitle.
            holder.itemView.setOnClickListener(new ClickHandler(this, 6, subtitle));
            return;
        }
        bindDevice(holder, position);
    }

    private void bindDevice(RecyclerView.ViewHolder holder, int position) {
        GetActiveDeviceModel device = (GetActiveDeviceModel) items.get(position);
        DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
        // The bound device is stored on the holder as well as passed to the sign-out listener.
        deviceViewHolder.device = device;
        deviceViewHolder.modelText.setText(device.getdevice_model());
        deviceViewHolder.typeText.setText(device.getdevice_type());
        deviceViewHolder.lastLoginText.setText(device.getlast_login());
        // The progress is hidden on every bind, so a recycled row never keeps the sign-out
        // progress of its previous device.
        deviceViewHolder.loadingView.setVisibility(View.GONE);
        deviceViewHolder.removeButton.setOnClickListener(new ActiveDeviceHolder(this, device, deviceViewHolder));
    }
}
