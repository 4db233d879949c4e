/*
 * Drives the report dialog from the first question to the send. Each forward click reads the
 * activity's reportStep, hides the current panel, shows and animates the next one, and raises the
 * step. Once the last panel is showing, the click posts the three answers and the joined text
 * through Retrofit, with this object as the callback. A success resets the step and closes the
 * dialog. A failure leaves everything in place so the user can press send again.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.ReportsApi;
import ir.zenvovia.dl.network.model.FavoriteModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Forward button of the report dialog. The activity's reportStep is the step (1 lag, 2 audio,
 * 3 other, 4 report text, 5 other text); before step 5 it moves one step on (WizardStepClickListener
 * goes back), at step 5 it sends the report with the chosen answers and the texts. Also the
 * callback of that request.
 */
public final class SendReportListener implements View.OnClickListener, Callback {
    /**
     * The activity's reportStep is the wizard's only state, and it is shared with the listener
     * that steps back.
     */
    public final DetailsActivity activity;
    public final Button submitButton, continueButton;
    public final LinearLayout lagLayout, audioLayout, otherLayout, reportLayout;
    public final RadioGroup lagGroup, audioGroup, otherGroup;
    public final TextInputLayout otherField;
    public final RelativeLayout progressLayout;
    public final ProgressBar reportProgress;
    public final TextInputEditText reportInput;
    public final Dialog dialog;

    public SendReportListener(DetailsActivity activity, Button submitButton, Button continueButton, LinearLayout lagLayout,
                              LinearLayout audioLayout, RadioGroup lagGroup, LinearLayout otherLayout, RadioGroup audioGroup,
                              LinearLayout reportLayout, RadioGroup otherGroup, TextInputLayout otherField,
                              RelativeLayout progressLayout, ProgressBar reportProgress, TextInputEditText reportInput, Dialog dialog) {
        this.activity = activity;
        this.submitButton = submitButton;
        this.continueButton = continueButton;
        this.lagLayout = lagLayout;
        this.audioLayout = audioLayout;
        this.lagGroup = lagGroup;
        this.otherLayout = otherLayout;
        this.audioGroup = audioGroup;
        this.reportLayout = reportLayout;
        this.otherGroup = otherGroup;
        this.otherField = otherField;
        this.progressLayout = progressLayout;
        this.reportProgress = reportProgress;
        this.reportInput = reportInput;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DetailsActivity activity = this.activity;
        // The step is read before next() raises it, so each case names the panel being left. Any
        // value other than 1 to 4, normally 5, sends.
        switch (activity.reportStep) {
            case 1:
                next(lagLayout, audioLayout);
                // From the second panel on there is somewhere to go back to, so the continue
                // button gets its back label.
                continueButton.setText("بازگشت");
                return;
            case 2:
                next(audioLayout, otherLayout);
                return;
            case 3:
                next(otherLayout, reportLayout);
                return;
            case 4:
                next(reportLayout, otherField);
                // The free-text field is the last panel, so the forward button becomes the send
                // button here.
                submitButton.setText("ارسال");
                return;
            default:
                send();
        }
    }

    /**
     * The step is raised first, so a second click moves on from the panel shown now. The entry
     * animation plays only on the panel that appears.
     */
    private void next(View current, View following) {
        activity.reportStep++;
        current.setVisibility(View.GONE);
        following.setVisibility(View.VISIBLE);
        following.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.series_enter));
    }

    private void send() {
        // A missing EditText or Editable counts as empty text rather than throwing.
        String message = otherField.getEditText() != null ? otherField.getEditText().getText().toString() : "";
        String report = reportInput != null && reportInput.getText() != null ? reportInput.getText().toString() : "";
        // The report text comes before the other text. For example, "lag" and "after 10 min"
        // become "lag\nafter 10 min". If either one is empty, only the other is sent.
        if (!report.isEmpty()) {
            message = message.isEmpty() ? report : report + "\n" + message;
        }
        progressLayout.setVisibility(View.VISIBLE);
        reportProgress.setVisibility(View.VISIBLE);
        // Disabled until a response or failure comes back, so a double tap cannot post the report
        // twice.
        submitButton.setEnabled(false);
        RetrofitClient.getRetrofitInstance().create(ReportsApi.class)
                .addReport("YOUR_API_KEY", activity.userId, activity.contentId, answer(lagGroup), answer(audioGroup), answer(otherGroup), message)
                .enqueue(this);
    }

    /**
     * Sends the group's tag, not the id of its checked button. A group with no tag sends an empty
     * answer.
     */
    private static String answer(RadioGroup group) {
        return group.getTag() == null ? "" : group.getTag().toString();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        progressLayout.setVisibility(View.GONE);
        submitButton.setEnabled(true);
        FavoriteModel body = (FavoriteModel) response.body();
        // All three checks must pass: HTTP 200, a body, and a status of "success" in any letter
        // case. Retrofit gives a null body for error codes, and those fall through to the generic
        // error message.
        if (response.code() == 200 && body != null && "success".equalsIgnoreCase(body.getStatus())) {
            CardToastHelper.showMessage(activity, body.getMessage(), true);
            // Resetting the step makes the next opening of the dialog start at the first question.
            activity.reportStep = 1;
            dialog.dismiss();
        } else {
            // The step stays at 5, so the user's next press of the send button tries the send
            // again.
            CardToastHelper.showMessage(activity, body != null ? body.getMessage() : activity.getString(R.string.messageError), false);
        }
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        // Network or conversion errors end the same way as a rejected report: the button is
        // enabled again and the step is unchanged.
        progressLayout.setVisibility(View.GONE);
        submitButton.setEnabled(true);
        CardToastHelper.showMessage(activity, activity.getString(R.string.messageError), false);
    }
}
