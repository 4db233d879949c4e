/*
 * Decides for each navigation whether the web view loads a link itself, and reports main-frame
 * load errors to the activity. The scheme check ignores case. Anything other than http or https is
 * sent out as a view intent and reported as handled, so the page never navigates to it.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ir.zenvovia.dl.WebViewActivity;

/**
 * Keeps http(s) links inside the web view and hands other schemes to the system. kind 1 serves
 * WebPlayActivity, kind 2 WebViewActivity (whose retry panel shows on a main-frame error).
 */
public final class WebViewClientHandler extends WebViewClient {
    public final Activity activity;
    public final int kind;

    public WebViewClientHandler(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        // A URI without a scheme gives null, which matches neither comparison and goes down the
        // intent path.
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            // Returning false lets the web view load the link in place.
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // no app for this link: stay on the page
        }
        // True is returned even when no app took the intent, so a non-web link never loads in the
        // view.
        return true;
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only the main frame counts, so a failed image or script inside a loaded page leaves the
        // retry panel hidden; kind 1 never shows the panel at all.
        if (kind == 2 && request.isForMainFrame()) {
            ((WebViewActivity) activity).loadingLayout.setVisibility(View.VISIBLE);
        }
    }
}
