/*
 * Asks for confirmation when a row's sign-out is clicked. Only the positive button goes on,
 * handing this holder, the device and its view holder to FilterDialogClickListener kind 0; the
 * negative button gets a DialogCancelListener.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ir.zenvovia.dl.models.GetActiveDeviceModel;

/**
 * The sign-out button of an active-devices row: asks first, then FilterDialogClickListener 0
 * signs the device out on the server.
 */
public final class ActiveDeviceHolder implements View.OnClickListener {
    public final DetailsHolder owner;
    public final GetActiveDeviceModel device;
    public final DeviceViewHolder viewHolder;

    public ActiveDeviceHolder(DetailsHolder owner, GetActiveDeviceModel device, DeviceViewHolder viewHolder) {
        this.owner = owner;
        this.device = device;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is built from the clicked view's context, so it opens over the screen that
        // hosts the list.
        new AlertDialog.Builder(view.getContext())
                .setMessage("این دستگاه از حساب کاربری شما خارج شود؟")
                .setPositiveButton("بله", new FilterDialogClickListener(this, device, viewHolder, 0))
                .setNegativeButton("خیر", new DialogCancelListener(1))
                .create().show();
    }
}
