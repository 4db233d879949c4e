/*
 * Tests the profile screen with an account stored by logIn against the test server. It covers
 * loading its details, saving edits with a picked photo, refused saves, and setting or changing a
 * password in a dialog. It also covers closing the account in a second dialog, the devices button,
 * and loading with no server. open waits for the loading layout to go, and dialogOf clicks and
 * waits for a showing dialog. A successful save restarts through the splash; setting a password or
 * closing the account signs out and starts the main screen.
 */
package ir.zenvovia.dl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

public class ProfileActivityTest extends AccountTestBase {

    private ProfileActivity open() throws InterruptedException {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        waitFor(() -> profile.loadingLayout.getVisibility() == View.GONE);
        return profile;
    }

    private static Dialog dialogOf(View button) throws InterruptedException {
        button.performClick();
        // Any showing latest dialog satisfies the wait, so a dialog from an earlier click that is
        // still open would be returned at once.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Unlike LoginActivityTest.type this looks the field up in a dialog, not an activity.
     */
    private static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    @Test
    public void theProfileShowsTheAccountsDetailsFromTheServer() throws Exception {
        String id = logIn("مریم");
        ProfileActivity profile = open();
        assertEquals("مریم", profile.nameInput.getText().toString());
        // The email, phone and address fields each hold a value the server maps back to this
        // account's id.
        assertEquals(id, server.userId(profile.emailInput.getText().toString()));
        assertEquals(id, server.userId(profile.phoneInput.getText().toString()));
        assertEquals(id, server.userId(profile.addressInput.getText().toString()));
        assertEquals(View.VISIBLE, profile.contentLayout.getVisibility());
        // Loading the profile of an account that has a password stores PASSWORD_AVAILABLE as true.
        assertTrue(prefs().getBoolean("PASSWORD_AVAILABLE", false));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savingNameEmailPhoneAndAPickedPhotoUpdatesTheAccountAndRestarts() throws Exception {
        String id = logIn("علی");
        ProfileActivity profile = open();
        profile.nameInput.setText("علی رضایی");
        profile.emailInput.setText("ali.new@example.org");
        profile.phoneInput.setText("09350001122");

        profile.pickImageButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = File.createTempFile("face", ".png");
        // The test server's own avatar bytes are copied to a temp file and returned as the pick
        // result, so the upload can be compared byte for byte.
        byte[] bytes = Files.readAllBytes(new File("stubs/server/data/media/img/avatar.png").toPath());
        Files.write(photo.toPath(), bytes);
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // Cleared so that the next started activity read is the one the save starts.
        shadowOf(app()).clearNextStartedActivities();
        profile.saveButton.performClick();
        assertEquals(SplashScreenActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(profile.isFinishing());
        assertEquals(id, server.userId("ali.new@example.org"));
        assertEquals(id, server.userId("09350001122"));
        assertEquals("علی رضایی", prefs().getString("USER_COLUMN_NAME", null));
        assertTrue(prefs().getBoolean("LOGGED", false));
        // The photo upload finishes asynchronously. The stored URL then points under
        // /uploads/avatar/ and downloads exactly the picked bytes.
        waitFor(() -> prefs().getString("USER_COLUMN_PROFILE_IMAGE_URL", "").contains("/uploads/avatar/"));
        try (InputStream in = new URL(prefs().getString("USER_COLUMN_PROFILE_IMAGE_URL", null)).openStream()) {
            assertTrue(java.util.Arrays.equals(bytes, in.readAllBytes()));
        }
    }

    @Test
    public void anEmptyNameAnEmailInUseAndNoServerAreRefused() throws Exception {
        logIn("سارا");
        ProfileActivity profile = open();
        profile.nameInput.setText("");
        profile.saveButton.performClick();
        // An empty name is refused before any request, so the toast already shows.
        assertEquals("لطفا نام خود را وارد کنید", toastText());

        profile.nameInput.setText("سارا");
        // This email already belongs to another account on the server, so the save is refused and
        // the loading layout hides again.
        profile.emailInput.setText("test@example.org");
        profile.saveButton.performClick();
        waitFor(() -> "این ایمیل قبلا ثبت شده است".equals(toastText()));
        assertEquals(View.GONE, profile.loadingLayout.getVisibility());

        // With the server down, the save fails with profile_update_failed and the screen stays
        // open.
        serverDown();
        profile.emailInput.setText("sara@example.org");
        profile.saveButton.performClick();
        waitFor(() -> profile.getString(R.string.profile_update_failed).equals(toastText()));
        assertEquals(View.GONE, profile.loadingLayout.getVisibility());
        assertFalse(profile.isFinishing());
    }

    @Test
    public void anAccountWithoutAPasswordSetsOneAndIsSignedOutThenLogsInWithIt() throws Exception {
        // The account has an empty email and password and no username, so the dialog disables the
        // current-password field.
        String id = server.addUser("رضا", "", null, "09127776655", "");
        logIn(id, "رضا");
        ProfileActivity profile = open();
        Dialog d = dialogOf(profile.passwordButton);
        assertFalse(d.findViewById(R.id.current_password).isEnabled());
        type(d, R.id.new_password, "s3cret");
        type(d, R.id.confirm_password, "s3cret");
        d.findViewById(R.id.password_submit).performClick();

        // Setting the password signs out: LOGGED is false, the user id is removed, the server
        // drops the device codes and the main screen starts.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(d.isShowing());
        assertFalse(prefs().getBoolean("LOGGED", true));
        assertNull(prefs().getString("USER_COLUMN_USER_ID", null));
        waitFor(() -> server.deviceCodes(id).isEmpty());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.phoneInput.setText("09127776655");
        login.passwordInput.setText("s3cret");
        // The new password then logs in by phone, submitted with the click on forgotButton.
        login.forgotButton.performClick();
        waitFor(() -> prefs().getBoolean("LOGGED", false));
        assertEquals(id, prefs().getString("USER_COLUMN_USER_ID", null));
    }

    @Test
    public void aWrongCurrentPasswordOrAMismatchedRepeatKeepsTheAccountSignedIn() throws Exception {
        String id = logIn("نرگس");
        ProfileActivity profile = open();
        Dialog d = dialogOf(profile.passwordButton);
        type(d, R.id.current_password, "000000");
        type(d, R.id.new_password, "654321");
        // The repeat differs in its last digit, so the mismatch is refused locally: the toast
        // shows at once and the dialog stays open.
        type(d, R.id.confirm_password, "654320");
        d.findViewById(R.id.password_submit).performClick();
        assertEquals("تکرار رمز عبور با رمز جدید یکی نیست", toastText());
        assertTrue(d.isShowing());

        type(d, R.id.confirm_password, "654321");
        d.findViewById(R.id.password_submit).performClick();
        // With the repeat matching, the server refuses the wrong current password, the dialog
        // closes and the account stays signed in.
        waitFor(() -> !d.isShowing());
        assertEquals("رمز عبور فعلی اشتباه است", toastText());
        assertTrue(prefs().getBoolean("LOGGED", false));
        assertEquals(id, prefs().getString("USER_COLUMN_USER_ID", null));
    }

    @Test
    public void theSecondDialogClosesTheAccountWithItsPasswordAndSignsOut() throws Exception {
        // An account with an email and a password but no username or phone.
        logIn(server.addUser("حسن", "hasan@example.org", null, "", "123456"), "حسن");
        ProfileActivity profile = open();
        Dialog d = dialogOf(profile.editButton);
        type(d, R.id.edit_dialog_first_field, "111111");
        d.findViewById(R.id.edit_dialog_submit).performClick();
        waitFor(() -> !d.isShowing());
        // A wrong password closes the dialog with a toast and leaves the account signed in.
        assertEquals("رمز عبور اشتباه است", toastText());
        assertTrue(prefs().getBoolean("LOGGED", false));

        Dialog again = dialogOf(profile.editButton);
        type(again, R.id.edit_dialog_first_field, "123456");
        type(again, R.id.edit_dialog_second_field, "دیگر استفاده نمی‌کنم");
        // The right password with a reason deletes the account, so its email no longer resolves to
        // an id.
        again.findViewById(R.id.edit_dialog_submit).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(prefs().getBoolean("LOGGED", true));
        assertNull(server.userId("hasan@example.org"));
    }

    @Test
    public void theDevicesButtonOpensTheActiveDevices() throws Exception {
        logIn("لیلا");
        ProfileActivity profile = open();
        profile.activeDevicesButton.performClick();
        assertEquals(ActiveDeviceActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withNoServerTheLoadingAreaGoesAway() throws Exception {
        logIn("امید");
        serverDown();
        // With no server the name field stays empty, and the name stored in preferences is
        // unchanged.
        assertEquals("", open().nameInput.getText().toString());
        assertEquals("امید", prefs().getString("USER_COLUMN_NAME", null));
    }
}
