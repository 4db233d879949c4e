/*
 * Names four dismiss types, with UNKNOWN_DISMISS_TYPE first at ordinal 0.
 */
package unnamed;

public enum DismissType {
    UNKNOWN_DISMISS_TYPE,
    AUTO,
    CLICK,
    SWIPE
}
