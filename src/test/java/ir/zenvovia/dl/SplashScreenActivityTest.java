/*
 * Covers the splash screen's start paths against ContentServer. It checks that the config loads
 * and the main screen opens, and that mandatory login leads to the login screen. It also covers a
 * failed connection with its retry, network-settings and exit buttons, a newer version's dialog
 * with update and skip, a remote sign-out clearing the stored account, and a share link routed
 * through LoadingScreenActivity to details. The last cases are a package-name mismatch stopping
 * with an alert, and a stored account's subscription check. Tests that change the shared server's
 * config restore it in finally, so later tests in the class see the defaults.
 */
package ir.zenvovia.dl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class SplashScreenActivityTest extends ServerTestBase {

    private SplashScreenActivity start(Intent intent) {
        // setup() runs the activity through create, start and resume, so the splash's requests
        // begin at once.
        return Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
    }

    @Test
    public void withOptionalLoginTheSplashLoadsTheConfigAndOpensTheMainScreen() throws Exception {
        SplashScreenActivity splash = start(new Intent(app(), SplashScreenActivity.class));
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The progress bar reaching 100 and the activity finishing show the splash completed its
        // load before handing over.
        assertEquals(100, splash.progressBar.getProgress());
        assertTrue(splash.isFinishing());
        // The Retrofit base URL carries the test server's port, showing the splash used the
        // address pointAppAtServer listed.
        assertEquals(server.port(), Uri.parse(ir.zenvovia.dl.network.RetrofitClient.getRetrofitInstance().baseUrl().toString()).getPort());
        // The genre list is filled from the loaded config and is used later by the search filters.
        assertFalse(unnamed.ShareHelper.genres.isEmpty());
        assertEquals("ir.zenvovia.dl", app().getPackageName());
        assertNotNull(Hawk.get("SUPPORT_LINK"));
    }

    @Test
    public void withMandatoryLoginTheSplashOpensTheLoginScreen() throws Exception {
        server.setConfig("app_config", "mandatory_login", true);
        try {
            start(new Intent(app(), SplashScreenActivity.class));
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            // Put back in finally so a failed assertion cannot leave every later splash forced to
            // the login screen.
            server.setConfig("app_config", "mandatory_login", false);
        }
    }

    @Test
    public void withNoServerAnsweringTheErrorAndRetryShowAndRetryGoesOn() throws Exception {
        serverDown();
        SplashScreenActivity splash = start(new Intent(app(), SplashScreenActivity.class));
        waitFor(() -> splash.retryButton.getVisibility() == View.VISIBLE);
        // The retry button and this status text appear only after the request to the dead port
        // fails.
        assertEquals("خطا در اتصال به سرور", splash.statusText.getText().toString());

        pointAppAtServer();
        // Retry issues a new request after the address is restored, and that request goes on to
        // the main screen.
        splash.retryButton.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withNoServerAnsweringTheNetworkSettingsAndExitButtonsWork() throws Exception {
        serverDown();
        SplashScreenActivity splash = start(new Intent(app(), SplashScreenActivity.class));
        waitFor(() -> splash.retryButton.getVisibility() == View.VISIBLE);
        splash.findViewById(R.id.apnnn).performClick();
        // The network button opens the wireless settings screen, and the exit button finishes the
        // splash.
        assertEquals(android.provider.Settings.ACTION_WIRELESS_SETTINGS, shadowOf(app()).getNextStartedActivity().getAction());
        splash.findViewById(R.id.exiit).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theUpdateButtonOpensTheNewVersionsLink() throws Exception {
        // A version_code of 99, above the app's own, triggers the update dialog; it is set back to
        // 1 afterwards.
        server.setConfig("apk_version_info", "version_code", "99");
        try {
            SplashScreenActivity splash = start(new Intent(app(), SplashScreenActivity.class));
            // The dialog appears only after the config answer arrives, so the wait checks that one
            // exists and is showing.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
            Intent update = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, update.getAction());
            // The update intent's data must equal the UPDATE_LINK the splash stored in Hawk from
            // the config.
            assertEquals(Hawk.get("UPDATE_LINK"), update.getData().toString());
            assertTrue(splash.isFinishing());
        } finally {
            server.setConfig("apk_version_info", "version_code", "1");
        }
    }

    @Test
    public void anAccountSignedOutElsewhereIsClearedAndOffersTheLogin() throws Exception {
        // The account exists on the server but no device is registered for it, unlike in
        // aStoredAccountHasItsSubscriptionChecked. The splash is expected to clear the stored
        // account.
        String userId = server.addUser("دیگری", "other@example.org", "other", "09120000099", "secret1");
        prefs().edit().putString("USER_COLUMN_USER_ID", userId).putString("USER_COLUMN_NAME", "دیگری").commit();
        start(new Intent(app(), SplashScreenActivity.class));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(prefs().contains("USER_COLUMN_USER_ID"));
        // The read defaults to true, so false proves LOGGED was written as false, not just
        // removed.
        assertFalse(prefs().getBoolean("LOGGED", true));
        ShadowDialog.getLatestDialog().findViewById(R.id.logged_out_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogAndSkipGoesOn() throws Exception {
        server.setConfig("apk_version_info", "version_code", "99");
        try {
            SplashScreenActivity splash = start(new Intent(app(), SplashScreenActivity.class));
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertFalse(((TextView) dialog.findViewById(R.id.desc)).getText().toString().isEmpty());
            dialog.findViewById(R.id.no_btn).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            server.setConfig("apk_version_info", "version_code", "1");
        }
    }

    @Test
    public void aMovieShareLinkOpensItsDetails() throws Exception {
        // The link's path carries the type and id. LoadingScreenActivity must pass them to the
        // splash as the extras "id" = "7" and "vType" = "movie".
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://zenvovia.ir/share/movie/7.html"));
        link.setClass(app(), LoadingScreenActivity.class);
        Robolectric.buildActivity(LoadingScreenActivity.class, link).setup();
        Intent toSplash = shadowOf(app()).getNextStartedActivity();
        assertEquals("7", toSplash.getStringExtra("id"));
        assertEquals("movie", toSplash.getStringExtra("vType"));

        // Given those extras, the splash must start DetailsActivity instead of the main screen.
        start(toSplash);
        Intent details = nextStarted();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("7", details.getStringExtra("id"));
        assertEquals("movie", details.getStringExtra("vType"));
    }

    @Test
    public void aPackageOtherThanTheConfigsIsStopped() throws Exception {
        // The free_sub_edu_link config value is compared with the app's package. A different name
        // must make the splash show an AlertDialog and start nothing.
        server.setConfig("app_config", "free_sub_edu_link", "some.other.app");
        try {
            start(new Intent(app(), SplashScreenActivity.class));
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // null means no activity was queued at all while the alert is showing.
            assertEquals(null, shadowOf(app()).getNextStartedActivity());
        } finally {
            server.setConfig("app_config", "free_sub_edu_link", "ir.zenvovia.dl");
        }
    }

    @Test
    public void aStoredAccountHasItsSubscriptionChecked() throws Exception {
        String userId = server.userId("test@example.org");
        server.grantSubscription(userId, 30);
        String device = android.provider.Settings.Secure.getString(app().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        // Registers this test's ANDROID_ID as the account's device, so the stored account passes
        // the splash's check.
        server.addDevice(userId, device, "robolectric");
        prefs().edit().putString("USER_COLUMN_USER_ID", userId).putBoolean("LOGGED", true).commit();
        start(new Intent(app(), SplashScreenActivity.class));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // After the subscription grant, the splash stores the status "active" in the account
        // prefs.
        assertEquals("active", prefs().getString("SUBS_COLUMN_STATUS", null));
    }
}
