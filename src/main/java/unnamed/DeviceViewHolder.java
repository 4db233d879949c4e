/*
 * Looks up a device row's views once, when the row is created, so binding only sets values.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.zenvovia.dl.R;
import ir.zenvovia.dl.models.GetActiveDeviceModel;

/**
 * A row of the active-devices list: the device's model, type and last login, its sign-out button
 * and the progress shown while it is signed out.
 */
public final class DeviceViewHolder extends RecyclerView.ViewHolder {
    public final TextView modelText;
    public final TextView typeText;
    public final TextView lastLoginText;
    public final View removeButton;
    public final View loadingView;
    /**
     * Set on every bind by DetailsHolder.bindDevice, and null until the first bind.
     */
    public GetActiveDeviceModel device;

    public DeviceViewHolder(View view) {
        super(view);
        modelText = view.findViewById(R.id.device_model);
        typeText = view.findViewById(R.id.device_type);
        lastLoginText = view.findViewById(R.id.device_last_login);
        removeButton = view.findViewById(R.id.device_remove);
        loadingView = view.findViewById(R.id.device_progress);
    }
}
