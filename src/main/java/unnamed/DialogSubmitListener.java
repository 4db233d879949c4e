/*
 * Sends the account-ending request for the profile screen. It checks that a password was typed,
 * locks the submit button and shows progress. It then queues the request through Retrofit with the
 * user's id, the password, the reason and the value of LoginClickListener.androidId().
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import ir.zenvovia.dl.ProfileActivity;
import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.ProfileApi;

/**
 * Submit of the profile's second dialog: the account's password and the reason are sent to end
 * the account's use. The answer goes to the CompositeHolder sign-out role, which closes the
 * dialog.
 */
public final class DialogSubmitListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final EditText passwordInput;
    public final EditText reasonInput;
    public final AlertDialog dialog;
    public final ProgressBar progressBar;

    public DialogSubmitListener(ProfileActivity activity, EditText passwordInput, EditText reasonInput,
                                AlertDialog dialog, ProgressBar progressBar) {
        this.activity = activity;
        this.passwordInput = passwordInput;
        this.reasonInput = reasonInput;
        this.dialog = dialog;
        this.progressBar = progressBar;
    }

    @Override
    public final void onClick(View view) {
        String password = passwordInput.getText().toString();
        // The password is not trimmed, so one made only of spaces passes this check.
        if (password.isEmpty()) {
            Toast.makeText(activity, "لطفا رمز عبور خود را وارد کنید", Toast.LENGTH_LONG).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // The button stays disabled while the request runs, so a second tap cannot queue another;
        // nothing here enables it again.
        view.setEnabled(false);
        // enqueue runs the call off the main thread and delivers the result to CompositeHolder
        // kind 7, which also holds the dialog.
        RetrofitClient.getRetrofitInstance().create(ProfileApi.class)
                .deactivateAccount("YOUR_API_KEY", activity.userId, password, reasonInput.getText().toString().trim(), LoginClickListener.androidId())
                .enqueue(new CompositeHolder(activity, 7, dialog));
    }
}
