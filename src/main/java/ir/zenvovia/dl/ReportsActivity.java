/*
 * Shows the current user's reports in a one-column list. onCreate sets up the toolbar, list,
 * adapter and refresh listener. It then picks one of three outcomes: the no-connection message,
 * the not-signed-in message, or a ReportsApi request whose response goes to a NotificationParams
 * built with this activity. The reports list is shared with the TagAdapter by reference.
 */
package ir.zenvovia.dl;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.ReportsApi;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.MultiRoleHolder;
import unnamed.NotificationParams;
import unnamed.ShareHelper;
import unnamed.SpacingDecoration;
import unnamed.TagAdapter;
import unnamed.AnalyticsLogger;

public class ReportsActivity extends BaseActivity {

    public static final int DEFAULT_OFFSET = 0;

    public RecyclerView         recyclerView;
    public TagAdapter       reportsAdapter;

    public ProgressBar          progressBar;
    public SwipeRefreshLayout   swipeRefresh;
    public TextView             messageText;
    public RelativeLayout       contentLayout;
    public RelativeLayout       emptyLayout;

    public int    page   = 1;
    public String userId = "";

    public final ArrayList reports = new ArrayList<>();

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.screen_enter, R.anim.screen_exit);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsLogger.logScreen(this);

        setTheme(R.style.AppTheme_Dark);
        setContentView(R.layout.activity_reports);

        swipeRefresh  = findViewById(R.id.swipe_refresh);
        // The ids are crossed with the names: emptyLayout holds no_internet_layout and
        // contentLayout holds empty_layout. Both message branches below hide the latter and show
        // the former.
        emptyLayout   = findViewById(R.id.no_internet_layout);
        progressBar   = findViewById(R.id.progressBar);
        contentLayout = findViewById(R.id.empty_layout);
        messageText   = findViewById(R.id.messageText);

        RelativeLayout toolbarContainer = findViewById(R.id.toolbar_container);
        Toolbar toolbar = findViewById(R.id.main_toolbar);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("درخواست های شما");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.white_opacity_10));

        SharedPreferences prefs = getApplicationContext()
                .getSharedPreferences("status_app", MODE_PRIVATE);
        prefs.edit();
        // Yields "" when no id is stored, which sends the activity to the not-signed-in branch.
        userId = prefs.contains("USER_COLUMN_USER_ID")
                ? prefs.getString("USER_COLUMN_USER_ID", null) : "";

        recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager glm = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(glm);
        // The spacing passed in is dpToPx of DEFAULT_OFFSET, which is 0.
        recyclerView.addItemDecoration(
                new SpacingDecoration(1,
                        ShareHelper.dpToPx(this, DEFAULT_OFFSET)));
        // Up to 100 off-screen item views are kept, so they can be reused without rebinding.
        recyclerView.setItemViewCacheSize(100);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        // The adapter is given the reports list directly, so additions to that list are what it
        // displays.
        reportsAdapter = new TagAdapter();
        reportsAdapter.items = reports;
        recyclerView.setAdapter(reportsAdapter);

        // The refresh listener is set before either branch, so it is installed even when nothing
        // is requested.
        swipeRefresh.setOnRefreshListener(new MultiRoleHolder(25, this));
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A missing or disconnected network takes priority over the login check.
        if (network == null || !network.isConnected()) {
            messageText.setText(getString(R.string.no_connection));
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            String uid = userId;
            // A missing user id (the empty string set above) or null stops the request.
            if (uid == null || uid.isEmpty()) {
                messageText.setText(getString(R.string.havNotLogin));
                contentLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                ReportsApi api = RetrofitClient.getRetrofitInstance()
                        .create(ReportsApi.class);
                // Only a non-empty user id reaches this request.
                api.gettuserreport("YOUR_API_KEY", uid)
                        .enqueue(new NotificationParams(27, this));
            }
        }

        Button backBtn = findViewById(R.id.btn_back);
        // The layout's back button is hidden; going back is done from the toolbar's up arrow.
        backBtn.setVisibility(View.GONE);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // After finishing, the item is still passed to super, and that result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.screen_enter, R.anim.screen_exit);
        }
        return super.onOptionsItemSelected(item);
    }
}
