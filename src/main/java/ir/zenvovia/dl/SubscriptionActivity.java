/*
 * Shows the user's subscription screen. onCreate inflates the layout, forces a right-to-left
 * Persian layout, colors rows and dividers, sets up two vertical lists and reads the stored user
 * id from the "status_app" preferences. Each onStart checks connectivity. When online, it sends
 * the subscription-history request for that id to an asynchronous DispatchHandler and fills the
 * user card from stored preferences. When offline, it shows the error layout instead.
 * Pull-to-refresh and retry both go through MultiRoleHolder, and back navigation depends on
 * whether the launching intent carried a "from" extra.
 */
package ir.zenvovia.dl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.SubscriptionApi;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import unnamed.AnalyticsLogger;
import unnamed.BaseActivity;
import unnamed.DispatchHandler;
import unnamed.MultiRoleHolder;
import unnamed.PermissionHelper;
import unnamed.ShareHelper;
import unnamed.SpacingDecoration;

public class SubscriptionActivity extends BaseActivity {

    /**
     * View references are filled only in onCreate, so they stay null until it has run; onStart and
     * showSubscriptionStatus depend on that order.
     */
    public Toolbar toolbar;
    public RecyclerView listPrimary;
    public RecyclerView listSecondary;
    public LinearLayout firstSectionLayout;
    public LinearLayout secondSectionLayout;
    public CardView userCard;
    public TextView userNameView;
    public TextView subscriptionStatusView;
    public LinearLayout thirdSectionLayout;
    public ProgressBar progressBar;
    public RelativeLayout errorLayout;
    public RelativeLayout loadingLayout;
    public TextView titleView;
    public TextView subtitleView;
    public Button retryButton;
    public SwipeRefreshLayout refreshLayout;
    public RelativeLayout rowFirst;
    public RelativeLayout rowSecond;
    public RelativeLayout rowThird;
    public LinearLayout colorLayoutSecondary;
    public LinearLayout colorLayoutPrimary;
    public View dividerFirst;
    public View dividerSecond;
    public View noActiveLayout;
    public View noHistoryLayout;
    public TextView renewText;
    /**
     * Holds the intent's "from" extra. Any non-null value, whatever its content, makes back
     * navigation open MainActivity instead of returning to the previous screen.
     */
    public String fromScreen = null;

    /**
     * Read once in onCreate and sent with every history request made in onStart; empty when no id
     * has been stored.
     */
    public String userId;

    public SubscriptionActivity() {
        new ArrayList<>();
    }

    @Override
    public final void onBackPressed() {
        // With a "from" extra, back starts MainActivity with FLAG_ACTIVITY_NEW_TASK and finishes
        // this screen instead of letting the system pop it. Both branches use the same slide-down
        // exit animation.
        if (fromScreen != null) {
            Intent intent = new Intent(SubscriptionActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.no_change_animation, R.anim.push_down_out);
            finish();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.no_change_animation, R.anim.push_down_out);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AnalyticsLogger.logScreen(this);
        super.onCreate(savedInstanceState);
        // setTheme comes after super.onCreate but before setContentView, so the views inflated
        // from activity_subscription_info pick up this theme; moving it below setContentView would
        // leave them on the previous one.
        setTheme(R.style.AppThemePlayerSubscription);
        setContentView(R.layout.activity_subscription_info);

        fromScreen = getIntent().getStringExtra("from");
        // set layout direction to right-to-left
        Configuration config = getResources().getConfiguration();
        // The direction is derived from the Persian locale rather than a fixed constant, and
        // updateConfiguration pushes the changed Configuration into this activity's resources.
        config.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        retryButton = findViewById(R.id.retryButton);
        toolbar = findViewById(R.id.toolbar);
        listPrimary = findViewById(R.id.listPrimary);
        listSecondary = findViewById(R.id.listSecondary);
        LinearLayout layout = findViewById(R.id.layout_subscription);
        progressBar = findViewById(R.id.progressBar);
        firstSectionLayout = findViewById(R.id.firstSectionLayout);
        secondSectionLayout = findViewById(R.id.secondSectionLayout);
        titleView = findViewById(R.id.title_layout);
        subtitleView = findViewById(R.id.subtitle_layout);
        errorLayout = findViewById(R.id.error_layout);
        thirdSectionLayout = findViewById(R.id.thirdSectionLayout);
        loadingLayout = findViewById(R.id.loadingLayout);
        refreshLayout = findViewById(R.id.refreshLayout);
        colorLayoutPrimary = findViewById(R.id.color_layout_primary);
        colorLayoutSecondary = findViewById(R.id.color_layout_secondary);
        rowFirst = findViewById(R.id.row_first);
        rowSecond = findViewById(R.id.row_second);
        rowThird = findViewById(R.id.row_third);
        dividerFirst = findViewById(R.id.divider_first);
        dividerSecond = findViewById(R.id.divider_second);
        userCard = findViewById(R.id.user_name_card_view);
        userNameView = findViewById(R.id.user_name_view);
        subscriptionStatusView = findViewById(R.id.subscription_status_view);
        noActiveLayout = findViewById(R.id.no_active_text);
        noHistoryLayout = findViewById(R.id.no_history_text);
        renewText = findViewById(R.id.renew_text);
        // setting colors for theme
        toolbar.setBackgroundColor(getResources().getColor(R.color.color_background));
        dividerFirst.setBackgroundColor(getResources().getColor(R.color.color_divider));
        dividerSecond.setBackgroundColor(getResources().getColor(R.color.color_divider_second));
        rowFirst.setBackgroundColor(getResources().getColor(R.color.color_item));
        rowSecond.setBackgroundColor(getResources().getColor(R.color.color_item));
        rowThird.setBackgroundColor(getResources().getColor(R.color.color_item));
        colorLayoutPrimary.setBackgroundColor(getResources().getColor(R.color.color_divider_second));
        colorLayoutSecondary.setBackgroundColor(getResources().getColor(R.color.color_divider_second));


        //setting actionbar
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the title and up arrow are set only when the
        // toolbar was installed.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("اشتراک من");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Both lists get a vertical LinearLayoutManager and an 8 dp gap converted to pixels by
        // ShareHelper.dpToPx; setHasFixedSize tells RecyclerView that adapter changes never resize
        // the list itself.
        listPrimary.setLayoutManager(new LinearLayoutManager(this));
        listPrimary.setHasFixedSize(true);
        listPrimary.addItemDecoration(new SpacingDecoration(1, ShareHelper.dpToPx(this, 8)));

        listSecondary.setLayoutManager(new LinearLayoutManager(this));
        listSecondary.setHasFixedSize(true);
        listSecondary.addItemDecoration(new SpacingDecoration(1, ShareHelper.dpToPx(this, 8)));

        SharedPreferences preferences = this.getApplicationContext().getSharedPreferences("status_app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Checking contains first turns a missing key into an empty string instead of null, and
        // that empty id is then sent as-is in onStart.
        if (preferences.contains("USER_COLUMN_USER_ID"))
            userId = preferences.getString("USER_COLUMN_USER_ID", null);
        else
            userId = "";
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow is routed to onBackPressed so it gets the same "from" handling and
        // animation; the superclass result is still returned for every item, home included.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        // onStart runs each time the activity becomes visible, so coming back from another screen
        // re-sends the request and re-reads the stored status.
        super.onStart();

        refreshLayout.setOnRefreshListener(new MultiRoleHolder(29, this));
        refreshLayout.setVisibility(View.GONE);

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which is handled the same
        // as a network that exists but is not connected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            SubscriptionApi subscriptionApi = RetrofitClient.getRetrofitInstance().create(SubscriptionApi.class);
            // enqueue runs the call in the background and hands the result to the DispatchHandler,
            // so nothing after it waits for the response.
            Call subscriptionInfoCall = subscriptionApi.getSubscriptionHistory("YOUR_API_KEY", userId);
            subscriptionInfoCall.enqueue(new DispatchHandler(29, this));
            // Runs before the response arrives, so the card shows values already in preferences.
            showSubscriptionStatus();
        } else {
            // Offline path: any running refresh spinner is stopped, and the error layout replaces
            // the loading, progress and third-section views.
            loadingLayout.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
            errorLayout.setVisibility(View.VISIBLE);
            thirdSectionLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        // Retry is wired in both branches, including after a request was sent. It hides the error
        // and runs the refresh, which shows the error again while offline.
        retryButton.setOnClickListener(v -> { errorLayout.setVisibility(View.GONE); thirdSectionLayout.setVisibility(View.VISIBLE); new MultiRoleHolder(29, this).onRefresh(); });
    }

    public final void showSubscriptionStatus() {
        String packageTitle;
        PermissionHelper.hasPermission(this);
        SharedPreferences preferences = this.getApplicationContext().getSharedPreferences("status_app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // LOGGED defaults to false, so a missing flag hides the card exactly as for a logged-out
        // user.
        boolean isLogged = preferences.getBoolean("LOGGED", false);
        if (isLogged) {
            userCard.setVisibility(View.VISIBLE);
            userNameView.setText(preferences.contains("USER_COLUMN_NAME") ? preferences.getString("USER_COLUMN_NAME", null) : "");
            // A missing title becomes an empty string, which matches neither label below, so the
            // last branch shows empty text.
            packageTitle = preferences.contains("SUBS_COLUMN_PACKAGE_TITLE") ? preferences.getString("SUBS_COLUMN_PACKAGE_TITLE", null) : "";
            // The comparison ignores case, so a stored "FREE" or "free" both show the fixed
            // no-subscription text. The gift label is shown as matched, and any other title is
            // read again and displayed as stored.
            if (packageTitle.equalsIgnoreCase("Free")) {
                subscriptionStatusView.setText("بدون اشتراک");
            } else if (packageTitle.equalsIgnoreCase("اشتراک هدیه")) {
                subscriptionStatusView.setText("اشتراک هدیه");
            } else {
                subscriptionStatusView.setText(preferences.contains("SUBS_COLUMN_PACKAGE_TITLE") ? preferences.getString("SUBS_COLUMN_PACKAGE_TITLE", null) : "");
            }
        } else {
            userCard.setVisibility(View.GONE);
        }
    }
}
