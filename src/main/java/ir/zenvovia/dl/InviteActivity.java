/*
 * Screen for invite codes and free subscriptions. onCreate sets the layout direction from the
 * Persian locale and binds the views. It routes all clicks except the back icon to
 * InviteClickListener with indexes 0 to 8, where the Telegram text and layout share 6. It also
 * enqueues two Retrofit calls: verifyinvitecode with the stored user id and verifydevicefreesub
 * with this device's ANDROID_ID. addFreeSub sends a request for a given operator. The static
 * pendingToast and toastMessage can be set outside this class; when onStart finds pendingToast
 * non-zero, it shows a green custom toast and restarts the app from SplashScreenActivity.
 */
package ir.zenvovia.dl;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;
import com.orhanobut.hawk.Hawk;

import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.FavouriteApi;
import ir.zenvovia.dl.utils.MyAppClass;

import java.util.Locale;

import retrofit2.Call;
import unnamed.AnalyticsLogger;
import unnamed.BaseActivity;
import unnamed.CompositeHolder;
import unnamed.FreeSubCallback;
import unnamed.InviteClickListener;
import unnamed.InviteCodeCallback;
import unnamed.MultiRoleHolder;

public class InviteActivity extends BaseActivity {

    // ============================================================
    // Instance Fields
    // ============================================================

    public static int pendingToast = 0;
    /**
     * Text for the toast shown by onStart; being static, it can be set before onStart runs,
     * independent of any instance.
     */
    public static String toastMessage;

    public TextView codeLabel;
    public ProgressDialog loadingDialog;
    public TextView shareText;
    public ImageView shareIcon;

    public TextView countText;
    public LinearLayout telegramLayout;
    public TextView telegramText;
    public LinearLayout instaLayout;
    public TextView instaText;
    public LinearLayout shareLayout;

    public TextInputEditText codeInput;
    public TextView linkText;
    public ImageView copyIcon;
    public ProgressBar progressBar;
    public ProgressBar secondProgressBar;
    public RelativeLayout freeSubLayout;
    public RelativeLayout inviteLayout;
    public String defaultLabel = "کد دعوت";

    /**
     * Built in onCreate with code 21; used here only to read USER_COLUMN_USER_ID through
     * getStringPref.
     */
    public CompositeHolder prefs;
    public Button submitButton;

    // ============================================================
    // Lifecycle
    // ============================================================

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Initializes the activity layout and state.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AnalyticsLogger.logScreen(this);
        super.onCreate(savedInstanceState);
        prefs = new CompositeHolder(getApplicationContext(), 21);

        // The fa locale is right-to-left, and the configuration is updated before setContentView
        // so the inflated layout uses that direction.
        final Configuration config = getResources().getConfiguration();
        final Locale locale = new Locale("fa");
        config.setLayoutDirection(locale);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_invite);
        // Reset on every creation, so onStart restarts the app only if pendingToast is set after
        // this point.
        pendingToast = 0;

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("لطفا صبر کنید");
        loadingDialog.setCancelable(false);

        codeLabel = findViewById(R.id.inviteCodeLabel);
        telegramText = findViewById(R.id.telegramText);
        linkText = findViewById(R.id.instaUsername);
        instaText = findViewById(R.id.instaText);
        telegramLayout = findViewById(R.id.telegram_layout);

        codeInput = findViewById(R.id.txtInviteCode);
        copyIcon = findViewById(R.id.copy_icon);
        ImageView backIcon = findViewById(R.id.backIcon);

        freeSubLayout = findViewById(R.id.shareSubLayout);
        inviteLayout = findViewById(R.id.inviteLayout);

        shareText = findViewById(R.id.shareSubDesc);
        shareIcon = findViewById(R.id.imgShareSubDesc);
        countText = findViewById(R.id.inviteCountLabel);

        progressBar = findViewById(R.id.toggleBar);
        secondProgressBar = findViewById(R.id.toggleBarSecond);

        shareLayout = findViewById(R.id.share_layout);
        instaLayout = findViewById(R.id.insta_layout);

        LinearLayout buttonCard = findViewById(R.id.buttonLayout);
        submitButton = findViewById(R.id.btnSubmit);

        // The share icon is made visible only when the stored SHARE_VISIBLE value equals "true";
        // otherwise it keeps the visibility from the layout.
        if (Hawk.get("SHARE_VISIBLE").equals("true")) {
            shareIcon.setVisibility(View.VISIBLE);
        }
        shareIcon.setOnClickListener(new InviteClickListener(this, 0));
        copyIcon.setOnClickListener(new InviteClickListener(this, 1));
        shareLayout.setOnClickListener(new InviteClickListener(this, 2));
        instaLayout.setOnClickListener(new InviteClickListener(this, 3));

        final FavouriteApi favouriteApi = RetrofitClient.getRetrofitInstance().create(FavouriteApi.class);
        // InviteCodeCallback gets the response with this activity and index 0.
        favouriteApi.verifyinvitecode("YOUR_API_KEY", prefs.getStringPref("USER_COLUMN_USER_ID"))
                .enqueue(new InviteCodeCallback(InviteActivity.this, 0));

        final String androidId = Settings.Secure.getString(
                MyAppClass.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A second, independent request keyed only by ANDROID_ID; MultiRoleHolder gets the
        // response with code 10.
        RetrofitClient.getRetrofitInstance().create(FavouriteApi.class)
                .verifydevicefreesub("YOUR_API_KEY", androidId)
                .enqueue(new MultiRoleHolder(10, InviteActivity.this));

        codeLabel.setOnClickListener(new InviteClickListener(this, 4));
        submitButton.setOnClickListener(new InviteClickListener(this, 5));
        telegramText.setOnClickListener(new InviteClickListener(this, 6));
        instaText.setOnClickListener(new InviteClickListener(this, 7));
        linkText.setOnClickListener(new InviteClickListener(this, 8));
        // Shares index 6 with telegramText, so the whole Telegram row acts like its text.
        telegramLayout.setOnClickListener(new InviteClickListener(this, 6));
        backIcon.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Shows the pending toast and restarts the app from the splash screen.
     */
    @Override
    public final void onStart() {
        super.onStart();
        // onStart also runs when returning from another screen, so a pendingToast set while this
        // screen was hidden takes effect on coming back.
        if (pendingToast != 0) {
            final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            final String message = InviteActivity.toastMessage;
            final Toast toast = new Toast(this);
            toast.setDuration(Toast.LENGTH_LONG);
            // Inflated with a null root, because the view is attached to the toast rather than to
            // a parent.
            final View toastView = inflater.inflate(R.layout.toast_layout, null);
            final TextView textView = toastView.findViewById(R.id.txtMessage);
            textView.setText(message);
            final ImageView imageView = toastView.findViewById(R.id.imgToast);
            imageView.setImageResource(R.drawable.icon_toast);
            final CardView cardView = toastView.findViewById(R.id.cardTooltip);
            cardView.setCardBackgroundColor(getResources().getColor(R.color.green_toast));
            toast.setView(toastView);
            toast.show();
            final Intent intent = new Intent(this, SplashScreenActivity.class);
            // NEW_TASK with CLEAR_TASK starts the splash screen in a fresh task and discards the
            // old one, and finishAffinity also finishes the activities of this task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finishAffinity();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    // ============================================================
    // Helpers
    // ============================================================

    /**
     * Adds the free sub.
     */
    public final void addFreeSub(String oprator) {
        final String androidId = Settings.Secure.getString(
                MyAppClass.instance.getContentResolver(), Settings.Secure.ANDROID_ID);

        final FavouriteApi api = RetrofitClient.getRetrofitInstance().create(FavouriteApi.class);
        // Sends the stored user id, the ANDROID_ID and the operator string exactly as given;
        // FreeSubCallback gets the response with this activity and index 0.
        final Call call = api.add_telegram_insta_free_sub(
                "YOUR_API_KEY",
                prefs.getStringPref("USER_COLUMN_USER_ID"),
                androidId,
                oprator
        );
        call.enqueue(new FreeSubCallback(InviteActivity.this, 0));
    }
}
