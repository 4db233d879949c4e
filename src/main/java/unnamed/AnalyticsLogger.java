package unnamed;

import android.app.Activity;

public final class AnalyticsLogger {
    /**
     * Called first in the screens' onCreate; this build sends no analytics.
     */
    public static void logScreen(Activity activity) {
    }
}
