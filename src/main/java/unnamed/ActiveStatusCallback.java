/*
 * Stores the subscription status returned after a login in the status_app preferences, then
 * restarts the app at the splash screen whether or not the request succeeded. Both outcomes end in
 * restart, which dismisses the login progress dialog and finishes every activity of the task.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;

import ir.zenvovia.dl.LoginActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.SplashScreenActivity;
import ir.zenvovia.dl.network.model.ActiveStatusNew;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The subscription status fetched right after a login on the login screen (kind 1): it is stored
 * like MultiRoleHolder 12 stores it for the SMS login, and the app starts again from the splash.
 */
public final class ActiveStatusCallback implements Callback<ActiveStatusNew> {
    public final LoginActivity activity;
    public final int kind;

    public ActiveStatusCallback(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onResponse(Call<ActiveStatusNew> call, Response<ActiveStatusNew> response) {
        // A non-200 reply or an empty body stores nothing but still restarts.
        if (response.code() == 200 && response.body() != null) {
            ActiveStatusNew activeStatusNew = response.body();
            SharedPreferences.Editor edit = activity.getApplicationContext().getSharedPreferences("status_app", 0).edit();
            edit.putString("SUBS_COLUMN_STATUS", activeStatusNew.getStatus());
            edit.putString("SUBS_COLUMN_PACKAGE_TITLE", activeStatusNew.getPackageTitle());
            edit.putString("SUBS_COLUMN_EXPIRE_DATE", activeStatusNew.getExpireDate());
            edit.putString("SUBS_COLUMN_EXPIRE_TIME_ST", activeStatusNew.getexpire_Time());
            // The integer copy keeps only the first nine characters of the expiry time; e.g. a
            // ten-digit text 1234567890 is stored as 123456789.
            edit.putInt("SUBS_COLUMN_EXPIRE_TIME_INT", Integer.parseInt(activeStatusNew.getexpire_Time().substring(0, 9)));
            // commit writes synchronously, so the values are saved before the screens restart.
            edit.commit();
        }
        restart();
    }

    @Override
    public final void onFailure(Call<ActiveStatusNew> call, Throwable t) {
        t.printStackTrace();
        // The user is stored; the splash asks for the subscription again.
        restart();
    }

    private void restart() {
        activity.progressDialog.dismiss();
        activity.startActivity(new Intent(activity, SplashScreenActivity.class));
        // finishAffinity also closes the activities below the login screen, so the splash is left
        // as the only screen.
        activity.finishAffinity();
        // The transition is set straight after the start and finish calls so that it applies to
        // this switch.
        activity.overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
    }
}
