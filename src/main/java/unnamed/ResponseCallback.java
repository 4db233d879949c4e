/*
 * One Retrofit callback serves several requests, chosen by kind; only kind 7 reads the answer, and
 * the other kinds just log failures. For kind 7, target must be the SearchFragment that made the
 * request. On every outcome the callback clears isLoading and hides the progress view, so a later
 * scroll can ask for a page again.
 */
package unnamed;

import android.view.View;

import ir.zenvovia.dl.network.model.SearchModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback by kind. Kind 7: a further page of search results for the SearchFragment in
 * target; it is appended to the results, and an empty page marks the last one.
 */
public final class ResponseCallback implements Callback {
    /**
     * Selects the branch in both callbacks; kind 20 and any other kind except 7 ignore the
     * response.
     */
    public final int kind;
    public final Object target;

    /**
     * Kind 20: the watch-count reports of the player, whose answer is not read.
     */
    public ResponseCallback(int kind) {
        this(kind, null);
    }

    public ResponseCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 7: {
                // A target that is not a SearchFragment makes this cast throw.
                SearchFragment fragment = (SearchFragment) target;
                fragment.isLoading = false;
                fragment.progressView.setVisibility(View.GONE);
                SearchModel body = (SearchModel) response.body();
                // A non-200 code or a missing body only stops loading; lastPage stays false.
                if (response.code() != 200 || body == null) {
                    return;
                }
                List movies = body.getMovie();
                if (movies == null || movies.isEmpty()) {
                    fragment.lastPage = true;
                    return;
                }
                // results is the adapter's own list, so rows are appended after the existing ones
                // and only the new range is announced: with 20 rows and 10 new ones, rows 20 to 29
                // are inserted and the scroll position is kept.
                int start = fragment.results.size();
                fragment.results.addAll(movies);
                fragment.resultsAdapter.notifyItemRangeInserted(start, movies.size());
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        switch (kind) {
            case 7: {
                SearchFragment fragment = (SearchFragment) target;
                // The page is asked for again on the next scroll to the end.
                fragment.page--;
                fragment.isLoading = false;
                fragment.progressView.setVisibility(View.GONE);
                th.printStackTrace();
                return;
            }
            default:
                // Every kind other than 7 only logs the failure.
                th.printStackTrace();
        }
    }
}
