/*
 * Handles the splash screen's buttons, chosen by kind: retry, network settings, exit, continue as
 * a guest, or go to login.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import ir.zenvovia.dl.LoginActivity;
import ir.zenvovia.dl.SplashScreenActivity;

/**
 * The splash's buttons: 0 retry, 1 network settings, 2 exit; on the signed-out dialog 3 goes on as a
 * guest and 4 opens the login screen.
 */
public final class SplashClickListener implements View.OnClickListener {
    public final SplashScreenActivity splash;
    public final int kind;

    public SplashClickListener(SplashScreenActivity splash, int kind) {
        this.splash = splash;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // Both values are cleared so the retry starts fresh. Without resetting navigated,
                // ServerResponseListener would drop every new answer.
                splash.retryCount = 0;
                splash.navigated = false;
                splash.statusText.setText("");
                splash.fetchFromAllServers();
                return;
            case 1:
                splash.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                return;
            case 2:
                // Closes every activity below the splash in this task, not only the splash.
                splash.finishAffinity();
                return;
            case 3:
                splash.openNextScreen();
                return;
            default:
                // Kind 4 and any other unlisted kind open login. The splash is finished so Back
                // does not return to it.
                splash.startActivity(new Intent(splash, LoginActivity.class));
                splash.finish();
        }
    }
}
