/*
 * Loads and edits the signed-in user's profile. onCreate sets a right-to-left layout, binds the
 * form fields and buttons, and reads the stored user id. It attaches ProfileActionListener
 * instances that share this activity, then requests the profile data. The image-pick and edit
 * listeners are attached in onStart. A picked image comes back through onActivityResult and is
 * kept in selectedImageUri. updateStoredUserData stores the entered name and email, then requests
 * the profile again.
 */
package ir.zenvovia.dl;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;

import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.UserDataApi;
import ir.zenvovia.dl.utils.MyAppClass;

import java.util.Locale;

import unnamed.AnalyticsLogger;
import unnamed.BaseActivity;
import unnamed.CompositeHolder;
import unnamed.MultiRoleHolder;
import unnamed.ProfileActionListener;
import unnamed.SupportClickListener;

public class ProfileActivity extends BaseActivity {

    public static final int DEFAULT_OFFSET   = 0;

    public TextInputEditText   emailInput;
    public TextInputEditText   nameInput;
    public TextInputEditText   phoneInput;
    public TextInputEditText   addressInput;
    public TextView            linkText;
    public Button              saveButton;
    public ImageView           avatarImage;
    public ImageView           pickImageButton;
    public Uri                 selectedImageUri;
    public String              userId;
    public RelativeLayout      loadingLayout;
    public ProgressDialog      progressDialog;
    public Button              editButton;
    public Button              passwordButton;
    public Button              activeDevicesButton;
    public View                contentLayout;

    @Override
    public final void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. In that case data must be non-null,
        // because getData is called on it.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Uri imageUri = data.getData();
            avatarImage.setImageURI(imageUri);
            selectedImageUri = imageUri;
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.screen_enter, R.anim.screen_exit);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AnalyticsLogger.logScreen(this);
        Configuration configuration = getResources().getConfiguration();
        // The direction is set before setTheme, super.onCreate and setContentView, so the inflated
        // profile layout follows it.
        configuration.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        setTheme(R.style.AppTheme_Dark);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        myToolbar.setBackgroundColor(getResources().getColor(R.color.white_opacity_10));
        setSupportActionBar(myToolbar);
        getSupportActionBar().setTitle("حساب من");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The dialog cannot be dismissed by the user, so it must be closed from code.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("لطفا صبر کنید");
        progressDialog.setCancelable(false);

        emailInput      = findViewById(R.id.email);
        nameInput       = findViewById(R.id.name);
        phoneInput      = findViewById(R.id.phone);
        addressInput    = findViewById(R.id.address);
        linkText        = findViewById(R.id.link_text);
        saveButton      = findViewById(R.id.save);
        avatarImage     = findViewById(R.id.avatr);
        pickImageButton = findViewById(R.id.edit_image);
        loadingLayout   = findViewById(R.id.loading_area);
        editButton      = findViewById(R.id.edit);
        // The password and active-devices buttons are bound to the btnLogout and btnDelete ids.
        passwordButton  = findViewById(R.id.btnLogout);
        activeDevicesButton = findViewById(R.id.btnDelete);
        contentLayout   = findViewById(R.id.profile_content);

        SharedPreferences settings = getApplicationContext()
                .getSharedPreferences("status_app", MODE_PRIVATE);
        settings.edit();

        // userId is "" when no id is stored. A stored null comes back as the null default.
        userId = settings.contains("USER_COLUMN_USER_ID")
                ? settings.getString("USER_COLUMN_USER_ID", null)
                : "";

        linkText.setOnClickListener(new SupportClickListener());
        // One listener class serves every button. The integer chooses the action: 0 save, 1
        // password dialog, 2 active devices, and in onStart 3 image pick and 4 the second dialog.
        saveButton.setOnClickListener(new ProfileActionListener(this, 0));
        passwordButton.setOnClickListener(new ProfileActionListener(this, 1));
        activeDevicesButton.setOnClickListener(new ProfileActionListener(this, 2));

        loadUserData();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.screen_enter, R.anim.screen_exit);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // These listeners are set again on every start, each replacing the previous one on the
        // same view.
        pickImageButton.setOnClickListener(new ProfileActionListener(this, 3));
        editButton.setOnClickListener(new ProfileActionListener(this, 4));
    }

    public final void loadUserData() {
        // The device's ANDROID_ID is sent with the user id in the same request.
        String androidId = Settings.Secure.getString(
                MyAppClass.instance.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The loading area is shown before the request is queued.
        loadingLayout.setVisibility(RelativeLayout.VISIBLE);

        RetrofitClient.getRetrofitInstance()
                .create(UserDataApi.class)
                .getUserData("YOUR_API_KEY", userId, androidId)
                .enqueue(new MultiRoleHolder(20, this));
    }

    /**
     * After a saved update: the stored name and email become the submitted ones, and the account's
     * details (the new photo's address too) are read again from the server. The account stays
     * signed in.
     */
    public final void updateStoredUserData() {
        // The name and email are written from the inputs' current text before loadUserData issues
        // its new request.
        CompositeHolder prefs = new CompositeHolder(getApplicationContext(), 21);
        prefs.putStringPref("USER_COLUMN_NAME", nameInput.getText().toString());
        prefs.putStringPref("USER_COLUMN_EMAIL", emailInput.getText().toString());
        loadUserData();
    }
}
