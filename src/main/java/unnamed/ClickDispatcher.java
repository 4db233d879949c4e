package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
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
import ir.zenvovia.dl.ReportsActivity;
import ir.zenvovia.dl.SplashScreenActivity;
import ir.zenvovia.dl.models.CastCrew;
import ir.zenvovia.dl.models.CommonModels;
import ir.zenvovia.dl.models.GenreModel;
import ir.zenvovia.dl.network.model.config.ApkUpdateInfo;
import ir.zenvovia.dl.utils.MyAppClass;

import java.util.ArrayList;

/**
 * Routes clicks from several screens through one listener; action picks the branch, and owner and
 * payload must be the types that branch casts them to, or onClick throws ClassCastException.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int action;
    public final Object owner;
    public final Object payload;

    public ClickDispatcher(Object obj, int i, Object obj2) {
        this.action = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any action outside 0 to 6 falls to default, which expects a SplashScreenActivity owner
        // and a Dialog payload.
        switch (this.action) {
            case 0:
                AccountFragment accountFragment = (AccountFragment) this.owner;
                boolean boolPref = ((CompositeHolder) this.payload).getBoolPref("LOGGED");
                MainActivity mainActivity = accountFragment.activity;
                // The gates run in order (logged in, has a subscription, subscription still
                // valid), and the first that fails shows a long toast and stops without opening
                // the dialog.
                if (!boolPref) {
                    LayoutInflater layoutInflater = (LayoutInflater) mainActivity.getSystemService("layout_inflater");
                    Toast toast = new Toast(mainActivity);
                    toast.setDuration(1);
                    View inflate = layoutInflater.inflate(2131558611, null);
                    ((TextView) inflate.findViewById(2131362350)).setText("ابتدا وارد حساب کاربری خود شوید.");
                    ((ImageView) inflate.findViewById(2131362252)).setImageResource(2131231037);
                    ((CardView) inflate.findViewById(2131362458)).setCardBackgroundColor(mainActivity.getResources().getColor(2131099947));
                    toast.setView(inflate);
                    toast.show();
                    return;
                } else if (!DetailsActivity.isSubscriptionActive()) {
                    LayoutInflater layoutInflater2 = (LayoutInflater) mainActivity.getSystemService("layout_inflater");
                    Toast toast2 = new Toast(mainActivity);
                    toast2.setDuration(1);
                    View inflate2 = layoutInflater2.inflate(2131558611, null);
                    ((TextView) inflate2.findViewById(2131362350)).setText("فقط کاربران دارای اشتراک به این بخش دسترسی دارند.");
                    ((ImageView) inflate2.findViewById(2131362252)).setImageResource(2131231037);
                    ((CardView) inflate2.findViewById(2131362458)).setCardBackgroundColor(mainActivity.getResources().getColor(2131099947));
                    toast2.setView(inflate2);
                    toast2.show();
                    return;
                } else if (!PermissionHelper.isSubscriptionValid(mainActivity)) {
                    LayoutInflater layoutInflater3 = (LayoutInflater) mainActivity.getSystemService("layout_inflater");
                    Toast toast3 = new Toast(mainActivity);
                    toast3.setDuration(1);
                    View inflate3 = layoutInflater3.inflate(2131558611, null);
                    ((TextView) inflate3.findViewById(2131362350)).setText("فقط کاربران دارای اشتراک به این بخش دسترسی دارند.");
                    ((ImageView) inflate3.findViewById(2131362252)).setImageResource(2131231037);
                    ((CardView) inflate3.findViewById(2131362458)).setCardBackgroundColor(mainActivity.getResources().getColor(2131099947));
                    toast3.setView(inflate3);
                    toast3.show();
                    return;
                } else {
                    mainActivity.getClass();
                    // Window feature 1 drops the title, the transparent background lets the
                    // layout's own shape show, and gravity 80 docks the dialog to the bottom.
                    Dialog dialog = new Dialog(accountFragment.activity, 2131952412);
                    dialog.requestWindowFeature(1);
                    dialog.setCancelable(true);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    accountFragment.activity.getWindow().setLayout(-1, -1);
                    attributes.gravity = 80;
                    window.setAttributes(attributes);
                    dialog.setContentView(2131558546);
                    TextInputEditText textInputEditText = (TextInputEditText) dialog.findViewById(2131362404);
                    TextInputEditText textInputEditText2 = (TextInputEditText) dialog.findViewById(2131362115);
                    TextInputEditText textInputEditText3 = (TextInputEditText) dialog.findViewById(2131362370);
                    TextInputEditText textInputEditText4 = (TextInputEditText) dialog.findViewById(2131362375);
                    TextInputEditText textInputEditText5 = (TextInputEditText) dialog.findViewById(2131362351);
                    Button button = (Button) dialog.findViewById(2131362604);
                    Button button2 = (Button) dialog.findViewById(2131362013);
                    RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(2131361967);
                    ProgressBar progressBar = (ProgressBar) dialog.findViewById(2131362607);
                    TextView textView = (TextView) dialog.findViewById(2131362780);
                    ((RelativeLayout) dialog.findViewById(2131362791)).setOnClickListener(new DialogDismissListener2(dialog, 0));
                    // The submit listener gets every input field, the progress bar and the dialog,
                    // so it can read the form, show progress and close the dialog itself.
                    button.setOnClickListener(new WizardStepClickListener(accountFragment, progressBar, relativeLayout, textInputEditText, textInputEditText2, textInputEditText3, textInputEditText4, textInputEditText5, dialog));
                    button2.setOnClickListener(new DialogDismissListener2(dialog, 1));
                    dialog.show();
                    return;
                }
            case 1:
                DetailsHolder detailsHolder = (DetailsHolder) this.owner;
                CastCrew castCrew = (CastCrew) this.payload;
                castCrew.getId();
                String name = castCrew.getName();
                String str = castCrew.getImageUrl();
                DetailsActivity detailsActivity = (DetailsActivity) detailsHolder.activity;
                String str2 = castCrew.getbirthplace_actor();
                String str3 = castCrew.getbirthday_actor();
                // Loading restarts at level 1 for each actor opened, so paging does not carry over
                // from the previous actor.
                detailsActivity.actorPage = 1;
                ArrayList arrayList = detailsActivity.actorMovies;
                detailsActivity.isLastActorPage = false;
                Dialog dialog2 = new Dialog(detailsActivity, 2131951939);
                dialog2.requestWindowFeature(1);
                dialog2.setCancelable(true);
                dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                Window window2 = dialog2.getWindow();
                WindowManager.LayoutParams attributes2 = window2.getAttributes();
                detailsActivity.getWindow().setLayout(-1, -1);
                attributes2.gravity = 80;
                window2.setAttributes(attributes2);
                dialog2.setContentView(2131558488);
                ((RelativeLayout) dialog2.findViewById(2131361920)).setBackgroundColor(detailsActivity.getResources().getColor(2131099683));
                ImageView imageView = (ImageView) dialog2.findViewById(2131362268);
                ImageView imageView2 = (ImageView) dialog2.findViewById(2131362274);
                TextView textView2 = (TextView) dialog2.findViewById(2131361880);
                TextView textView3 = (TextView) dialog2.findViewById(2131361944);
                TextView textView4 = (TextView) dialog2.findViewById(2131361943);
                detailsActivity.commentsRecycler = (RecyclerView) dialog2.findViewById(2131361879);
                detailsActivity.loadingBar = (ProgressBar) dialog2.findViewById(2131361881);
                // A null birth year or birthplace only hides its label; the text is still set just
                // below.
                if (str3 == null) {
                    textView4.setVisibility(View.GONE);
                }
                if (str2 == null) {
                    textView3.setVisibility(View.GONE);
                }
                textView4.setText("سال تولد: " + str3);
                textView3.setText("محل تولد: " + str2);
                textView2.setText(name);
                Glide.with(MyAppClass.instance).load(str).placeholder(2131230995).into(imageView2);
                imageView.setOnClickListener(new DialogCloseListener(dialog2, 8));
                // Orientation 2 is landscape, which gets 6 columns; portrait gets 3.
                GridLayoutManager gridLayoutManager = detailsActivity.getResources().getConfiguration().orientation == 2 ? new GridLayoutManager(detailsActivity, 6) : new GridLayoutManager(detailsActivity, 3);
                detailsActivity.commentsRecycler.setLayoutManager(gridLayoutManager);
                detailsActivity.commentsRecycler.removeAllViews();
                // The adapter and scroll listener share this list, so it is emptied before they
                // are built to keep the previous actor's items out.
                arrayList.clear();
                detailsActivity.commentsRecycler.setHasFixedSize(true);
                detailsActivity.commentsRecycler.setNestedScrollingEnabled(false);
                DetailsAdapter detailsAdapter = new DetailsAdapter(detailsActivity, arrayList);
                detailsActivity.commentsAdapter = detailsAdapter;
                detailsActivity.commentsRecycler.setAdapter(detailsAdapter);
                // The scroll listener is keyed by the actor name, the same name passed to the
                // first load below.
                detailsActivity.commentsRecycler.addOnScrollListener(new ScrollListener(detailsActivity, name));
                AnalyticsLogger.loadActorItems(detailsActivity.actorPage, detailsActivity, name);
                dialog2.show();
                return;
            case 2:
                ItemNavigator itemNavigator = (ItemNavigator) this.owner;
                CommonModels commonModels = (CommonModels) this.payload;
                Intent intent = new Intent(itemNavigator.context, ItemMovieActivity.class);
                intent.putExtra("id", commonModels.getId());
                intent.putExtra("title", commonModels.getTitle());
                // The "type" extra carries the model's description field, not a separate type
                // value.
                intent.putExtra("type", commonModels.getdescription());
                Context context = itemNavigator.context;
                context.startActivity(intent, ActivityOptions.makeCustomAnimation((Activity) context, 2130772011, 2130772013).toBundle());
                return;
            case 3:
                DetailsActivity detailsActivity2 = (DetailsActivity) this.owner;
                boolean z = DetailsActivity.isFree;
                detailsActivity2.startActivity(new Intent(detailsActivity2, ReportsActivity.class));
                detailsActivity2.overridePendingTransition(2130772011, 2130772013);
                return;
            case 4:
                MovieListAdapter movieListAdapter = (MovieListAdapter) this.owner;
                CommonModels commonModels2 = (CommonModels) this.payload;
                Context marksContext = (DetailsActivity) movieListAdapter.mode;
                Intent intent2 = new Intent(marksContext, DetailsActivity.class);
                intent2.putExtra("vType", commonModels2.getVideoType());
                intent2.putExtra("id", commonModels2.getId());
                // 335544320 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP, so an existing
                // DetailsActivity above the task root is reused rather than stacked again.
                intent2.setFlags(335544320);
                marksContext.startActivity(intent2, ActivityOptions.makeCustomAnimation(marksContext, 2130772011, 2130772013).toBundle());
                ((DetailsActivity) movieListAdapter.extra).hidePlayerPanel();
                return;
            case 5:
                GenreNavigator genreNavigator = (GenreNavigator) this.owner;
                GenreModel genreModel = (GenreModel) this.payload;
                Intent intent3 = new Intent(genreNavigator.context, ItemMovieActivity.class);
                // The description picks the listing kind; anything other than "movies", "series"
                // or "country" is treated as a genre.
                if (genreModel.getdescription().equals("movies")) {
                    intent3.putExtra("title", "جدید ترین سینمایی ها");
                    intent3.putExtra("type", "movie");
                } else if (genreModel.getdescription().equals("series")) {
                    intent3.putExtra("title", "سریال های بروز شده");
                    intent3.putExtra("type", "series");
                    intent3.putExtra("id", "1");
                } else if (genreModel.getdescription().equals("country")) {
                    // For "country" the name goes into "id" and the id into "title", the reverse
                    // of the genre branch.
                    intent3.putExtra("id", genreModel.getName());
                    intent3.putExtra("title", genreModel.getId());
                    intent3.putExtra("type", "country");
                } else {
                    intent3.putExtra("id", genreModel.getId());
                    intent3.putExtra("title", genreModel.getName());
                    intent3.putExtra("type", "genrehome");
                }
                genreNavigator.context.startActivity(intent3, ActivityOptions.makeCustomAnimation(genreNavigator.context, 2130772011, 2130772013).toBundle());
                return;
            case 6:
                SplashScreenActivity splashScreenActivity = (SplashScreenActivity) this.owner;
                ApkUpdateInfo apkUpdateInfo = (ApkUpdateInfo) this.payload;
                int i = SplashScreenActivity.isRegister;
                // The update link is handed to whatever app handles ACTION_VIEW, and the splash
                // screen finishes so returning does not land on it.
                splashScreenActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(apkUpdateInfo.getApkUrl())));
                splashScreenActivity.finish();
                splashScreenActivity.overridePendingTransition(2130772011, 2130772013);
                return;
            default:
                SplashScreenActivity splashScreenActivity2 = (SplashScreenActivity) this.owner;
                Dialog dialog3 = (Dialog) this.payload;
                int i2 = SplashScreenActivity.isRegister;
                // The dialog is dismissed before either path starts, so it never stays over the
                // next screen.
                dialog3.dismiss();
                int i3 = SplashScreenActivity.isRegister;
                CompositeHolder prefs = splashScreenActivity2.prefs;
                // With isRegister 1 a missing user falls back to guest mode; otherwise to the
                // no-user path.
                if (i3 == 1) {
                    String stringPref = prefs.getStringPref("USER_COLUMN_USER_ID");
                    // A null or empty stored user id both count as no logged-in user.
                    if (stringPref == null || stringPref.equals("")) {
                        splashScreenActivity2.openNextScreen();
                        return;
                    } else {
                        splashScreenActivity2.checkActiveStatus(stringPref);
                        return;
                    }
                }
                String stringPref2 = prefs.getStringPref("USER_COLUMN_USER_ID");
                if (stringPref2 == null || stringPref2.equals("")) {
                    splashScreenActivity2.openNextScreen();
                    return;
                } else {
                    splashScreenActivity2.checkActiveStatus(stringPref2);
                    return;
                }
        }
    }
}
