/*
 * Screen that lists genres in a single-column grid. onCreate sets a fixed toolbar title and
 * attaches an ItemNavigator to the shared items list. When a network is active it sends the genre
 * request straight away and passes the reply to a MultiRoleHolder tagged 3; when offline it shows
 * the no-internet message instead. Pull-to-refresh goes to a DispatchHandler with the same tag,
 * and each handler gets this activity, through which the public view fields and items are
 * reachable.
 */
package ir.zenvovia.dl.nav_fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.zenvovia.dl.R;
import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.GenreApi;

import java.util.ArrayList;

import unnamed.DispatchHandler;
import unnamed.ItemNavigator;
import unnamed.MultiRoleHolder;
import unnamed.ShareHelper;
import unnamed.SpacingDecoration;

public class GenreFragment extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ItemNavigator adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RelativeLayout bottomProgressLayout,noInternetLayout;
    public TextView noContentText;
    /**
     * Final so the adapter keeps the same list reference; data has to be added to this list, not
     * swapped in.
     */
    public final ArrayList items;

    public GenreFragment() {
        items = new ArrayList<>();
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

        if (getSupportActionBar() != null){
            getSupportActionBar().setTitle("ژانر ها");

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar_core.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));



        RelativeLayout connectionNoti = findViewById(R.id.connection_noti_layout);
        noInternetLayout = findViewById(R.id.no_internet_layout);
         bottomProgressLayout = findViewById(R.id.layoutBottomProgressBar);
         swipeRefreshLayout = findViewById(R.id.swipeToRefresh);
         recyclerView = findViewById(R.id.rv);
         noContentText = findViewById(R.id.txtNoContent);
        LinearLayout contentLayout = findViewById(R.id.collection_content);

        CardView toolbar_holder = findViewById(R.id.toolbar_holder);
        ImageView toolbar_back = findViewById(R.id.toolbar_back);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        ImageView toolbar_search = findViewById(R.id.toolbar_search);
        // A span count of 1 gives a plain vertical list, and the spacing decoration gets the same
        // count with a zero gap.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.addItemDecoration(new SpacingDecoration(1, ShareHelper.dpToPx(this,0)));
        // Fixed size tells RecyclerView that adapter changes do not alter its own size, so it can
        // skip a full relayout on updates.
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is off so the list does not pass scroll gestures to a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ItemNavigator(this, items, "");
        recyclerView.setAdapter(adapter);


        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network counts as offline, so no request is sent and the message below
        // shows.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (isConnected) {
            String secret = "YOUR_API_KEY";
            GenreApi requestInterface = RetrofitClient.getRetrofitInstance().create(GenreApi.class);
            // The call is enqueued rather than run, so onCreate returns before the reply arrives;
            // Retrofit then delivers it to the callback on the main thread.
            requestInterface.getGenre(secret).enqueue(new MultiRoleHolder(3, this));
        } else {
            noContentText.setText(getString(R.string.no_internet_connection));
            bottomProgressLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }

        // Registered whether or not the first request was sent, so a refresh is offered offline
        // too.
        swipeRefreshLayout.setOnRefreshListener(new DispatchHandler(3, this));


    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

}
