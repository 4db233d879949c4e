/*
 * Turns incoming push data messages into system notifications. onMessageReceived reads the push
 * preferences and the payload entries into the instance fields, then picks a path by the open
 * entry. With no open value it builds a notification that opens MainActivity; with web it builds
 * one that opens the url entry with ACTION_VIEW; any other value is handed to showNotification,
 * which opens SplashScreenActivity. Images come from loadBitmap, a blocking download that gives
 * null on failure, and each path creates its channel before posting. Nothing is shown when the
 * saved status preference is false.
 */
package ir.zenvovia.dl.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import ir.zenvovia.dl.MainActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.SplashScreenActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Refreshed from the push preferences on every message; it defaults to true, so notifications
     * show until status is saved as false.
     */
    public boolean notificationsEnabled;

    /**
     * Overwritten from the payload on each onMessageReceived; a key absent from the data leaves
     * its field null for that message.
     */
    public String messageId = null,
    contentType = null,
            openTarget = null,
            url = null,
            heading = null,
            body = null,
            smallIconUrl = null;

    /**
     * Opens an HTTP connection to url, decodes the response as a Bitmap and disconnects in the
     * finally block. Any exception, such as a null or malformed url or a failed read, is printed
     * and gives null, and a body that is not an image also gives null from decodeStream. The call
     * blocks until the download ends, so it must run off the main thread.
     */
    public static Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            URL urlConnection = new URL(url);
            // instrument wraps the connection so Firebase Performance records the request; the
            // cast expects an http or https url.
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlConnection.openConnection());
            connection.setDoInput(true);
            connection.connect();
            inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) connection.disconnect();
        }

        return bitmap;
    }

    // Called for every incoming push message
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        SharedPreferences prefs = getSharedPreferences("push", MODE_PRIVATE);
        notificationsEnabled = prefs.getBoolean("status", true);
        // Every entry comes from the data map, so a message with only a notification part leaves
        // these fields null and, with open null, takes the first branch.
        messageId = remoteMessage.getData().get("id");
        String user_id = remoteMessage.getData().get("user_id");
        contentType = remoteMessage.getData().get("vtype");
        openTarget = remoteMessage.getData().get("open");
        url = remoteMessage.getData().get("url");
        heading = remoteMessage.getData().get("headings");
        body = remoteMessage.getData().get("contents");
        smallIconUrl = remoteMessage.getData().get("small_icon");
        // When status is false the fields are still updated but nothing is posted.
        if (notificationsEnabled) {
            if (openTarget == null) {
                // A data-only message has no notification part; its headings and contents are used.
                RemoteMessage.Notification notification = remoteMessage.getNotification();
                Map payloadData = remoteMessage.getData();
                // notification icon resource
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                // CLEAR_TOP finishes any activities above an existing MainActivity in the task
                // instead of stacking a new one on top.
                Intent notificationIntent = new Intent(this, MainActivity.class);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // With request code 0 and ONE_SHOT the tap intent can be used once; IMMUTABLE is
                // needed on Android 12 and later, where every PendingIntent must state its
                // mutability.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "channel_id");

                // Title and text prefer the notification part when present and otherwise take the
                // headings and contents entries; for example, a data-only message with headings Hi
                // shows Hi as the title.
                notificationBuilder.setContentTitle(notification != null ? notification.getTitle() : heading);
                String msg = notification != null ? notification.getBody() : body;
                notificationBuilder.setContentText(msg);
                notificationBuilder.setAutoCancel(true);
                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                notificationBuilder.setSound(soundUri);
                notificationBuilder.setContentIntent(pendingIntent);
                notificationBuilder.setContentInfo(notification != null ? notification.getTitle() : heading);
                notificationBuilder.setLargeIcon(icon);
                notificationBuilder.setColor(Color.RED);
                notificationBuilder.setLights(Color.RED, 1000, 300);
                notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
                try {
                    // A non-empty picture_url is downloaded here, on the thread that delivered the
                    // message, and shown as a big picture with msg as its summary. Any
                    // IOException, including a malformed URL, drops only the picture, and the
                    // notification still posts.
                    String image = (String) payloadData.get("picture_url");
                    if (image != null && !"".equals(image)) {
                        URL url = new URL(image);
                        InputStream pictureStream = ((URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection())).getInputStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(pictureStream);
                        pictureStream.close();
                        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                        bigPictureStyle.bigPicture(bitmap);
                        bigPictureStyle.setSummaryText(msg);
                        notificationBuilder.setStyle(bigPictureStyle);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // The channel has to exist before notify on API 26 and later; once it exists,
                // creating it again leaves its light and vibration settings as they were first
                // set.
                if (Build.VERSION.SDK_INT >= 26) {//Build.VERSION_CODES.O
                    NotificationChannel notificationChannel = new NotificationChannel("channel_id", "channel_name", NotificationManager.IMPORTANCE_DEFAULT);
                    notificationChannel.setDescription("channel description");
                    notificationChannel.setShowBadge(true);
                    notificationChannel.canShowBadge();
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.RED);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
                    notificationManager.createNotificationChannel(notificationChannel);
                }

                // Math.random() * 10 cast to int gives 0 to 9 (0.73 gives 7), so a new message
                // that draws the id of a notification still on screen replaces it.
                int id = (int) (Math.random() * 10);
                notificationManager.notify(id, notificationBuilder.build());
            } else if (openTarget.equalsIgnoreCase("web")) {
                String titleofnoti = heading;
                String smalliconurl = smallIconUrl;
                String messageofnotification = body;
                String bigpictureurl = url;

                Bitmap smallicon = loadBitmap(smalliconurl);
                Bitmap smallicon_big = loadBitmap(null);

                Intent mapIntent = new Intent(Intent.ACTION_VIEW);
                mapIntent.setData(Uri.parse(bigpictureurl));

                Bitmap w_LargeIconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                NotificationManager mNotifyManager = ((NotificationManager)
                        getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel mChannel = new NotificationChannel("my_channel_01", "my_channel",
                            importance);
                    mChannel.setDescription("This is my channel");
                    mChannel.enableLights(true);
                    mChannel.setLightColor(Color.RED);
                    mChannel.enableVibration(true);
                    mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    mChannel.setShowBadge(false);
                    mNotifyManager.createNotificationChannel(mChannel);
                }

                NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext(), "my_channel_01");
                notification.setSmallIcon(R.mipmap.ic_launcher);
                notification.setContentTitle(titleofnoti);
                notification.setContentText(messageofnotification);
                notification.setAutoCancel(true);

                notification.setContentTitle(titleofnoti);
                notification.setContentText(messageofnotification);

                // The launcher bitmap is the large icon whenever smallicon_big is null.
                if (smallicon_big != null) {
                    notification.setLargeIcon(smallicon_big);
                } else {
                    notification.setLargeIcon(w_LargeIconBitmap);
                }
                if (smallicon != null) {
                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                    bigPictureStyle.bigPicture(smallicon);
                    notification.setStyle(bigPictureStyle);
                }
                // addParentStack puts the parent activities declared for MainActivity in the
                // manifest, if any, below mapIntent, and the PendingIntent starts that whole
                // stack.
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
                stackBuilder.addParentStack(MainActivity.class);
                stackBuilder.addNextIntent(mapIntent);
                PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                notification.setContentIntent(resultPendingIntent);
                // The fixed id 1 makes each web notification replace the previous web one instead
                // of adding another.
                mNotifyManager.notify(1, notification.build());
            } else {

                // Both branches pass the same arguments; showNotification itself leaves out the id
                // and vType extras when the target is home.
                if (openTarget.equalsIgnoreCase("home")) {
                    showNotification(messageId, heading, smallIconUrl, body, contentType, openTarget);
                } else {
                    showNotification(messageId, heading, smallIconUrl, body, contentType, openTarget);
                }

            }
        }
    }

    /**
     * A decimal messageId becomes the notification id, so a repeated id replaces the earlier
     * notification; a missing or non-numeric id gets one from the clock.
     */
    public final void showNotification(String messageId, String heading, String smallIconUrl, String body, String contentType, String openTarget) {
        Bitmap smallicon_big;
        String titleeeee = heading;
        String smalliconurl = smallIconUrl;
        String messageofnotification = body;

        // The tap opens SplashScreenActivity with id and vType as extras for any target other than
        // home; because equals here is case-sensitive, open=Home still gets the extras.
        Intent intent = new Intent(this, SplashScreenActivity.class);

        // A unique action keeps this intent from matching earlier ones, since Intent matching
        // ignores extras. Without it, FLAG_UPDATE_CURRENT with request code 0 would rewrite the
        // extras of notifications already shown.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        if (!openTarget.equals("home")) {
            intent.putExtra("id", messageId);
            intent.putExtra("vType", contentType);
        }


        // Both downloads finish on this thread before anything is posted; a failed one leaves the
        // launcher icon or no big-picture style.
        Bitmap smallicon = loadBitmap(smalliconurl);
        smallicon_big = loadBitmap(null);

        Bitmap w_LargeIconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // Allowing at most nine digits keeps parseInt within int range: 42 gives 42, while
        // 1234567890 or abc falls back to the clock, whose cast keeps only the low 32 bits and can
        // be negative.
        int id = messageId != null && messageId.matches("\\d{1,9}") ? Integer.parseInt(messageId) : (int) System.currentTimeMillis();

        NotificationManager mNotifyManager = ((NotificationManager)
                getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE));

        // Uses the same my_channel_01 id as the web branch, so both paths post to one channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel mChannel = new NotificationChannel("my_channel_01", "my_channel",
                    importance);
            mChannel.setDescription("This is my channel");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mChannel.setShowBadge(false);
            mNotifyManager.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext(), "my_channel_01");

        notification.setSmallIcon(R.mipmap.ic_launcher);

        notification.setContentTitle(titleeeee);
        notification.setContentText(messageofnotification);

        notification.setAutoCancel(true);

        notification.setContentTitle(titleeeee);
        notification.setContentText(messageofnotification);

        // As in the web branch, the launcher icon is used whenever smallicon_big is null.
        if (smallicon_big != null) {
            notification.setLargeIcon(smallicon_big);
        } else {
            notification.setLargeIcon(w_LargeIconBitmap);
        }
        if (smallicon != null) {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(smallicon);
            notification.setStyle(bigPictureStyle);
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(intent);
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        getApplicationContext(),
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );

        notification.setContentIntent(resultPendingIntent);
        mNotifyManager.notify(id, notification.build());
    }


}
