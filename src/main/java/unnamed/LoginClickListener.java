/*
 * Dispatches every click on the login screen by a kind fixed at construction, and also holds three
 * static helpers used by the SMS login and invite listeners. Cases 2, 3 and 5 swap cards: one card
 * slides out with a 500 ms property animation, whose AnimatorCallback hides it at the end, while
 * another is made visible and slides up. The network kinds first call startRequest to hide the
 * keyboard and show the progress dialog, then queue a Retrofit call whose callback handles the
 * answer.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import com.orhanobut.hawk.Hawk;

import ir.zenvovia.dl.LoginActivity;
import ir.zenvovia.dl.LoginSMSActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.EmailCheckApi;
import ir.zenvovia.dl.network.apis.LoginApi;
import ir.zenvovia.dl.network.apis.SignUpApi;
import ir.zenvovia.dl.utils.MyAppClass;

import retrofit2.Callback;

/**
 * The login screen's clicks. kind 0 goes back, 1 opens the support link, 2 and 3 leave the
 * password and register panels for the first one, 4 checks the email or username, 5 opens the
 * register panel, 6 logs in with the password, 7 registers, 8 opens the SMS login.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int kind;

    public LoginClickListener(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.finish();
                // overridePendingTransition is called right after finish so that these animations
                // replace the default exit transition.
                activity.overridePendingTransition(R.anim.go_right, R.anim.go_left);
                return;
            case 1:
                // When the key is absent Hawk.get gives null, and openLink then returns without
                // opening anything.
                openLink(activity, Hawk.get("SUPPORT_LINK"));
                return;
            case 2:
                // The panel slides out to the side and AnimatorCallback 15 hides it.
                activity.emailCard.animate().translationX(activity.emailCard.getWidth()).setDuration(500L)
                        .setListener(new AnimatorCallback(15, this));
                // The main card is shown and animated at once, while the outgoing card is still
                // sliding, so both are on screen during the 500 ms slide.
                activity.mainCard.setVisibility(View.VISIBLE);
                activity.mainCard.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_up_anim));
                return;
            case 3:
                // Same swap as case 2 for the other card, with AnimatorCallback 16 hiding it at
                // the end.
                activity.phoneCard.animate().translationX(activity.phoneCard.getWidth()).setDuration(500L)
                        .setListener(new AnimatorCallback(16, this));
                activity.mainCard.setVisibility(View.VISIBLE);
                activity.mainCard.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_up_anim));
                return;
            case 4: {
                // The email or username is read from phoneInput, the same field case 6 later reads
                // as the login id.
                String id = activity.phoneInput.getText().toString().trim();
                if (id.isEmpty()) {
                    CardToastHelper.showMessage(activity, "لطفا ایمیل یا نام کاربری خود را وارد کنید", false);
                    return;
                }
                startRequest(activity);
                // Making the login button unclickable blocks a second check while the first is
                // pending.
                activity.loginButton.setClickable(false);
                // DispatchHandler 10 shows the password panel, the register panel or a toast.
                RetrofitClient.getRetrofitInstance().create(EmailCheckApi.class)
                        .postEmailCheckStatus("YOUR_API_KEY", id).enqueue((Callback) new DispatchHandler(10, activity));
                return;
            }
            case 5:
                // The reverse direction: the main card slides out, AnimatorCallback 14 hides it,
                // and phoneCard slides in.
                activity.mainCard.animate().translationX(activity.mainCard.getWidth()).setDuration(500L)
                        .setListener(new AnimatorCallback(14, this));
                activity.phoneCard.setVisibility(View.VISIBLE);
                activity.phoneCard.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_up_anim));
                return;
            case 6: {
                String email = activity.phoneInput.getText().toString().trim();
                String password = activity.passwordInput.getText().toString();
                // One message covers both an empty id and an empty password.
                if (email.isEmpty() || password.isEmpty()) {
                    CardToastHelper.showMessage(activity, "لطفا رمز عبور خود را وارد کنید", false);
                    return;
                }
                startRequest(activity);
                // The server first says whether this device may join the account (device limit).
                RetrofitClient.getRetrofitInstance().create(LoginApi.class)
                        .postLoginCheck("YOUR_API_KEY", email, password, androidId())
                        .enqueue(new ActiveDeviceCallback(activity, email, password, 6));
                return;
            }
            case 7: {
                String name = activity.nameInput.getText().toString().trim();
                String email = activity.emailInput.getText().toString().trim();
                // The register password comes from codeInput, and the phone is not validated, so
                // an empty phone is still sent.
                String password = activity.codeInput.getText().toString();
                String phone = activity.phoneConfirmInput.getText().toString().trim();
                if (name.isEmpty() || email.isEmpty() || password.isEmpty()) {
                    CardToastHelper.showMessage(activity, "لطفا نام، ایمیل و رمز عبور را وارد کنید", false);
                    return;
                }
                startRequest(activity);
                // A new account is stored like a login, by NotificationParams 14.
                RetrofitClient.getRetrofitInstance().create(SignUpApi.class)
                        .signUp("YOUR_API_KEY", email, password, name, phone, androidId())
                        .enqueue(new NotificationParams(14, activity));
                return;
            }
            // kind 8 and any unknown kind open the SMS login screen.
            default:
                activity.startActivity(new Intent(activity, LoginSMSActivity.class));
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                return;
        }
    }

    /**
     * Hides the keyboard and shows the wait dialog.
     */
    static void startRequest(android.app.Activity activity) {
        // The keyboard is closed through the focused view's window token, so when nothing has
        // focus this step is skipped.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        // Any activity that is not a LoginActivity is cast to LoginSMSActivity, so only those two
        // screens may call this; any other type would throw ClassCastException.
        if (activity instanceof LoginActivity) {
            ((LoginActivity) activity).progressDialog.show();
        } else {
            ((LoginSMSActivity) activity).progressDialog.show();
        }
    }

    /**
     * Reads ANDROID_ID through the application instance, so it needs no Activity; the shown login
     * check, sign-up, code verify and invite requests all send it as the device id.
     */
    static String androidId() {
        return Settings.Secure.getString(MyAppClass.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Takes an Object so that a raw Hawk.get result can be passed in. Null or an empty text
     * returns quietly, and a link no app can handle is logged instead of crashing.
     */
    static void openLink(Context context, Object link) {
        if (link == null || link.toString().isEmpty()) return;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.toString())));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
