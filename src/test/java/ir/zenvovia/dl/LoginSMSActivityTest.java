package ir.zenvovia.dl;

import static ir.zenvovia.dl.LoginActivityTest.nextToast;
import static ir.zenvovia.dl.LoginActivityTest.settle;
import static ir.zenvovia.dl.LoginActivityTest.status;
import static ir.zenvovia.dl.LoginActivityTest.toastText;
import static ir.zenvovia.dl.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginSMSActivityTest extends ServerTestBase {

    /** Asks a code for the phone and waits for the code panel. */
    private LoginSMSActivity askCode(String phone) throws Exception {
        LoginSMSActivity sms = Robolectric.buildActivity(LoginSMSActivity.class).setup().get();
        type(sms, R.id.editText69, phone);
        sms.submitButton.performClick();
        waitFor(() -> sms.secondaryCard.getVisibility() == View.VISIBLE);
        settle();
        return sms;
    }

    @Test
    public void aCodeFromTheServerLogsInAndRestartsThroughTheSplash() throws Exception {
        String userId = server.addUser("Mina", "mina@example.org", "mina", "09124444444", "pw1234");
        server.grantSubscription(userId, 10);
        LoginSMSActivity sms = askCode("09124444444");
        assertEquals(View.GONE, sms.mainCard.getVisibility());
        assertEquals(View.VISIBLE, sms.timerText.getVisibility());
        assertEquals(View.GONE, sms.resendButton.getVisibility());

        type(sms, R.id.editText70, server.smsCode("09124444444"));
        sms.submitButton.performClick();
        assertEquals(SplashScreenActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(sms.isFinishing());
        assertEquals(userId, status().getString("USER_COLUMN_USER_ID", null));
        assertTrue(status().getBoolean("LOGGED", false));
        assertEquals("active", status().getString("SUBS_COLUMN_STATUS", null));
        assertTrue(server.deviceCodes(userId).contains("a1b2c3d4e5f60708"));
    }

    @Test
    public void wrongExpiredAndEmptyCodesShowTheirToastsAndChangeNumberGoesBack() throws Exception {
        server.addUser("Omid", "omid@example.org", "omid", "09125555555", "pw1234");
        LoginSMSActivity sms = askCode("09125555555");
        sms.submitButton.performClick();
        assertEquals("لطفا کد تایید را وارد کنید", toastText());

        type(sms, R.id.editText70, "x" + server.smsCode("09125555555"));
        sms.submitButton.performClick();
        assertEquals("کد اشتباه است.", nextToast());

        server.expireSmsCode("09125555555");
        type(sms, R.id.editText70, server.smsCode("09125555555"));
        sms.submitButton.performClick();
        assertEquals("کد منقضی شده است.", nextToast());
        assertFalse(status().getBoolean("LOGGED", false));
        assertEquals(null, shadowOf(app()).getNextStartedActivity());

        sms.changeNumberText.performClick();
        settle();
        assertEquals(View.VISIBLE, sms.mainCard.getVisibility());
        assertEquals(View.GONE, sms.secondaryCard.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertEquals(View.GONE, sms.resendButton.getVisibility());
    }

    @Test
    public void theCountdownEndsInResendWhoseNewCodeLogsIn() throws Exception {
        LoginSMSActivity sms = askCode("09126666666");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertEquals(View.GONE, sms.timerText.getVisibility());
        assertEquals(View.VISIBLE, sms.resendButton.getVisibility());

        server.expireSmsCode("09126666666");
        sms.resendButton.performClick();
        waitFor(() -> sms.resendButton.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, sms.timerText.getVisibility());
        type(sms, R.id.editText70, server.smsCode("09126666666"));
        sms.submitButton.performClick();
        assertEquals(SplashScreenActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
