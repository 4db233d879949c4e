/*
 * Checks the password dialog's fields and sends the change request. The stored user id and the
 * PASSWORD_AVAILABLE flag are read from the status_app preferences on every click, so a flag
 * changed elsewhere takes effect at once. While the request runs, the dialog's progress bar is
 * shown and its submit button disabled, and the dialog is handed to the callback so it can close
 * it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;

import ir.zenvovia.dl.ProfileActivity;
import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.ProfileApi;

/**
 * Submit of the profile's password dialog. The new password must be given twice alike; the
 * current one is sent only when the account already has a password. The answer goes to the
 * CompositeHolder sign-out role, which closes the dialog.
 */
public final class PasswordChangeListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final TextInputEditText newPassword;
    public final TextInputEditText currentPassword;
    public final TextInputEditText repeatPassword;
    public final Button submitButton;
    public final ProgressBar progressBar;
    public final String androidId;
    public final AlertDialog dialog;

    public PasswordChangeListener(ProfileActivity activity, TextInputEditText newPassword, TextInputEditText currentPassword,
                                  TextInputEditText repeatPassword, Button submitButton, ProgressBar progressBar,
                                  String androidId, AlertDialog dialog) {
        this.activity = activity;
        this.newPassword = newPassword;
        this.currentPassword = currentPassword;
        this.repeatPassword = repeatPassword;
        this.submitButton = submitButton;
        this.progressBar = progressBar;
        this.androidId = androidId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("status_app", 0);
        // Without PASSWORD_AVAILABLE the current-password field is ignored and an empty string is
        // sent in its place.
        String current = prefs.getBoolean("PASSWORD_AVAILABLE", false) ? currentPassword.getText().toString() : "";
        // The new password is not trimmed, so spaces count as characters and a password of only
        // spaces passes the empty check.
        String password = newPassword.getText().toString();
        if (password.isEmpty()) {
            Toast.makeText(activity, "لطفا رمز عبور جدید را وارد کنید", Toast.LENGTH_LONG).show();
            return;
        }
        // The two entries must match exactly, case included.
        if (!password.equals(repeatPassword.getText().toString())) {
            Toast.makeText(activity, "تکرار رمز عبور با رمز جدید یکی نیست", Toast.LENGTH_LONG).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // Disabling the button blocks repeated submissions while the request is pending.
        submitButton.setEnabled(false);
        // A user id missing from preferences is sent as an empty string, not null.
        RetrofitClient.getRetrofitInstance().create(ProfileApi.class)
                .setPassword("YOUR_API_KEY", prefs.getString("USER_COLUMN_USER_ID", ""), current, password, androidId)
                .enqueue(new CompositeHolder(activity, 6, dialog));
    }
}
