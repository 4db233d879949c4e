/*
 * Tests the settings screen after the app has started. It checks that the notification switch
 * gates pushes sent through MyFirebaseMessagingServiceTest's helpers, and it checks the cache size
 * text and clearing. It also checks the watch-history count from Hawk and the continue-watching
 * DAO, the resume choice stored as VIDEO_RESUME, and the subtitle size and colours in the
 * status_app prefs. The share, rate, version and contact rows are checked last. Most rows open a
 * dialog: the helpers click the row, idle the main looper so the dialog shows, then take the
 * latest dialog and press a button or a list entry.
 */
package ir.zenvovia.dl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import ir.zenvovia.dl.database.continueWatching.ContinueWatchingDao;
import ir.zenvovia.dl.database.continueWatching.ContinueWatchingDatabase;
import ir.zenvovia.dl.database.continueWatching.ContinueWatchingModel;

public class SettingsActivityTest extends AccountTestBase {

    @Before
    public void started() throws Exception {
        // startApp from the account base runs before every test, so each settings screen opens on
        // a started app.
        startApp();
    }

    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static Dialog dialogOf(View row) {
        row.performClick();
        // Idles so a dialog shown from posted code is up before getLatestDialog is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void yes(View row) {
        ((AlertDialog) dialogOf(row)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles after the positive button so the clearing and text refresh it posts are finished
        // before the test asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void pick(View field, int index) {
        ((AlertDialog) dialogOf(field)).getListView().performItemClick(null, index, index);
    }

    @Test
    public void turningNotificationsOffSilencesPushesAndTheThemeSwitchIsKept() {
        SettingsActivity s = open();
        // A fresh test starts with notifications on.
        assertTrue(s.notificationSwitch.isChecked());
        s.notificationSwitch.performClick();
        MyFirebaseMessagingServiceTest.push("headings", "خاموش", "contents", "دیده نمی‌شود");
        // With the switch off, a push produces no notification; after switching back on, the next
        // push yields exactly one shown entry.
        assertTrue(MyFirebaseMessagingServiceTest.shown().isEmpty());

        s.notificationSwitch.performClick();
        MyFirebaseMessagingServiceTest.push("headings", "روشن", "contents", "دیده می‌شود");
        assertEquals(1, MyFirebaseMessagingServiceTest.shown().size());

        s.findViewById(R.id.switcher).performClick();
        // The read defaults to true, so a false result proves the theme switch wrote false under
        // "dark" in the "push" prefs.
        assertFalse(app().getSharedPreferences("push", 0).getBoolean("dark", true));
    }

    @Test
    public void theCacheSizeShowsAndClearingEmptiesIt() throws Exception {
        File cached = new File(app().getCacheDir(), "pictures/p1");
        cached.getParentFile().mkdirs();
        // Writes 3 × 1024 × 1024 = 3,145,728 zero bytes. The text must start with ": 3" and end
        // with MB, which pins the whole-megabyte part without fixing any decimals.
        Files.write(cached.toPath(), new byte[3 * 1024 * 1024]);
        SettingsActivity s = open();
        assertTrue(s.cacheSizeText.getText().toString().startsWith("کش فعلی برنامه : 3"));
        assertTrue(s.cacheSizeText.getText().toString().endsWith("MB"));

        yes(s.firstActionLayout);
        assertFalse(cached.exists());
        // After clearing, the size is shown in its zero-byte form rather than in MB.
        assertEquals("کش فعلی برنامه : 0 Bytes", s.cacheSizeText.getText().toString());
    }

    @Test
    public void theWatchHistoryCountShowsAndClearingEmptiesTheMarksAndContinueWatching() throws Exception {
        Hawk.put("poster_watch", new ArrayList<>(Arrays.asList("0", "3", "9")));
        ContinueWatchingDao dao = ContinueWatchingDatabase.getInstance(app()).continueWatchingDao();
        // The insert runs off the test thread, and get() blocks until it is done, so the row
        // exists before the screen opens.
        CompletableFuture.runAsync(() -> dao.insertInfo(new ContinueWatchingModel("3", "فیلم", "", 0.5f, 90000, "", "movie", "mp4"))).get();
        SettingsActivity s = open();
        assertEquals("فیلم های تماشا شده : 2", s.watchedCountText.getText().toString());

        yes(s.secondActionLayout);
        assertNull(Hawk.get("poster_watch"));
        assertEquals("سابقه تماشای فیلم ها", s.watchedCountText.getText().toString());
        // The continue-watching row may be removed asynchronously, so the DAO is polled off the
        // main thread until entry "3" returns null.
        waitFor(() -> CompletableFuture.supplyAsync(() -> dao.getContent("3")).join() == null);
    }

    @Test
    public void theResumeChoiceIsStoredAsThePlayersReadIt() {
        SettingsActivity s = open();
        Dialog d = dialogOf(s.fourthActionLayout);
        CheckBox resume = d.findViewById(R.id.cb_video_continue_last_position);
        CheckBox ask = d.findViewById(R.id.cb_video_continue_ask_first);
        // Ask first is the default choice; checking resume must uncheck it, so the boxes act as a
        // single choice.
        assertTrue(ask.isChecked());
        resume.performClick();
        assertFalse(ask.isChecked());
        d.findViewById(R.id.dlg_set_btn).performClick();
        assertFalse(d.isShowing());
        // Resume is stored as 1 and start-from-beginning as 2; the -1 default would show the key
        // was never written.
        assertEquals(1, prefs().getInt("VIDEO_RESUME", -1));

        d = dialogOf(s.fourthActionLayout);
        d.findViewById(R.id.cb_video_continue_start_from_beg).performClick();
        d.findViewById(R.id.dlg_set_btn).performClick();
        assertEquals(2, prefs().getInt("VIDEO_RESUME", -1));
        d = dialogOf(s.fourthActionLayout);
        // Reopening the dialog reflects the stored value 2 by checking start-from-beginning.
        assertTrue(((CheckBox) d.findViewById(R.id.cb_video_continue_start_from_beg)).isChecked());
    }

    @Test
    public void theSubtitleSizeAndColoursAreStoredForThePlayer() {
        SettingsActivity s = open();
        Dialog d = dialogOf(s.contactLayout);
        TextView number = d.findViewById(R.id.textnumber);
        // The size starts at 20.0, and each tap on textadd adds 1.0, so two taps give 22.0, which
        // is stored as the int 22.
        assertEquals("20.0", number.getText().toString());
        d.findViewById(R.id.textadd).performClick();
        d.findViewById(R.id.textadd).performClick();
        assertEquals("22.0", number.getText().toString());
        assertEquals("سفید", ((TextView) d.findViewById(R.id.txtcolor)).getText().toString());
        // Text-colour entry 6 is shown as yellow and stored as Color.YELLOW. Background entry 1 is
        // stored as Color.BLACK, and both list indexes are kept as the *_CODE values.
        pick(d.findViewById(R.id.txtcolor), 6);
        pick(d.findViewById(R.id.bgcolor), 1);
        assertEquals("زرد", ((TextView) d.findViewById(R.id.txtcolor)).getText().toString());
        d.findViewById(R.id.btndone).performClick();
        assertFalse(d.isShowing());
        assertEquals(22, prefs().getInt("TXT_SIZE", 0));
        assertEquals(Color.YELLOW, prefs().getInt("TXT_COLOR", 0));
        assertEquals(Color.BLACK, prefs().getInt("BG_COLOR", 0));
        assertEquals(6, prefs().getInt("txt_COLOR_CODE", 0));
        assertEquals(1, prefs().getInt("BG_COLOR_CODE", 0));
    }

    @Test
    public void shareRateVersionAndContact() throws Exception {
        SettingsActivity s = open();
        assertEquals("نسخه برنامه : " + app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName,
                s.versionText.getText().toString());
        assertEquals("پشتیبانی: support@example.org", s.contactUsText.getText().toString());
        assertEquals(View.VISIBLE, s.shareLayout.getVisibility());

        s.shareLayout.performClick();
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share row starts a chooser whose EXTRA_INTENT carries the text being shared, and
        // that text must end with the app page path.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/media/pages/app.html"));

        s.thirdActionLayout.performClick();
        // The rate row opens a market details URI built from the package name.
        assertEquals("market://details?id=ir.zenvovia.dl", shadowOf(app()).getNextStartedActivity().getDataString());
    }
}
