/*
 * Screen that shows the continue-watching list. onCreate sets up the toolbar and views, then
 * subscribes to the LiveData from ContinueWatchingViewModel and hands each update to a
 * CallbackAdapter built with tag 5 and this activity. The public view fields are filled in
 * onCreate before any listener or observer is registered, so code reached through those callbacks
 * finds them set. Back and the toolbar up arrow both close the screen with the same slide
 * animation.
 */
package ir.zenvovia.dl.nav_fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.zenvovia.dl.R;
import ir.zenvovia.dl.database.continueWatching.ContinueWatchingViewModel;

import java.util.ArrayList;

import unnamed.AnalyticsLogger;
import unnamed.ButtonClickListener;
import unnamed.CallbackAdapter;

public class Activitywhatch extends AppCompatActivity {
    public RecyclerView recyclerView;
    public RelativeLayout noInternetLayout;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView noContentText;
    public RelativeLayout bottomProgressLayout;
    public Button refreshButton;

    public Activitywhatch() {
        new ArrayList<>();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the slide replaces the default exit animation of the finishing
        // activity.
        overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
    }
    public ContinueWatchingViewModel continueWatchingViewModel;
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        AnalyticsLogger.logScreen(this);
        overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        // The theme is set before setContentView so the inflated layout picks it up; if it were
        // set later, the views would keep the previous theme.
        setTheme(R.style.AppTheme);

        setContentView(R.layout.activty_see);

        swipeRefreshLayout = findViewById(R.id.swipeToRefresh);
        noInternetLayout = findViewById(R.id.no_internet_layout);
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        refreshButton = findViewById(R.id.btnRefreshConnection);
        bottomProgressLayout = findViewById(R.id.layoutBottomProgressBar);
        noContentText=findViewById(R.id.txtNoContent);
        RelativeLayout connectionNoti = findViewById(R.id.connection_noti_layout);
        Toolbar toolbar_core = findViewById(R.id.toolbar_core);
        toolbar_core.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar_core);
        // The action bar can be null after setSupportActionBar. In that case the title and back button are
        // left unset.
        if (getSupportActionBar() != null){
            getSupportActionBar().setTitle("در حال تماشا");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar_core.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        SharedPreferences sp=getApplicationContext().getSharedPreferences("status_app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String userId=null;
        if (sp.contains("USER_COLUMN_USER_ID")) {
            userId = sp.getString("USER_COLUMN_USER_ID", null);
        }

        // ViewModelProvider scoped to this activity returns the same ContinueWatchingViewModel
        // across configuration changes such as rotation.
        continueWatchingViewModel = new ViewModelProvider(this).get(ContinueWatchingViewModel.class);
        recyclerView= findViewById(R.id.rv);
        refreshButton.setOnClickListener(new ButtonClickListener(1, this));
        // With this activity as lifecycle owner, LiveData delivers only while the screen is
        // started and drops the observer when the screen is destroyed, so no manual unsubscribe is
        // needed.
        continueWatchingViewModel.getAllContents().observe(this,new CallbackAdapter(5, this));
        // Pull-to-refresh is turned off, so the swipe gesture triggers nothing.
        swipeRefreshLayout.setEnabled(false);


    }



    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled above; the call to super still runs, and its
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

}
