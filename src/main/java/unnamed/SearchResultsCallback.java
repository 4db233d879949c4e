package unnamed;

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
        SearchFragment searchFragment = this.fragment;
        // 8 is View.GONE and 0 is View.VISIBLE. The spinner is hidden on every response.
        searchFragment.progressView.setVisibility(8);
        // Old results are cleared before the status check. A non-200 response therefore leaves an
        // empty list without showing the empty view.
        searchFragment.resultContainer.removeAllViews();
        searchFragment.results.clear();
        if (response.code() == 200) {
            searchFragment.isLoading = false;
            SearchModel searchModel = response.body();
            // A null body keeps the list empty, which shows the empty view.
            if (searchModel != null) {
                searchFragment.results.addAll(searchModel.getMovie());
            }
            searchFragment.x0.notifyDataSetChanged();
            if (searchFragment.results.size() == 0) {
                searchFragment.emptyView.setVisibility(0);
            } else {
                searchFragment.emptyView.setVisibility(8);
            }
        } else {
            searchFragment.isLoading = false;
        }
    }

    @Override
    public void onFailure(Call<SearchModel> call, Throwable th) {
        SearchFragment searchFragment = this.fragment;
        // On failure the previous results and views are left in place.
        searchFragment.isLoading = false;
        searchFragment.progressView.setVisibility(8);
        th.printStackTrace();
    }


    @Override
    public void onCountsUpdated(Number number, Number number2) {
        SearchFragment searchFragment = this.fragment;
        searchFragment.firstCountText.setText(String.valueOf(number));
        searchFragment.secondCountText.setText(String.valueOf(number2));
    }

}
