/*
 * Holds two static helpers for the screens: a screen log that does nothing, and a request for one
 * page of an actor's titles. The reply to that request is handled by DetailsResponseCallback2 kind
 * 3, and the activity's userId goes with it.
 */
package unnamed;

import android.app.Activity;

public final class AnalyticsLogger {
    /**
     * Called first in the screens' onCreate; this build sends no analytics.
     */
    public static void logScreen(Activity activity) {
    }

    /**
     * One page of an actor's titles for the actor dialog of the details screen; the reply goes to
     * DetailsResponseCallback2's list mode.
     */
    public static void loadActorItems(int page, ir.zenvovia.dl.DetailsActivity activity, String name) {
        ir.zenvovia.dl.network.RetrofitClient.getRetrofitInstance().create(ir.zenvovia.dl.network.apis.MovieApi.class)
                .getMovieByStarId("YOUR_API_KEY", name, page, activity.userId)
                .enqueue(new DetailsResponseCallback2(activity, 3));
    }
}
