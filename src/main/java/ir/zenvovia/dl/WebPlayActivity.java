/*
 * Shows a web page full screen. onCreate loads the URL from the "url" intent extra into a WebView
 * with JavaScript, DOM storage and database storage on, hides the status bar and forces sensor
 * landscape. Page and chrome events go to WebViewClientHandler and WebChromeClientHandler. The
 * exit and refresh buttons share ButtonClickHandler and differ only in its second argument.
 */
package ir.zenvovia.dl;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import unnamed.BaseActivity;
import unnamed.ButtonClickHandler;
import unnamed.WebChromeClientHandler;
import unnamed.WebViewClientHandler;

public class WebPlayActivity extends BaseActivity
{
    public static final int DEFAULT_STATE = 0;
    public ProgressBar progressBar;
    public WebView webView;

    @Override
    public final void onBackPressed()
    {
        super.onBackPressed();
        overridePendingTransition(R.anim.no_change_animation, R.anim.push_down_out);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_player);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        String url = getIntent().getStringExtra("url");
        LinearLayout layout = findViewById(R.id.layout_web_player);

        webView.requestFocus();
        webView.getSettings().setJavaScriptEnabled(true);
        // Media on the page will not start until the user interacts with it.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(true);
        webView.getSettings().setBuiltInZoomControls(false);
        // Wide viewport together with overview mode makes the page honour its viewport meta tag
        // and open zoomed out to fit the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebChromeClient(new WebChromeClientHandler(this));
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.loadUrl(url);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        webView.setWebViewClient(new WebViewClientHandler(this, 1));

        Button exitButton = findViewById(R.id.exit);
        exitButton.setOnClickListener(new ButtonClickHandler(this, 0));
        findViewById(R.id.refresh).setOnClickListener(new ButtonClickHandler(this, 1));
    }
}
