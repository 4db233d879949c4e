/*
 * Opens WebViewActivity with a "url" extra that points at the terms page of the test server, and
 * checks that this URL is loaded. A main-frame host-lookup error makes loadingLayout visible. The
 * retry button then hides it and reloads once, and the other button finishes the activity.
 */
package ir.zenvovia.dl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebViewClient;
import android.webkit.WebResourceRequest;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebViewActivityTest extends ServerTestBase {

    @Test
    public void aPageOpensAndAfterAnErrorItsRetryReloads() throws Exception {
        String terms = "http://127.0.0.1:" + server.port() + "/media/pages/terms.html";
        // The intent a home slide of type "webview" sends.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app(), WebViewActivity.class).putExtra("url", terms)).setup().get();
        // Robolectric's WebView shadow records the URL handed to loadUrl without fetching it, so
        // only the requested address can be compared.
        assertEquals(terms, shadowOf(activity.webView).getLastLoadedUrl());

        // The shadow never loads pages, so the error is fed straight into the activity's own
        // WebViewClient. The error is a host-lookup failure on a main-frame request for the same
        // URL.
        shadowOf(activity.webView).getWebViewClient().onReceivedError(activity.webView, mainFrame(terms), new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "offline"; }
        });
        // After the error, loadingLayout is what shows; the retry click must hide it again.
        assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
        activity.findViewById(R.id.button43).performClick();
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());

        activity.findViewById(R.id.imageView53).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * A bare WebResourceRequest for a top-level GET of url: no redirect, no gesture, an empty
     * header map. isForMainFrame returns true, as for a failed page load.
     */
    private static WebResourceRequest mainFrame(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
