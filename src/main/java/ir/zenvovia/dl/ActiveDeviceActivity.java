/*
 * Shows the user's active devices in a one-column list and lets a login be checked or submitted
 * from the same screen. onCreate picks the user id from the launching intent when a "from" extra
 * is present, after first showing a non-cancelable dialog that includes LOGIN_LIMIT. Otherwise it
 * reads the id from the status_app preferences. It then wires the views and, only if a network is
 * connected, calls loadDevices. loadDevices, submitLogin and checkLogin each read the device's
 * ANDROID_ID, enqueue an asynchronous Retrofit call, and hand this activity to a callback object
 * that receives the response.
 */
package ir.zenvovia.dl;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.LoginApi;
import ir.zenvovia.dl.network.apis.ReportsApi;
import ir.zenvovia.dl.utils.MyAppClass;

import java.util.ArrayList;

import retrofit2.Call;
import unnamed.ActiveDeviceCallback;
import unnamed.AnalyticsLogger;
import unnamed.BaseActivity;
import unnamed.DeviceListCallback;
import unnamed.DetailsHolder;
import unnamed.DialogCancelListener;
import unnamed.LoginCallback;
import unnamed.ShareHelper;
import unnamed.SpacingDecoration;
import unnamed.ViewFocusRunnable;

public class ActiveDeviceActivity extends BaseActivity {

    // ============================================================
    // Constants
    // ============================================================

    public static final int DEFAULT_INDEX = 0;

    // ============================================================
    // Instance Fields
    // ============================================================

    public final ArrayList devices = new ArrayList<>();

    /**
     * Non-cancelable wait dialog built in onCreate; checkLogin is the only method here that shows
     * it.
     */
    public ProgressDialog loadingDialog;
    public ProgressBar progressBar;
    public RelativeLayout emptyLayout;
    public TextView messageText;

    public final ArrayList deviceItems = new ArrayList<>();
    public RecyclerView deviceList;
    public DetailsHolder adapter;
    public RelativeLayout errorLayout;
    public SwipeRefreshLayout swipeRefresh;

    public int currentPage = 1;
    /**
     * Starts empty; onCreate replaces it with the intent extra or the stored preference, and
     * either source can yield null, which onCreate treats as the license error case.
     */
    public String userId = "";
    /**
     * Non-null only when the intent carries a "from" extra, which switches onCreate to the
     * device-limit path.
     */
    public String fromSource = null;

    /**
     * Upper-cases only the first character and keeps the rest. For example, "samsung" becomes
     * "Samsung" and "Pixel" is returned unchanged. An empty string returns empty, and a null
     * argument throws on length().
     */
    public static String capitalizeFirst(String text) {
        if (text.length() == 0) return "";
        char first = text.charAt(0);
        if (Character.isUpperCase(first)) return text;
        return Character.toUpperCase(first) + text.substring(1);
    }

    // ============================================================
    // Lifecycle
    // ============================================================

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Applied after the default back handling, so the closing screen slides out to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Initializes the activity layout, toolbar, and state.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsLogger.logScreen(this);
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_active_device);

        final SharedPreferences preferences = getApplicationContext().getSharedPreferences("status_app", MODE_PRIVATE);
        preferences.edit();
        // Falls back to an empty string when the key is absent, so the dialog text ends with
        // nothing rather than "null".
        final String loginLimit = preferences.contains("LOGIN_LIMIT") ? preferences.getString("LOGIN_LIMIT", null) : "";

        fromSource = getIntent().getStringExtra("from");
        // With a "from" extra, the user id comes from the intent and a single-button dialog that
        // cannot be cancelled explains the device limit, with loginLimit appended to its text.
        if (fromSource != null) {
            userId = getIntent().getStringExtra("user_id");
            final MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(this);
            final String dialogMessage = "تعداد دستگاه های حساب کاربری شما بیش از حد مجاز است. " +
                    "برای ورود به حساب با دستگاه جدید باید یکی از دستگاه های قبلی را از سیستم " +
                    "خارج کنید. حداکثر دستگاه قابل استفاده : " + loginLimit;
            dialog.setMessage(dialogMessage);
            dialog.setNeutralButton("متوجه شدم", new DialogCancelListener(0));
            dialog.setCancelable(false);
            dialog.create().show();
        } else {
            // Uses the stored user id, or an empty string if none was saved; an empty id still
            // goes to loadDevices below.
            userId = preferences.contains("USER_COLUMN_USER_ID") ? preferences.getString("USER_COLUMN_USER_ID", null) : "";
        }

        swipeRefresh = findViewById(R.id.swipeRefresh);
        errorLayout = findViewById(R.id.errorLayout);
        progressBar = findViewById(R.id.prg);
        emptyLayout = findViewById(R.id.emptyLayout);
        messageText = findViewById(R.id.active_device_message);

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("لطفا صبر کنید");
        loadingDialog.setCancelable(false);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("دستگاه های فعال شما");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        deviceList = findViewById(R.id.active_device_list);
        // A one-column GridLayoutManager lays items out like a vertical list; the decoration gets
        // the pixel value of DEFAULT_INDEX dp, which is 0.
        deviceList.setLayoutManager(new GridLayoutManager(this, 1));
        deviceList.addItemDecoration(new SpacingDecoration(1, ShareHelper.dpToPx(this, DEFAULT_INDEX)));
        deviceList.setHasFixedSize(true);
        deviceList.setNestedScrollingEnabled(false);
        // Keeps up to 100 off-screen item views instead of rebinding them while scrolling.
        deviceList.setItemViewCacheSize(100);
        final DetailsHolder detailAdapter = new DetailsHolder(0);
        // The adapter holds the same devices instance, so clearing or filling that list is what
        // the adapter displays once it is notified.
        detailAdapter.items = devices;
        detailAdapter.activity = this;
        adapter = detailAdapter;
        deviceList.setAdapter(detailAdapter);

        // The pull-to-refresh listener is constructed with DEFAULT_INDEX and this activity.
        swipeRefresh.setOnRefreshListener(new ViewFocusRunnable(DEFAULT_INDEX, this));

        final ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no network; in that case, or when not
        // connected, the error layout shows the network message and no request is sent.
        if (networkInfo != null && networkInfo.isConnected()) {
            // A null id, possible when the intent extra is missing, shows the license error
            // instead of loading.
            if (userId == null) {
                messageText.setText(getString(R.string.error_license));
                emptyLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            } else {
                loadDevices(userId);
            }
        } else {
            messageText.setText(getString(R.string.error_network));
            emptyLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }

        Button retryButton = findViewById(R.id.btnRetry);
        // The retry button is hidden on every path through onCreate.
        retryButton.setVisibility(View.GONE);
    }

    // ============================================================
    // Navigation
    // ============================================================

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow finishes the screen with the same slide as back; the item is still passed
        // on to super.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

    // ================================================================
    // Helpers
    // ================================================================

    /**
     * Loads devices.
     */
    public final void loadDevices(String userId) {
        final String deviceId = Settings.Secure.getString(
                MyAppClass.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Cleared before the request is enqueued, so earlier entries are gone while the
        // asynchronous call is pending; DeviceListCallback gets the response with code 4 and this
        // activity.
        devices.clear();
        final ReportsApi api = RetrofitClient.getRetrofitInstance().create(ReportsApi.class);
        api.gettuseractivedevice(
                "YOUR_API_KEY",
                userId,
                deviceId
        ).enqueue(new DeviceListCallback(4, ActiveDeviceActivity.this));
    }

    /**
     * Gets the device name.
     */
    public final String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the brand when the model already starts with it, ignoring case.
        // Manufacturer "samsung" with model "SM-G991B" gives "Samsung SM-G991B", while "Google"
        // with "google Pixel" gives "Google Pixel".
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return ActiveDeviceActivity.capitalizeFirst(model);
        } else {
            return ActiveDeviceActivity.capitalizeFirst(manufacturer) + " " + model;
        }
    }

    /**
     * Submits the login.
     */
    public final void submitLogin(String phoneNumber, String password) {
        final String deviceId = Settings.Secure.getString(
                MyAppClass.instance.getContentResolver(), Settings.Secure.ANDROID_ID);

        // Hides the soft keyboard only if some view has focus, since the window token comes from
        // that view.
        final View view = getCurrentFocus();
        if (view != null) {
            final InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        final LoginApi api = RetrofitClient.getRetrofitInstance().create(LoginApi.class);
        final SharedPreferences preferences = getApplicationContext().getSharedPreferences("status_app", MODE_PRIVATE);
        preferences.edit();
        final String mode = preferences.contains("LOGIN_METOD") ? preferences.getString("LOGIN_METOD", null) : "";
        Call call;
        // "sms" in LOGIN_METOD selects the phone endpoint; any other value, including the empty
        // fallback, uses the password endpoint. Both send "plus", "android" and getDeviceName().
        if (mode.equals("sms")) {
            call = api.postLoginStatus_phone("YOUR_API_KEY", phoneNumber, password, deviceId,
                    "plus", "android", getDeviceName());
        } else {
            call = api.postLoginStatus("YOUR_API_KEY", phoneNumber, password, deviceId,
                    "plus", "android", getDeviceName());
        }
        // LoginCallback receives the result with code 5 and this activity.
        call.enqueue(new LoginCallback(5, ActiveDeviceActivity.this));
    }

    /**
     * Checks the login.
     */
    public final void checkLogin(String phoneNumber, String password) {
        final String deviceId = Settings.Secure.getString(
                MyAppClass.instance.getContentResolver(), Settings.Secure.ANDROID_ID);

        final View view = getCurrentFocus();
        if (view != null) {
            final InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // Shown before the request is built and stays up after enqueueing, since the call returns
        // at once.
        loadingDialog.show();
        final LoginApi api = RetrofitClient.getRetrofitInstance().create(LoginApi.class);
        final SharedPreferences preferences = getApplicationContext().getSharedPreferences("status_app", MODE_PRIVATE);
        preferences.edit();
        final String mode = preferences.contains("LOGIN_METOD") ? preferences.getString("LOGIN_METOD", null) : "";
        Call call;
        // In sms mode only the phone number and device id are sent and the password is not used;
        // otherwise the password is sent too.
        if (mode.equals("sms")) {
            call = api.postLoginCheckNumber("YOUR_API_KEY", phoneNumber, deviceId);
        } else {
            call = api.postLoginCheck("YOUR_API_KEY", phoneNumber, password, deviceId);
        }
        // The phone number and password are handed to ActiveDeviceCallback along with this
        // activity and code 7.
        call.enqueue(new ActiveDeviceCallback(ActiveDeviceActivity.this, phoneNumber, password, 7));
    }
}
