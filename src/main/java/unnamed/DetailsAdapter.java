/*
 * Binds RecyclerView rows in one of two modes: comment rows from a list of comment models, or
 * poster rows from a list of common models. onCreateViewHolder inflates the layout for the mode
 * and stores its child views in a holder, and onBindViewHolder then fills those views from the
 * item at the position. Most optional views have their visibility set in both branches of each
 * check, so a recycled row never keeps the previous item's state. Comment mode highlights the
 * signed-in user's own comments. Poster mode marks posters whose id appears in a watched-id list
 * stored with Hawk. The untyped items and state fields serve different purposes in each mode.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.orhanobut.hawk.Hawk;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.models.CommonModels;
import ir.zenvovia.dl.models.GetCommentsModel;
import ir.zenvovia.dl.utils.MyAppClass;

import java.util.ArrayList;
import java.util.List;

public final class DetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0 lists comments, 1 lists posters
    public final int mode;
    /**
     * In poster mode this is the list of CommonModels. In comment mode, onCreateViewHolder
     * overwrites it with the context cast to DetailsActivity.
     */
    public Object items;
    public Context context;
    /**
     * In comment mode this holds the comment models. In poster mode it starts empty and gains a
     * "0" on each bind, and it is the list saved as the watched list when none is stored yet.
     */
    public ArrayList comments;
    /**
     * In comment mode this holds the row view most recently inflated. In poster mode it holds the
     * watched flag of the poster most recently bound.
     */
    public Object state;

    /**
     * The no-arg constructor leaves comments null, so comments has to be assigned before comment
     * mode is asked for a count.
     */
    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return this.comments.size();
            default:
                return ((List) this.items).size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
                Context context = this.context;
                GetCommentsModel item = (GetCommentsModel) this.comments.get(position);
                ImageView adminIcon = commentViewHolder.adminBadge;
                ImageView likeIcon = commentViewHolder.likeIcon;
                TextView repliesText = commentViewHolder.repliesText;
                // Shows the reply figure from getReplyId followed by a Persian label, with spaces
                // on both sides.
                repliesText.setText(item.getReplyId() + " پاسخ ");
                commentViewHolder.userName.setText(item.getUserName());
                commentViewHolder.commentText.setText(item.getComments());
                // A null date empties the date view, which may hold a recycled row's date.
                if (item.getcomment_at() != null) {
                    commentViewHolder.commentDate.setText(item.getcomment_at());
                } else {
                    commentViewHolder.commentDate.setText("");
                }
                // The signed-in user's id comes from the "status_app" preferences. A missing key
                // gives an empty string and a stored null stays null. In both of those cases the
                // background is left as the recycled row had it.
                SharedPreferences sharedPreferences = context.getSharedPreferences("status_app", Context.MODE_PRIVATE);
                sharedPreferences.edit();
                String userId = sharedPreferences.contains("USER_COLUMN_USER_ID") ? sharedPreferences.getString("USER_COLUMN_USER_ID", null) : "";
                if (!(userId == null || userId.equals(""))) {
                    // Rows whose author id equals the stored id get the highlighted background,
                    // and all other rows get the plain one.
                    if (userId.equals(item.getUserId())) {
                        commentViewHolder.commentLayout.setBackground(context.getResources().getDrawable(R.drawable.comment_bg_you));
                    } else {
                        commentViewHolder.commentLayout.setBackground(context.getResources().getDrawable(R.drawable.comment_bg));
                    }
                }
                // "0" shows the dislike icon, "1"
                // the like icon, and any other value hides it.
                if (item.getis_liked().equals("0")) {
                    likeIcon.setVisibility(View.VISIBLE);
                    likeIcon.setImageResource(R.drawable.dislike_50);
                } else if (item.getis_liked().equals("1")) {
                    likeIcon.setVisibility(View.VISIBLE);
                    likeIcon.setImageResource(R.drawable.like_48);
                } else {
                    likeIcon.setVisibility(View.GONE);
                }
                // The spoiler, subscriber and admin checks show their view only for the exact
                // string "1", and any other value hides it. The flag getters must not return null,
                // because equals is called on their result.
                if (item.getspoil().equals("1")) {
                    commentViewHolder.spoilerLayout.setVisibility(View.VISIBLE);
                } else {
                    commentViewHolder.spoilerLayout.setVisibility(View.GONE);
                }
                if (item.getis_subscriber().equals("1")) {
                    commentViewHolder.subscriberBadge.setVisibility(View.VISIBLE);
                } else {
                    commentViewHolder.subscriberBadge.setVisibility(View.GONE);
                }
                // setOnClickListener replaces the listener from the row's previous item, so each
                // bind attaches a new listener built for this holder.
                commentViewHolder.spoilerButton.setOnClickListener(new IndexedClickListener(6, commentViewHolder));
                if (item.getis_admin().equals("1")) {
                    adminIcon.setVisibility(View.VISIBLE);
                } else {
                    adminIcon.setVisibility(View.GONE);
                }
                // The admin icon's listener is built from the adapter itself rather than the
                // holder.
                adminIcon.setOnClickListener(new IndexedClickListener(7, this));
                // The avatar loads through the application-wide instance instead of the adapter's
                // context, and a person placeholder shows until the image arrives.
                Glide.with(MyAppClass.instance).load(item.getUserImgUrl()).placeholder(R.drawable.ic_person_white_24dp).into(commentViewHolder.avatar);
                // Tapping the reply count passes this adapter and this comment to ClickHandler
                // with selector 0.
                repliesText.setOnClickListener(new ClickHandler(this, 0, item));
                return;
            default:
                // watchList refers to the same list as comments, which in poster mode serves only
                // as the default watched list.
                ArrayList watchList = this.comments;
                Context adapterContext = this.context;
                PosterViewHolder2 posterHolder = (PosterViewHolder2) holder;
                TextView imdbText = posterHolder.imdbText;
                CommonModels commonModels = (CommonModels) ((List) this.items).get(position);
                // A release date or IMDb value of "0" hides that label, although the text is still
                // set further down.
                if (commonModels.getReleaseDate().equals("0")) {
                    posterHolder.releaseDateText.setVisibility(View.GONE);
                } else {
                    posterHolder.releaseDateText.setVisibility(View.VISIBLE);
                }
                if (commonModels.getimdb().equals("0")) {
                    imdbText.setVisibility(View.GONE);
                } else {
                    imdbText.setVisibility(View.VISIBLE);
                }
                ImageView gifImage = posterHolder.gifImage;
                ImageView posterImage = posterHolder.posterImage;
                ImageView coverImage = posterHolder.coverImage;
                // The IMDb text is trimmed before display, while the visibility check above
                // compares the untrimmed value.
                imdbText.setText(commonModels.getimdb().trim());
                posterHolder.releaseDateText.setText(commonModels.getReleaseDate());
                posterHolder.titleText.setText(commonModels.getTitle());
                if (commonModels.getisPersian().equals("true")) {
                    posterHolder.persianBadge.setVisibility(View.VISIBLE);
                } else {
                    posterHolder.persianBadge.setVisibility(View.GONE);
                }
                // The poster loads with a placeholder and automatic disk caching. For TV series
                // the same image URL is also loaded into the gif and cover views, and those views
                // are hidden for every other type.
                RequestBuilder<Drawable> posterRequest = Glide.with(adapterContext).load(commonModels.getImageUrl()).placeholder(R.drawable.noimage);
                DiskCacheStrategy cacheStrategy = DiskCacheStrategy.AUTOMATIC;
                posterRequest.diskCacheStrategy(cacheStrategy).into(posterImage);
                if (commonModels.getVideoType().equals("tvseries")) {
                    gifImage.setVisibility(View.VISIBLE);
                    coverImage.setVisibility(View.VISIBLE);
                    Glide.with(adapterContext).load(commonModels.getImageUrl()).diskCacheStrategy(cacheStrategy).into(gifImage);
                    Glide.with(adapterContext).load(commonModels.getImageUrl()).diskCacheStrategy(cacheStrategy).into(coverImage);
                } else {
                    gifImage.setVisibility(View.GONE);
                    coverImage.setVisibility(View.GONE);
                }
                // The slide-in and slide-out animation bundle is built on every bind and handed,
                // together with the item, to the poster click listener.
                Bundle animation = ActivityOptions.makeCustomAnimation(adapterContext, R.anim.slide_in_right, R.anim.slide_out_left).toBundle();
                posterImage.setOnClickListener(new PosterClickListener(this, commonModels, animation, 0));
                // Appends one "0" to the shared list on every bind, so the list grows by one entry
                // each time a poster row is bound.
                watchList.add("0");
                // The flag is reset before the search, so a match from the previously bound poster
                // does not carry over.
                this.state = Boolean.FALSE;
                // Posters already watched are stored by id under "poster_watch"
                List watchedIds = (List) Hawk.get("poster_watch");
                // Example: stored ids ["12", "40"] and a poster id "40" set the flag, and the loop
                // keeps checking the remaining ids after the match. When nothing is stored, the
                // current shared list is saved and this poster counts as not watched.
                if (watchedIds != null) {
                    for (int i = 0; i < watchedIds.size(); i++) {
                        if (((String) watchedIds.get(i)).equals(commonModels.getId())) {
                            this.state = Boolean.TRUE;
                        }
                    }
                } else {
                    Hawk.put("poster_watch", watchList);
                }
                if (((Boolean) this.state).booleanValue()) {
                    posterHolder.watchedIcon.setVisibility(View.VISIBLE);
                    return;
                } else {
                    posterHolder.watchedIcon.setVisibility(View.GONE);
                    return;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                // Comment mode points items at the hosting activity, so the context must be a
                // DetailsActivity or this cast throws.
                this.items = (DetailsActivity) this.context;
                // The comment_item row view is kept in state while its child views are looked up
                // and stored in the holder.
                this.state = CardToastHelper.inflate(parent, R.layout.comment_item, parent, false);
                CommentViewHolder commentViewHolder = new CommentViewHolder((View) this.state);
                commentViewHolder.userName = ((View) this.state).findViewById(R.id.user_name_comment);
                commentViewHolder.avatar = ((View) this.state).findViewById(R.id.img_account_comment);
                commentViewHolder.commentDate = ((View) this.state).findViewById(R.id.comment_at_comment);
                commentViewHolder.commentText = ((View) this.state).findViewById(R.id.txt_comment_show);
                commentViewHolder.repliesText = ((View) this.state).findViewById(R.id.txt_replys_comment);
                commentViewHolder.adminBadge = ((View) this.state).findViewById(R.id.drawerProfile_4);
                commentViewHolder.spoilerLayout = ((View) this.state).findViewById(R.id.spoil_layout);
                commentViewHolder.spoilerButton = ((View) this.state).findViewById(R.id.spoil_btn);
                commentViewHolder.likeIcon = ((View) this.state).findViewById(R.id.favorite);
                commentViewHolder.subscriberBadge = ((View) this.state).findViewById(R.id.is_subscriber);
                commentViewHolder.commentLayout = ((View) this.state).findViewById(R.id.linear_comment);
                return commentViewHolder;
            default:
                // Poster rows use item_poster, and the root view is stored in the holder alongside
                // its child views.
                View view = CardToastHelper.inflate(parent, R.layout.item_poster, parent, false);
                PosterViewHolder2 posterHolder = new PosterViewHolder2(view);
                posterHolder.itemRoot = view;
                posterHolder.posterImage = view.findViewById(R.id.img_show_poster_item);
                posterHolder.watchedIcon = view.findViewById(R.id.item_watch_icon);
                posterHolder.gifImage = view.findViewById(R.id.img_gif_show_poster_item);
                posterHolder.coverImage = view.findViewById(R.id.img_cover);
                posterHolder.titleText = view.findViewById(R.id.txt_txt_show_poster_item);
                posterHolder.imdbText = view.findViewById(R.id.img_IMDB);
                posterHolder.releaseDateText = view.findViewById(R.id.img_released_date);
                posterHolder.persianBadge = view.findViewById(R.id.persian_type);
                CardView cardView = view.findViewById(R.id.linear_start);
                return posterHolder;
        }
    }

    /**
     * Comment-mode constructor. It leaves context and comments null, so both have to be assigned
     * before rows are counted or bound.
     */
    public DetailsAdapter() {
        this.mode = 0;
    }

    /**
     * Poster-mode constructor. comments starts as an empty list that later serves as the default
     * watched list.
     */
    public DetailsAdapter(Context context, List items) {
        this.mode = 1;
        this.comments = new ArrayList<>();
        this.items = items;
        this.context = context;
    }
}
