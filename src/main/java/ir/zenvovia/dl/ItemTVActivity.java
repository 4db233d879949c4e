/*
 * Shows a paged grid of TV channels for the category whose id comes in the intent's "id" extra.
 * onCreate sets a right-to-left layout and a toolbar titled from the "title" extra. It binds the
 * grid to an ItemNavigator over the channels list and installs scroll and swipe-refresh listeners
 * that receive this activity. It then requests the first page only when a network is connected.
 * loadChannels queues the request and leaves the response to a MultiRoleHolder built with this
 * activity.
 */
package ir.zenvovia.dl;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.LiveTvApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import unnamed.BaseActivity;
import unnamed.ItemNavigator;
import unnamed.MultiRoleHolder;
import unnamed.ScrollDispatchListener;
import unnamed.ViewFocusRunnable;

// شبکه های تلویزیونی
public class ItemTVActivity extends BaseActivity {

    public static final int DEFAULT_OFFSET   = 0;
    private static final int ANIM_FORWARD_IN  = R.anim.screen_enter;
    private static final int ANIM_FORWARD_OUT = R.anim.screen_exit;

    public RecyclerView     recyclerView;
    public ItemNavigator    adapter;
    public ProgressBar      progressBar;
    public RelativeLayout   emptyLayout;
    public RelativeLayout   noInternetLayout;

    /**
     * Both flags start false, since DEFAULT_OFFSET is 0.
     */
    public boolean isLoading = DEFAULT_OFFSET != 0;
    public int     page      = 1;
    public String  categoryId = "";
    public boolean hasLoaded = DEFAULT_OFFSET != 0;

    public TextView            messageText;
    public SwipeRefreshLayout  swipeRefresh;
    /**
     * The same final list is passed to the adapter, so the adapter always reads this instance.
     */
    public final ArrayList channels = new ArrayList<>();

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(ANIM_FORWARD_IN, ANIM_FORWARD_OUT);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_Dark);

        Configuration config = getResources().getConfiguration();
        // The direction is set before inflation so that the layout below is laid out
        // right-to-left.
        config.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.white_opacity_10));
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        noInternetLayout = findViewById(R.id.no_internet_layout);
        progressBar      = findViewById(R.id.progressBar);
        emptyLayout = findViewById(R.id.empty_layout);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        messageText = findViewById(R.id.messageText);


        recyclerView     = findViewById(R.id.recycler_view);
        // May be null if the extra is missing. It is sent as-is on every loadChannels call.
        categoryId    = getIntent().getStringExtra("id");
        getIntent().getStringExtra("type");

        // Three columns in landscape and two in portrait, fixed at creation.
        GridLayoutManager glm =
                (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                        ? new GridLayoutManager(getApplicationContext(), 3)
                        : new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(glm);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // The adapter gets this activity as context, the shared channels list and the string
        // "page".
        adapter = new ItemNavigator((Context) this, (List) channels, "page");
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new ScrollDispatchListener(6, this));

        NetworkInfo active = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // Without a connected network, only the offline message and layout are shown and no
        // request is made.
        if (active != null && active.isConnected()) {
            loadChannels(page);
        } else {
            messageText.setText("به اینترنت متصل نیستید");
            noInternetLayout.setVisibility(RelativeLayout.VISIBLE);
        }

        swipeRefresh.setOnRefreshListener(new ViewFocusRunnable(20, this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(ANIM_FORWARD_IN, ANIM_FORWARD_OUT);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void loadChannels(int pageNumber) {

        // A new LiveTvApi proxy is built per call, and the page number is passed straight through
        // with the current categoryId.
        LiveTvApi api = RetrofitClient.getRetrofitInstance().create(LiveTvApi.class);

        api.getTvChannelByCategory("YOUR_API_KEY", categoryId, pageNumber).enqueue(new MultiRoleHolder(11, this));
    }
}
