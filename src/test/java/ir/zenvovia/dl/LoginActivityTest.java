package ir.zenvovia.dl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTestBase {

    static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Runs the panels' 500 ms slides to their end. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    static SharedPreferences status() {
        return app().getSharedPreferences("status_app", 0);
    }

    private LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Waits for the toast shown after the one that shows now. */
    static String nextToast() throws InterruptedException {
        android.widget.Toast before = ShadowToast.getLatestToast();
        waitFor(() -> ShadowToast.getLatestToast() != before);
        return toastText();
    }

    @Test
    public void aPasswordLoginStoresTheAccountAndItsSubscriptionAndRestartsThroughTheSplash() throws Exception {
        String userId = server.addUser("Sara", "sara@example.org", "sara", "09121111111", "secret1");
        server.grantSubscription(userId, 30);
        LoginActivity login = start();
        type(login, R.id.editText69, "sara");
        login.loginButton.performClick();
        waitFor(() -> login.emailCard.getVisibility() == View.VISIBLE);
        settle();
        assertEquals(View.GONE, login.mainCard.getVisibility());

        type(login, R.id.editText, "secret1");
        login.forgotButton.performClick();
        assertEquals(SplashScreenActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(userId, status().getString("USER_COLUMN_USER_ID", null));
        assertEquals("Sara", status().getString("USER_COLUMN_NAME", null));
        assertTrue(status().getBoolean("LOGGED", false));
        assertEquals("active", status().getString("SUBS_COLUMN_STATUS", null));
        assertTrue(server.deviceCodes(userId).contains("a1b2c3d4e5f60708"));
    }

    @Test
    public void aNewEmailLeadsToRegistrationWhichCreatesAndStoresTheAccount() throws Exception {
        LoginActivity login = start();
        type(login, R.id.editText69, "new@example.org");
        login.loginButton.performClick();
        waitFor(() -> login.phoneCard.getVisibility() == View.VISIBLE);
        settle();
        assertEquals(View.GONE, login.mainCard.getVisibility());

        type(login, R.id.editText3, "Reza");
        type(login, R.id.editText71, "new@example.org");
        type(login, R.id.editText7, "pass99");
        type(login, R.id.textInputEditText, "09122222222");
        login.signupButton.performClick();
        assertEquals(SplashScreenActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(server.userId("new@example.org"), status().getString("USER_COLUMN_USER_ID", null));
        assertEquals(server.userId("09122222222"), server.userId("new@example.org"));
        assertEquals("inactive", status().getString("SUBS_COLUMN_STATUS", null));
    }

    @Test
    public void emptyFieldsAndWrongAnswersShowTheirToastsAndNothingIsStored() throws Exception {
        server.addUser("Ali", "ali@example.org", "ali", "09123333333", "right1");
        LoginActivity login = start();
        login.loginButton.performClick();
        assertEquals("لطفا ایمیل یا نام کاربری خود را وارد کنید", toastText());

        type(login, R.id.editText69, "nobody");
        login.loginButton.performClick();
        assertEquals("نام کاربری پیدا نشد", nextToast());
        assertEquals(View.VISIBLE, login.mainCard.getVisibility());

        type(login, R.id.editText69, "ali@example.org");
        login.loginButton.performClick();
        waitFor(() -> login.emailCard.getVisibility() == View.VISIBLE);
        settle();
        login.forgotButton.performClick();
        assertEquals("لطفا رمز عبور خود را وارد کنید", toastText());
        type(login, R.id.editText, "wrong");
        login.forgotButton.performClick();
        assertEquals("نام کاربری یا رمز عبور اشتباه است", nextToast());
        assertFalse(login.progressDialog.isShowing());

        login.titleText.performClick();
        login.linkText.performClick();
        settle();
        assertEquals(View.GONE, login.emailCard.getVisibility());
        assertEquals(View.VISIBLE, login.phoneCard.getVisibility());
        login.signupButton.performClick();
        assertEquals("لطفا نام، ایمیل و رمز عبور را وارد کنید", toastText());
        type(login, R.id.editText3, "Ali 2");
        type(login, R.id.editText71, "ali@example.org");
        type(login, R.id.editText7, "other1");
        login.signupButton.performClick();
        assertEquals("این ایمیل قبلا ثبت شده است", nextToast());
        assertFalse(login.progressDialog.isShowing());
        assertFalse(status().getBoolean("LOGGED", false));
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void panelsSwitchBackAndTheSupportLinkAndBackWork() throws Exception {
        Hawk.put("SUPPORT_LINK", "https://support.example.org/");
        LoginActivity login = start();
        login.linkText.performClick();
        settle();
        assertEquals(View.VISIBLE, login.phoneCard.getVisibility());
        assertEquals(View.GONE, login.mainCard.getVisibility());
        login.subtitleText.performClick();
        settle();
        assertEquals(View.VISIBLE, login.mainCard.getVisibility());
        assertEquals(View.GONE, login.phoneCard.getVisibility());

        login.findViewById(R.id.sign_btn_login).performClick();
        Intent support = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, support.getAction());
        assertEquals("https://support.example.org/", support.getDataString());

        login.continueButton.performClick();
        assertEquals(LoginSMSActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        login.findViewById(R.id.imageView56).performClick();
        assertTrue(login.isFinishing());
    }

    @Test
    public void withTheServerUnreachableTheErrorShowsAndTheButtonWorksAgain() throws Exception {
        String running = unnamed.ServerConfig.servers.set(0, "http://127.0.0.1:1/");
        ir.zenvovia.dl.network.RetrofitClient.setBaseUrl(null);
        LoginActivity login = start();
        type(login, R.id.editText69, "test@example.org");
        login.loginButton.performClick();
        assertFalse(login.loginButton.isClickable());
        assertEquals(login.getString(R.string.messageError), nextToast());
        assertTrue(login.loginButton.isClickable());
        assertFalse(login.progressDialog.isShowing());

        unnamed.ServerConfig.servers.set(0, running);
        ir.zenvovia.dl.network.RetrofitClient.setBaseUrl(null);
        login.loginButton.performClick();
        waitFor(() -> login.emailCard.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aClosedLoginShowsOnlyItsNotice() {
        status().edit().putString("LOGIN_OPEN", "false").commit();
        LoginActivity login = start();
        assertEquals(View.GONE, login.mainCard.getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.error_login).getVisibility());
    }
}
