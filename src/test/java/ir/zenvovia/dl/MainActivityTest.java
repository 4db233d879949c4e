package ir.zenvovia.dl;

import static ir.zenvovia.dl.LoginActivityTest.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends ServerTestBase {
    /** The bottom items of pages 0 to 4. */
    private static final int[] ITEMS = {2131361815, 2131362004, 2131362299, 2131362589, 2131362247};

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void itOpensOnHomeAndTheBottomItemsAndThePagesFollowEachOther() {
        MainActivity main = start();
        assertEquals(5, main.viewPager.getAdapter().getCount());
        assertEquals(4, main.viewPager.getCurrentItem());
        assertEquals(ITEMS[4], main.bottomNav.getSelectedItemId());
        for (int page = 0; page < 5; page++) {
            main.bottomNav.setSelectedItemId(ITEMS[page]);
            assertEquals(page, main.viewPager.getCurrentItem());
        }
        for (int page = 4; page >= 0; page--) {
            main.viewPager.setCurrentItem(page);
            assertEquals(ITEMS[page], main.bottomNav.getSelectedItemId());
        }
        main.findViewById(R.id.button25).performClick();
        assertEquals(3, main.viewPager.getCurrentItem());
        assertEquals(ITEMS[3], main.bottomNav.getSelectedItemId());
    }

    @Test
    public void backAsksBeforeLeavingAndStayOrOutsideKeepTheApp() {
        MainActivity main = start();
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.buttonYes).performClick();
        assertFalse(dialog.isShowing());
        main.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rootLayout).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonNo).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aLoggedInAccountIsSubscribedToItsOwnTopicBesideTheGeneralOne() throws Exception {
        status().edit().putString("USER_COLUMN_USER_ID", "4242").putBoolean("LOGGED", true).commit();
        start();
        // Firebase keeps the context it was first set up with, also across tests in one JVM.
        SharedPreferences topics = FirebaseApp.getInstance().getApplicationContext()
                .getSharedPreferences("com.google.android.gms.appid", 0);
        waitFor(() -> topics.getString("topic_operation_queue", "").contains("S!user4242,"));
        assertTrue(topics.getString("topic_operation_queue", "").contains("S!filmapp,"));
    }
}
