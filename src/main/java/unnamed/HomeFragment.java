/*
 * Builds the home page: three horizontal rows and a vertical list of genre sections, each adapter
 * over a list this fragment owns. If the network is up, it then requests the home content. The
 * reply goes to NotificationParams kind 8 and the refresh gesture to DispatchHandler kind 4, both
 * given this fragment to reach its public lists, views and loadContent. Without a connection at
 * start, only the error layout is shown.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.orhanobut.hawk.Hawk;
import com.smarteist.autoimageslider.SliderView;

import ir.zenvovia.dl.LiveTvActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.models.CommonModels;
import ir.zenvovia.dl.models.GenreModel;
import ir.zenvovia.dl.models.home_content.HomeContent;
import ir.zenvovia.dl.nav_fragments.CountryFragment;
import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.HomeContentApi;
import ir.zenvovia.dl.network.model.Channel;
import ir.zenvovia.dl.utils.NetworkInst;

import java.util.ArrayList;

/**
 * The home page (pager page 4, the first shown): the slider, the countries, collections and
 * featured channels rows and the genre sections of the home content (NotificationParams 8 fills
 * them). Pull to refresh clears the rows and loads again (DispatchHandler).
 */
public final class HomeFragment extends Fragment {
    public HomeContent homeContent;
    public SwipeRefreshLayout swipeRefreshLayout;
    public View loadingView, contentLayout, errorLayout, sliderLayout;
    public TextView errorText;
    public SliderView sliderView;
    /**
     * These lists are passed to the row adapters at creation and are final, so filling or
     * refreshing has to change them in place.
     */
    public final ArrayList<CommonModels> countries = new ArrayList<>();
    public final ArrayList<CommonModels> collections = new ArrayList<>();
    public final ArrayList<Channel> channels = new ArrayList<>();
    public final ArrayList<GenreModel> genreSections = new ArrayList<>();
    public ItemNavigator countryAdapter, collectionAdapter, channelAdapter;
    public GenreNavigator genreSectionAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout = view.findViewById(R.id.home_refresh);
        loadingView = view.findViewById(R.id.home_loading);
        contentLayout = view.findViewById(R.id.home_content);
        errorLayout = view.findViewById(R.id.home_error);
        errorText = view.findViewById(R.id.home_error_text);
        sliderLayout = view.findViewById(R.id.home_slider_layout);
        sliderView = view.findViewById(R.id.home_slider);

        countryAdapter = new ItemNavigator(requireActivity(), countries, "home");
        collectionAdapter = new ItemNavigator(requireActivity(), collections, "home");
        channelAdapter = new ItemNavigator(requireActivity(), channels, "home");
        setUpRow(view.findViewById(R.id.home_country_list), countryAdapter, LinearLayoutManager.HORIZONTAL);
        setUpRow(view.findViewById(R.id.home_collection_list), collectionAdapter, LinearLayoutManager.HORIZONTAL);
        setUpRow(view.findViewById(R.id.home_channel_list), channelAdapter, LinearLayoutManager.HORIZONTAL);
        genreSectionAdapter = new GenreNavigator(0);
        // The activity itself is passed as context, as mode 0 needs.
        genreSectionAdapter.context = requireActivity();
        // The same list object is handed over, so sections added to genreSections later appear
        // once the adapter is notified.
        genreSectionAdapter.items = genreSections;
        setUpRow(view.findViewById(R.id.home_sections), genreSectionAdapter, LinearLayoutManager.VERTICAL);

        // The config's switches (put by the splash as "true"/"false") hide the country and TV rows.
        if ("false".equals(Hawk.get("COUNTRY_VISIBLE"))) {
            view.findViewById(R.id.home_country_section).setVisibility(View.GONE);
        }
        if ("false".equals(Hawk.get("LIVETV_VISIBLE"))) {
            view.findViewById(R.id.home_channel_section).setVisibility(View.GONE);
        }
        view.findViewById(R.id.home_country_more).setOnClickListener(v -> openCategories("country"));
        view.findViewById(R.id.home_collection_more).setOnClickListener(v -> openCategories("collection"));
        // Unlike the other two, the channels "more" link opens the live TV screen rather than a
        // filtered list.
        view.findViewById(R.id.home_channel_more).setOnClickListener(
                v -> startActivity(new Intent(requireContext(), LiveTvActivity.class)));

        swipeRefreshLayout.setOnRefreshListener(new DispatchHandler(4, this));
        // The network is checked only here, once each time the view is created.
        if (new NetworkInst(requireContext()).isNetworkAvailable()) {
            loadContent();
        } else {
            // No request is made on this path; loading and content are hidden, so only the
            // connection error stays visible.
            errorText.setText(getString(R.string.connection_error));
            errorLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Nested scrolling is off so these lists move with the page's scrolling parent. One helper
     * serves both the horizontal rows and the vertical section list.
     */
    private void setUpRow(RecyclerView list, RecyclerView.Adapter adapter, int orientation) {
        list.setLayoutManager(new LinearLayoutManager(requireContext(), orientation, false));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
    }

    /** CountryFragment lists the countries, or the collections for "collection". */
    private void openCategories(String title) {
        // The title extra is all that tells the two calls apart; callers pass "country" or
        // "collection".
        Intent intent = new Intent(requireContext(), CountryFragment.class);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    public void loadContent() {
        // The Call is not kept, so nothing here can cancel a pending request if the view is
        // destroyed first.
        RetrofitClient.getRetrofitInstance().create(HomeContentApi.class).getHomeContent("YOUR_API_KEY")
                .enqueue(new NotificationParams(8, this));
    }
}
