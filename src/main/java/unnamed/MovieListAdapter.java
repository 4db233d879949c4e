/*
 * Binds movie lists to RecyclerView rows in one of three layouts chosen by viewType: 0 for related
 * items, 1 for a poster layout picked by mode, and any other value for search results. Binding a
 * non-null model fills the title, release date, IMDb text, Persian badge and series images, and
 * loads the poster with Glide. It also marks the row watched when the model's id appears in the
 * list Hawk stores under poster_watch. All per-row input comes from the untyped public fields,
 * which must hold the types each viewType branch casts them to.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.models.CommonModels;
import ir.zenvovia.dl.network.model.CommonModel;
import ir.zenvovia.dl.utils.MyAppClass;

import java.util.ArrayList;
import java.util.List;

public final class MovieListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the item List for types 0 and 1, but holds the Context used to inflate rows for every
     * other type.
     */
    public Object data;
    /**
     * Holds the row models for types other than 0 and 1. In types 0 and 1 it only collects the "0"
     * placeholders appended on each bind.
     */
    public ArrayList entries;
    /**
     * For the search layout, this ArrayList receives the "0" placeholders. It is also the list
     * stored under poster_watch when that key is absent.
     */
    public Object extra;
    public final int viewType;
    /**
     * Scratch flag that each bind resets to false and then recomputes, so its value only means
     * something during that bind.
     */
    public Boolean watched;
    /**
     * For type 1 this must be a non-null String: exactly "second" selects the second layout and
     * shows the description, and any other value gives the main layout.
     */
    public Object mode;

    @Override
    public final int getItemCount() {
        // The count comes from the same list each bind branch indexes by position: data for types
        // 0 and 1, entries otherwise.
        switch (this.viewType) {
            case 0:
                return ((List) this.data).size();
            case 1:
                return ((List) this.data).size();
            default:
                return this.entries.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.viewType) {
            case 0: {
                // The cast holds because onCreateViewHolder builds a MovieViewHolder for the same
                // viewType.
                MovieViewHolder movieHolder = (MovieViewHolder) viewHolder;
                ArrayList defaultList = this.entries;
                CommonModels movieModel = (CommonModels) ((List) this.data).get(position);
                TextView titleText = movieHolder.titleText;
                TextView imdbText = movieHolder.imdbText;
                titleText.setText(movieModel.getTitle());
                // Only a release date of exactly "0" hides the text; any other string, even an
                // empty one, keeps it visible.
                boolean noRelease = movieModel.getReleaseDate().equals("0");
                TextView releaseText = movieHolder.releaseText;
                if (noRelease) {
                    releaseText.setVisibility(View.GONE);
                } else {
                    releaseText.setVisibility(View.VISIBLE);
                }
                if (movieModel.getimdb().equals("0")) {
                    imdbText.setVisibility(View.GONE);
                } else {
                    imdbText.setVisibility(View.VISIBLE);
                }
                // The logo drawable shows while the poster loads.
                Glide.with(MyAppClass.instance).load(movieModel.getImageUrl()).placeholder(R.drawable.ic_logo).into(movieHolder.posterImage);
                // Series rows load the poster into both series images, and other rows clear them,
                // as a recycled holder may still show a series poster. This branch never changes
                // their visibility, unlike type 1.
                if (movieModel.getVideoType().equals("tvseries")) {
                    Glide.with(MyAppClass.instance).load(movieModel.getImageUrl()).into(movieHolder.seriesImageA);
                    Glide.with(MyAppClass.instance).load(movieModel.getImageUrl()).into(movieHolder.seriesImageB);
                } else {
                    Glide.with(MyAppClass.instance).clear(movieHolder.seriesImageA);
                    Glide.with(MyAppClass.instance).clear(movieHolder.seriesImageB);
                }
                // Only the exact string "true" shows the Persian badge.
                boolean persian = movieModel.getisPersian().equals("true");
                ImageView persianIcon = movieHolder.persianIcon;
                if (persian) {
                    persianIcon.setVisibility(View.VISIBLE);
                } else {
                    persianIcon.setVisibility(View.GONE);
                }
                imdbText.setText(movieModel.getimdb().trim());
                releaseText.setText(movieModel.getReleaseDate());
                movieHolder.posterClick.setOnClickListener(new ClickDispatcher(this, 4, movieModel));
                // Appends one "0" per bind, so entries grows by one every time a row is bound. If
                // poster_watch is missing, this list becomes the value first stored there.
                defaultList.add("0");
                this.watched = Boolean.FALSE;
                // Hawk returns null when nothing is stored under the key. In that case the row
                // stays unwatched and the placeholder list is saved instead.
                List watchedIds = (List) Hawk.get("poster_watch");
                // The new badge is hidden on every bind, and no branch here shows it.
                movieHolder.newIcon.setVisibility(View.GONE);
                if (watchedIds != null) {
                    // Scans the whole list without stopping at a match, and any equal id sets
                    // watched. Example: stored ["0", "42"] with model id "42" gives true. Each
                    // element is cast to String, so a non-String entry throws ClassCastException.
                    for (int idx = 0; idx < watchedIds.size(); idx++) {
                        if (((String) watchedIds.get(idx)).equals(movieModel.getId())) {
                            this.watched = Boolean.TRUE;
                        }
                    }
                } else {
                    Hawk.put("poster_watch", defaultList);
                }
                boolean isWatched = this.watched;
                ImageView watchedIcon = movieHolder.watchedIcon;
                if (isWatched) {
                    watchedIcon.setVisibility(View.VISIBLE);
                } else {
                    watchedIcon.setVisibility(View.GONE);
                }
                return;
            }
            case 1: {
                PosterViewHolder posterHolder = (PosterViewHolder) viewHolder;
                ArrayList defaultList = this.entries;
                CommonModels posterModel = (CommonModels) ((List) this.data).get(position);
                TextView titleText = posterHolder.titleText;
                ImageView seriesImageA = posterHolder.seriesImageA;
                TextView imdbText = posterHolder.imdbText;
                TextView releaseText = posterHolder.releaseText;
                TextView descriptionText = posterHolder.descriptionText;
                ImageView seriesImageB = posterHolder.seriesImageB;
                titleText.setText(posterModel.getTitle());
                // A null mode makes this equals call throw NullPointerException.
                if (((String) this.mode).equals("second")) {
                    descriptionText.setText(posterModel.getdescription());
                    // setJustificationMode exists only from API 26, so older devices keep the
                    // default alignment.
                    if (Build.VERSION.SDK_INT >= 26) {
                        descriptionText.setJustificationMode(android.text.Layout.JUSTIFICATION_MODE_INTER_WORD);
                    }
                }
                if (posterModel.getReleaseDate().equals("0")) {
                    releaseText.setVisibility(View.GONE);
                } else {
                    releaseText.setVisibility(View.VISIBLE);
                }
                if (posterModel.getimdb().equals("0")) {
                    imdbText.setVisibility(View.GONE);
                } else {
                    imdbText.setVisibility(View.VISIBLE);
                }
                boolean persian = posterModel.getisPersian().equals("true");
                ImageView persianIcon = posterHolder.persianIcon;
                if (persian) {
                    persianIcon.setVisibility(View.VISIBLE);
                } else {
                    persianIcon.setVisibility(View.GONE);
                }
                Glide.with(MyAppClass.instance).load(posterModel.getImageUrl()).placeholder(R.drawable.ic_logo).into(posterHolder.posterImage);
                // Unlike type 0, this branch also toggles the two series views, so movie rows hide
                // them.
                if (posterModel.getVideoType().equals("tvseries")) {
                    seriesImageA.setVisibility(View.VISIBLE);
                    seriesImageB.setVisibility(View.VISIBLE);
                    Glide.with(MyAppClass.instance).load(posterModel.getImageUrl()).into(seriesImageA);
                    Glide.with(MyAppClass.instance).load(posterModel.getImageUrl()).into(seriesImageB);
                } else {
                    seriesImageA.setVisibility(View.GONE);
                    seriesImageB.setVisibility(View.GONE);
                }
                imdbText.setText(posterModel.getimdb().trim());
                releaseText.setText(posterModel.getReleaseDate());
                posterHolder.posterClick.setOnClickListener(new ClickHandler(this, 3, posterModel));
                // Same placeholder step as type 0: entries grows by one on each bind and seeds
                // poster_watch when that key is absent.
                defaultList.add("0");
                this.watched = Boolean.FALSE;
                List watchedIds = (List) Hawk.get("poster_watch");
                posterHolder.newIcon.setVisibility(View.GONE);
                if (watchedIds != null) {
                    for (int idx = 0; idx < watchedIds.size(); idx++) {
                        if (((String) watchedIds.get(idx)).equals(posterModel.getId())) {
                            this.watched = Boolean.TRUE;
                        }
                    }
                } else {
                    Hawk.put("poster_watch", defaultList);
                }
                boolean isWatched = this.watched;
                ImageView watchedIcon = posterHolder.watchedIcon;
                if (isWatched) {
                    watchedIcon.setVisibility(View.VISIBLE);
                } else {
                    watchedIcon.setVisibility(View.GONE);
                }
                return;
            }
            default: {
                CommonViewHolder commonViewHolder = (CommonViewHolder) viewHolder;
                // Here extra, not entries, takes the placeholders, because entries holds the row
                // models.
                ArrayList defaultList = (ArrayList) this.extra;
                CommonModel commonModel = (CommonModel) this.entries.get(position);
                // A null model skips all binding, so a recycled holder keeps whatever it showed
                // before.
                if (commonModel != null) {
                    TextView titleText = commonViewHolder.titleText;
                    TextView releaseText = commonViewHolder.releaseText;
                    TextView imdbText = commonViewHolder.imdbText;
                    ImageView seriesImageA = commonViewHolder.seriesImageA;
                    ImageView seriesImageB = commonViewHolder.seriesImageB;
                    TextView movieLabel = commonViewHolder.movieLabel;
                    TextView seriesLabel = commonViewHolder.seriesLabel;
                    titleText.setText(commonModel.getTitle());
                    imdbText.setText(commonModel.getimdb().trim());
                    releaseText.setText(commonModel.getRelease());
                    Glide.with(MyAppClass.instance).load(commonModel.getThumbnailUrl()).placeholder(R.drawable.ic_logo).into(commonViewHolder.posterImage);
                    // Both fixed labels are set on every bind, and the series check below keeps
                    // only one of them visible.
                    seriesLabel.setText("سریال");
                    movieLabel.setText("سینمایی");
                    boolean persian = commonModel.getisPersian().equals("true");
                    ImageView persianIcon = commonViewHolder.persianIcon;
                    if (persian) {
                        persianIcon.setVisibility(View.VISIBLE);
                    } else {
                        persianIcon.setVisibility(View.GONE);
                    }
                    if (commonModel.getRelease().equals("0")) {
                        releaseText.setVisibility(View.GONE);
                    } else {
                        releaseText.setVisibility(View.VISIBLE);
                    }
                    if (commonModel.getimdb().equals("0")) {
                        imdbText.setVisibility(View.GONE);
                    } else {
                        imdbText.setVisibility(View.VISIBLE);
                    }
                    // Only the string "1" counts as a series here, while the other branches test
                    // getVideoType for "tvseries".
                    if (commonModel.getIsTvseries().equals("1")) {
                        Glide.with(MyAppClass.instance).load(commonModel.getThumbnailUrl()).into(seriesImageB);
                        Glide.with(MyAppClass.instance).load(commonModel.getThumbnailUrl()).into(seriesImageA);
                        seriesLabel.setVisibility(View.VISIBLE);
                        movieLabel.setVisibility(View.GONE);
                        seriesImageB.setVisibility(View.VISIBLE);
                        seriesImageA.setVisibility(View.VISIBLE);
                    } else {
                        seriesImageB.setVisibility(View.GONE);
                        seriesImageA.setVisibility(View.GONE);
                        seriesLabel.setVisibility(View.GONE);
                        movieLabel.setVisibility(View.VISIBLE);
                    }
                    defaultList.add("0");
                    this.watched = Boolean.FALSE;
                    List watchedIds = (List) Hawk.get("poster_watch");
                    commonViewHolder.newIcon.setVisibility(View.GONE);
                    if (watchedIds != null) {
                        for (int idx = 0; idx < watchedIds.size(); idx++) {
                            // Watched state is matched on getVideosId here, where the other
                            // branches use getId.
                            if (((String) watchedIds.get(idx)).equals(commonModel.getVideosId())) {
                                this.watched = Boolean.TRUE;
                            }
                        }
                    } else {
                        Hawk.put("poster_watch", defaultList);
                    }
                    boolean isWatched = this.watched;
                    ImageView watchedIcon = commonViewHolder.watchedIcon;
                    if (isWatched) {
                        watchedIcon.setVisibility(View.VISIBLE);
                    } else {
                        watchedIcon.setVisibility(View.GONE);
                    }
                }
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        switch (this.viewType) {
            case 0: {
                View view = CardToastHelper.inflate(viewGroup, R.layout.item_related, viewGroup, false);
                MovieViewHolder movieHolder = new MovieViewHolder(view);
                movieHolder.posterImage = view.findViewById(R.id.poster_image);
                movieHolder.seriesImageA = view.findViewById(R.id.series_image_a);
                movieHolder.seriesImageB = view.findViewById(R.id.series_image_b);
                movieHolder.watchedIcon = view.findViewById(R.id.watched_icon);
                movieHolder.newIcon = view.findViewById(R.id.new_badge);
                (movieHolder.titleText = view.findViewById(R.id.item_title)).setSelected(true);
                movieHolder.posterClick = view.findViewById(R.id.background_view);
                movieHolder.persianIcon = view.findViewById(R.id.persian_badge);
                movieHolder.imdbText = view.findViewById(R.id.imdb_text);
                movieHolder.releaseText = view.findViewById(R.id.release_text);
                return movieHolder;
            }
            case 1: {
                String layoutMode = (String) this.mode;
                View view;
                // This reduces to "not equal to second". For example, "main" and "grid" both
                // inflate the main layout, and only "second" inflates the second layout. A null
                // mode throws here.
                if (layoutMode.equals("main") || !layoutMode.equals("second")) {
                    view = CardToastHelper.inflate(viewGroup, R.layout.item_movie_main, viewGroup, false);
                } else {
                    view = CardToastHelper.inflate(viewGroup, R.layout.item_movie_second, viewGroup, false);
                }
                PosterViewHolder posterHolder = new PosterViewHolder(view);
                posterHolder.posterImage = view.findViewById(R.id.poster_image);
                posterHolder.seriesImageA = view.findViewById(R.id.series_image_a);
                posterHolder.seriesImageB = view.findViewById(R.id.series_image_b);
                posterHolder.watchedIcon = view.findViewById(R.id.watched_icon);
                posterHolder.titleText = view.findViewById(R.id.item_title);
                posterHolder.newIcon = view.findViewById(R.id.new_badge);
                posterHolder.posterClick = view.findViewById(R.id.poster_click_area);
                posterHolder.descriptionText = view.findViewById(R.id.item_description);
                posterHolder.imdbText = view.findViewById(R.id.imdb_text);
                posterHolder.persianIcon = view.findViewById(R.id.persian_badge);
                posterHolder.releaseText = view.findViewById(R.id.release_text);
                return posterHolder;
            }
            default: {
                // Inflation takes its Context from data, so data must be a Context for this type.
                View itemView = LayoutInflater.from((Context) this.data).inflate(R.layout.item_search_result, viewGroup, false);
                return new CommonViewHolder(this, itemView);
            }
        }
    }

    /**
     * Creates a type-0 adapter over the given list. entries starts empty because this type only
     * appends placeholders to it.
     */
    public MovieListAdapter(DetailsActivity activity, DetailsActivity extra, ArrayList data) {
        super();
        this.viewType = 0;
        this.mode = activity;
        this.entries = new ArrayList();
        this.data = data;
        this.extra = extra;
    }

    /**
     * Sets only viewType. Before rows bind, the caller must assign what that type's branches read:
     * for type 1, data (List), mode (String) and entries; otherwise, data (Context), entries and
     * extra.
     */
    public MovieListAdapter(int viewType) {
        super();
        this.viewType = viewType;
    }

}
