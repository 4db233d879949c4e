/*
 * Shows all genres in a grid inside MainActivity and fetches them from GenreApi. The reply goes to
 * NotificationParams kind 6, which receives this fragment so it can reach the list and views. The
 * fragment owns the genres list that the adapter displays, so a refresh clears it in place before
 * requesting again.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.zenvovia.dl.MainActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.models.CommonModels;
import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.GenreApi;

import java.util.ArrayList;

/**
 * The genre page (pager page 1): all genres in a grid (NotificationParams 6 fills it); a genre
 * opens its titles. Pull to refresh loads the list again.
 */
public final class GenreListFragment extends Fragment {
    public MainActivity activity;
    /**
     * Passed to the adapter in onViewCreated; being final, it can only be changed in place.
     */
    public final ArrayList<CommonModels> genres = new ArrayList<>();
    public ItemNavigator adapter;
    public RecyclerView recyclerView;
    public View progressView, emptyView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /** Scroll tracking of the list (ScrollDispatchListener 7). */
    public int scrollDistance = 0;
    public boolean controlsVisible = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast is unchecked, so any host other than MainActivity throws ClassCastException
        // here.
        activity = (MainActivity) getActivity();
        return inflater.inflate(R.layout.fragment_genre_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout = view.findViewById(R.id.genre_list_refresh);
        recyclerView = view.findViewById(R.id.genre_list);
        progressView = view.findViewById(R.id.genre_list_progress);
        emptyView = view.findViewById(R.id.genre_list_empty);
        // Configuration orientation 2 is landscape, so landscape gets 3 columns and portrait gets
        // 2. The spacing decoration uses the same count, with 6dp gaps.
        int columns = getResources().getConfiguration().orientation == 2 ? 3 : 2;
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), columns));
        recyclerView.addItemDecoration(new SpacingDecoration(columns, ShareHelper.dpToPx(requireContext(), 6)));
        adapter = new ItemNavigator(activity, genres, "");
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollDispatchListener(7, this));
        // The grid is emptied and the empty view hidden before the new request, so old genres
        // never mix with the new reply.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            emptyView.setVisibility(View.GONE);
            genres.clear();
            adapter.notifyDataSetChanged();
            loadGenres();
        });
        loadGenres();
    }

    public void loadGenres() {
        RetrofitClient.getRetrofitInstance().create(GenreApi.class).getGenre("YOUR_API_KEY")
                .enqueue(new NotificationParams(6, this));
    }
}
