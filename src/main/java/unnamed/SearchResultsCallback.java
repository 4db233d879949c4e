/*
 * Handles a Retrofit search response for SearchFragment. It clears the old results, refills them
 * from the body on HTTP 200, refreshes the adapter and toggles the empty view. On failure it only
 * stops loading and hides the spinner. It also writes two count values into the fragment's text
 * views.
 */
package unnamed;

import android.view.View;

import ir.zenvovia.dl.network.model.SearchModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SearchResultsCallback implements Callback<SearchModel>, TotalsListener {

    public final SearchFragment fragment;

    public SearchResultsCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<SearchModel> call, Response<SearchModel> response) {
        // The spinner is hidden on every response.
        fragment.progressView.setVisibility(View.GONE);
        // The old rows are cleared before the status check, so even a non-200 reply ends with no
        // results.
        fragment.resultContainer.removeAllViews();
        fragment.results.clear();
        if (response.code() == 200) {
            fragment.isLoading = false;
            SearchModel searchModel = response.body();
            if (searchModel != null) {
                fragment.results.addAll(searchModel.getMovie());
            }
            fragment.resultsAdapter.notifyDataSetChanged();
            // The empty view shows when the body is null or holds no movies.
            if (fragment.results.size() == 0) {
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyView.setVisibility(View.GONE);
            }
        } else {
            fragment.isLoading = false;
        }
    }

    @Override
    public void onFailure(Call<SearchModel> call, Throwable th) {
        fragment.isLoading = false;
        fragment.progressView.setVisibility(View.GONE);
        th.printStackTrace();
    }


    @Override
    public void onCountsUpdated(Number number, Number number2) {
        // Each number is shown through String.valueOf, so a null count appears as the text "null".
        fragment.firstCountText.setText(String.valueOf(number));
        fragment.secondCountText.setText(String.valueOf(number2));
    }

}
