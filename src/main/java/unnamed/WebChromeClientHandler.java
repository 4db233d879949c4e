/*
 * Mirrors the web view's load progress into a progress bar, visible below 100 and gone at 100.
 * With the no-argument constructor, the bar stays null until the public field is set, and progress
 * is ignored until then.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import ir.zenvovia.dl.WebPlayActivity;

/**
 * Shows page load progress in progressBar (taken from the WebPlayActivity, or set by the caller)
 * and hides it once the page is complete.
 */
public final class WebChromeClientHandler extends WebChromeClient {
    public WebView webView;
    public ProgressBar progressBar;

    public WebChromeClientHandler() {
    }

    public WebChromeClientHandler(WebPlayActivity activity) {
        this.progressBar = activity.progressBar;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (progressBar == null) {
            return;
        }
        progressBar.setProgress(newProgress);
        // Visibility is set on every callback, so a new load that reports under 100 shows the bar
        // again.
        progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
