/*
 * Routes clicks for several unrelated screens through one View.OnClickListener. The kind field,
 * fixed at construction, picks the branch in onClick, and owner and data are cast to the types
 * that branch expects. The branches open a comment-reply dialog, dismiss an in-app message, launch
 * the genre or details screens with fade animations, offer a download or show a refusal toast,
 * forward a toolbar title click to the window callback, or attach an external subtitle to the
 * shared player. A kind paired with the wrong owner or data type fails with ClassCastException on
 * click, not at construction.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.ItemMovieActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.models.CommonModels;
import ir.zenvovia.dl.models.GetCommentsModel;
import ir.zenvovia.dl.models.SubtitleModel;
import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.CommentApi;
import ir.zenvovia.dl.utils.MyAppClass;

import java.util.ArrayList;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Branch payload: a comment, an activity, a model, a server entry, a menu item or a subtitle,
     * depending on kind.
     */
    public final Object data;
    /**
     * Kinds 0 to 5 have their own cases, and every other value falls through to the subtitle
     * branch in default.
     */
    public final int kind;
    /**
     * The adapter, display, holder or toolbar from which the branch reads its context and shared
     * fields.
     */
    public final Object owner;

    /**
     * Toolbar form: it fixes kind 5 and builds a menu item that carries the toolbar's context and
     * title, which onClick later hands to the window callback.
     */
    public ClickHandler(ToolbarWrapper owner) {
        kind = 5;
        this.owner = owner;
        Context context = owner.toolbar.getContext();
        CharSequence title = owner.title;
        SimpleMenuItem item = new SimpleMenuItem();
        item.numericModifiers = 4096;
        item.alphabeticModifiers = 4096;
        // The tint values are cleared and both tint flags are off, so the item carries no icon
        // tint.
        item.iconTintList = null;
        item.iconTintMode = null;
        item.hasIconTint = false;
        item.hasIconTintMode = false;
        item.flags = 16;
        item.context = context;
        item.title = title;
        data = item;
    }

    /**
     * General form: nothing is checked here, so the caller must pair kind with owner and data of
     * the matching types.
     */
    public ClickHandler(Object owner, int kind, Object data) {
        this.kind = kind;
        this.data = data;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                GetCommentsModel comment = (GetCommentsModel) data;
                DetailsAdapter detailsAdapter = (DetailsAdapter) owner;
                DetailsActivity detailsActivity = (DetailsActivity) detailsAdapter.items;
                // A click that arrives while the activity is finishing builds no dialog and sends
                // no request.
                if (detailsActivity.isFinishing()) {
                    return;
                }
                String videoId = comment.getVideosId();
                String commentsId = comment.getCommentsId();
                DetailsActivity replyActivity = (DetailsActivity) detailsAdapter.items;
                ArrayList replyList = replyActivity.qualityItems;
                // The reply list belongs to the activity and is reused by every dialog, so it is
                // emptied first; otherwise a comment opened earlier would leave its entries in the
                // new adapter.
                replyList.clear();
                Dialog dialog = new Dialog(replyActivity, R.style.XAppTheme);
                // Requests the replies to this comment id asynchronously, with
                // DetailsResponseCallback in mode 3 bound to the same activity.
                RetrofitClient.getRetrofitInstance().create(CommentApi.class).getAllReply("YOUR_API_KEY", commentsId).enqueue(new DetailsResponseCallback(replyActivity, 3));
                // Android requires window features to be requested before setContentView, which is
                // why this call comes ahead of the layout.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                // A transparent window background lets only the layout's own backgrounds show, and
                // the window is then sized to fill the screen and anchored to the bottom.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                Window window = dialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                attributes.gravity = Gravity.BOTTOM;
                window.setAttributes(attributes);
                dialog.setContentView(R.layout.cmnt_clcked);
                // The dialog's views go into the activity's fields rather than locals, so any code
                // that holds the activity can reach the no-data text, list, login area, input,
                // send button and progress bar.
                replyActivity.messageText = dialog.findViewById(R.id.texnoData);
                ImageView closeButton = dialog.findViewById(R.id.close);
                RelativeLayout shadowLayout = dialog.findViewById(R.id.shadow_profile_row_name);
                replyActivity.dialogRecycler = dialog.findViewById(R.id.recy_reply);
                replyActivity.loginLayout = dialog.findViewById(R.id.reply_login);
                replyActivity.commentInput = dialog.findViewById(R.id.edit_cmnt);
                replyActivity.sendButton = dialog.findViewById(R.id.ic_send);
                replyActivity.ratingProgress = dialog.findViewById(R.id.progressBarament);
                // The reply adapter runs in mode 2 and is backed by the same list that was just
                // cleared, so whatever fills that list is what the dialog shows.
                GenreNavigator replyAdapter = new GenreNavigator(2);
                replyAdapter.items = replyList;
                replyAdapter.activity = replyActivity;
                replyActivity.episodeAdapter = replyAdapter;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(replyActivity, LinearLayoutManager.VERTICAL, false);
                replyActivity.dialogRecycler.setAdapter(replyActivity.episodeAdapter);
                replyActivity.dialogRecycler.setLayoutManager(linearLayoutManager);
                // setHasFixedSize tells the list that adapter changes never alter its own size,
                // and nested scrolling is turned off for the list inside this dialog.
                replyActivity.dialogRecycler.setHasFixedSize(true);
                replyActivity.dialogRecycler.setNestedScrollingEnabled(false);
                // The send listener is given both the video id and the comment id, in mode 2.
                replyActivity.sendButton.setOnClickListener(new ReplyClickListener(replyActivity, videoId, commentsId, 2));
                // The close icon and the shaded profile row each pass the dialog to
                // DialogCloseListener, in modes 4 and 5.
                closeButton.setOnClickListener(new DialogCloseListener(dialog, 4));
                shadowLayout.setOnClickListener(new DialogCloseListener(dialog, 5));
                dialog.show();
                return;
            case 1:
                MessageDisplay messageDisplay = (MessageDisplay) owner;
                DisplayCallbacks displayCallbacks = messageDisplay.callbacks;
                // Callbacks are told of a click dismissal first, and only if they are registered.
                if (displayCallbacks != null) {
                    ((DisplayCallbacksHandler) displayCallbacks).messageDismissed(DismissType.CLICK);
                }
                Activity activity = (Activity) data;
                PermissionHelper.log("Dismissing fiam");
                messageDisplay.dismiss(activity);
                // Clearing the message and the callbacks means a repeated click reports nothing,
                // because the null check above then skips the notification.
                messageDisplay.inAppMessage = null;
                messageDisplay.callbacks = null;
                return;
            case 2:
                Context context = ((ItemNavigator) owner).context;
                CommonModels commonModels = (CommonModels) data;
                String title = commonModels.getTitle();
                String id = commonModels.getId();
                Intent intent = new Intent(context, ItemMovieActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("title", title);
                // In this branch the type extra is always genre.
                intent.putExtra("type", "genre");
                // The context is cast to Activity for the fade transition, so an application
                // context would throw ClassCastException here.
                context.startActivity(intent, ActivityOptions.makeCustomAnimation((Activity) context, R.anim.fade_in, R.anim.fade_out).toBundle());
                return;
            case 3:
                Context detailsContext = (Context) ((MovieListAdapter) owner).extra;
                CommonModels movieModels = (CommonModels) data;
                String movieTitle = movieModels.getTitle();
                String movieId = movieModels.getId();
                String imdb = movieModels.getimdb();
                String movieImg = movieModels.getImageUrl();
                String moviePoster = movieModels.getPosterUrl();
                String videoType = movieModels.getVideoType();
                String serverType = movieModels.getServerType();
                String date = movieModels.getReleaseDate();
                String description = movieModels.getdescription();
                String slug = movieModels.getslug();
                String runtime = movieModels.getruntime();
                String totalView = movieModels.gettotal_view();
                // Each model field becomes one extra, and a getter that returns null simply stores
                // a null extra.
                Intent detailsIntent = new Intent(detailsContext, DetailsActivity.class);
                detailsIntent.putExtra("vType", videoType);
                detailsIntent.putExtra("id", movieId);
                detailsIntent.putExtra("anime_title", movieTitle);
                detailsIntent.putExtra("anime_img", movieImg);
                detailsIntent.putExtra("anime_Poster", moviePoster);
                detailsIntent.putExtra("anime_Type", serverType);
                detailsIntent.putExtra("anime_Date", date);
                detailsIntent.putExtra("anime_description", description);
                detailsIntent.putExtra("anime_jp_name", slug);
                detailsIntent.putExtra("anime_runtime", runtime);
                detailsIntent.putExtra("anime_total_view", totalView);
                detailsIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                detailsContext.startActivity(detailsIntent, ActivityOptions.makeCustomAnimation((Activity) detailsContext, R.anim.fade_in, R.anim.fade_out).toBundle());
                return;
            case 4:
                CommonModels serverModels = (CommonModels) data;
                ServerAdapter serverAdapter = (ServerAdapter) owner;
                // With no host nothing happens; otherwise a non-embed server opens the download
                // options for its stream URL, and an embed server gets a toast instead.
                if (serverAdapter.host != null) {
                    // Only the exact string embed is refused, so any other server type, including
                    // a differently cased one, goes to the download options.
                    if (!serverModels.getServerType().equals("embed")) {
                        DetailsActivity downloadActivity = serverAdapter.detailsActivity;
                        downloadActivity.showDownloadOptions(serverModels.getStremURL());
                        return;
                    }
                    MyAppClass myAppClass = MyAppClass.instance;
                    LayoutInflater layoutInflater = (LayoutInflater) myAppClass.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // The toast is built from the application instance, not the clicked view, and
                    // uses a custom card layout; its message, download icon and red background are
                    // set below.
                    Toast toast = CardToastHelper.newToast(myAppClass, 1);
                    View toastView = layoutInflater.inflate(R.layout.custom_toast, null);
                    ((TextView) toastView.findViewById(R.id.message)).setText("این فایل قابل دانلود نیست.");
                    ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.ic_download);
                    ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(myAppClass.getResources().getColor(R.color.red));
                    toast.setView(toastView);
                    toast.show();
                    return;
                }
                return;
            case 5:
                ToolbarWrapper toolbarWrapper = (ToolbarWrapper) owner;
                Window.Callback callback = toolbarWrapper.windowCallback;
                if (callback == null || !toolbarWrapper.menuPrepared) {
                    return;
                }
                // The click is forwarded only when a window callback exists and the menu has been
                // prepared, passing feature id 0 and the item built in the toolbar constructor.
                callback.onMenuItemSelected(0, (SimpleMenuItem) data);
                return;
            default:
                // Subtitle branch: it expects a holder whose dialog is a DownloadDialog and whose
                // context is a Context.
                DetailsHolder detailsHolder = (DetailsHolder) owner;
                SubtitleModel subtitleModel = (SubtitleModel) data;
                DownloadDialog downloadDialog = (DownloadDialog) detailsHolder.dialog;
                Activity hostActivity = downloadDialog.activity;
                String urlSubtitle = subtitleModel.getUrl();
                Context holderContext = (Context) detailsHolder.context;
                // getClass only forces a NullPointerException if the host activity is null, before
                // any player work starts.
                hostActivity.getClass();
                // A null subtitle URL skips the player and shows an error toast instead; on both
                // paths the dialog is dismissed at the end.
                if (urlSubtitle != null) {
                    Uri uri = Uri.parse(urlSubtitle);
                    Format format;
                    // The format is chosen by substring, so any URL that contains .srt, even in
                    // its query, is read as SubRip; for example a.vtt or a.ass is treated as
                    // WebVTT.
                    if (urlSubtitle.contains(".srt")) {
                        Format.Builder builder = new Format.Builder();
                        builder.setId((String) null);
                        builder.setLanguage("");
                        builder.setSelectionFlags(-1);
                        builder.setSampleMimeType("application/x-subrip");
                        format = builder.build();
                    } else {
                        Format.Builder builder = new Format.Builder();
                        builder.setId((String) null);
                        builder.setLanguage("");
                        builder.setSelectionFlags(-1);
                        builder.setSampleMimeType(MimeTypes.TEXT_VTT);
                        format = builder.build();
                    }
                    // The user agent is built from the host activity's class name and set on the
                    // HTTP source that fetches the subtitle file.
                    String userAgent = Util.getUserAgent(holderContext, hostActivity.getLocalClassName());
                    DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent(userAgent);
                    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(holderContext, httpDataSourceFactory);
                    DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
                    String trackId = format.id;
                    String mimeType = format.sampleMimeType;
                    // getClass only forces a NullPointerException on a missing MIME type, and both
                    // branches above set one.
                    mimeType.getClass();
                    String language = format.language;
                    int selectionFlags = format.selectionFlags;
                    MediaItem.Subtitle subtitleConfig = new MediaItem.Subtitle(uri, mimeType, language, selectionFlags);
                    // The subtitle becomes a single-sample source that carries the format's track
                    // id and uses a default load-error policy.
                    MediaSource singleSampleSource = new SingleSampleMediaSource.Factory(dataSourceFactory).setLoadErrorHandlingPolicy(loadErrorPolicy).setTrackId(trackId).createMediaSource(subtitleConfig, C.TIME_UNSET);
                    // The subtitle is merged with the activity's static media source so that both
                    // play together, and passing false to setMediaSource keeps the current
                    // playback position instead of resetting it.
                    MergingMediaSource subtitleSource = new MergingMediaSource(DetailsActivity.mediaSource, singleSampleSource);
                    DetailsActivity.player.setMediaSource(subtitleSource, false); DetailsActivity.player.prepare();
                    // playWhenReady is set only while the host activity is not finishing;
                    // otherwise the player is prepared and playWhenReady keeps its earlier value.
                    if (!hostActivity.isFinishing()) {
                        DetailsActivity.player.setPlayWhenReady(true);
                    }
                } else {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(holderContext, "خطا در انجام عملیات", 0).show();
                }
                downloadDialog.dismiss();
                return;
        }
    }
}
