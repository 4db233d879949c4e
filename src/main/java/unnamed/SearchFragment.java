/*
 * Sets up the search screen from fragment_search. Two range sliders copy their values into text
 * views, the genre and country buttons open filter dialogs through FilterDialogHost, and the
 * results grid shares its list with a MovieListAdapter. search() reads those texts back as numbers
 * and sends them with the query. The paging state kept here is read and written directly by the
 * callbacks and scroll listeners that are given this fragment, which is why the fields are public.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.RangeSlider;
import com.orhanobut.hawk.Hawk;

import ir.zenvovia.dl.R;
import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.SearchApi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The search page (pager page 3): a query, a genre and a country filter and the year and IMDb
 * ranges go to the server. The first page replaces the results (SearchResultsCallback); the end of
 * the list asks for the next page with the same inputs (ScrollDispatchListener 9).
 */
public final class SearchFragment extends Fragment {
    public EditText queryInput;
    public TextView rangeStartInput, rangeEndInput, secondRangeStartInput, secondRangeEndInput;
    public TextView firstCountText, secondCountText;
    /**
     * Sent unchanged with every search; both start at 0.
     */
    public int selectedGenreId = 0;
    public int selectedCountryId = 0;
    /**
     * page, isLoading and lastPage are the paging state: search() resets them, and
     * ResponseCallback kind 7 clears isLoading, sets lastPage on an empty page and steps page back
     * on a failure.
     */
    public int page = 1;
    public boolean isLoading = false;
    public boolean lastPage = false;
    public View progressView, emptyView;
    public RecyclerView resultContainer;
    /**
     * The same list object is the adapter's entries, so it is only cleared and appended to, never
     * replaced, and each change must be followed by an adapter notification.
     */
    public final ArrayList results = new ArrayList();
    public MovieListAdapter resultsAdapter;
    /** Scroll tracking of the results list (ScrollDispatchListener 3). */
    public int scrollDistance = 0;
    public boolean controlsVisible = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        queryInput = view.findViewById(R.id.search_query);
        // A hint stored in Hawk under SEARCH_TITLE_TEXT takes precedence; otherwise the built-in
        // hint string is used.
        queryInput.setHint((CharSequence) Hawk.get("SEARCH_TITLE_TEXT", getString(R.string.search_hint)));
        rangeStartInput = view.findViewById(R.id.search_year_from);
        rangeEndInput = view.findViewById(R.id.search_year_to);
        secondRangeStartInput = view.findViewById(R.id.search_imdb_from);
        secondRangeEndInput = view.findViewById(R.id.search_imdb_to);
        // The year range's two values are shown in the year texts.
        firstCountText = rangeStartInput;
        secondCountText = rangeEndInput;
        progressView = view.findViewById(R.id.search_progress);
        emptyView = view.findViewById(R.id.search_empty);
        resultContainer = view.findViewById(R.id.search_results);

        TextView genreLabel = view.findViewById(R.id.search_genre_label);
        TextView countryLabel = view.findViewById(R.id.search_country_label);
        view.findViewById(R.id.search_genre_button).setOnClickListener(new FilterDialogHost(this, genreLabel, 1));
        view.findViewById(R.id.search_country_button).setOnClickListener(new FilterDialogHost(this, countryLabel, 2));

        int year = Calendar.getInstance().get(Calendar.YEAR);
        RangeSlider yearSlider = view.findViewById(R.id.search_year_slider);
        // The year slider's upper end is the current year, and both thumbs start at the full
        // range, from the slider's lowest value up to this year.
        yearSlider.setValueTo(year);
        yearSlider.setValues(yearSlider.getValueFrom(), (float) year);
        // SearchResultsCallback also acts as the year-range listener; onCountsUpdated receives
        // both thumb values as whole numbers.
        TotalsListener yearTotals = new SearchResultsCallback(this);
        yearSlider.addOnChangeListener((slider, value, fromUser) -> {
            List<Float> values = slider.getValues();
            // Thumb values are truncated to int, so a thumb at 1999.6 is passed as 1999.
            yearTotals.onCountsUpdated(values.get(0).intValue(), values.get(1).intValue());
        });
        // Called once by hand because the listener was added after setValues and fires only on
        // later changes, so the texts show the starting range before any drag.
        yearTotals.onCountsUpdated((int) yearSlider.getValueFrom(), year);
        RangeSlider imdbSlider = view.findViewById(R.id.search_imdb_slider);
        // The IMDb slider also starts at its full range and copies its thumbs into the second pair
        // of texts, in the same way.
        imdbSlider.setValues(imdbSlider.getValueFrom(), imdbSlider.getValueTo());
        imdbSlider.addOnChangeListener((slider, value, fromUser) -> {
            List<Float> values = slider.getValues();
            secondRangeStartInput.setText(String.valueOf(values.get(0).intValue()));
            secondRangeEndInput.setText(String.valueOf(values.get(1).intValue()));
        });
        secondRangeStartInput.setText(String.valueOf((int) imdbSlider.getValueFrom()));
        secondRangeEndInput.setText(String.valueOf((int) imdbSlider.getValueTo()));

        // Type 2 of MovieListAdapter; its context, row list and an empty extra list are set
        // directly on its fields before it is attached to the grid.
        resultsAdapter = new MovieListAdapter(2);
        resultsAdapter.data = requireContext();
        resultsAdapter.entries = results;
        resultsAdapter.extra = new ArrayList();
        // The results are shown in three columns.
        resultContainer.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        resultContainer.setAdapter(resultsAdapter);
        // Two scroll listeners work on one grid: kind 9 asks for further pages, and kind 3 updates
        // scrollDistance and controlsVisible.
        resultContainer.addOnScrollListener(new ScrollDispatchListener(9, this));
        resultContainer.addOnScrollListener(new ScrollDispatchListener(3, this));
        view.findViewById(R.id.search_button).setOnClickListener(v -> search());
    }

    /**
     * Asks for the first page of results; SearchResultsCallback replaces the list with it.
     */
    public void search() {
        // Paging is reset before the request, so a new query starts at page 1 and can page again
        // even after an earlier search reached its last page.
        page = 1;
        lastPage = false;
        isLoading = true;
        results.clear();
        // The emptied list is shown at once, before the answer arrives.
        resultsAdapter.notifyDataSetChanged();
        emptyView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        SharedPreferences prefs = requireContext().getSharedPreferences("status_app", 0);
        // A stored user id is sent when the key exists, and an empty string when it is missing.
        String userId = prefs.contains("USER_COLUMN_USER_ID") ? prefs.getString("USER_COLUMN_USER_ID", null) : "";
        // The range texts are parsed back into numbers here, so they must hold plain integers, or
        // this throws NumberFormatException; the type "movie" and the 0 go with every request.
        RetrofitClient.getRetrofitInstance().create(SearchApi.class).getSearchData("YOUR_API_KEY",
                queryInput.getText().toString(), page, "movie",
                Integer.parseInt(rangeStartInput.getText().toString()), Integer.parseInt(rangeEndInput.getText().toString()),
                0, selectedGenreId, selectedCountryId,
                Integer.parseInt(secondRangeStartInput.getText().toString()), Integer.parseInt(secondRangeEndInput.getText().toString()),
                userId).enqueue(new SearchResultsCallback(this));
    }
}
