/*
 * Checks that the intent PlayerActivityTest.channel builds for channel "3" targets
 * WebPlayActivity. It then checks that the activity loads the embed page in its WebView, asks for
 * sensor landscape, reloads the WebView on the refresh button and finishes on the exit button.
 */
package ir.zenvovia.dl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebPlayActivityTest extends PlaybackTestBase {

    @Test
    public void anEmbedChannelPlaysInTheWebViewWhichReloadsAndExits() throws Exception {
        startApp();
        Intent intent = PlayerActivityTest.channel("3", 0);
        // Checking the target class first makes the test fail here if this channel is routed to
        // another player.
        assertEquals(WebPlayActivity.class.getName(), intent.getComponent().getClassName());
        WebPlayActivity activity = Robolectric.buildActivity(WebPlayActivity.class, intent).setup().get();
        assertEquals(media("/media/pages/embed.html"), shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());

        activity.findViewById(R.id.refresh).performClick();
        // getReloadInvocations counts WebView.reload calls on the shadow, so one click must give
        // exactly one reload.
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
        activity.findViewById(R.id.exit).performClick();
        assertTrue(activity.isFinishing());
    }
}
