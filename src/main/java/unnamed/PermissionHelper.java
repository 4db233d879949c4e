/*
 * Checks and requests the storage permission and compares a stored subscription expiry with the
 * current time. All methods are static and keep no state of their own; they read only the
 * activity's permission grants and its "status_app" preferences.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The storage permission that playback and downloads need, and the subscription's expiry.
 */
public final class PermissionHelper {
    /**
     * Both entries are requested together, but hasPermission checks only the first, so a read
     * grant alone counts as granted.
     */
    static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * From Android 13 the app's media needs no storage permission.
     */
    public static boolean hasPermission(Activity activity) {
        return Build.VERSION.SDK_INT >= 33
                || ContextCompat.checkSelfPermission(activity, STORAGE[0]) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity) {
        if (!hasPermission(activity)) ActivityCompat.requestPermissions(activity, STORAGE, 1);
    }

    /**
     * The stored expiry (the first nine digits of its epoch seconds) is not yet past.
     */
    public static boolean isSubscriptionValid(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("status_app", Context.MODE_PRIVATE);
        // Ten-digit epoch seconds cut to nine digits drop the last digit, so the unit becomes ten
        // seconds: 1700000123 becomes 170000012, which fits in an int.
        int now = Integer.parseInt(String.valueOf(System.currentTimeMillis() / 1000).substring(0, 9));
        // A missing value defaults to 0, which is below any such now, so no stored expiry means
        // not valid; an equal value still counts as valid.
        return prefs.getInt("SUBS_COLUMN_EXPIRE_TIME_INT", 0) >= now;
    }

    public static void log(String message) {
        Log.d("PermissionHelper", message);
    }
}
