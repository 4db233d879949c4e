/*
 * One click listener serves five profile-screen actions, chosen by the action code given at
 * construction. Code 0 checks the form and enqueues a multipart profile update through the
 * Retrofit ProfileApi; its response goes to a NotificationParams(22, activity) callback. Code 1
 * opens a password dialog, code 2 opens ActiveDeviceActivity with custom animations, and code 3
 * starts an image picker. Any other code opens a second dialog. Each dialog's buttons get their
 * own listener objects, which receive the dialog's views and the dialog itself.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;

import ir.zenvovia.dl.ActiveDeviceActivity;
import ir.zenvovia.dl.ProfileActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.ProfileApi;
import ir.zenvovia.dl.utils.MyAppClass;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class ProfileActionListener implements View.OnClickListener {

    public final ProfileActivity activity;
    public final int action;

    public ProfileActionListener(ProfileActivity profileActivity, int actionType) {
        this.action = actionType;
        this.activity = profileActivity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0:
                ProfileActivity profileActivity = this.activity;
                // Email is checked before name, and each failure shows a long toast and returns.
                // Only an exact empty string is rejected, so a field holding only spaces passes.
                if (profileActivity.emailInput.getText().toString().equals("")) {
                    Toast.makeText(profileActivity, "\u0644\u0637\u0641\u0627 \u06cc\u06a9 \u0627\u06cc\u0645\u06cc\u0644 \u062f\u0631\u0633\u062a \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f", Toast.LENGTH_LONG).show();
                    return;
                }
                if (profileActivity.nameInput.getText().toString().equals("")) {
                    Toast.makeText(profileActivity, "\u0644\u0637\u0641\u0627 \u0646\u0627\u0645 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f", Toast.LENGTH_LONG).show();
                    return;
                }

                // The loading area is shown before the request is sent. Nothing in this method
                // hides it again.
                profileActivity.loadingLayout.setVisibility(View.VISIBLE);
                String email = profileActivity.emailInput.getText().toString();
                String mobile = profileActivity.phoneInput.getText().toString();
                String fullname = profileActivity.nameInput.getText().toString();
                // The username comes from the activity's stored userId, not from any form field.
                String username = profileActivity.userId;
                MultipartBody.Part photoPart = null;
                // A photo part is built only when the activity holds a selected image URI. If
                // turning it into a file throws, the trace is printed and the update is still
                // sent, with photoPart null.
                try {

                    Uri uri = profileActivity.selectedImageUri;
                    if (uri != null) {
                        File file = UriFiles.fileFromUri(profileActivity, uri);
                        // The file goes under form field "photo", with its own file name and a
                        // multipart/form-data body.
                        photoPart = MultipartBody.Part.createFormData("photo", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Each text value becomes a text/plain part. The flag part is always the literal
                // "1".
                RequestBody emailBody = RequestBody.create(MediaType.parse("text/plain"), email);
                RequestBody usernameBody = RequestBody.create(MediaType.parse("text/plain"), username);
                RequestBody fullnameBody = RequestBody.create(MediaType.parse("text/plain"), fullname);
                RequestBody mobileBody = RequestBody.create(MediaType.parse("text/plain"), mobile);
                RequestBody flagBody = RequestBody.create(MediaType.parse("text/plain"), "1");
                // The device id is the Settings.Secure ANDROID_ID, read through the application
                // instance's content resolver.
                RequestBody deviceIdBody = RequestBody.create(MediaType.parse("text/plain"), Settings.Secure.getString(MyAppClass.instance.getContentResolver(), Settings.Secure.ANDROID_ID));


                // enqueue sends the request on Retrofit's background thread and returns at once.
                RetrofitClient.getRetrofitInstance().create(ProfileApi.class).updateProfile("API_KEY_PLACEHOLDER", usernameBody, fullnameBody, emailBody, mobileBody, photoPart, flagBody, deviceIdBody).enqueue(new NotificationParams(22, this.activity));
                return;
            case 1:
                ProfileActivity profileActivity2 = this.activity;
                final AlertDialog.Builder builder = new AlertDialog.Builder(profileActivity2);
                final View dialogView = profileActivity2.getLayoutInflater().inflate(R.layout.dialog_password, null);
                builder.setView(dialogView);
                // The dialog is not cancelable, so back presses and outside taps do not close it.
                // The close icon's DialogDismissListener2 mode 0 is wired for closing it.
                builder.setCancelable(false);
                final AlertDialog dialog = builder.create();
                dialog.show();
                SharedPreferences sharedPreferences = profileActivity2.getApplicationContext().getSharedPreferences("status_app", Context.MODE_PRIVATE);
                sharedPreferences.edit();
                final String deviceId = Settings.Secure.getString(MyAppClass.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
                final ProgressBar progressBar = dialogView.findViewById(R.id.progress_indicator);
                final TextInputEditText currentPasswordInput = dialogView.findViewById(R.id.current_password);
                // If PASSWORD_AVAILABLE is false or missing, the current-password field gets fixed
                // text and is disabled.
                if (!sharedPreferences.getBoolean("PASSWORD_AVAILABLE", false)) {
                    currentPasswordInput.setText("\u06cc\u06a9 \u0631\u0645\u0632 \u0628\u0631\u0627\u06cc \u062d\u0633\u0627\u0628 \u062e\u0648\u062f \u062a\u0627\u06cc\u06cc\u0646 \u06a9\u0646\u06cc\u062f");
                    currentPasswordInput.setEnabled(false);
                }
                final TextInputEditText newPasswordInput = dialogView.findViewById(R.id.new_password);
                final TextInputEditText confirmPasswordInput = dialogView.findViewById(R.id.confirm_password);
                final Button passwordSubmitButton = dialogView.findViewById(R.id.password_submit);
                final ImageView passwordCloseButton = dialogView.findViewById(R.id.password_close);
                // The submit listener receives all three password fields, the button, the progress
                // bar, the device id and the dialog.
                passwordSubmitButton.setOnClickListener(new PasswordChangeListener(profileActivity2, newPasswordInput, currentPasswordInput, confirmPasswordInput, passwordSubmitButton, progressBar, deviceId, dialog));
                passwordCloseButton.setOnClickListener(new DialogDismissListener2(dialog, 0));
                return;
            case 2:
                this.activity.startActivity(new Intent(this.activity, ActiveDeviceActivity.class), ActivityOptions.makeCustomAnimation(MyAppClass.instance, R.anim.screen_enter, R.anim.screen_exit).toBundle());
                return;
            case 3:
                ProfileActivity profileActivity3 = this.activity;
                // Opens the image picker on external media images with request code 1. Case 0 only
                // uses what the activity has stored in selectedImageUri.
                profileActivity3.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                return;
            default:
                // Reached for any action code other than 0 to 3.
                ProfileActivity profileActivity4 = this.activity;
                AlertDialog.Builder deactivateDialogBuilder = new AlertDialog.Builder(profileActivity4);
                View deactivateDialogView = LayoutInflater.from(profileActivity4).inflate(R.layout.dialog_profile_edit, null);
                deactivateDialogBuilder.setView(deactivateDialogView);
                final AlertDialog deactivateDialog = deactivateDialogBuilder.create();
                deactivateDialog.show();
                final EditText passwordInput = deactivateDialogView.findViewById(R.id.edit_dialog_first_field);
                final EditText reasonInput = deactivateDialogView.findViewById(R.id.edit_dialog_second_field);
                final Button submitButton = deactivateDialogView.findViewById(R.id.edit_dialog_submit);
                final Button cancelButton = deactivateDialogView.findViewById(R.id.edit_dialog_cancel);
                final ImageView closeButton = deactivateDialogView.findViewById(R.id.edit_dialog_close);
                final ProgressBar deactivateProgress = deactivateDialogView.findViewById(R.id.edit_dialog_progress);
                deactivateDialogView.findViewById(R.id.edit_dialog_header).setBackgroundColor(profileActivity4.getResources().getColor(R.color.dialog_header_background));
                // The submit listener receives both text fields, the dialog and its progress bar.
                submitButton.setOnClickListener(new DialogSubmitListener(profileActivity4, passwordInput, reasonInput, deactivateDialog, deactivateProgress));
                // Cancel and the close icon both dismiss the dialog, through separate
                // DialogDismissListener2 modes 1 and 2.
                cancelButton.setOnClickListener(new DialogDismissListener2(deactivateDialog, 1));
                closeButton.setOnClickListener(new DialogDismissListener2(deactivateDialog, 2));
                return;
        }
    }
}
