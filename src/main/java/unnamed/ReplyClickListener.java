/*
 * Sends a reply and handles its answer. onClick checks login and input, shows the progress view in
 * place of the send button and enqueues the post with this object as the callback. onResponse and
 * onFailure restore the button and show the outcome; on success the input is cleared and the
 * replies of the same comment are requested again, with a DetailsResponseCallback of kind 3
 * handling that answer. All view state lives on the DetailsActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.LoginActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.CommentApi;
import ir.zenvovia.dl.network.model.FavoriteModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Send button of the replies dialog (kind 2): a logged-in user's non-empty reply to the comment is
 * posted, then the replies are read again (DetailsResponseCallback 3). Also the callback of the
 * post.
 */
public final class ReplyClickListener implements View.OnClickListener, Callback {
    public final DetailsActivity activity;
    public final String videosId;
    public final String commentsId;
    public final int kind;

    public ReplyClickListener(DetailsActivity activity, String videosId, String commentsId, int kind) {
        this.activity = activity;
        this.videosId = videosId;
        this.commentsId = commentsId;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        DetailsActivity activity = this.activity;
        // A guest is sent to the login screen and shown a message; nothing is posted.
        if (!activity.preferences.getBoolPref("LOGGED")) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            CardToastHelper.showMessage(activity, activity.getString(2131886337), false);
        } else if (activity.commentInput.getText().toString().trim().equals("")) {
            CardToastHelper.showMessage(activity, activity.getString(2131886155), false);
        } else {
            // The send button stays hidden while the request runs, which keeps a second tap from
            // posting the same reply twice; both callbacks show it again.
            activity.sendButton.setVisibility(View.GONE);
            activity.ratingProgress.setVisibility(View.VISIBLE);
            // The post carries the video id, the stored user id, the comment id and the text; this
            // object receives the result.
            RetrofitClient.getRetrofitInstance().create(CommentApi.class)
                    .postReply("YOUR_API_KEY", videosId, activity.preferences.getStringPref("USER_COLUMN_USER_ID"), commentsId,
                            activity.commentInput.getText().toString())
                    .enqueue(this);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Both callbacks restore the button and the progress view first, whatever the outcome.
        activity.sendButton.setVisibility(View.VISIBLE);
        activity.ratingProgress.setVisibility(View.GONE);
        FavoriteModel body = (FavoriteModel) response.body();
        // Success needs all three: HTTP 200, a parsed body, and a status of "success" in any
        // letter case. Anything else shows the server's message, or the generic error when there
        // is no body.
        if (response.code() == 200 && body != null && "success".equalsIgnoreCase(body.getStatus())) {
            activity.commentInput.setText("");
            CardToastHelper.showMessage(activity, body.getMessage(), true);
            // Only a successful post reloads the replies, and it reloads them for the same comment
            // id.
            RetrofitClient.getRetrofitInstance().create(CommentApi.class).getAllReply("YOUR_API_KEY", commentsId)
                    .enqueue(new DetailsResponseCallback(activity, 3));
        } else {
            CardToastHelper.showMessage(activity, body != null ? body.getMessage() : activity.getString(R.string.messageError), false);
        }
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        activity.sendButton.setVisibility(View.VISIBLE);
        activity.ratingProgress.setVisibility(View.GONE);
        // A network failure shows the generic error and leaves the typed text in place, so the
        // user can send it again.
        CardToastHelper.showMessage(activity, activity.getString(R.string.messageError), false);
    }
}
