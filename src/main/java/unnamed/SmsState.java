/*
 * Counts down two minutes before the SMS code can be sent again. It shows the time left each
 * second and then swaps the timer for the resend button.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import ir.zenvovia.dl.LoginSMSActivity;

import java.util.Locale;

/**
 * The resend countdown of the SMS login: two minutes shown as mm:ss, then the resend button.
 */
public final class SmsState extends CountDownTimer {
    public final LoginSMSActivity activity;

    public SmsState(LoginSMSActivity activity) {
        // A total of 120000 ms with one tick every 1000 ms, so the label changes once a second.
        super(120000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Whole seconds, rounded down. For example, 95400 ms gives 95, shown as "01:35".
        long seconds = millisUntilFinished / 1000;
        // Locale.US keeps the digits Latin whatever the device language is.
        activity.timerText.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public final void onFinish() {
        activity.timerText.setVisibility(View.GONE);
        activity.resendButton.setVisibility(View.VISIBLE);
    }
}
