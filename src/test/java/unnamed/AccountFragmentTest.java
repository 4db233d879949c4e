package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ir.zenvovia.dl.LoginActivity;
import ir.zenvovia.dl.MainActivity;
import ir.zenvovia.dl.ProfileActivity;
import ir.zenvovia.dl.ServerTestBase;
import ir.zenvovia.dl.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountFragmentTest extends ServerTestBase {
    private View page;

    /** Starts the app through the splash and shows the account page of the main screen. */
    private AccountFragment accountPage() throws Exception {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        main.bottomNav.setSelectedItemId(2131361815);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AccountFragment) {
                page = f.requireView();
                return (AccountFragment) f;
            }
        }
        throw new AssertionError("no account page");
    }

    /** After the app's first start (which clears any session), stores an account as a login does. */
    private String logIn(String name, String email) throws Exception {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        nextStarted();
        String userId = server.addUser(name, email, null, null, "pw1234");
        server.addDevice(userId, "a1b2c3d4e5f60708", "robolectric");
        app().getSharedPreferences("status_app", 0).edit().putString("USER_COLUMN_USER_ID", userId)
                .putString("USER_COLUMN_NAME", name).putBoolean("LOGGED", true).commit();
        return userId;
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Clicks the entry and returns what it opened: the screen's class name, or action and address. */
    private String opened(int id) {
        page.findViewById(id).performClick();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getDataString();
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(ir.zenvovia.dl.R.id.message)).getText().toString();
    }

    private String port() {
        return "http://127.0.0.1:" + server.port();
    }

    @Test
    public void aGuestSeesThePublicEntriesAndIsSentToLogIn() throws Exception {
        accountPage();
        assertEquals(View.GONE, page.findViewById(2131362315).getVisibility());
        for (int id : new int[] {2131362500, 2131362290, 2131362554, 2131362695, 2131362183, 2131362696}) {
            assertEquals(View.GONE, page.findViewById(id).getVisibility());
        }
        assertEquals("ورود / ثبت نام", text(2131362631));
        assertEquals(View.VISIBLE, page.findViewById(2131362619).getVisibility());
        assertEquals("تمامی حقوق محفوظ است", text(2131362017));

        assertEquals(LoginActivity.class.getName(), opened(2131362631));
        assertEquals(LoginActivity.class.getName(), opened(2131362554));
        assertTrue(opened(2131362619).startsWith(Intent.ACTION_SEND));
        assertEquals(Intent.ACTION_VIEW + " market://details?id=ir.zenvovia.dl", opened(2131362529));
        assertEquals(Intent.ACTION_VIEW + " " + port() + "/media/pages/support.html", opened(2131362092));
        assertEquals(Intent.ACTION_VIEW + " " + port() + "/media/pages/terms.html", opened(2131362288));
        assertEquals(ir.zenvovia.dl.SettingsActivity.class.getName(), opened(2131362615));
        assertEquals(ir.zenvovia.dl.nav_fragments.Activitywhatch.class.getName(), opened(2131362037));
        assertEquals(ir.zenvovia.dl.LiveTvActivity.class.getName(), opened(2131362704));

        page.findViewById(2131362620).performClick();
        assertEquals("ابتدا وارد حساب کاربری خود شوید.", toastText());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void anAccountWithoutSubscriptionSeesItsEntriesAndTheBuyLinkButNoRequestForm() throws Exception {
        String userId = logIn("Nima", "nima@example.org");
        accountPage();
        assertEquals(View.VISIBLE, page.findViewById(2131362315).getVisibility());
        assertEquals("Nima", text(2131362780));
        assertEquals(View.GONE, page.findViewById(2131362696).getVisibility());
        assertEquals(View.GONE, page.findViewById(2131362697).getVisibility());

        assertEquals(ProfileActivity.class.getName(), opened(2131362631));
        assertEquals(ProfileActivity.class.getName(), opened(2131362500));
        assertEquals(ir.zenvovia.dl.InviteActivity.class.getName(), opened(2131362290));
        assertEquals(ir.zenvovia.dl.SubscriptionActivity.class.getName(), opened(2131362554));
        assertEquals(ir.zenvovia.dl.nav_fragments.FavoriteFragment.class.getName(), opened(2131362183));
        assertEquals(Intent.ACTION_VIEW + " " + port() + "/media/pages/subscribe.html?user_id=" + userId, opened(2131362695));

        page.findViewById(2131362620).performClick();
        assertEquals("فقط کاربران دارای اشتراک به این بخش دسترسی دارند.", toastText());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aSubscriberSeesItsDaysLeftAndSendsATitleRequest() throws Exception {
        String userId = logIn("Leila", "leila@example.org");
        server.grantSubscription(userId, 30);
        accountPage();
        assertEquals("تمدید اشتراک", text(2131362695));
        assertEquals("اشتراک باقی مانده : 30 روز", text(2131362696));
        assertEquals(View.VISIBLE, page.findViewById(2131362697).getVisibility());

        page.findViewById(2131362620).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(2131362404)).setText("Leila");
        ((EditText) form.findViewById(2131362375)).setText("Season 2");
        form.findViewById(2131362604).performClick();
        assertEquals("لطفا نام فیلم یا سریال را وارد کنید", toastText());
        assertEquals(View.VISIBLE, form.findViewById(2131361967).getVisibility());
        ((EditText) form.findViewById(2131362370)).setText("Dark");
        form.findViewById(2131362604).performClick();
        waitFor(() -> !form.isShowing());
        assertEquals("درخواست شما ثبت شد", toastText());
        assertEquals(java.util.Collections.singletonList(userId + ": Dark - Season 2"), server.movieRequests());

        server.grantSubscription(userId, 2000);
        accountPage();
        assertEquals("اشتراک نامحدود", text(2131362696));
    }
}
