/*
 * One listener class serves two buttons, told apart by kind. Kind 0 hides the loading layout and
 * reloads the current page. Every other kind steps back through the web history and leaves the
 * screen only when there is no history left.
 */
package unnamed;

import android.view.View;

import ir.zenvovia.dl.WebViewActivity;

/**
 * WebViewActivity buttons: kind 0 hides the retry panel and reloads, kind 1 goes back in the page
 * history or leaves the screen.
 */
public final class WebViewClickListener implements View.OnClickListener {
    public final WebViewActivity activity;
    public final int kind;

    public WebViewClickListener(WebViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.loadingLayout.setVisibility(View.GONE);
                activity.webView.reload();
                return;
            default:
                if (activity.webView.canGoBack()) {
                    activity.webView.goBack();
                } else {
                    // With no history left, the activity's own back handling runs, so whatever it
                    // does on back also happens here.
                    activity.onBackPressed();
                }
        }
    }
}
