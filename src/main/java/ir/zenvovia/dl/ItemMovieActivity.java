/*
 * Shows a paged grid of titles for one category, chosen by the launching intent's "id", "type" and
 * "title" extras. onCreate sets a right-to-left layout and wires the toolbar, the grid, an adapter
 * over the items list, a scroll listener and a swipe-refresh listener. It then calls loadMovies
 * for the first page, but only when a network is connected. loadMovies picks one MovieApi endpoint
 * from the type and hands the queued call to a CompositeHolder together with this activity. The
 * listeners and the callback all receive the activity itself, so they can reach its public state:
 * items, page, isLoading and hasLoaded.
 */
package ir.zenvovia.dl;

import android.content.Context;
import android.content.SharedPreferences;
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
import ir.zenvovia.dl.network.apis.MovieApi;
import ir.zenvovia.dl.utils.MyAppClass;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import unnamed.AnalyticsLogger;
import unnamed.BaseActivity;
import unnamed.DetailsAdapter;
import unnamed.CompositeHolder;
import unnamed.ScrollDispatchListener;
import unnamed.ViewFocusRunnable;

// دسته بندی فیلم/سریال
public class ItemMovieActivity extends BaseActivity {

    public static final int DEFAULT_OFFSET   = 0;
    private static final int ANIM_FORWARD_IN  = R.anim.screen_enter;
    private static final int ANIM_FORWARD_OUT = R.anim.screen_exit;

    public RecyclerView   recyclerView;
    public DetailsAdapter adapter;
    public ProgressBar    progressBar;
    public RelativeLayout emptyLayout;
    public RelativeLayout noInternetLayout;

    /**
     * Both flags start false, because DEFAULT_OFFSET is 0.
     */
    public boolean isLoading = DEFAULT_OFFSET != 0;
    public int     page      = 1;
    public String  itemId    = "";
    public String  title     = "";
    public String  itemType  = "";
    public boolean hasLoaded = DEFAULT_OFFSET != 0;

    public TextView            messageText;
    public SwipeRefreshLayout  swipeRefresh;
    /**
     * The final reference is the one handed to DetailsAdapter in onCreate, so the adapter and the
     * activity always share this same list.
     */
    public final ArrayList items  = new ArrayList<>();

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so that the closing screen uses the screen_enter and
        // screen_exit animations.
        overridePendingTransition(ANIM_FORWARD_IN, ANIM_FORWARD_OUT);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AnalyticsLogger.logScreen(this);
        setTheme(R.style.AppTheme_Dark);

        // The layout direction is forced to the Persian locale, which is right-to-left. This
        // happens before super.onCreate and setContentView, so the views inflated afterwards use
        // that direction.
        Configuration config = getResources().getConfiguration();
        config.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.white_opacity_10));
        setSupportActionBar(toolbar);
        // Kept in a field because loadMovies sends the title, not the id, for the country, genre
        // and star queries. The value may be null; requireNonNull below checks only the action
        // bar.
        title = getIntent().getStringExtra("title");
        Objects.requireNonNull(getSupportActionBar()).setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        noInternetLayout = findViewById(R.id.no_internet_layout);
        progressBar      = findViewById(R.id.progressBar);
        emptyLayout = findViewById(R.id.empty_layout);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        messageText = findViewById(R.id.messageText);


        recyclerView     = findViewById(R.id.recycler_view);
        // A null itemId selects the all-movies query. When itemId is not null, loadMovies calls
        // equals on the type, so the "type" extra must then be present.
        itemId    = getIntent().getStringExtra("id");
        itemType  = getIntent().getStringExtra("type");
        getIntent().getStringExtra("type_load");

        // The grid has six columns in landscape and three in portrait. The count is read once, at
        // creation.
        GridLayoutManager glm =
                (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                        ? new GridLayoutManager(getApplicationContext(), 6)
                        : new GridLayoutManager(getApplicationContext(), 3);
        recyclerView.setLayoutManager(glm);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new DetailsAdapter(this, items);
        recyclerView.setAdapter(adapter);

        // The number given to each listener is passed along with this activity; the listener class
        // decides what it selects.
        recyclerView.addOnScrollListener(new ScrollDispatchListener(5, this));

        NetworkInfo active = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // The first load happens only on a connected active network. Otherwise the offline message
        // and layout are shown and nothing is requested, although the refresh listener below is
        // still installed.
        if (active != null && active.isConnected()) {
            loadMovies(page,itemType);
        } else {
            messageText.setText("به اینترنت متصل نیستید");
            noInternetLayout.setVisibility(RelativeLayout.VISIBLE);
        }

        // ── رفرش ──
        swipeRefresh.setOnRefreshListener(new ViewFocusRunnable(19, this));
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

    // ── درخواست لیست ──
    public final void loadMovies(int pageNumber, String type) {
        // userId stays "" when the key is absent. If the key is present, getString can still
        // return its null default.
        String userId = "";
        SharedPreferences sharedPrefs = MyAppClass.context.getSharedPreferences("status_app", Context.MODE_PRIVATE);
        sharedPrefs.edit();
        if (sharedPrefs.contains("USER_COLUMN_USER_ID")) {
            userId = sharedPrefs.getString("USER_COLUMN_USER_ID", null);
        }

        // A fresh MovieApi proxy is created from the shared Retrofit instance on every call.
        MovieApi api = RetrofitClient.getRetrofitInstance().create(MovieApi.class);

        Call call;

        // Branch order decides the query: a null itemId wins over any type. "country" and
        // "collection" are matched case-sensitively, the next three ignore case, and any other
        // type falls through to the star query. For example, "Genre" picks getMovieByGenreId, but
        // "Country" ends at getMovieByStarId.
        if (itemId == null) {
            call = api.getMovies("YOUR_API_KEY", pageNumber, userId);
        } else if (type.equals("country")) {
            call = api.getMovieByCountryId("YOUR_API_KEY", title, pageNumber, userId);
        } else if (type.equals("collection")) {
            call = api.getMovieollectionId("YOUR_API_KEY", itemId, pageNumber, userId);
        } else if (type.equalsIgnoreCase("genre")) {
            call = api.getMovieByGenreId("YOUR_API_KEY", title, page, userId);
        } else if (type.equalsIgnoreCase("genrehome")) {
            call = api.getMovieByGenreIdHome("YOUR_API_KEY", itemId, page, userId);
        } else if (type.equalsIgnoreCase("series")) {
            call = api.getTvSerieslast("YOUR_API_KEY", page, userId);
        } else {
            call = api.getMovieByStarId("YOUR_API_KEY", title, pageNumber, userId);
        }

        // The type string goes to the callback together with this activity and the selector 4.
        call.enqueue(new CompositeHolder(this, 4, type));
    }
}
