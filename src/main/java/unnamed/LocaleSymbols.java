package unnamed;

import android.icu.text.DecimalFormatSymbols;

import java.util.Locale;

/**
 * Provides ICU decimal format symbols for a locale.
 */
public abstract class LocaleSymbols {

    /**
     * Returns the locale's ICU symbols, such as the decimal separator.
     */
    public static DecimalFormatSymbols getSymbols(Locale locale) {
        return DecimalFormatSymbols.getInstance(locale);
    }
}
