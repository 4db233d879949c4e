/*
 * Handles the answer to the device-list request for ActiveDeviceActivity. Every outcome first
 * stops the progress bar and the swipe refresh. A 200 then fills the activity's devices list and
 * refreshes its adapter, while a non-200 or a failure shows the error layout.
 */
package unnamed;

import android.view.View;

import ir.zenvovia.dl.ActiveDeviceActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.models.GetActiveDeviceModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The account's device list (kind 4): fills the list, or shows the empty or the error layout.
 */
public final class DeviceListCallback implements Callback<List<GetActiveDeviceModel>> {
    public final int kind;
    public final ActiveDeviceActivity activity;

    public DeviceListCallback(int kind, ActiveDeviceActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<List<GetActiveDeviceModel>> call, Response<List<GetActiveDeviceModel>> response) {
        activity.progressBar.setVisibility(View.GONE);
        activity.swipeRefresh.setRefreshing(false);
        // Any code other than 200 is an error, whatever the body holds.
        if (response.code() != 200) {
            showError();
            return;
        }
        activity.errorLayout.setVisibility(View.GONE);
        List<GetActiveDeviceModel> body = response.body();
        // A 200 with a null body counts as empty.
        if (body == null || body.isEmpty()) {
            activity.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            activity.emptyLayout.setVisibility(View.GONE);
            // Devices are appended, so the activity's list must be emptied before a reload or rows
            // repeat.
            activity.devices.addAll(body);
        }
        // This runs in both branches, so the adapter is told even when nothing was added.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onFailure(Call<List<GetActiveDeviceModel>> call, Throwable t) {
        t.printStackTrace();
        activity.progressBar.setVisibility(View.GONE);
        activity.swipeRefresh.setRefreshing(false);
        showError();
    }

    private void showError() {
        activity.messageText.setText(activity.getString(R.string.error_network));
        // The empty layout is hidden so that only the error layout is on screen.
        activity.emptyLayout.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
