/*
 * Converts dp to pixels by display density, rounded: 8dp at 2.5 gives 20.
 */
package ir.zenvovia.dl.utils;

import android.content.Context;

public class Tools {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
