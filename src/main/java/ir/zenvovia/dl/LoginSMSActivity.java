/*
 * Runs the SMS login screen. Like the main login screen, it forces right-to-left layout, looks its
 * views up into public fields and may hide the form because of a preference flag. Each clickable
 * gets a LoginSmsClickListener with its own code, 0 through 4. sendNumberCheck posts a phone
 * number through the Retrofit EmailCheckApi and hands the asynchronous result to a DispatchHandler
 * made with code 11 and this activity. Before sending, it locks the submit button behind a
 * non-cancelable progress dialog, and it never releases them itself.
 */
package ir.zenvovia.dl;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.EmailCheckApi;

import java.util.Locale;

import unnamed.AnalyticsLogger;
import unnamed.BaseActivity;
import unnamed.DispatchHandler;
import unnamed.LoginSmsClickListener;
import unnamed.SmsState;

public class LoginSMSActivity extends BaseActivity {

    public CardView mainCard, secondaryCard;
    public EditText phoneInput, codeInput;

    public Button submitButton, resendButton;

    public ProgressDialog progressDialog;
    public View backgroundView;

    public LinearLayout formLayout;

    public TextView timerText, changeNumberText, statusText, helpText;

    public SmsState smsState;
    /**
     * Static, so its value is shared across instances and survives this activity being recreated.
     */
    public static String lastSmsStatus;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Called after super so this animation pair overrides the default transition of the
        // finishing activity.
        overridePendingTransition(R.anim.go_right, R.anim.go_left);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AnalyticsLogger.logScreen(this);
        // The theme must be set before super.onCreate and inflation for it to take effect on these
        // views.
        setTheme(R.style.AppTheme2);

        // Sets only the layout direction, derived from the Persian locale, on the shared resources
        // configuration so the inflated layout runs right-to-left.
        Configuration configuration = getResources().getConfiguration();
        configuration.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_sms);

        ImageView back = findViewById(R.id.imageView56);
        back.setOnClickListener(new LoginSmsClickListener(this, 0));

        // Non-cancelable, so while it is showing the user can't dismiss it and tap submit again.
        progressDialog = new ProgressDialog(LoginSMSActivity.this);
        progressDialog.setMessage("لطفا صبر کنید");
        progressDialog.setCancelable(false);

        phoneInput = findViewById(R.id.editText69);
        codeInput = findViewById(R.id.editText70);

        submitButton = findViewById(R.id.button37);
        resendButton = findViewById(R.id.button23);

        mainCard = findViewById(R.id.constraintLayout2);
        statusText = findViewById(R.id.textView59);
        secondaryCard = findViewById(R.id.constraintLayout);

        backgroundView = findViewById(R.id.back_transparent_c3);

        formLayout = findViewById(R.id.input_login);
        timerText = findViewById(R.id.textView80);
        changeNumberText = findViewById(R.id.textView77);
        helpText = findViewById(R.id.sms_help_text);

        TextView error_login = findViewById(R.id.error_login);

        SharedPreferences setting = getApplicationContext().getSharedPreferences("status_app", Context.MODE_PRIVATE);
        setting.edit();
        // The empty default keeps equals from running on null when the key is missing; only the
        // stored text "false" replaces the form with the error label.
        String open_login = "";
        if (setting.contains("LOGIN_OPEN"))
            open_login = setting.getString("LOGIN_OPEN", null);
        if(open_login.equals("false")) {
            mainCard.setVisibility(View.GONE);
            error_login.setVisibility(View.VISIBLE);
        }

        backgroundView.setBackgroundColor(getResources().getColor(R.color.colorCB));

        // Submit, change number, resend and help each get a listener with this activity and codes
        // 1 to 4, while the back image uses 0.
        submitButton.setOnClickListener(new LoginSmsClickListener(this, 1));

        changeNumberText.setOnClickListener(new LoginSmsClickListener(this, 2));

        resendButton.setOnClickListener(new LoginSmsClickListener(this, 3));
        helpText.setOnClickListener(new LoginSmsClickListener(this, 4));
    }

    /**
     * The home item finishes with the same slide as back and returns true; other items fall
     * through to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.go_right, R.anim.go_left);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Uppercases only a lowercase first character: "abc" gives "Abc", "Abc" comes back unchanged,
     * "" returns "", and null throws at length().
     */
    public static String capitalize(String text) {
        if (text.length() == 0) return "";
        char first = text.charAt(0);
        return Character.isUpperCase(first) ? text : Character.toUpperCase(first) + text.substring(1);
    }

    /**
     * Uses the model alone when it already starts with the manufacturer, ignoring case, to avoid
     * repeating it: "abc" with "ABC-9" gives "ABC-9", and with "Z9" gives "Abc Z9".
     */
    public final String deviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    public final void sendNumberCheck(String number){
        // getCurrentFocus returns null when no view has focus, so the keyboard is hidden only when
        // there is a focused view whose window token can identify it.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Submit is made unclickable and the dialog shown before the request goes out, so a second
        // tap can't send a duplicate; nothing in this method undoes either.
        submitButton.setClickable(false);
        progressDialog.show();
        EmailCheckApi service = RetrofitClient.getRetrofitInstance().create(EmailCheckApi.class);
        // enqueue runs the call off the main thread, and the raw Callback cast lets the
        // DispatchHandler, given code 11 and this activity, receive the response or failure.
        service.postNumberCheckStatus("YOUR_API_KEY", number).enqueue((retrofit2.Callback) new DispatchHandler(
                11,
                this));
    }
}
