/*
 * Lists live TV categories in a vertical list titled with a fixed heading. onCreate sets a
 * right-to-left layout and gives a GenreNavigator its context and the shared items list before
 * attaching it. It also installs scroll and refresh listeners that receive this activity. The
 * first request or the offline message is guarded by hasRequested, so it runs once per instance.
 * loadCategories shows the loading bar and hands the queued request to a DispatchHandler with this
 * activity.
 */
package ir.zenvovia.dl;

import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.LiveTvApi;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import unnamed.BaseActivity;
import unnamed.DispatchHandler;
import unnamed.GenreNavigator;
import unnamed.NotificationParams;
import unnamed.ScrollDispatchListener;

public class LiveTvActivity extends BaseActivity {

    public RecyclerView        recyclerView;
    public GenreNavigator      adapter;

    public RelativeLayout contentLayout;
    public ProgressBar loadingBar;
    public TextView text;
    public RelativeLayout     noInternetLayout;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefresh;
    public final ArrayList items    = new ArrayList<>();

    /**
     * Paging starts at 0 here, not at 1.
     */
    public int     page      = 0;

    public boolean isFirstLoad   = true;
    public boolean hasRequested  = false;
    public int     scrollDistance = 0;
    public boolean controlsVisible = true;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.screen_enter, R.anim.screen_exit);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_Dark);

        Configuration config = getResources().getConfiguration();
        config.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_tv);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.white_opacity_10));
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("شبکه های تلویزیونی");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The ids are crossed with the field names: noInternetLayout holds empty_layout and
        // contentLayout holds no_internet_layout. The latter starts hidden.
        noInternetLayout = findViewById(R.id.empty_layout);
        progressBar      = findViewById(R.id.progressBar);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        contentLayout = findViewById(R.id.no_internet_layout);
        contentLayout.setVisibility(RelativeLayout.GONE);
        text = findViewById(R.id.messageText);
        loadingBar     = findViewById(R.id.loading_bar);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // The adapter's context and items are assigned before setAdapter, so they are in place for
        // the first bind.
        adapter = new GenreNavigator(1);
        adapter.context = getApplicationContext();
        adapter.items = items;
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.addOnScrollListener(new ScrollDispatchListener(8, this));
        // ── رفرش ──
        swipeRefresh.setOnRefreshListener(new NotificationParams(13, this));
        // hasRequested is set before the network check, so the request or the offline message
        // happens at most once per instance.
        if (!hasRequested) {
            hasRequested = true;
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                loadCategories();
            } else {
                text.setText(getString(R.string.no_connection));
                // For no connection, empty_layout is hidden and no_internet_layout is shown with
                // the message.
                noInternetLayout.setVisibility(RelativeLayout.GONE);
                contentLayout.setVisibility(RelativeLayout.VISIBLE);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.screen_enter, R.anim.screen_exit);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void loadCategories() {
        // The loading bar is made visible before the request is queued.
        loadingBar.setVisibility(RelativeLayout.VISIBLE);

        LiveTvApi api = RetrofitClient.getRetrofitInstance().create(LiveTvApi.class);

        ((retrofit2.Call) api.getLiveTvCategories("YOUR_API_KEY")).enqueue(new DispatchHandler(9, this));
    }
}
