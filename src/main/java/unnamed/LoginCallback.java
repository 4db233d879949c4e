/*
 * Finishes the login that follows freeing a device slot. On a successful reply it writes the user
 * into the status_app preferences and sets login_status. It then asks the subscription API for the
 * account's active status and passes that answer to TaggedDelegate with the same kind. The loading
 * dialog stays open on success, and only the failure paths here dismiss it.
 */
package unnamed;

import android.content.SharedPreferences;

import ir.zenvovia.dl.ActiveDeviceActivity;
import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.SubscriptionApi;
import ir.zenvovia.dl.network.model.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The login made from the device list once a device was removed (kind 5): the user is stored as
 * NotificationParams 15 stores it, then TaggedDelegate stores the subscription and restarts the app.
 */
public final class LoginCallback implements Callback<User> {
    public final int kind;
    public final ActiveDeviceActivity activity;

    public LoginCallback(int kind, ActiveDeviceActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<User> call, Response<User> response) {
        User user = response.body();
        // Success requires HTTP 200, a parsed body and a status of "success" in any case.
        if (response.code() == 200 && user != null && user.getStatus().equalsIgnoreCase("success")) {
            SharedPreferences.Editor edit = activity.getApplicationContext().getSharedPreferences("status_app", 0).edit();
            edit.putString("USER_COLUMN_NAME", user.getName());
            edit.putString("USER_COLUMN_EMAIL", user.getEmail());
            edit.putString("USER_COLUMN_STATUS", user.getStatus());
            edit.putString("USER_COLUMN_PROFILE_IMAGE_URL", user.getImageUrl());
            edit.putString("USER_COLUMN_USER_ID", user.getUserId());
            edit.putString("USER_TOKEN", user.gettoken());
            edit.putBoolean("LOGGED", true);
            // commit writes synchronously, so both preference files are on disk before the
            // subscription call is queued and before TaggedDelegate restarts the app.
            edit.commit();
            SharedPreferences.Editor loginStatus = activity.getSharedPreferences("login_status", 0).edit();
            loginStatus.putBoolean("login_status", true);
            loginStatus.commit();
            RetrofitClient.getRetrofitInstance().create(SubscriptionApi.class)
                    .getActiveStatus("YOUR_API_KEY", user.getUserId()).enqueue(new TaggedDelegate(kind, activity));
            return;
        }
        activity.loadingDialog.dismiss();
        // A non-success body shows its data field, and a missing body falls back to the same
        // resource string that onFailure shows.
        CardToastHelper.showMessage(activity, user != null ? user.getData() : activity.getString(2131886219), false);
    }

    @Override
    public final void onFailure(Call<User> call, Throwable t) {
        t.printStackTrace();
        activity.loadingDialog.dismiss();
        CardToastHelper.showMessage(activity, activity.getString(2131886219), false);
    }
}
