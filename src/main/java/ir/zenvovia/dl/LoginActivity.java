/*
 * Builds the login screen in a right-to-left layout and looks up its inputs, cards, buttons and
 * texts into public fields. It then gives each clickable view a LoginClickListener made with this
 * activity and its own integer, 0 through 8. A preference flag can hide the main card and show an
 * error label instead. Leaving by back or by the toolbar home item plays the same slide animation.
 * deviceName builds a capitalized device label from the Build constants.
 */
package ir.zenvovia.dl;

import android.content.Context;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Locale;

import unnamed.AnalyticsLogger;
import unnamed.BaseActivity;
import unnamed.LoginClickListener;

public class LoginActivity extends BaseActivity {

    /**
     * These public view fields are null until onCreate has inflated the layout and run the
     * lookups, so any listener that reads them depends on onCreate having finished first.
     */
    public CardView mainCard, socialCard, emailCard, phoneCard;
    public EditText phoneInput, emailInput;
    public TextInputEditText codeInput, passwordInput, nameInput, phoneConfirmInput;

    public Button loginButton, signupButton, forgotButton, continueButton;

    public ProgressDialog progressDialog;
    public View backgroundView;

    public TextView titleText, subtitleText, linkText, helpText;

    /**
     * Static, so one value is shared by every instance and outlives any single activity.
     */
    public static String lastLoginStatus;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Runs after super so this slide pair replaces the default exit transition of the
        // finishing activity.
        overridePendingTransition(R.anim.go_right, R.anim.go_left);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that it applies when the
        // views are inflated.
        AnalyticsLogger.logScreen(this);
        setTheme(R.style.AppTheme2);

        // Only the layout direction taken from the Persian locale is written into the shared
        // resources configuration, which makes the screen right-to-left; the locale used for
        // looking up strings is left as it is.
        Configuration configuration = getResources().getConfiguration();
        configuration.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ImageView back = findViewById(R.id.imageView56);
        back.setOnClickListener(new LoginClickListener(this, 0));

        TextView problemTextView = findViewById(R.id.sign_btn_login);
        problemTextView.setOnClickListener(new LoginClickListener(this, 1));

        // The dialog is not cancelable, so back presses and outside taps can't close it; here it
        // is only built, not shown.
        progressDialog = new ProgressDialog(LoginActivity.this);
        progressDialog.setMessage("لطفا صبر کنید");
        progressDialog.setCancelable(false);

        phoneInput = findViewById(R.id.editText69);
        emailInput = findViewById(R.id.editText71);
        codeInput = findViewById(R.id.editText7);
        nameInput = findViewById(R.id.editText3);
        passwordInput = findViewById(R.id.editText);
        phoneConfirmInput = findViewById(R.id.textInputEditText);

        loginButton = findViewById(R.id.button37);
        signupButton = findViewById(R.id.button32);

        mainCard = findViewById(R.id.constraintLayout2);
        forgotButton = findViewById(R.id.button7);

        titleText = findViewById(R.id.textView32);
        subtitleText = findViewById(R.id.textView57);
        linkText = findViewById(R.id.textView38);
        helpText = findViewById(R.id.textView59);
        continueButton = findViewById(R.id.button20);

        emailCard = findViewById(R.id.cardView20);
        phoneCard = findViewById(R.id.cardView24);
        socialCard = findViewById(R.id.cardView21);

        backgroundView = findViewById(R.id.back_transparent_c3);

        TextView error_login = findViewById(R.id.error_login);

        SharedPreferences setting = getApplicationContext().getSharedPreferences("status_app", Context.MODE_PRIVATE);
        setting.edit();
        // open_login starts as an empty string so equals never runs on null when the key is
        // absent; only the exact stored text "false" hides the form, and any other value leaves it
        // visible.
        String open_login = "";
        if (setting.contains("LOGIN_OPEN"))
            open_login = setting.getString("LOGIN_OPEN", null);
        if(open_login.equals("false")) {
            mainCard.setVisibility(View.GONE);
            error_login.setVisibility(View.VISIBLE);
        }

        backgroundView.setBackgroundColor(getResources().getColor(R.color.colorCB));

        // Each listener gets this activity plus a distinct code (2 for the title, 3 for the
        // subtitle, 4 to 8 for the rest), so the code is what tells the clicks apart.
        titleText.setOnClickListener(new LoginClickListener(this, 2));
        subtitleText.setOnClickListener(new LoginClickListener(this, 3));

        loginButton.setOnClickListener(new LoginClickListener(this, 4));

        linkText.setOnClickListener(new LoginClickListener(this, 5));

        forgotButton.setOnClickListener(new LoginClickListener(this, 6));
        signupButton.setOnClickListener(new LoginClickListener(this, 7));

        continueButton.setOnClickListener(new LoginClickListener(this,8));
    }


    /**
     * The toolbar home item behaves like back: it finishes with the same animation and returns
     * true to consume the event, and every other item goes to the superclass.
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
     * Only the first character is uppercased, and the text is returned as it is if that character
     * is already uppercase: "abc" gives "Abc" and "" gives "". A null argument throws
     * NullPointerException at length().
     */
    public static String capitalize(String text) {
        if (text.length() == 0) return "";
        char first = text.charAt(0);
        return Character.isUpperCase(first) ? text : Character.toUpperCase(first) + text.substring(1);
    }

    /**
     * If the model already begins with the manufacturer, ignoring case, the model is used alone so
     * the name isn't doubled: manufacturer "abc" with model "abc X1" gives "Abc X1", and with
     * model "X1" it also gives "Abc X1".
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
}
