package ir.zenvovia.dl;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SubscriptionActivityTest extends AccountTestBase {

    private static SubscriptionActivity open() {
        return Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
    }

    private static String firstRow(RecyclerView list) throws InterruptedException {
        waitFor(() -> list.getChildCount() > 0);
        return ((TextView) list.getChildAt(0).findViewById(R.id.subscription_plan)).getText().toString();
    }

    @Test
    public void theStatusTheActivePlanAndThePastOnesShow() throws Exception {
        String id = logIn("پریسا");
        server.grantSubscription(id, -1);
        server.grantSubscription(id, 30);
        startApp();
        SubscriptionActivity s = open();
        waitFor(() -> s.refreshLayout.getVisibility() == View.VISIBLE);
        assertEquals("پریسا", s.userNameView.getText().toString());
        assertEquals("اشتراک 30 روزه", s.subscriptionStatusView.getText().toString());
        assertEquals("اشتراک 30 روزه", firstRow(s.listPrimary));
        assertEquals("اشتراک -1 روزه", firstRow(s.listSecondary));
        assertEquals(View.GONE, s.noActiveLayout.getVisibility());
        assertEquals("تمدید اشتراک", s.renewText.getText().toString());
    }

    @Test
    public void anAccountWithoutASubscriptionShowsSo() throws Exception {
        logIn("کاوه");
        startApp();
        SubscriptionActivity s = open();
        waitFor(() -> s.refreshLayout.getVisibility() == View.VISIBLE);
        assertEquals("بدون اشتراک", s.subscriptionStatusView.getText().toString());
        assertEquals(View.VISIBLE, s.noActiveLayout.getVisibility());
        assertEquals(View.GONE, s.firstSectionLayout.getVisibility());
        assertEquals(View.VISIBLE, s.noHistoryLayout.getVisibility());
        assertEquals(View.GONE, s.secondSectionLayout.getVisibility());
    }

    @Test
    public void withNoServerTheErrorShowsAndRetryLoadsTheHistory() throws Exception {
        String id = logIn("بهار");
        String running = unnamed.ServerConfig.servers.get(0);
        stopServing();
        SubscriptionActivity s = open();
        waitFor(() -> s.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, s.progressBar.getVisibility());

        unnamed.ServerConfig.servers.set(0, running);
        ir.zenvovia.dl.network.RetrofitClient.setBaseUrl(null);
        server.grantSubscription(id, 10);
        s.retryButton.performClick();
        assertEquals(View.GONE, s.errorLayout.getVisibility());
        waitFor(() -> s.refreshLayout.getVisibility() == View.VISIBLE);
        assertEquals("اشتراک 10 روزه", firstRow(s.listPrimary));
        assertEquals(View.GONE, s.progressBar.getVisibility());
    }
}
