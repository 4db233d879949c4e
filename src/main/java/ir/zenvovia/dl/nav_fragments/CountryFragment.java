/*
 * Screen that lists either collections or countries in a grid, choosing between them by the title
 * extra of the starting intent. onCreate sets the toolbar title, lays out the grid and binds an
 * ItemNavigator to the shared items list. It then either calls loadCountries or shows the
 * no-internet layout. loadCountries sends the matching Retrofit request, whose reply goes to a
 * CallbackAdapter tagged 18, while pull-to-refresh goes to a TaggedDelegate with the same tag;
 * both receive this activity, and title must already be set when either runs.
 */
package ir.zenvovia.dl.nav_fragments;

import android.content.res.Configuration;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.zenvovia.dl.R;
import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.CountryApi;

import java.util.ArrayList;

import unnamed.CallbackAdapter;
import unnamed.ItemNavigator;
import unnamed.ShareHelper;
import unnamed.SpacingDecoration;
import unnamed.TaggedDelegate;

public class CountryFragment extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ItemNavigator adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RelativeLayout bottomProgressLayout,noInternetLayout;
    public TextView noContentText;
    /**
     * Final so the reference the adapter receives never changes; any new data has to go into this
     * same list.
     */
    public final ArrayList items;
    /**
     * Null until onCreate reads the intent; loadCountries relies on it being set.
     */
    public String title;

    public CountryFragment() {
        items = new ArrayList<>();
        title = null;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_collection);
        Toolbar toolbar_core = findViewById(R.id.toolbar_core);
        toolbar_core.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar_core);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        if (getSupportActionBar() != null){
            // title is dereferenced here, so the intent must carry a title extra. The value
            // collection picks the collections heading, and any other value picks the countries
            // heading.
            if(title.equals("collection")) {
                getSupportActionBar().setTitle("کالکشن ها");
            }else {
                getSupportActionBar().setTitle("کشور ها");
            }
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar_core.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

         noInternetLayout = findViewById(R.id.no_internet_layout);
         swipeRefreshLayout = findViewById(R.id.swipeToRefresh);
        bottomProgressLayout =  findViewById(R.id.layoutBottomProgressBar);
        noContentText =  findViewById(R.id.txtNoContent);
        LinearLayout contentLayout = findViewById(R.id.collection_content);
        recyclerView =   findViewById(R.id.rv);
        recyclerView.setVisibility(View.GONE);
        // Landscape gets three columns and portrait two, with a 2 dp gap converted to pixels for
        // the spacing decoration; the same column count goes to both the layout manager and the
        // decoration.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.addItemDecoration(new SpacingDecoration(3, ShareHelper.dpToPx(this,2)));
        }else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.addItemDecoration(new SpacingDecoration(2, ShareHelper.dpToPx(this,2)));
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
         adapter = new ItemNavigator(this, items, "");
        recyclerView.setAdapter(adapter);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline
        // here.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (isConnected) {
            loadCountries();
        }else{
            noContentText.setText(getString(R.string.no_internet_connection));
            bottomProgressLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }

    swipeRefreshLayout.setOnRefreshListener(new TaggedDelegate(18, this));

    }





    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Picks the endpoint by title: collection calls getAllCollections and anything else calls
     * getAllCountry, so, for example, a title of country requests the country list. enqueue
     * returns at once, and Retrofit delivers the reply to the callback later on Android's main
     * thread.
     */
    public final void loadCountries() {
        String secret = "YOUR_API_KEY";
        CountryApi requestInterface = RetrofitClient.getRetrofitInstance().create(CountryApi.class);
        (title.equals("collection") ? requestInterface.getAllCollections(secret)
                : requestInterface.getAllCountry(secret)).enqueue(new CallbackAdapter(18, this));
    }

}
