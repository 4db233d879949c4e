/*
 * Tests the messaging service by handing it data messages and reading the notifications the shadow
 * NotificationManager recorded. For each one it checks the channel, title, text and style, and the
 * intent saved in its content PendingIntent. The "open" value decides where a tap leads: with no
 * "open", the main screen on "channel_id"; "web" opens the url; other values open the splash with
 * the content's extras on "my_channel_01".
 */
package ir.zenvovia.dl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import ir.zenvovia.dl.utils.MyFirebaseMessagingService;

public class MyFirebaseMessagingServiceTest extends ServerTestBase {

    /** Hands the service a data message the way Google's messaging client delivers one. */
    static void push(String... keysAndValues) {
        // Each push gets a new message id from nanoTime and a new service instance. Arguments are
        // read in key/value pairs, so an odd count throws ArrayIndexOutOfBoundsException.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("google.message_id", "0:" + System.nanoTime());
        intent.putExtra("from", "123456789");
        for (int i = 0; i < keysAndValues.length; i += 2) intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        Robolectric.setupService(MyFirebaseMessagingService.class).handleIntent(intent);
    }

    static List<Notification> shown() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * The saved intent of the content PendingIntent is what a tap on the notification would start.
     */
    private static Intent tapOf(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    /**
     * Unlike PlaybackTestBase.media, this adds the "/media/" prefix itself.
     */
    private String media(String path) {
        return "http://127.0.0.1:" + server.port() + "/media/" + path;
    }

    @Test
    public void aMessageWithoutOpenShowsTitleBodyAndPictureAndOpensTheMainScreen() {
        push("headings", "فیلم تازه", "contents", "ببینید", "picture_url", media("img/avatar.png"));
        Notification n = shown().get(0);
        assertEquals("channel_id", n.getChannelId());
        assertEquals("فیلم تازه", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("ببینید", n.extras.getString(Notification.EXTRA_TEXT));
        // The big-picture template shows that the picture_url image from the test server was used.
        assertEquals(Notification.BigPictureStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals(MainActivity.class.getName(), tapOf(n).getComponent().getClassName());
    }

    @Test
    public void aWebMessageOpensItsUrl() {
        push("open", "web", "url", "https://example.org/news", "headings", "خبر", "contents", "متن");
        Notification n = shown().get(0);
        // A message with "open" goes to "my_channel_01"; one without it goes to "channel_id".
        assertEquals("my_channel_01", n.getChannelId());
        assertEquals("خبر", n.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = tapOf(n);
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("https://example.org/news", tap.getDataString());
    }

    @Test
    public void otherMessagesOpenTheSplashWithTheContentOrHome() {
        // The message's "id" becomes the notification id, since notification 7 below is the
        // "details" one. Its "vtype" arrives in the splash extras as "vType".
        push("open", "details", "id", "7", "vtype", "movie", "headings", "فیلم", "contents", "اکنون");
        push("open", "home", "id", "8", "vtype", "movie", "headings", "خانه", "contents", "برگردید");
        assertEquals(2, shown().size());
        for (Notification n : shown()) {
            assertEquals("my_channel_01", n.getChannelId());
            Intent tap = tapOf(n);
            assertEquals(SplashScreenActivity.class.getName(), tap.getComponent().getClassName());
            Bundle extras = tap.getExtras();
            if ("فیلم".equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                assertEquals("7", extras.getString("id"));
                assertEquals("movie", extras.getString("vType"));
            } else {
                // The "home" message passes no id to the splash, even though it carried one, and
                // its extras may be null.
                assertFalse(extras != null && extras.containsKey("id"));
            }
        }
        assertEquals("فیلم", shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(7).extras.getString(Notification.EXTRA_TITLE));
    }
}
