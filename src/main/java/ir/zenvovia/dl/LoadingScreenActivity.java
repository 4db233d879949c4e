/*
 * Routes an incoming launch to SplashScreenActivity with an "id" and a "vType". Without a data
 * URI, both values are copied from the extras, or stay null when there are none. A URI is sorted
 * by its path, or else passed whole as a "web" target. The activity finishes right after starting
 * the splash screen.
 */
package ir.zenvovia.dl;

import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;

import unnamed.BaseActivity;

public class LoadingScreenActivity extends BaseActivity {

    public String contentId   = null;
    public String contentType = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Uri uri = getIntent().getData();
        if (uri == null) {
            BaseBundle extras = getIntent().getExtras();
            if (extras != null) {
                contentId   = extras.getString("id");
                contentType = extras.getString("vType");
            }
        } else if (uri.getPath().contains("/share/movie/")) {
            // A path such as "/share/movie/42.html" yields contentId "42". replace removes every
            // occurrence of the fragment, not only a prefix or suffix.
            contentId   = uri.getPath().replace("/share/movie/",  "").replace(".html", "");
            contentType = "movie";
        } else if (uri.getPath().contains("/share/series/")) {
            contentId   = uri.getPath().replace("/share/series/", "").replace(".html", "");
            contentType = "tvseries";
        } else {
            contentType = "web";
            // Any other URI is forwarded as its full string.
            contentId   = String.valueOf(uri);
        }

        Intent splashIntent = new Intent(this, SplashScreenActivity.class);
        splashIntent.putExtra("id",    contentId);
        splashIntent.putExtra("vType", contentType);
        startActivity(splashIntent);
        finish();
    }
}
