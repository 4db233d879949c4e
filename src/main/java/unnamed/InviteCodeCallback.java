/*
 * Receives the three invite-screen server calls, each instance bound by kind to one request, and
 * updates the InviteActivity views that the request left waiting. In onResponse and onFailure
 * alike, every kind first clears its own loading indicator and only then looks at the answer. A
 * reply counts as a success only when the HTTP code is 200, the body was parsed and its status
 * equals "success", ignoring case.
 */
package unnamed;

import android.view.View;

import ir.zenvovia.dl.InviteActivity;
import ir.zenvovia.dl.network.model.RatingModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The invite screen's answers, by kind: 0 the own invite code (message) and how many joined with
 * it (user_rates_count); 1 whether this account has already entered a friend's code ("success"
 * hides the entry); 2 the answer to an entered code.
 */
public final class InviteCodeCallback implements Callback<RatingModel> {
    public final InviteActivity activity;
    public final int kind;

    public InviteCodeCallback(InviteActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onResponse(Call<RatingModel> call, Response<RatingModel> response) {
        RatingModel body = response.body();
        switch (kind) {
            case 0:
                activity.secondProgressBar.setVisibility(View.GONE);
                // On success, message carries the code itself rather than a text to show.
                // Otherwise the body's message is shown, or a generic error when the body is null,
                // as Retrofit gives for a non-2xx reply.
                if (response.code() == 200 && body != null && "success".equalsIgnoreCase(body.getStatus())) {
                    activity.codeLabel.setText(body.getMessage());
                    activity.countText.setText(body.getuser_rates_count());
                } else {
                    CardToastHelper.showMessage(activity, body != null ? body.getMessage() : "خطا در دریافت اطلاعات", false);
                }
                return;
            case 1:
                activity.progressBar.setVisibility(View.GONE);
                // The invite layout is shown whatever the answer, so a failed check leaves the
                // friend-code entry visible.
                activity.inviteLayout.setVisibility(View.VISIBLE);
                if (response.code() == 200 && body != null && "success".equalsIgnoreCase(body.getStatus())) {
                    activity.codeInput.setVisibility(View.GONE);
                    activity.submitButton.setVisibility(View.GONE);
                }
                return;
            default:
                // Undoes what InviteClickListener kind 5 did before sending, dismissing the dialog
                // and re-enabling the button, before the result is judged.
                activity.loadingDialog.dismiss();
                activity.submitButton.setEnabled(true);
                if (response.code() == 200 && body != null && "success".equalsIgnoreCase(body.getStatus())) {
                    CardToastHelper.showMessage(activity, body.getMessage(), true);
                    // Hiding the entry after a success stops a second friend code from being
                    // submitted on this screen.
                    activity.codeInput.setVisibility(View.GONE);
                    activity.submitButton.setVisibility(View.GONE);
                } else {
                    CardToastHelper.showMessage(activity, body != null ? body.getMessage() : "خطا در دریافت اطلاعات", false);
                }
        }
    }

    @Override
    public final void onFailure(Call<RatingModel> call, Throwable t) {
        t.printStackTrace();
        if (kind == 0) {
            activity.secondProgressBar.setVisibility(View.GONE);
        } else if (kind == 1) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.loadingDialog.dismiss();
            activity.submitButton.setEnabled(true);
        }
        // Every failure, whatever the kind, ends with the same generic error card, whereas
        // onResponse kind 1 shows no message on a non-success answer.
        CardToastHelper.showMessage(activity, "خطا در دریافت اطلاعات", false);
    }
}
