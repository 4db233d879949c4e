/*
 * Screen that shows the signed-in user's favourites in a grid, fetched page by page. onCreate
 * reads the user id from the status_app preferences, then sets up the grid and its DetailsAdapter
 * over the shared items list. It calls loadFavorites for the first page only when the device is
 * online and an id is present. The isLoading flag and page counter start at false and 1 and are
 * public fields, reachable by the scroll listener, refresh handler and reply callback, each of
 * which is given this activity.
 */
package ir.zenvovia.dl.nav_fragments;

import android.content.res.Configuration;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.zenvovia.dl.R;
import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.FavouriteApi;

import java.util.ArrayList;

import unnamed.AnalyticsLogger;
import unnamed.DetailsAdapter;
import unnamed.NotificationParams;
import unnamed.ScrollDispatchListener;
import unnamed.ShareHelper;
import unnamed.SpacingDecoration;
import unnamed.ViewFocusRunnable;

public class FavoriteFragment extends AppCompatActivity {

    public RecyclerView recyclerView;
    public DetailsAdapter adapter;
    public ProgressBar progressBar;
    public RelativeLayout bottomProgressLayout, noInternetLayout;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView noContentText;
    /**
     * Final so the adapter's list reference never changes; new results must go into this same
     * list.
     */
    public final ArrayList items;
    public boolean isLoading;
    /**
     * Page numbers start at 1, the page requested first from onCreate.
     */
    public int page;
    /**
     * An empty string, not null, marks a missing login, so the isEmpty check in onCreate stays
     * valid.
     */
    public String userId;

    public FavoriteFragment() {
        items = new ArrayList<>();
        isLoading = false;
        page = 1;
        userId = "";
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        AnalyticsLogger.logScreen(this);
        setTheme(R.style.AppTheme);

        setContentView(R.layout.activty_see);

        swipeRefreshLayout = findViewById(R.id.swipeToRefresh);


        noInternetLayout = findViewById(R.id.no_internet_layout);
        progressBar = findViewById(R.id.progress_bar);
        bottomProgressLayout = findViewById(R.id.layoutBottomProgressBar);
        noContentText = findViewById(R.id.txtNoContent);
        RelativeLayout connectionNoti = findViewById(R.id.connection_noti_layout);
        Toolbar toolbar_core = findViewById(R.id.toolbar_core);
        toolbar_core.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar_core);
        if (getSupportActionBar() != null){
            getSupportActionBar().setTitle("مورد علاقه ها");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar_core.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        // Same preference file and key that the watching screen reads, so both screens see the
        // same login state.
        SharedPreferences sp = getApplicationContext().getSharedPreferences("status_app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // When the key is absent, userId becomes "", and the not-logged-in message shows below
        // instead of a request.
        if (sp.contains("USER_COLUMN_USER_ID")) {
           userId = sp.getString("USER_COLUMN_USER_ID", null);
        }else{
            userId = "";
        }
        recyclerView = findViewById(R.id.rv);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            // Six columns in landscape and three in portrait, with no spacing; the same count goes
            // to the decoration as to the layout manager.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
            recyclerView.addItemDecoration(new SpacingDecoration(6, ShareHelper.dpToPx(this,0)));
        }else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.addItemDecoration(new SpacingDecoration(3, ShareHelper.dpToPx(this,0)));
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new DetailsAdapter(this, items);
        recyclerView.setAdapter(adapter);
        // Registered after the adapter is attached; the listener gets this activity, through which
        // page, isLoading and loadFavorites are reachable.
        recyclerView.addOnScrollListener(new ScrollDispatchListener(2, this));

        // Registered even when the first load is skipped because the device is offline or the user
        // is logged out.
        swipeRefreshLayout.setOnRefreshListener(new ViewFocusRunnable(28, this));
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (isConnected) {
            // An empty id shows the not-logged-in message, and it reuses the no-internet layout
            // to do so.
            if(userId.isEmpty()){
                noContentText.setText(getString(R.string.havNotLogin));
                bottomProgressLayout.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
            }else {
                loadFavorites(page, userId);
            }
        } else {
            noContentText.setText(getString(R.string.no_internet_connection));
            bottomProgressLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
        Button btnR = findViewById(R.id.btnRefreshConnection);
        // The retry button from the shared layout is hidden here, so the no-internet and
        // not-logged-in messages offer no retry button.
        btnR.setVisibility(View.GONE);


    }



    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        return super.onOptionsItemSelected(item);
    }
   /**
    * The page and userId parameters shadow the fields of the same names, so the caller chooses
    * which page to fetch; for example, loadFavorites(2, userId) asks for the second page. The
    * method only enqueues the request and returns; it does not change page or isLoading itself.
    */
   public final void loadFavorites(int page,String userId) {
        String secret = "YOUR_API_KEY";


        FavouriteApi requestInterface = RetrofitClient.getRetrofitInstance().create(FavouriteApi.class);
        requestInterface.getFavoriteList(secret, userId, page).enqueue(new NotificationParams(0, this));
    }

}
