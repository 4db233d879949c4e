/*
 * Shows the web page whose address comes in the "url" intent extra, using an AdvancedWebView with
 * JavaScript, DOM storage, database storage, geolocation and plugins turned on. Page events go to
 * a WebViewClientHandler made with code 2, and a WebChromeClientHandler is given the web view and
 * progress bar before it is attached. The retry button and back image get WebViewClickListeners
 * with codes 0 and 1.
 */
package ir.zenvovia.dl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import ir.zenvovia.dl.utils.AdvancedWebView;

import unnamed.BaseActivity;
import unnamed.WebChromeClientHandler;
import unnamed.WebViewClickListener;
import unnamed.WebViewClientHandler;

public class WebViewActivity extends BaseActivity {

    public AdvancedWebView webView;
    public LinearLayout loadingLayout;
    public ProgressBar progressBar;
    public static final int DEFAULT_MODE = LinearLayout.SCROLLBARS_INSIDE_OVERLAY;

    @Override
    public final void onBackPressed() {
        // Calling super first finishes the activity, and the slide pair then replaces the default
        // transition.
        super.onBackPressed();
        overridePendingTransition(R.anim.go_right, R.anim.go_left);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_webview);

        webView = findViewById(R.id.advWebView);
        progressBar = findViewById(R.id.progressBar);
        final Intent intent = getIntent();
        // The address is read once from the launching intent; if the extra is absent,
        // getStringExtra returns null.
        final String url = intent.getStringExtra("url");

        loadingLayout = findViewById(R.id.loadingLayout);

        webView.requestFocus();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setGeolocationEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClientHandler(this, 2));

        Button retryButton = findViewById(R.id.button43);

        retryButton.setOnClickListener(new WebViewClickListener(this, 0));

        ImageView back = findViewById(R.id.imageView53);
        back.setOnClickListener(new WebViewClickListener(this, 1));

        // The handler's webView and progressBar fields are filled before it is attached, so its
        // callbacks find both views already set.
        WebChromeClientHandler chromeClient = new WebChromeClientHandler();
        chromeClient.webView = webView;
        chromeClient.progressBar = progressBar;
        webView.setWebChromeClient(chromeClient);
    }
}
