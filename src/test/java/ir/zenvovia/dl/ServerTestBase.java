/*
 * Shared base for tests that talk to ContentServer over HTTP. The server is started once per class
 * on a free port and stopped after the class. Before each test the app's server list is reset to
 * that single address and RetrofitClient.setBaseUrl(null) is called, which every change to the
 * list is followed by. The helpers run the Robolectric main looper, where network answers are
 * delivered. waitFor polls with idle and short sleeps, nextStarted waits on the started-activity
 * queue, pull fires the refresh listener, and serverDown redirects to a dead port.
 */
package ir.zenvovia.dl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.RuntimeEnvironment;

import contentserver.ContentServer;

import ir.zenvovia.dl.network.RetrofitClient;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ServerConfig;

/**
 * Runs the content server stand-in in the test JVM on a free port and points the app's server list at
 * it, as the server_list setting does for an installed app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    /**
     * Static, so every test in a class shares one server and whatever config or users a test
     * leaves on it. That is why tests that change config put it back in finally blocks.
     */
    protected static ContentServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS choose a free port; server.port() reports the chosen one for the URLs
        // below.
        server = ContentServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        // The list is cleared and then refilled, so exactly one entry stands at index 0, which
        // serverDown overwrites.
        ServerConfig.servers.clear();
        ServerConfig.servers.add("http://127.0.0.1:" + server.port() + "/");
        RetrofitClient.setBaseUrl(null);
        // A fixed ANDROID_ID gives every test the same device id;
        // aStoredAccountHasItsSubscriptionChecked reads it back to register the device on the
        // server.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
        // The permissions are granted up front so no screen stops at a permission request.
        shadowOf(app()).grantPermissions("android.permission.POST_NOTIFICATIONS", "android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * Lets the screens finish their pending layout while the test's application still stands, then
     * takes the screens' windows down, so no frame of theirs runs while the next test sets up (a late
     * answer may still close a dialog of this test, so dialogs stay).
     */
    @org.junit.After
    public void settleAfterTest() {
        settle();
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        // A copy of the window list is iterated, because removeView changes the underlying list
        // during the loop.
        for (android.view.View root : new java.util.ArrayList<>(windows.getWindowViews())) {
            // Only TYPE_BASE_APPLICATION windows, the activities' own, are removed; dialog windows
            // are left in place.
            if (((android.view.WindowManager.LayoutParams) root.getLayoutParams()).type
                    == android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                windows.removeView(root, true);
            }
        }
    }

    /** Runs the main looper's next second: pending layout and the screens' 500 ms slides come to their end. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The account store of the app (status_app), where the login screens keep the account. */
    protected static SharedPreferences prefs() {
        return app().getSharedPreferences("status_app", Context.MODE_PRIVATE);
    }

    /** Points the app at a port where no server answers (pointAppAtServer points it back). */
    protected static void serverDown() {
        // Nothing listens on port 1, so calls fail with a connection error. set(0, …) relies on
        // the single entry that pointAppAtServer put in the list.
        ServerConfig.servers.set(0, "http://127.0.0.1:1/");
        RetrofitClient.setBaseUrl(null);
    }

    /** Pulls the list down as a finger does: the layout turns to refreshing and tells its listener. */
    protected static void pull(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout exposes no getter for its listener, so reflection reads the private
        // field. setRefreshing(true) alone does not call the listener, so onRefresh is invoked by
        // hand.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    /** Idles the main looper, where network answers are delivered, until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling first delivers any queued answers. The condition is checked before the
            // deadline, so a condition that holds on the last pass still returns.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // An AssertionError makes a timeout fail the test like any other failed assertion.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(10);
        }
    }

    /** Waits for the next activity the app starts and returns its intent. */
    protected static Intent nextStarted() throws InterruptedException {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so it is kept in a one-element
        // array, since the lambda cannot assign a local.
        waitFor(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return started[0];
    }
}
