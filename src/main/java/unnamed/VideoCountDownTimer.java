/*
 * Counts down 15 seconds in one-second ticks, writing the whole seconds left into the activity's
 * countdown text and clearing that text at the end. A missing text view is skipped on every call.
 */
package unnamed;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;


/**
 * Countdown shown while the intro video plays (DetailsActivity, and PlayerActivity's intro): the
 * seconds left in the ad row's countdown text.
 */
public final class VideoCountDownTimer extends CountDownTimer {
    public final Activity activity;

    public VideoCountDownTimer(Activity activity) {
        super(15000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        TextView text = activity.findViewById(ir.zenvovia.dl.R.id.ad_countdown_text);
        if (text != null) {
            // Integer division drops the milliseconds, so a tick at 9 400 ms left shows 9.
            text.setText(String.valueOf(millisUntilFinished / 1000));
        }
    }

    @Override
    public final void onFinish() {
        TextView text = activity.findViewById(ir.zenvovia.dl.R.id.ad_countdown_text);
        if (text != null) {
            text.setText("");
        }
    }
}
