/*
 * Handles the SMS login screen's buttons by a fixed kind. The phone number is kept in the static
 * LoginSMSActivity.lastSmsStatus between steps, so verify and resend reuse the number sent earlier
 * even if the number field is edited later. Sending the number and resending both go through the
 * activity's sendNumberCheck. Verifying a code queues a LoginApi call and leaves the screen to
 * CompositeHolder kind 5.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.orhanobut.hawk.Hawk;

import ir.zenvovia.dl.LoginSMSActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.LoginApi;

/**
 * The SMS login screen's clicks. kind 0 goes back, 1 sends the phone number or the code (by the
 * panel shown), 2 goes back to the number, 3 asks for the code again, 4 opens the support link.
 */
public final class LoginSmsClickListener implements View.OnClickListener {
    public final LoginSMSActivity activity;
    public final int kind;

    public LoginSmsClickListener(LoginSMSActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        LoginSMSActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.finish();
                activity.overridePendingTransition(R.anim.go_right, R.anim.go_left);
                return;
            case 1:
                // The visibility of mainCard decides the step: once the number step has hidden it,
                // the same button verifies the code.
                if (activity.mainCard.getVisibility() == View.VISIBLE) {
                    String phone = activity.phoneInput.getText().toString().trim();
                    if (phone.isEmpty()) {
                        CardToastHelper.showMessage(activity, "لطفا شماره موبایل خود را وارد کنید", false);
                        return;
                    }
                    // The number is stored before sending, so case 3 can resend to it and the
                    // verify call can pair it with the code.
                    LoginSMSActivity.lastSmsStatus = phone;
                    activity.sendNumberCheck(phone);
                    return;
                }
                String code = activity.codeInput.getText().toString().trim();
                if (code.isEmpty()) {
                    CardToastHelper.showMessage(activity, "لطفا کد تایید را وارد کنید", false);
                    return;
                }
                LoginClickListener.startRequest(activity);
                // Making the button unclickable blocks a second verify while this one is pending.
                activity.submitButton.setClickable(false);
                // CompositeHolder 5 logs in, or opens the device list when the account is full.
                RetrofitClient.getRetrofitInstance().create(LoginApi.class)
                        .postVerifyCode("YOUR_API_KEY", LoginSMSActivity.lastSmsStatus, code, LoginClickListener.androidId())
                        .enqueue(new CompositeHolder(activity, 5, LoginSMSActivity.lastSmsStatus));
                return;
            case 2:
                // The code panel slides out and AnimatorCallback 17 hides it.
                activity.secondaryCard.animate().translationX(activity.secondaryCard.getWidth()).setDuration(500L)
                        .setListener(new AnimatorCallback(17, this));
                activity.mainCard.setVisibility(View.VISIBLE);
                activity.mainCard.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_up_anim));
                // smsState may be null, so it is checked before the running countdown is
                // cancelled.
                if (activity.smsState != null) {
                    activity.smsState.cancel();
                }
                activity.timerText.setVisibility(View.GONE);
                activity.resendButton.setVisibility(View.GONE);
                // Clearing the code means a later return to the code card starts with an empty
                // field instead of the old code.
                activity.codeInput.setText("");
                return;
            case 3:
                // Resend uses the stored number, not the current text of phoneInput.
                activity.sendNumberCheck(LoginSMSActivity.lastSmsStatus);
                return;
            // kind 4 and any unknown kind open the support link, which does nothing when Hawk
            // holds none.
            default:
                LoginClickListener.openLink(activity, Hawk.get("SUPPORT_LINK"));
                return;
        }
    }
}
