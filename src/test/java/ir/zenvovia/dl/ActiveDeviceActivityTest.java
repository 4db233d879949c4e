package ir.zenvovia.dl;

import static ir.zenvovia.dl.LoginActivityTest.nextToast;
import static ir.zenvovia.dl.LoginActivityTest.settle;
import static ir.zenvovia.dl.LoginActivityTest.status;
import static ir.zenvovia.dl.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class ActiveDeviceActivityTest extends ServerTestBase {
    private static final String THIS_DEVICE = "a1b2c3d4e5f60708";

    /** An account already logged in on two other phones (the config's limit is 2). */
    private String fullAccount(String email, String phone) {
        String userId = server.addUser("Full", email, null, phone, "pw1234");
        server.addDevice(userId, "phone-one", "Phone One");
        server.addDevice(userId, "phone-two", "Phone Two");
        return userId;
    }

    /** Checks the limit held, opens the device list the app asked for and closes its notice. */
    private ActiveDeviceActivity deviceList(String userId) throws Exception {
        Intent intent = nextStarted();
        assertEquals(ActiveDeviceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("login", intent.getStringExtra("from"));
        assertEquals(userId, intent.getStringExtra("user_id"));
        assertFalse(status().getBoolean("LOGGED", false));
        assertFalse(server.deviceCodes(userId).contains(THIS_DEVICE));

        ActiveDeviceActivity devices = Robolectric.buildActivity(ActiveDeviceActivity.class, intent).setup().get();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        ((androidx.appcompat.app.AlertDialog) notice).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        waitFor(() -> devices.adapter.getItemCount() == server.deviceCodes(userId).size());
        return devices;
    }

    /** Presses the sign-out button of the first row and confirms. */
    private void removeFirst(ActiveDeviceActivity devices) {
        devices.deviceList.measure(0, 0);
        devices.deviceList.layout(0, 0, 1000, 2000);
        devices.deviceList.getChildAt(0).findViewById(R.id.device_remove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aPasswordLoginAtTheLimitGoesInOnceADeviceIsSignedOut() throws Exception {
        String userId = fullAccount("full1@example.org", "09127000001");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editText69, "full1@example.org");
        login.loginButton.performClick();
        waitFor(() -> login.emailCard.getVisibility() == View.VISIBLE);
        type(login, R.id.editText, "pw1234");
        login.forgotButton.performClick();
        ActiveDeviceActivity devices = deviceList(userId);
        devices.deviceList.measure(0, 0);
        devices.deviceList.layout(0, 0, 1000, 2000);
        assertEquals("Phone One", ((TextView) devices.deviceList.getChildAt(0).findViewById(R.id.device_model)).getText().toString());

        removeFirst(devices);
        assertEquals(SplashScreenActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(status().getBoolean("LOGGED", false));
        assertEquals(userId, status().getString("USER_COLUMN_USER_ID", null));
        assertEquals(Arrays.asList("phone-two", THIS_DEVICE), server.deviceCodes(userId));
    }

    @Test
    public void anSmsLoginAtTheLimitGoesInOnceADeviceIsSignedOut() throws Exception {
        String userId = fullAccount("full2@example.org", "09127000002");
        LoginSMSActivity sms = Robolectric.buildActivity(LoginSMSActivity.class).setup().get();
        type(sms, R.id.editText69, "09127000002");
        sms.submitButton.performClick();
        waitFor(() -> sms.secondaryCard.getVisibility() == View.VISIBLE);
        settle();
        type(sms, R.id.editText70, server.smsCode("09127000002"));
        sms.submitButton.performClick();
        ActiveDeviceActivity devices = deviceList(userId);

        removeFirst(devices);
        assertEquals(SplashScreenActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(status().getBoolean("LOGGED", false));
        assertEquals(Arrays.asList("phone-two", THIS_DEVICE), server.deviceCodes(userId));
    }

    @Test
    public void whileTheAccountIsStillFullTheLoginStaysOnTheList() throws Exception {
        String userId = fullAccount("full3@example.org", "09127000003");
        server.addDevice(userId, "phone-three", "Phone Three");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editText69, "full3@example.org");
        login.loginButton.performClick();
        waitFor(() -> login.emailCard.getVisibility() == View.VISIBLE);
        type(login, R.id.editText, "pw1234");
        login.forgotButton.performClick();
        ActiveDeviceActivity devices = deviceList(userId);

        removeFirst(devices);
        assertEquals("تعداد دستگاه‌های این حساب به حد مجاز رسیده است", nextToast());
        assertFalse(devices.loadingDialog.isShowing());
        assertFalse(devices.isFinishing());
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
        assertFalse(status().getBoolean("LOGGED", false));
        assertEquals(Arrays.asList("phone-two", "phone-three"), server.deviceCodes(userId));
    }

    @Test
    public void fromTheAccountTheListRefreshesAndRemovingSignsOnlyThatDeviceOut() throws Exception {
        String userId = server.addUser("Own", "own@example.org", null, "09127000004", "pw1234");
        server.addDevice(userId, THIS_DEVICE, "This Phone");
        status().edit().putString("USER_COLUMN_USER_ID", userId).putBoolean("LOGGED", true).commit();
        ActiveDeviceActivity devices = Robolectric.buildActivity(ActiveDeviceActivity.class).setup().get();
        waitFor(() -> devices.adapter.getItemCount() == 1);

        server.addDevice(userId, "tablet", "Tablet");
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(devices.swipeRefresh, "mListener");
        refresh.onRefresh();
        waitFor(() -> devices.adapter.getItemCount() == 2);
        assertFalse(devices.swipeRefresh.isRefreshing());

        removeFirst(devices);
        waitFor(() -> devices.adapter.getItemCount() == 1);
        assertEquals(Arrays.asList("tablet"), server.deviceCodes(userId));
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }
}
