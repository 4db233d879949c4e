// Stand-in for the outside AdvancedWebView widget (not served by any registry): a plain WebView with the one extra setting the app calls.
package ir.zenvovia.dl.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView subclass whose only addition is a setter for geolocation.
 */
public class AdvancedWebView extends WebView {

    /**
     * This two-argument form is the constructor Android calls when the view is inflated from a
     * layout.
     */
    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Forwards straight to this view's WebSettings; nothing else is stored.
     */
    public void setGeolocationEnabled(boolean enabled) {
        getSettings().setGeolocationEnabled(enabled);
    }
}
