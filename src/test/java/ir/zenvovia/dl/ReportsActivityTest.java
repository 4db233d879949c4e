package ir.zenvovia.dl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ReportsActivityTest extends AccountTestBase {

    private static ReportsActivity open() {
        return Robolectric.buildActivity(ReportsActivity.class).setup().get();
    }

    private static String row(ReportsActivity r, int id) throws InterruptedException {
        waitFor(() -> r.recyclerView.getChildCount() > 0);
        return ((TextView) r.recyclerView.getChildAt(0).findViewById(id)).getText().toString();
    }

    /** Pulls the list down, as a person refreshes it. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void aRequestSentFromTheAccountPageShowsInTheList() throws Exception {
        String id = logIn("فرهاد");
        server.grantSubscription(id, 30);
        startApp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(2131362620) != null);
        main.findViewById(2131362620).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(2131362404)).setText("فرهاد");
        ((EditText) form.findViewById(2131362370)).setText("شهرزاد");
        ((EditText) form.findViewById(2131362375)).setText("فصل دوم");
        ((EditText) form.findViewById(2131362351)).setText("با زیرنویس");
        form.findViewById(2131362604).performClick();
        waitFor(() -> !form.isShowing());
        assertEquals(id + ": شهرزاد - فصل دوم", server.movieRequests().get(server.movieRequests().size() - 1));

        ReportsActivity reports = open();
        assertEquals("شهرزاد - فصل دوم", row(reports, R.id.report_title));
        assertEquals("با زیرنویس", row(reports, R.id.report_message));
        assertEquals(View.GONE, reports.emptyLayout.getVisibility());
    }

    @Test
    public void anAccountWithNothingSentSeesAnEmptyList() throws Exception {
        logIn("رویا");
        ReportsActivity reports = open();
        waitFor(() -> reports.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(" چیزی پیدا نشد", reports.messageText.getText().toString());
        assertEquals(View.GONE, reports.contentLayout.getVisibility());
    }

    @Test
    public void withNoServerTheErrorShowsAndPullingAgainLoads() throws Exception {
        logIn("پویا");
        String running = unnamed.ServerConfig.servers.get(0);
        stopServing();
        ReportsActivity reports = open();
        waitFor(() -> reports.emptyLayout.getVisibility() == View.VISIBLE);
        assertTrue(toastText() != null && !toastText().isEmpty());
        assertFalse(" چیزی پیدا نشد".equals(reports.messageText.getText().toString()));

        unnamed.ServerConfig.servers.set(0, running);
        ir.zenvovia.dl.network.RetrofitClient.setBaseUrl(null);
        pull(reports.swipeRefresh);
        waitFor(() -> " چیزی پیدا نشد".equals(reports.messageText.getText().toString()));
        assertEquals(View.VISIBLE, reports.emptyLayout.getVisibility());
    }
}
