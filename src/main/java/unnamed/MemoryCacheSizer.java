/*
 * Picks a memory cache scale at construction: 4 before Android O and 1 from O on, dropped to 0 on
 * low-RAM devices from O on. It also keeps the context, the activity manager and a holder built
 * from the display metrics.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public final class MemoryCacheSizer {
    public static final int defaultScaling = (Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 4 : 1);
    public final ActivityManager activityManager;
    public final Context context;
    public float memoryCacheScale;
    public final DispatchHandler displayMetrics;

    public MemoryCacheSizer(Context context) {
        this.memoryCacheScale = defaultScaling;
        this.context = context;
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.displayMetrics = new DispatchHandler(14, context.getResources().getDisplayMetrics());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activityManager.isLowRamDevice()) {
            memoryCacheScale = 0.0f;
        }
    }
}
