/*
 * Handles every click for several screens through one View.OnClickListener: the action code picks
 * a branch, and that branch casts owner and payload to the types it expects, so each pairing must
 * match its action or a ClassCastException is thrown. Action 0 checks login and subscription
 * before opening a bottom request form. Action 1 opens an actor dialog and starts paging that
 * actor's titles into the details screen's shared list. Actions 2, 3, 4 and 5 open other screens
 * with extras. Action 6 opens the update APK link, and any other code dismisses the update dialog
 * and continues startup.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.ItemMovieActivity;
import ir.zenvovia.dl.MainActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.ReportsActivity;
import ir.zenvovia.dl.SplashScreenActivity;
import ir.zenvovia.dl.models.CastCrew;
import ir.zenvovia.dl.models.CommonModels;
import ir.zenvovia.dl.models.GenreModel;
import ir.zenvovia.dl.network.model.config.ApkUpdateInfo;
import ir.zenvovia.dl.utils.MyAppClass;

import java.util.ArrayList;

/**
 * The three fields are set once in the constructor and never change, so one instance always
 * performs the same action on the same objects.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Codes 0 to 6 have their own branches; any other value falls to the default branch, which
     * expects a SplashScreenActivity owner and a Dialog payload.
     */
    public final int action;
    /**
     * The object the branch acts on: a fragment, holder, navigator, adapter or activity, depending
     * on the action.
     */
    public final Object owner;
    /**
     * Branch-specific data such as a model, a preference holder or a dialog; action 3 never reads
     * it.
     */
    public final Object payload;

    public ClickDispatcher(Object owner, int action, Object payload) {
        this.action = action;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every branch ends in a return, so no case falls through into the next.
        switch (this.action) {
            case 0:
                AccountFragment accountFragment = (AccountFragment) this.owner;
                // The login flag is read from the preference holder passed as payload, not from
                // the fragment.
                boolean loggedIn = ((CompositeHolder) this.payload).getBoolPref("LOGGED");
                MainActivity mainActivity = accountFragment.activity;
                // Three gates run in order: logged in, then
                // DetailsActivity.isSubscriptionActive(), then
                // PermissionHelper.isSubscriptionValid(mainActivity); the first failing gate shows
                // an error toast and returns, so the form opens only when all three pass.
                if (!loggedIn) {
                    LayoutInflater layoutInflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    Toast toast = new Toast(mainActivity);
                    toast.setDuration(Toast.LENGTH_LONG);
                    // Inflated with a null root because the view is handed to the Toast rather
                    // than attached to a parent.
                    View toastView = layoutInflater.inflate(R.layout.custom_toast, null);
                    ((TextView) toastView.findViewById(R.id.message)).setText("ابتدا وارد حساب کاربری خود شوید.");
                    ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                    ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(mainActivity.getResources().getColor(R.color.colorAccent));
                    toast.setView(toastView);
                    toast.show();
                    return;
                } else if (!DetailsActivity.isSubscriptionActive()) {
                    LayoutInflater layoutInflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    Toast toast = new Toast(mainActivity);
                    toast.setDuration(Toast.LENGTH_LONG);
                    View toastView = layoutInflater.inflate(R.layout.custom_toast, null);
                    ((TextView) toastView.findViewById(R.id.message)).setText("فقط کاربران دارای اشتراک به این بخش دسترسی دارند.");
                    ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                    ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(mainActivity.getResources().getColor(R.color.colorAccent));
                    toast.setView(toastView);
                    toast.show();
                    return;
                } else if (!PermissionHelper.isSubscriptionValid(mainActivity)) {
                    LayoutInflater layoutInflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    Toast toast = new Toast(mainActivity);
                    toast.setDuration(Toast.LENGTH_LONG);
                    View toastView = layoutInflater.inflate(R.layout.custom_toast, null);
                    ((TextView) toastView.findViewById(R.id.message)).setText("فقط کاربران دارای اشتراک به این بخش دسترسی دارند.");
                    ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
                    ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(mainActivity.getResources().getColor(R.color.colorAccent));
                    toast.setView(toastView);
                    toast.show();
                    return;
                } else {
                    mainActivity.getClass();
                    // No title, the transparent background lets the layout's own shape show,
                    // and the gravity docks the dialog to the bottom.
                    Dialog dialog = new Dialog(accountFragment.activity, R.style.RequestDialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // This sizes the host activity's window, not the dialog's.
                    accountFragment.activity.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    attributes.gravity = Gravity.BOTTOM;
                    window.setAttributes(attributes);
                    // The content view must be set before the findViewById calls below, which
                    // would otherwise return null.
                    dialog.setContentView(R.layout.dialog_movie_request);
                    TextInputEditText nameInput = dialog.findViewById(R.id.request_name);
                    TextInputEditText emailInput = dialog.findViewById(R.id.request_email);
                    TextInputEditText seriesInput = dialog.findViewById(R.id.request_series);
                    TextInputEditText listInput = dialog.findViewById(R.id.request_list);
                    TextInputEditText textInput = dialog.findViewById(R.id.request_text);
                    Button sendButton = dialog.findViewById(R.id.request_send);
                    Button cancelButton = dialog.findViewById(R.id.request_cancel);
                    RelativeLayout formLayout = dialog.findViewById(R.id.request_form);
                    ProgressBar progressBar = dialog.findViewById(R.id.request_progress);
                    TextView nameTitle = dialog.findViewById(R.id.name_title);
                    ((RelativeLayout) dialog.findViewById(R.id.request_outside)).setOnClickListener(new DialogDismissListener2(dialog, 0));
                    // The send listener gets the fragment, the progress bar, the form layout, all
                    // five inputs and the dialog, so it can read the fields and switch between
                    // form and progress itself.
                    sendButton.setOnClickListener(new WizardStepClickListener(accountFragment, progressBar, formLayout, nameInput, emailInput, seriesInput, listInput, textInput, dialog));
                    cancelButton.setOnClickListener(new DialogDismissListener2(dialog, 1));
                    dialog.show();
                    return;
                }
            case 1:
                // The owner holds the activity; the payload is the tapped cast or crew entry.
                DetailsHolder detailsHolder = (DetailsHolder) this.owner;
                CastCrew castCrew = (CastCrew) this.payload;
                String name = castCrew.getName();
                String imageUrl = castCrew.getImageUrl();
                DetailsActivity detailsActivity = (DetailsActivity) detailsHolder.activity;
                String birthplace = castCrew.getbirthplace_actor();
                String birthYear = castCrew.getbirthday_actor();
                // Paging restarts for each opened actor: page 1 and the last-page flag cleared, so
                // the scroll listener starts from the beginning.
                detailsActivity.actorPage = 1;
                // The activity's own list is reused; the adapter built below wraps this same list,
                // and it is cleared at the clear call below so the previous actor's titles do not
                // show.
                ArrayList actorItems = detailsActivity.actorMovies;
                detailsActivity.isLastActorPage = false;
                Dialog dialog = new Dialog(detailsActivity, R.style.NoTitleDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                Window window = dialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                detailsActivity.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                attributes.gravity = Gravity.BOTTOM;
                window.setAttributes(attributes);
                dialog.setContentView(R.layout.dialog_actor);
                ((RelativeLayout) dialog.findViewById(R.id.actor_root)).setBackgroundColor(detailsActivity.getResources().getColor(R.color.actor_dialog_background));
                ImageView closeButton = dialog.findViewById(R.id.actor_close);
                ImageView actorPhoto = dialog.findViewById(R.id.actor_photo);
                TextView nameText = dialog.findViewById(R.id.actor_name);
                TextView birthplaceText = dialog.findViewById(R.id.actor_birthplace);
                TextView birthYearText = dialog.findViewById(R.id.actor_birth_year);
                // The activity's recycler and loading bar fields now point at this dialog's views,
                // so any later code that reads those fields works on this dialog.
                detailsActivity.commentsRecycler = dialog.findViewById(R.id.actor_movies);
                detailsActivity.loadingBar = dialog.findViewById(R.id.actor_progress);
                // A missing value hides its line, but the text is still set below; for a birth
                // year of 1970 the line reads the label followed by 1970.
                if (birthYear == null) {
                    birthYearText.setVisibility(View.GONE);
                }
                if (birthplace == null) {
                    birthplaceText.setVisibility(View.GONE);
                }
                birthYearText.setText("سال تولد: " + birthYear);
                birthplaceText.setText("محل تولد: " + birthplace);
                nameText.setText(name);
                // Loading through the application instance ties the Glide request to the
                // application lifecycle rather than to this dialog; the placeholder shows until
                // the photo arrives.
                Glide.with(MyAppClass.instance).load(imageUrl).placeholder(R.drawable.avatar_placeholder).into(actorPhoto);
                closeButton.setOnClickListener(new DialogCloseListener(dialog, 8));
                // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, giving 6 columns in
                // landscape and 3 otherwise.
                GridLayoutManager gridLayoutManager = detailsActivity.getResources().getConfiguration().orientation == 2 ? new GridLayoutManager(detailsActivity, 6) : new GridLayoutManager(detailsActivity, 3);
                detailsActivity.commentsRecycler.setLayoutManager(gridLayoutManager);
                // Old child views and list items are removed before the new adapter is attached.
                detailsActivity.commentsRecycler.removeAllViews();
                actorItems.clear();
                detailsActivity.commentsRecycler.setHasFixedSize(true);
                detailsActivity.commentsRecycler.setNestedScrollingEnabled(false);
                DetailsAdapter detailsAdapter = new DetailsAdapter(detailsActivity, actorItems);
                detailsActivity.commentsAdapter = detailsAdapter;
                detailsActivity.commentsRecycler.setAdapter(detailsAdapter);
                // The scroll listener receives the actor's name so it can request later pages for
                // the same actor.
                detailsActivity.commentsRecycler.addOnScrollListener(new ScrollListener(detailsActivity, name));
                // The first page is requested with actorPage, which was reset to 1 above.
                AnalyticsLogger.loadActorItems(detailsActivity.actorPage, detailsActivity, name);
                dialog.show();
                return;
            case 2:
                ItemNavigator itemNavigator = (ItemNavigator) this.owner;
                CommonModels commonModels = (CommonModels) this.payload;
                Intent intent = new Intent(itemNavigator.context, ItemMovieActivity.class);
                intent.putExtra("id", commonModels.getId());
                intent.putExtra("title", commonModels.getTitle());
                // The "type" extra is filled from the model's description field.
                intent.putExtra("type", commonModels.getdescription());
                Context context = itemNavigator.context;
                // The context is cast to Activity, so this navigator must hold an Activity
                // context.
                context.startActivity(intent, ActivityOptions.makeCustomAnimation((Activity) context, R.anim.screen_enter, R.anim.screen_exit).toBundle());
                return;
            case 3:
                // Opens the reports screen; the static isFree value read next plays no part in it.
                DetailsActivity detailsScreen = (DetailsActivity) this.owner;
                boolean isFree = DetailsActivity.isFree;
                detailsScreen.startActivity(new Intent(detailsScreen, ReportsActivity.class));
                // Called right after startActivity so the custom enter and exit animations replace
                // the default transition.
                detailsScreen.overridePendingTransition(R.anim.screen_enter, R.anim.screen_exit);
                return;
            case 4:
                MovieListAdapter movieListAdapter = (MovieListAdapter) this.owner;
                CommonModels movieModel = (CommonModels) this.payload;
                // The adapter's mode field must hold a DetailsActivity, which is used as the
                // launching context.
                Context hostContext = (DetailsActivity) movieListAdapter.mode;
                Intent detailsIntent = new Intent(hostContext, DetailsActivity.class);
                detailsIntent.putExtra("vType", movieModel.getVideoType());
                detailsIntent.putExtra("id", movieModel.getId());
                // With CLEAR_TOP an existing
                // DetailsActivity above the task root is reused rather than stacked again.
                detailsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                hostContext.startActivity(detailsIntent, ActivityOptions.makeCustomAnimation(hostContext, R.anim.screen_enter, R.anim.screen_exit).toBundle());
                ((DetailsActivity) movieListAdapter.extra).hidePlayerPanel();
                return;
            case 5:
                GenreNavigator genreNavigator = (GenreNavigator) this.owner;
                GenreModel genreModel = (GenreModel) this.payload;
                Intent listIntent = new Intent(genreNavigator.context, ItemMovieActivity.class);
                // The description picks the extras and must not be null; for example "series"
                // yields a fixed title, type "series" and id "1", and "movies" sends no id at all.
                if (genreModel.getdescription().equals("movies")) {
                    listIntent.putExtra("title", "جدید ترین سینمایی ها");
                    listIntent.putExtra("type", "movie");
                } else if (genreModel.getdescription().equals("series")) {
                    listIntent.putExtra("title", "سریال های بروز شده");
                    listIntent.putExtra("type", "series");
                    listIntent.putExtra("id", "1");
                } else if (genreModel.getdescription().equals("country")) {
                    listIntent.putExtra("id", genreModel.getName());
                    listIntent.putExtra("title", genreModel.getId());
                    listIntent.putExtra("type", "country");
                } else {
                    listIntent.putExtra("id", genreModel.getId());
                    listIntent.putExtra("title", genreModel.getName());
                    listIntent.putExtra("type", "genrehome");
                }
                genreNavigator.context.startActivity(listIntent, ActivityOptions.makeCustomAnimation(genreNavigator.context, R.anim.screen_enter, R.anim.screen_exit).toBundle());
                return;
            case 6:
                SplashScreenActivity splashScreenActivity = (SplashScreenActivity) this.owner;
                ApkUpdateInfo apkUpdateInfo = (ApkUpdateInfo) this.payload;
                // ACTION_VIEW on the APK URL lets the system choose an app to open the link; the
                // splash screen then finishes so startup does not continue.
                splashScreenActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUpdateInfo.getApkUrl())));
                splashScreenActivity.finish();
                splashScreenActivity.overridePendingTransition(R.anim.screen_enter, R.anim.screen_exit);
                return;
            default:
                SplashScreenActivity splashActivity = (SplashScreenActivity) this.owner;
                Dialog updateDialog = (Dialog) this.payload;
                // The update dialog is dismissed before the stored user id is checked.
                updateDialog.dismiss();
                int registerMode = SplashScreenActivity.isRegister;
                CompositeHolder prefs = splashActivity.prefs;
                // With isRegister equal to 1, a missing or empty user id goes to openNextScreen,
                // and any other id goes to checkActiveStatus.
                if (registerMode == 1) {
                    String userId = prefs.getStringPref("USER_COLUMN_USER_ID");
                    if (userId == null || userId.equals("")) {
                        splashActivity.openNextScreen();
                        return;
                    } else {
                        splashActivity.checkActiveStatus(userId);
                        return;
                    }
                }
                // Other isRegister values apply the same user id test.
                String userId = prefs.getStringPref("USER_COLUMN_USER_ID");
                if (userId == null || userId.equals("")) {
                    splashActivity.openNextScreen();
                    return;
                } else {
                    splashActivity.checkActiveStatus(userId);
                    return;
                }
        }
    }
}
