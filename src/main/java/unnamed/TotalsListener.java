/*
 * Reports the two values of a range control in one call.
 */
package unnamed;

/**
 * Receives the two values of a range (the search page's range slider).
 */
public interface TotalsListener {
    void onCountsUpdated(Number number, Number number2);
}
