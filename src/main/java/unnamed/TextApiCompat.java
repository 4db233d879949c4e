/*
 * Static helpers that forward to platform text APIs: PrecomputedText as a CharSequence, ICU digit
 * strings, a TextView's text metrics params, and its first-baseline-to-top height.
 */
package unnamed;

import android.icu.text.DecimalFormatSymbols;
import android.text.PrecomputedText;
import android.widget.TextView;

public abstract class TextApiCompat {
    public static CharSequence asCharSequence(PrecomputedText precomputed) {
        // PrecomputedText already implements CharSequence, so this only widens the static type.
        return precomputed;
    }

    public static String[] getDigitStrings(DecimalFormatSymbols symbols) {
        return symbols.getDigitStrings();
    }

    public static PrecomputedText.Params getTextMetricsParams(TextView textView) {
        return textView.getTextMetricsParams();
    }

    public static void setFirstBaselineToTopHeight(TextView textView, int firstBaselineToTopHeight) {
        textView.setFirstBaselineToTopHeight(firstBaselineToTopHeight);
    }
}
