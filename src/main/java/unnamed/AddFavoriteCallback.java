/*
 * Handles four kinds of details-screen replies in one callback; each kind first undoes its own
 * loading state, then updates DetailsActivity's fields. Favourite replies set isFavorite and the
 * button icon. A posted comment resets comment paging to page 1 and reloads. A comment page is
 * appended to commentList and can mark the end of paging. Kind 3 and any unlisted kind go to the
 * comment-page branch.
 */
package unnamed;

import android.view.View;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.network.model.FavoriteModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Details-screen replies by kind: 0 adding to favourites, 1 the favourites check on load (no
 * toast), 2 posting a comment, 4 one page of comments (page is the requested page).
 */
public final class AddFavoriteCallback implements Callback {
    public final DetailsActivity activity;
    public final int kind;
    public final int page;

    /**
     * Kinds without paging get page 0, which never clears the list in the comment-page branch.
     */
    public AddFavoriteCallback(DetailsActivity activity, int kind) {
        this(activity, 0, kind);
    }

    public AddFavoriteCallback(DetailsActivity activity, int page, int kind) {
        this.activity = activity;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        DetailsActivity activity = this.activity;
        switch (kind) {
            case 0:
            case 1: {
                activity.watchlistButton.setVisibility(View.VISIBLE);
                DetailsActivity.favoriteProgress.setVisibility(View.GONE);
                FavoriteModel body = (FavoriteModel) response.body();
                // A failed check on load (kind 1) stays silent; only the user's own add (kind 0)
                // shows the error.
                if (response.code() != 200 || body == null) {
                    if (kind == 0) {
                        CardToastHelper.showMessage(activity, activity.getString(R.string.messageError), false);
                    }
                    return;
                }
                // "success" means the title is (now) in the favourites.
                boolean inList = "success".equalsIgnoreCase(body.getStatus());
                // Any status other than success, compared ignoring case, counts as not in the
                // list.
                activity.isFavorite = inList;
                activity.watchlistButton.setImageResource(inList ? R.drawable.ic_favorite_filled : R.drawable.ic_favorite_border);
                if (kind == 0) {
                    // The toast style follows the result: the non-error card when the title is in
                    // the list.
                    CardToastHelper.showMessage(activity, body.getMessage(), inList);
                }
                return;
            }
            case 2: {
                // pipButton is shown again and the send spinner hidden before the result is read.
                activity.pipButton.setVisibility(View.VISIBLE);
                activity.sendCommentProgress.setVisibility(View.GONE);
                FavoriteModel body = (FavoriteModel) response.body();
                if (response.code() != 200 || body == null) {
                    CardToastHelper.showMessage(activity, activity.getString(R.string.messageError), false);
                    return;
                }
                boolean sent = "success".equalsIgnoreCase(body.getStatus());
                CardToastHelper.showMessage(activity, body.getMessage(), sent);
                if (sent) {
                    // The input is emptied only on success, so the text of a failed send stays for
                    // another try.
                    activity.searchInput.setText("");
                    // The list is read again from its first page so the new comment shows.
                    activity.commentList.clear();
                    activity.commentPage = 1;
                    activity.isLastCommentPage = false;
                    activity.loadCommentCount(1);
                }
                return;
            }
            default: {
                // isPageLoading is cleared on every reply, including non-200 codes and empty
                // bodies.
                activity.isPageLoading = false;
                if (DetailsActivity.bufferingProgress != null) {
                    DetailsActivity.bufferingProgress.setVisibility(View.GONE);
                }
                List body = (List) response.body();
                if (response.code() != 200 || body == null) {
                    return;
                }
                // A short page is the last one.
                if (body.size() < 15) {
                    activity.isLastCommentPage = true;
                }
                // Page 1 replaces the list instead of adding to it, so a reload does not repeat
                // comments. E.g. a reply of 15 items keeps paging open, and one of 7 closes it.
                if (page == 1) {
                    activity.commentList.clear();
                }
                activity.commentList.addAll(body);
                // The adapter may not exist yet; the data stays in commentList either way.
                if (activity.serverAdapter != null) {
                    activity.serverAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        DetailsActivity activity = this.activity;
        switch (kind) {
            case 0:
            case 1:
                activity.watchlistButton.setVisibility(View.VISIBLE);
                DetailsActivity.favoriteProgress.setVisibility(View.GONE);
                if (kind == 0) {
                    CardToastHelper.showMessage(activity, activity.getString(R.string.messageError), false);
                }
                return;
            case 2:
                activity.pipButton.setVisibility(View.VISIBLE);
                activity.sendCommentProgress.setVisibility(View.GONE);
                CardToastHelper.showMessage(activity, activity.getString(R.string.messageError), false);
                return;
            default:
                activity.isPageLoading = false;
                if (DetailsActivity.bufferingProgress != null) {
                    DetailsActivity.bufferingProgress.setVisibility(View.GONE);
                }
        }
    }
}
