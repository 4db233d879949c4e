/*
 * Receives the server's answer to the request form. Both paths first swap the progress view back
 * for the form; then either the server's text is shown and the dialog is dismissed, or an error is
 * shown and the dialog stays open for another try.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import ir.zenvovia.dl.network.model.ResponseStatus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer to the request-a-title form (kind 3): the form comes back; on success the server's
 * text is shown and the dialog closes, otherwise the error is shown and the form stays.
 */
public final class RequestCallback implements Callback<ResponseStatus> {
    public final WizardStepClickListener listener;
    public final View progressView;
    public final View formLayout;
    public final Dialog dialog;
    public final int kind;

    public RequestCallback(WizardStepClickListener listener, View progressView, View formLayout, Dialog dialog, int kind) {
        this.listener = listener;
        this.progressView = progressView;
        this.formLayout = formLayout;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
        progressView.setVisibility(View.GONE);
        formLayout.setVisibility(View.VISIBLE);
        ResponseStatus status = response.body();
        // HTTP 200 and a body whose status equals "success", ignoring case, are both needed; a 200
        // with any other status still counts as a failure and shows the body's data as the
        // message.
        if (response.code() == 200 && status != null && "success".equalsIgnoreCase(status.getStatus())) {
            CardToastHelper.showMessage(dialog.getContext(), status.getData(), true);
            // The message is shown before dismissing, using the dialog's context.
            dialog.dismiss();
            return;
        }
        CardToastHelper.showMessage(dialog.getContext(),
                status != null ? status.getData() : dialog.getContext().getString(2131886219), false);
    }

    @Override
    public final void onFailure(Call<ResponseStatus> call, Throwable t) {
        // The stack trace goes only to the log; the user sees the same fixed message as for a
        // missing body.
        t.printStackTrace();
        progressView.setVisibility(View.GONE);
        formLayout.setVisibility(View.VISIBLE);
        CardToastHelper.showMessage(dialog.getContext(), dialog.getContext().getString(2131886219), false);
    }
}
