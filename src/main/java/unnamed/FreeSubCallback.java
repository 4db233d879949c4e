/*
 * Handles the reply to a free-subscription request; kind is not read. A 200 reply whose status is
 * "success" (in any letter case) only stores the message. Any other reply, or a network failure,
 * shows an error toast at once.
 */
package unnamed;

import ir.zenvovia.dl.InviteActivity;
import ir.zenvovia.dl.network.model.RatingModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server's answer to the Telegram/Instagram free-subscription request. A granted one is
 * announced when the invite screen comes back (onStart), which then restarts through the splash
 * so the subscription is read again; anything else is shown as the server wrote it.
 */
public final class FreeSubCallback implements Callback<RatingModel> {
    public final InviteActivity activity;
    public final int kind;

    public FreeSubCallback(InviteActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onResponse(Call<RatingModel> call, Response<RatingModel> response) {
        RatingModel body = response.body();
        if (response.code() == 200 && body != null && "success".equalsIgnoreCase(body.getStatus())) {
            // Nothing is shown here; setting pendingToast to 1 marks the stored message as waiting
            // for InviteActivity.
            InviteActivity.toastMessage = body.getMessage();
            InviteActivity.pendingToast = 1;
            return;
        }
        // A failed reply that has a body shows the server's own message, and a missing body shows
        // a fixed error text.
        CardToastHelper.showMessage(activity, body != null ? body.getMessage() : "خطا در دریافت اطلاعات", false);
    }

    @Override
    public final void onFailure(Call<RatingModel> call, Throwable t) {
        t.printStackTrace();
        CardToastHelper.showMessage(activity, "خطا در دریافت اطلاعات", false);
    }
}
