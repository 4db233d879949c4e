/*
 * Holds the genre, country and live-TV category lists from the configuration in static fields, so
 * the filter screens can read them without another request. It also has a dp-to-pixel conversion
 * and two helpers that share text through the system chooser.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.hawk.Hawk;

import java.util.List;

import ir.zenvovia.dl.R;
import ir.zenvovia.dl.models.single_details.Country;
import ir.zenvovia.dl.models.single_details.Genre;
import ir.zenvovia.dl.network.model.LiveTvCategory;

/**
 * The config's lists, kept for the filters, and the share and size helpers.
 */
public final class ShareHelper {
    /**
     * Static and empty until the configuration is loaded, so readers must be ready for null.
     */
    public static List<Genre> genres;
    public static List<Country> countries;
    public static List<LiveTvCategory> tvCategories;

    public static int dpToPx(Context context, int dp) {
        // Multiplies by the screen density and rounds. For example, 8 dp at a density of 2.75
        // gives 22 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Shares the app: the given text, the share message and the landing page.
     */
    public static void share(Activity activity, String text) {
        // The landing page is read from Hawk each time, so it reflects the configuration that was
        // stored last.
        shareText(activity, text + "\n\n" + activity.getString(R.string.txt_share_app5) + Hawk.get("LANDING_PAGE"));
    }

    public static void shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser lets the user pick the target app every time instead of using a default one.
        activity.startActivity(Intent.createChooser(intent, "Share using"));
    }
}
