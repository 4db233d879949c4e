/*
 * Handles the replies of the device-limit flow in one Retrofit callback, with kind choosing the
 * screen and the meaning of owner, holder, first and second. A login reply either goes on to the
 * status request, shows an error, or stores the credentials and opens the device list. A recheck
 * from that list logs in again through submitLogin. A removal reply drops the row from the adapter
 * and, when the list was opened from a login, checks that login again with the stored credentials.
 * The casts in each branch assume the constructor matching the kind was used.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import ir.zenvovia.dl.ActiveDeviceActivity;
import ir.zenvovia.dl.LoginActivity;
import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.LoginApi;
import ir.zenvovia.dl.network.model.ResponseStatus;
import ir.zenvovia.dl.network.model.User;
import ir.zenvovia.dl.utils.MyAppClass;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The device-limit answers. kind 6: the login screen's password check; 7: the device list's check
 * after a device was removed; 8: the removal of a device from the list. Only data
 * "user_device_is_ok" or "user_is_new" lets the login go on.
 */
public final class ActiveDeviceCallback implements Callback {
    public final int kind;
    public final Object owner;
    /**
     * Only the adapter constructor sets this, to the row's DeviceViewHolder; it is null for kinds
     * 6 and 7.
     */
    public final Object holder;
    /**
     * For kinds 6 and 7 this is the email or phone and second is the password; for the removal
     * kind it is the user id and second is null.
     */
    public final String first;
    public final String second;

    /**
     * Kind 6: the login screen with its email and password; 7: the device list with the email or
     * phone and the password it logs in with again.
     */
    public ActiveDeviceCallback(android.app.Activity activity, String first, String second, int kind) {
        this.kind = kind;
        this.owner = activity;
        this.holder = null;
        this.first = first;
        this.second = second;
    }

    /**
     * Used for the device-removal reply, which is any kind other than 6 or 7 and lands in the
     * default branches.
     */
    public ActiveDeviceCallback(DetailsHolder adapter, DeviceViewHolder viewHolder, String userId, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.holder = viewHolder;
        this.first = userId;
        this.second = null;
    }

    /**
     * The match is exact and case-sensitive; null data gives false, which sends a kind 6 login to
     * the device list.
     */
    static boolean deviceAllowed(User user) {
        return "user_device_is_ok".equals(user.getData()) || "user_is_new".equals(user.getData());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 6: {
                LoginActivity activity = (LoginActivity) this.owner;
                User user = (User) response.body();
                // A non-200 code or an empty body stops the spinner and shows the generic error
                // string.
                if (response.code() != 200 || user == null) {
                    activity.progressDialog.dismiss();
                    CardToastHelper.showMessage(activity, activity.getString(2131886219), false);
                    return;
                }
                // The status is compared ignoring case; on failure the server's data text becomes
                // the message.
                if (!"success".equalsIgnoreCase(user.getStatus())) {
                    activity.progressDialog.dismiss();
                    CardToastHelper.showMessage(activity, user.getData(), false);
                    return;
                }
                if (deviceAllowed(user)) {
                    // NotificationParams 14 stores the user and fetches the subscription.
                    RetrofitClient.getRetrofitInstance().create(LoginApi.class)
                            .postLoginStatus("YOUR_API_KEY", first, second, LoginClickListener.androidId(), "plus", "android", activity.deviceName())
                            .enqueue(new NotificationParams(14, activity));
                    return;
                }
                // The account is at its device limit: the device list lets the user sign one out.
                SharedPreferences.Editor edit = MyAppClass.instance.getSharedPreferences("status_app", 0).edit();
                edit.putString("EMAIL_LOGIN", first);
                edit.putString("PASS_LOGIN", second);
                edit.putString("LOGIN_METOD", "email");
                // commit writes synchronously, so the values are saved before the device list
                // opens.
                edit.commit();
                activity.progressDialog.dismiss();
                Intent intent = new Intent(activity, ActiveDeviceActivity.class);
                intent.setFlags(268468224);
                intent.putExtra("from", "login");
                intent.putExtra("user_id", user.getUserId());
                activity.startActivity(intent);
                // The login screen is finished, so Back from the device list does not return to
                // it.
                activity.finish();
                return;
            }
            case 7: {
                ActiveDeviceActivity activity = (ActiveDeviceActivity) this.owner;
                User user = (User) response.body();
                // Only a 200 reply with a success status and an allowed device goes on. Every
                // other outcome falls through to the toast, including an account still over the
                // limit.
                if (response.code() == 200 && user != null && "success".equalsIgnoreCase(user.getStatus()) && deviceAllowed(user)) {
                    activity.submitLogin(first, second);
                    return;
                }
                activity.loadingDialog.dismiss();
                // With a body the server's data text is shown; without one, the generic error
                // string.
                CardToastHelper.showMessage(activity, user != null ? user.getData() : activity.getString(2131886219), false);
                return;
            }
            default: {
                DetailsHolder adapter = (DetailsHolder) this.owner;
                DeviceViewHolder viewHolder = (DeviceViewHolder) this.holder;
                ActiveDeviceActivity activity = (ActiveDeviceActivity) adapter.activity;
                // The row's spinner is hidden first, whatever the outcome.
                viewHolder.loadingView.setVisibility(View.GONE);
                ResponseStatus status = (ResponseStatus) response.body();
                if (response.code() != 200 || status == null || !"success".equalsIgnoreCase(status.getStatus())) {
                    CardToastHelper.showMessage(activity, status != null ? status.getData() : activity.getString(2131886219), false);
                    return;
                }
                // The row is looked up by its device object when the reply arrives, so the index
                // is still right if rows moved. -1 means it is already gone, and nothing is
                // removed.
                int position = adapter.items.indexOf(viewHolder.device);
                if (position >= 0) {
                    adapter.items.remove(position);
                    adapter.notifyItemRemoved(position);
                }
                if (activity.fromSource != null) {
                    // Came from a login at the device limit: try that login again.
                    SharedPreferences prefs = MyAppClass.instance.getSharedPreferences("status_app", 0);
                    // Missing stored values fall back to empty strings.
                    activity.checkLogin(prefs.getString("EMAIL_LOGIN", ""), prefs.getString("PASS_LOGIN", ""));
                } else {
                    // true picks the non-error card for the server's confirmation text.
                    CardToastHelper.showMessage(activity, status.getData(), true);
                }
                return;
            }
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // Each kind logs the failure, undoes its own loading UI and shows the generic error
        // string.
        t.printStackTrace();
        switch (this.kind) {
            case 6: {
                LoginActivity activity = (LoginActivity) this.owner;
                activity.progressDialog.dismiss();
                CardToastHelper.showMessage(activity, activity.getString(2131886219), false);
                return;
            }
            case 7: {
                ActiveDeviceActivity activity = (ActiveDeviceActivity) this.owner;
                activity.loadingDialog.dismiss();
                CardToastHelper.showMessage(activity, activity.getString(2131886219), false);
                return;
            }
            default: {
                DetailsHolder adapter = (DetailsHolder) this.owner;
                ((DeviceViewHolder) this.holder).loadingView.setVisibility(View.GONE);
                ActiveDeviceActivity activity = (ActiveDeviceActivity) adapter.activity;
                CardToastHelper.showMessage(activity, activity.getString(2131886219), false);
                return;
            }
        }
    }
}
