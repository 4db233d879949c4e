/*
 * Shows a weekly broadcast schedule as a grid of titles, one day at a time, picked with seven tabs
 * running from Saturday through Friday. The first time the page becomes visible, or on
 * swipe-to-refresh, it fetches the whole week in one Retrofit call, keeps it in the static
 * all_days model and shows Saturday. Each tab click turns that day's Video entries into
 * CommonModels, refills the list given to the grid adapter and asks the adapter to redraw. The
 * load path switches the shimmer placeholder, the refresh spinner and the empty-state panel. A 200
 * response hides the shimmer and shows the grid, while no network, any other status or a failed
 * call shows the empty-state panel. Texts shown to the user are read from Hawk, with string
 * resources as fallbacks.
 */
package ir.zenvovia.dl.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.orhanobut.hawk.Hawk;

import ir.zenvovia.dl.MainActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.adapters.CommonGridAdapter;
import ir.zenvovia.dl.models.CommonModels;
import ir.zenvovia.dl.models.home_content.Video;
import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.GenreApi;
import ir.zenvovia.dl.network.model.JadvalpakhshModel;
import ir.zenvovia.dl.utils.NetworkInst;
import ir.zenvovia.dl.utils.SpacingItemDecoration;
import ir.zenvovia.dl.utils.ToastMsg;
import ir.zenvovia.dl.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JadvalpakhshFragment extends Fragment {


    /**
     * Items currently shown in the grid, for the selected day only. It is the list passed to
     * CommonGridAdapter, so every handler refills it in place and then calls notifyDataSetChanged
     * rather than replacing the reference.
     */
    public List<CommonModels> list = new ArrayList<>();

    /**
     * coordinatorLayout is the empty-state panel holding tvNoItem, and shimmer_lay is the loading
     * placeholder shown until the first response or error arrives.
     */
    public RelativeLayout coordinatorLayout;
    public RelativeLayout shimmer_lay;
    public SwipeRefreshLayout swipeRefreshLayout;
    public CommonGridAdapter mAdapter;
    public RecyclerView recyclerView;
    TextView tvNoItem;


    /**
     * Each tabN is the day label that gets recoloured, and each tabN_t is the larger clickable
     * area around it. Tab 1 maps to Saturday, 2 to Sunday, 3 to Monday, 4 to Tuesday, 5 to
     * Wednesday, 6 to Thursday and 7 to Friday.
     */
    TextView tab1,tab2,tab3,tab4,tab5,tab6,tab7;
    LinearLayout tab1_t,tab2_t,tab3_t,tab4_t,tab5_t,tab6_t,tab7_t;

    public MainActivity activity;


    /**
     * State for the scroll listener. scrolledDistance accumulates dy only while scrolling in the
     * direction that would flip controlsVisible, and the flag flips once the sum passes
     * HIDE_THRESHOLD pixels either way.
     */
    int scrolledDistance = 0;
    static final int HIDE_THRESHOLD = 20;
    boolean controlsVisible = true;

    /**
     * Static, so the fetched schedule is shared by every instance of this fragment and outlives a
     * recreated fragment. Tab clicks read from it, so before the first successful response they
     * show the default model's days, which are null and list nothing.
     */
    public static JadvalpakhshModel all_days=new JadvalpakhshModel();
    /**
     * Set before the network check, so a first visit without a connection still counts as loaded,
     * and only swipe-to-refresh can retry after that.
     */
    boolean loaded=false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only the first time the page becomes visible to the user. Later visibility changes
        // do nothing, and reloading after that is done through swipe-to-refresh. Before the view
        // exists nothing happens; onViewCreated asks again.
        if (isVisibleToUser&&!loaded&&getView()!=null) {
            loaded=true;
            // Without a connection the request is not attempted. The empty-state panel is shown
            // with the no-internet text in place of the no-item text set in onViewCreated.
            if (new NetworkInst(getContext()).isNetworkAvailable()) {
                loadSchedule();

            } else {
                tvNoItem.setText((CharSequence) Hawk.get("no_internet", getString(R.string.no_internet_connection)));
                shimmer_lay.setVisibility(View.GONE);
                coordinatorLayout.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Stored here because the adapter and the error toasts need a MainActivity. The cast fails
        // with a ClassCastException if the fragment is hosted by another activity.
        activity = (MainActivity) getActivity();
        return inflater.inflate(R.layout.jadval_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hawk.get returns the stored value for "genre" when one exists, and otherwise the
        // schedule_title resource.
        requireActivity().setTitle((CharSequence) Hawk.get("genre", getString(R.string.schedule_title)));


        coordinatorLayout = view.findViewById(R.id.coordinator_lyt);
        shimmer_lay = view.findViewById(R.id.shimmer_view_container);
        swipeRefreshLayout = view.findViewById(R.id.swipe_layout);
        recyclerView = view.findViewById(R.id.recyclerView);
        tvNoItem = view.findViewById(R.id.tv_noitem);


        tab1 = view.findViewById(R.id.tab1);
        tab1_t = view.findViewById(R.id.tab1_t);

        tab2 = view.findViewById(R.id.tab2);
        tab2_t = view.findViewById(R.id.tab2_t);

        tab3 = view.findViewById(R.id.tab3);
        tab3_t = view.findViewById(R.id.tab3_t);

        tab4 = view.findViewById(R.id.tab4);
        tab4_t = view.findViewById(R.id.tab4_t);

        tab5 = view.findViewById(R.id.tab5);
        tab5_t = view.findViewById(R.id.tab5_t);

        tab6 = view.findViewById(R.id.tab6);
        tab6_t = view.findViewById(R.id.tab6_t);

        tab7 = view.findViewById(R.id.tab7);
        tab7_t = view.findViewById(R.id.tab7_t);

        // Saturday tab. Every tab handler follows the same order: reset all highlights, mark its
        // own label, hide the grid and stop its animation, rebuild the list from the matching day
        // of all_days, then show the grid and replay its layout animation, so each day switch
        // animates in fresh.
        tab1_t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clear_tabs();
                tab1.setTextColor(getResources().getColor(R.color.colorAccent));
                tab1.setBackground(getResources().getDrawable
                        (R.drawable.btn_rounded_corner));
                recyclerView.setVisibility(View.GONE);
                recyclerView.clearAnimation();
                list.clear();
                // The null check is part of the loop condition, so a day missing from the
                // response, or the default model before any load, leaves the list empty instead of
                // throwing.
                for (int i = 0; all_days.getSaturday() != null && i < all_days.getSaturday().size(); i++) {
                    Video video=all_days.getSaturday().get(i);
                    CommonModels item = new CommonModels();
                    item.setImageUrl(video.getThumbnailUrl());
                    item.setTitle(video.getTitle());
                    item.setimdb(video.getimdbrating());
                    // Both the imdb field and the quality field receive the rating value. The grid
                    // item gets no separate quality from this model.
                    item.setQuality(video.getimdbrating());
                    item.setReleaseDate(video.getRelease());
                    item.setisPersian(video.getisPersian());
                    // Only an IsTvseries value of "1" (case-insensitive) marks a series. Any other
                    // string, for example "0" or "", yields "movie".
                    if (video.getIsTvseries().equalsIgnoreCase("1"))
                        item.setVideoType("tvseries");
                    else
                        item.setVideoType("movie");
                    item.setId(video.getVideosId());
                    list.add(item);
                }
                mAdapter.notifyDataSetChanged();
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.startLayoutAnimation();
            }
        });

        // Sunday tab. It is identical to the Saturday handler except that it reads getSunday.
        tab2_t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clear_tabs();
                tab2.setTextColor(getResources().getColor(R.color.colorAccent));
                tab2.setBackground(getResources().getDrawable
                        (R.drawable.btn_rounded_corner));
                recyclerView.setVisibility(View.GONE);
                recyclerView.clearAnimation();
                list.clear();
                for (int i = 0; all_days.getSunday() != null && i < all_days.getSunday().size(); i++) {
                    Video video=all_days.getSunday().get(i);
                    CommonModels item = new CommonModels();
                    item.setImageUrl(video.getThumbnailUrl());
                    item.setTitle(video.getTitle());
                    item.setimdb(video.getimdbrating());
                    item.setQuality(video.getimdbrating());
                    item.setReleaseDate(video.getRelease());
                    item.setisPersian(video.getisPersian());
                    if (video.getIsTvseries().equalsIgnoreCase("1"))
                        item.setVideoType("tvseries");
                    else
                        item.setVideoType("movie");
                    item.setId(video.getVideosId());
                    list.add(item);
                }
                mAdapter.notifyDataSetChanged();
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.startLayoutAnimation();
            }
        });
        // Monday tab, reading getMonday.
        tab3_t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clear_tabs();
                tab3.setTextColor(getResources().getColor(R.color.colorAccent));
                tab3.setBackground(getResources().getDrawable
                        (R.drawable.btn_rounded_corner));
                recyclerView.setVisibility(View.GONE);
                recyclerView.clearAnimation();
                list.clear();
                for (int i = 0; all_days.getMonday() != null && i < all_days.getMonday().size(); i++) {
                    Video video=all_days.getMonday().get(i);
                    CommonModels item = new CommonModels();
                    item.setImageUrl(video.getThumbnailUrl());
                    item.setTitle(video.getTitle());
                    item.setimdb(video.getimdbrating());
                    item.setQuality(video.getimdbrating());
                    item.setReleaseDate(video.getRelease());
                    item.setisPersian(video.getisPersian());
                    if (video.getIsTvseries().equalsIgnoreCase("1"))
                        item.setVideoType("tvseries");
                    else
                        item.setVideoType("movie");
                    item.setId(video.getVideosId());
                    list.add(item);
                }
                mAdapter.notifyDataSetChanged();
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.startLayoutAnimation();
            }
        });

        // Tuesday tab, reading getTuesday.
        tab4_t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clear_tabs();
                tab4.setTextColor(getResources().getColor(R.color.colorAccent));
                tab4.setBackground(getResources().getDrawable
                        (R.drawable.btn_rounded_corner));
                recyclerView.setVisibility(View.GONE);
                recyclerView.clearAnimation();
                list.clear();
                for (int i = 0; all_days.getTuesday() != null && i < all_days.getTuesday().size(); i++) {
                    Video video=all_days.getTuesday().get(i);
                    CommonModels item = new CommonModels();
                    item.setImageUrl(video.getThumbnailUrl());
                    item.setTitle(video.getTitle());
                    item.setimdb(video.getimdbrating());
                    item.setQuality(video.getimdbrating());
                    item.setReleaseDate(video.getRelease());
                    item.setisPersian(video.getisPersian());
                    if (video.getIsTvseries().equalsIgnoreCase("1"))
                        item.setVideoType("tvseries");
                    else
                        item.setVideoType("movie");
                    item.setId(video.getVideosId());
                    list.add(item);
                }
                mAdapter.notifyDataSetChanged();
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.startLayoutAnimation();
            }
        });
        // Wednesday tab, reading getWednesday.
        tab5_t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clear_tabs();
                tab5.setTextColor(getResources().getColor(R.color.colorAccent));
                tab5.setBackground(getResources().getDrawable
                        (R.drawable.btn_rounded_corner));
                recyclerView.setVisibility(View.GONE);
                recyclerView.clearAnimation();
                list.clear();
                for (int i = 0; all_days.getWednesday() != null && i < all_days.getWednesday().size(); i++) {
                    Video video=all_days.getWednesday().get(i);
                    CommonModels item = new CommonModels();
                    item.setImageUrl(video.getThumbnailUrl());
                    item.setTitle(video.getTitle());
                    item.setimdb(video.getimdbrating());
                    item.setQuality(video.getimdbrating());
                    item.setReleaseDate(video.getRelease());
                    item.setisPersian(video.getisPersian());
                    if (video.getIsTvseries().equalsIgnoreCase("1"))
                        item.setVideoType("tvseries");
                    else
                        item.setVideoType("movie");
                    item.setId(video.getVideosId());
                    list.add(item);
                }
                mAdapter.notifyDataSetChanged();
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.startLayoutAnimation();
            }
        });
        // Thursday tab, reading getThursday.
        tab6_t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clear_tabs();
                tab6.setTextColor(getResources().getColor(R.color.colorAccent));
                tab6.setBackground(getResources().getDrawable
                        (R.drawable.btn_rounded_corner));
                recyclerView.setVisibility(View.GONE);
                recyclerView.clearAnimation();
                list.clear();
                for (int i = 0; all_days.getThursday() != null && i < all_days.getThursday().size(); i++) {
                    Video video=all_days.getThursday().get(i);
                    CommonModels item = new CommonModels();
                    item.setImageUrl(video.getThumbnailUrl());
                    item.setTitle(video.getTitle());
                    item.setimdb(video.getimdbrating());
                    item.setQuality(video.getimdbrating());
                    item.setReleaseDate(video.getRelease());
                    item.setisPersian(video.getisPersian());
                    if (video.getIsTvseries().equalsIgnoreCase("1"))
                        item.setVideoType("tvseries");
                    else
                        item.setVideoType("movie");
                    item.setId(video.getVideosId());
                    list.add(item);
                }
                mAdapter.notifyDataSetChanged();
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.startLayoutAnimation();
            }
        });
        // Friday tab, reading getFriday, the last day of the Saturday-first week.
        tab7_t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clear_tabs();
                tab7.setTextColor(getResources().getColor(R.color.colorAccent));
                tab7.setBackground(getResources().getDrawable
                        (R.drawable.btn_rounded_corner));
                recyclerView.setVisibility(View.GONE);
                recyclerView.clearAnimation();
                list.clear();
                for (int i = 0; all_days.getFriday() != null && i < all_days.getFriday().size(); i++) {
                    Video video=all_days.getFriday().get(i);
                    CommonModels item = new CommonModels();
                    item.setImageUrl(video.getThumbnailUrl());
                    item.setTitle(video.getTitle());
                    item.setimdb(video.getimdbrating());
                    item.setQuality(video.getimdbrating());
                    item.setReleaseDate(video.getRelease());
                    item.setisPersian(video.getisPersian());
                    if (video.getIsTvseries().equalsIgnoreCase("1"))
                        item.setVideoType("tvseries");
                    else
                        item.setVideoType("movie");
                    item.setId(video.getVideosId());
                    list.add(item);
                }
                mAdapter.notifyDataSetChanged();
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.startLayoutAnimation();
            }
        });
        // Default empty-state text. The load paths replace it with the no-internet text when there
        // is no connection, but leave it in place on fetch errors, which show a toast instead.
        tvNoItem.setText((CharSequence) Hawk.get("no_item_found", getString(R.string.no_item_found)));


        //recyclerView
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape uses three columns with spacing from Tools.dpToPx of 10, and portrait uses
            // two columns with spacing from 8. The choice is made once per view creation, and a
            // rotation rebuilds the view and picks again.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerView.addItemDecoration(new SpacingItemDecoration(3, Tools.dpToPx(getContext(), 10), true));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(getContext(), 8), true));
        }
        // Tells RecyclerView that adapter changes do not alter its own size, so item changes skip
        // a full relayout of the parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Created after the tab listeners are registered but before any click or load can run,
        // because both use mAdapter.
        mAdapter = new CommonGridAdapter(activity, list);
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Hysteresis: with controlsVisible true and scrolls of dy 15 then 10,
                // scrolledDistance becomes 25. On the next callback 25 > 20, so the flag turns
                // false and the sum resets to 0. After that only upward scrolls (negative dy) are
                // summed until the sum falls below -20.
                if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
                    controlsVisible = false;
                    scrolledDistance = 0;
                } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
                    controlsVisible = true;
                    scrolledDistance = 0;
                }

                // Scrolling in the direction matching the current state is ignored, so small
                // back-and-forth motion does not build toward a flip.
                if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
                    scrolledDistance += dy;
                }
            }
        });



        // Clears the shown items and hides the empty-state panel before fetching, so old results
        // are not visible while the new request runs. The reload shows Saturday, so tab1 is
        // marked again.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            clear_tabs();
            tab1.setTextColor(getResources().getColor(R.color.colorAccent));
            tab1.setBackground(getResources().getDrawable(R.drawable.btn_rounded_corner));
            coordinatorLayout.setVisibility(View.GONE);
            // Removes the grid's child views as well as emptying the list, so no stale cell stays
            // on screen while the request runs.
            recyclerView.removeAllViews();
            recyclerView.setVisibility(View.GONE);
            recyclerView.clearAnimation();
            list.clear();
            mAdapter.notifyDataSetChanged();
            // With no connection the spinner has to be stopped here by hand, because no callback
            // will arrive to stop it.
            if (new NetworkInst(getContext()).isNetworkAvailable()) {
                loadSchedule();

            } else {
                tvNoItem.setText((CharSequence) Hawk.get("no_internet", getString(R.string.no_internet_connection)));
                shimmer_lay.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                coordinatorLayout.setVisibility(View.VISIBLE);
            }

        });
        // Run last so that the views, listeners and adapter exist before loadSchedule can use
        // them. If the page is already visible, this starts the first load, since getView is
        // non-null once onViewCreated is reached.
        setUserVisibleHint(getUserVisibleHint());
    }





    /**
     * Puts all seven labels back to white text on transparent_back. Callers then highlight a
     * single tab with colorAccent and btn_rounded_corner, so exactly one tab appears selected. It
     * needs the tab views, so it can only run after onViewCreated has bound them.
     */
    public void clear_tabs(){
        tab1.setTextColor(getResources().getColor(R.color.white));
        tab2.setTextColor(getResources().getColor(R.color.white));
        tab3.setTextColor(getResources().getColor(R.color.white));
        tab4.setTextColor(getResources().getColor(R.color.white));
        tab5.setTextColor(getResources().getColor(R.color.white));
        tab6.setTextColor(getResources().getColor(R.color.white));
        tab7.setTextColor(getResources().getColor(R.color.white));

        tab1.setBackground(getResources().getDrawable
                (R.drawable.transparent_back));
        tab2.setBackground(getResources().getDrawable
                (R.drawable.transparent_back));
        tab3.setBackground(getResources().getDrawable
                (R.drawable.transparent_back));
        tab4.setBackground(getResources().getDrawable
                (R.drawable.transparent_back));
        tab5.setBackground(getResources().getDrawable
                (R.drawable.transparent_back));
        tab6.setBackground(getResources().getDrawable
                (R.drawable.transparent_back));
        tab7.setBackground(getResources().getDrawable
                (R.drawable.transparent_back));


    }

    /**
     * Fetches the whole week with one asynchronous call. The callbacks run on the main thread,
     * where they update the views. Nothing clears list here. The swipe handler empties it first,
     * and the first load starts from the empty initial list, so the Saturday items are not
     * appended to old ones.
     */
    private void loadSchedule() {

        GenreApi genreApi = RetrofitClient.getRetrofitInstance().create(GenreApi.class);

        // The key string is sent as the request argument exactly as written.
        Call<JadvalpakhshModel> call = genreApi.getjadvalpakhsh("YOUR_API_KEY");

        call.enqueue(new Callback<JadvalpakhshModel>() {

            @Override
            public void onResponse(Call<JadvalpakhshModel> call, Response<JadvalpakhshModel> response) {
                //checking the response
                if (response.code() == 200) {
                    // Only status 200 takes this path. Any other code, including other 2xx codes,
                    // falls into the error branch below.
                    shimmer_lay.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    // Replaces the shared static schedule, so later tab clicks in any instance
                    // read this response. The shown list is then filled with Saturday, matching
                    // the tab1 highlight set by the swipe handler.
                    all_days=response.body();


                        // Unlike the tab handlers, this loop reads getSaturday without a null
                        // check.
                        for (int i = 0; i < response.body().getSaturday().size(); i++) {
                            Video video=response.body().getSaturday().get(i);
                            CommonModels item = new CommonModels();
                            item.setImageUrl(video.getThumbnailUrl());
                            item.setTitle(video.getTitle());
                            item.setimdb(video.getimdbrating());
                            item.setQuality(video.getimdbrating());
                            item.setReleaseDate(video.getRelease());
                            item.setisPersian(video.getisPersian());
                            if (video.getIsTvseries().equalsIgnoreCase("1"))
                                item.setVideoType("tvseries");
                            else
                                item.setVideoType("movie");
                            item.setId(video.getVideosId());
                            list.add(item);
                        }
                        // After the grid is filled the empty-state panel stays hidden, even when
                        // Saturday has no entries.
                        mAdapter.notifyDataSetChanged();
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.startLayoutAnimation();

                } else {
                    //error
                    swipeRefreshLayout.setRefreshing(false);
                    shimmer_lay.setVisibility(View.GONE);
                    // The error message is shown as a toast from Hawk's "fetch_error" value or the
                    // fetch_error resource, and the panel below keeps its earlier text.
                    new ToastMsg(activity).toastIconError((String) Hawk.get("fetch_error", activity.getString(R.string.fetch_error)));
                    coordinatorLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JadvalpakhshModel> call, Throwable t) {
                //error
                swipeRefreshLayout.setRefreshing(false);
                // A network or parsing failure is handled like a non-200 response: stop the
                // spinner, drop the shimmer, show a toast and show the empty-state panel.
                shimmer_lay.setVisibility(View.GONE);
                new ToastMsg(activity).toastIconError((String) Hawk.get("fetch_error", activity.getString(R.string.fetch_error)));
                coordinatorLayout.setVisibility(View.VISIBLE);

            }
        });

    }
}
