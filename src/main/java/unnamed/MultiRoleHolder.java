/*
 * Ties one int kind to one untyped target object, and most methods cast target to the type that
 * kind implies, so a holder serves only the role its constructor set up and other calls fail with
 * a ClassCastException. Retrofit callbacks switch on kind to update the screen held in target,
 * such as the splash configuration, invite, profile, genre list, channel list, slider, badge and
 * SMS login status screens. Other roles are a preference store that is wiped after a restore, a
 * view model factory over initializers, a header name/value array printed by toString, child edge
 * queries over a layout host, permission results passed to fragments, and a content provider
 * client for queries. The only state is the two fields, kind and target, both set in the
 * constructors.
 */
package unnamed;

import android.app.Dialog;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.orhanobut.hawk.Hawk;

import ir.zenvovia.dl.InviteActivity;
import ir.zenvovia.dl.ItemTVActivity;
import ir.zenvovia.dl.LoginSMSActivity;
import ir.zenvovia.dl.ProfileActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.ReportsActivity;
import ir.zenvovia.dl.SplashScreenActivity;
import ir.zenvovia.dl.SubscriptionActivity;
import ir.zenvovia.dl.models.CommonModels;
import ir.zenvovia.dl.models.home_content.AllGenre;
import ir.zenvovia.dl.models.home_content.HomeContent;
import ir.zenvovia.dl.models.home_content.Slide;
import ir.zenvovia.dl.nav_fragments.GenreFragment;
import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.FavouriteApi;
import ir.zenvovia.dl.network.apis.ReportsApi;
import ir.zenvovia.dl.network.apis.SubscriptionApi;
import ir.zenvovia.dl.network.model.ActiveStatusNew;
import ir.zenvovia.dl.network.model.RatingModel;
import ir.zenvovia.dl.network.model.User;
import ir.zenvovia.dl.network.model.config.ApkUpdateInfo;
import ir.zenvovia.dl.network.model.config.Configuration;
import ir.zenvovia.dl.utils.MyAppClass;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The kind given at construction decides which of the implemented roles can be used, because the
 * matching methods cast target without checking it.
 */
public class MultiRoleHolder implements ContentQueryWrapper, PermissionResultCallback, Callback, ViewModelFactory,
        ObjectFunction, ChildBoundsCallback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Switch key read by the constructors, callbacks and toString; for example kind 5 comes from
     * the headers constructor and makes toString print pairs.
     */
    public final int kind;

    /**
     * Its runtime type follows kind: SharedPreferences for 28, an unmodifiable Map for 4, a
     * String[] for 5, a possibly null ContentProviderClient for 0, and the activity or fragment to
     * update for the callback kinds.
     */
    public Object target;

    /**
     * Kind 28 builds the preference store and checks the no-backup marker; any other kind gets a
     * ContextBoundHelper of kind 2 as target.
     */
    public MultiRoleHolder(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 28: {
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                this.target = sharedPreferences;
                File noBackupDir = ContextDirs.getNoBackupDir(context);
                // The marker sits in the no-backup directory, so it is not carried over when app
                // data is restored, unlike the preferences.
                File markerFile = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
                // When the marker already exists nothing more happens, so the wipe is checked at
                // most once until the marker is lost again.
                if (!markerFile.exists()) {
                    try {
                        // A newly created marker file means the data was restored from a backup
                        if (markerFile.createNewFile()) {
                            boolean empty;
                            // Locks on this, as clear() does, so reading the entries and clearing
                            // them never overlap.
                            synchronized (this) {
                                empty = sharedPreferences.getAll().isEmpty();
                            }
                            // On a plain first launch the preferences are empty and only the
                            // marker is created; a restore that brought entries back finds them
                            // here and wipes them.
                            if (!empty) {
                                Log.i("FirebaseMessaging", "App restored, clearing state");
                                clear();
                            }
                        }
                    } catch (IOException e) {
                        // Level 3 is Log.DEBUG. The IOException is only logged and target is
                        // already set, so the holder stays usable, and with no marker created the
                        // check runs again next time.
                        if (Log.isLoggable("FirebaseMessaging", 3)) {
                            Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                        }
                    }
                }
                // Returns so the default branch does not overwrite target.
                return;
            }
            default:
                this.target = new ContextBoundHelper(context, 2);
        }
    }

    /**
     * General form used by the callback kinds; the caller must pass a target whose type matches
     * what that kind casts it to.
     */
    public MultiRoleHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Copies the builder's entries into a new HashMap before wrapping it, so later changes to the
     * builder do not show through and the map cannot be changed through this holder.
     */
    public MultiRoleHolder(MapBuilder mapBuilder) {
        this.kind = 4;
        this.target = Collections.unmodifiableMap(new HashMap(mapBuilder.entries));
    }

    /**
     * Kind 5 keeps a flat array that alternates name and value, and toString reads it two entries
     * at a time.
     */
    public MultiRoleHolder(HeadersBuilder headersBuilder) {
        this.kind = 5;
        ArrayList namesAndValues = headersBuilder.namesAndValues;
        this.target = (String[]) namesAndValues.toArray(new String[namesAndValues.size()]);
    }

    /**
     * Kind 7 gets a BoundedStore of 10, kind 21 keeps a null target, and any other kind picks an
     * implementation by API level, with 24 (Android 7.0) and above using the Nougat one.
     */
    public MultiRoleHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                this.target = new BoundedStore(10);
                return;
            // Target stays null here, so any method that casts and uses it would throw a
            // NullPointerException.
            case 21:
                return;
            default:
                if (Build.VERSION.SDK_INT >= 24) {
                    this.target = new NougatCompatImpl();
                } else {
                    this.target = new LegacyCompatImpl(26);
                }
        }
    }

    private final void ignoreCallFailure(Call call, Throwable th) {

    }

    /**
     * Removes every entry of the kind-28 preference store and writes it at once with commit, under
     * the same lock as the constructor's emptiness check.
     */
    public synchronized void clear() {
        ((SharedPreferences) this.target).edit().clear().commit();
    }

    @Override
    public Object apply(Object value) {
        // Wraps the single argument in a one-element array and calls the vararg function held in
        // the wrapper's function field, so apply(x) becomes function.apply(new Object[]{x}).
        return ((VarargFunction) ((FunctionWrapper) this.target).function).apply(new Object[]{value});
    }

    @Override
    public BaseViewModel create(Class modelClass) {
        // This single-argument form always throws, so callers must use the overload that takes
        // extras.
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    @Override
    public BaseViewModel create(Class modelClass, ModelExtras extras) {
        // Target is the array of initializers. Any initializer whose class equals modelClass
        // yields a new SavedStateHandlesVM, and the loop keeps going after a match.
        ModelInitializer[] initializers = (ModelInitializer[]) this.target;
        SavedStateHandlesVM viewModel = null;
        for (ModelInitializer initializer : initializers) {
            if (initializer.modelClass.equals(modelClass)) {
                viewModel = new SavedStateHandlesVM();
            }
        }
        if (viewModel != null) {
            return viewModel;
        }
        // With no matching initializer the error is reported and null is returned if reportError
        // comes back.
        Errors.reportError("No initializer set for given class ".concat(modelClass.getName()));
        return null;
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        switch (this.kind) {
            case 10:
                // Invite screen: shows the toast_design layout with a fixed message, news icon and
                // primary-colour card, then hides the progress bar.
                InviteActivity inviteActivity = (InviteActivity) this.target;
                LayoutInflater layoutInflater = (LayoutInflater) inviteActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                Toast toast = new Toast(inviteActivity);
                toast.setDuration(Toast.LENGTH_LONG);
                View toastView = layoutInflater.inflate(R.layout.toast_design, (ViewGroup) null);
                ((TextView) toastView.findViewById(R.id.text)).setText("خطا در دریافت اطلاعات");
                ((ImageView) toastView.findViewById(R.id.image)).setImageResource(R.drawable.news);
                ((CardView) toastView.findViewById(R.id.toast_layout_root)).setCardBackgroundColor(inviteActivity.getResources().getColor(R.color.colorPrimary));
                toast.setView(toastView);
                toast.show();
                inviteActivity.progressBar.setVisibility(View.GONE);
                return;

            // Prints the trace and then falls into the next case's return, so the SMS login screen
            // shows nothing else on failure.
            case 12:
                th.printStackTrace();

            case 16:
                return;

            // Hides the profile loading layout and then falls into the empty case 6, which makes
            // the badge host ignore failures.
            case 20:
                ProfileActivity profileActivity = (ProfileActivity) this.target;
                profileActivity.loadingLayout.setVisibility(View.GONE);

            case 6:
                return;

            // Clears the loading flag so a later page can be asked for and stops both spinners;
            // the no-internet layout appears only on page 1, so a failure while paging keeps the
            // rows already shown.
            case 11:
                ItemTVActivity itemTVActivity = (ItemTVActivity) this.target;

                itemTVActivity.isLoading = false;
                itemTVActivity.progressBar.setVisibility(View.GONE);
                itemTVActivity.swipeRefresh.setRefreshing(false);
                if (itemTVActivity.page == 1)

                    itemTVActivity.noInternetLayout.setVisibility(View.VISIBLE);

                return;

            // Genre screen: stops refreshing, hides the bottom progress, shows the same custom
            // toast with the error string and always shows the no-internet layout.
            case 3:
                GenreFragment genreFragment = (GenreFragment) this.target;
                genreFragment.swipeRefreshLayout.setRefreshing(false);
                genreFragment.bottomProgressLayout.setVisibility(View.GONE);
                LayoutInflater genreInflater = (LayoutInflater) genreFragment.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                String errorMessage = genreFragment.getString(R.string.Error_TextInfo);
                Toast genreToast = new Toast(genreFragment);
                genreToast.setDuration(Toast.LENGTH_LONG);
                View genreToastView = genreInflater.inflate(R.layout.toast_design, (ViewGroup) null);
                ((TextView) genreToastView.findViewById(R.id.text)).setText(errorMessage);
                ((ImageView) genreToastView.findViewById(R.id.image)).setImageResource(R.drawable.news);
                ((CardView) genreToastView.findViewById(R.id.toast_layout_root)).setCardBackgroundColor(genreFragment.getResources().getColor(R.color.colorPrimary));
                genreToast.setView(genreToastView);
                genreToast.show();
                genreFragment.noInternetLayout.setVisibility(View.VISIBLE);
                return;

            // The splash screen and any kind not listed end up here and get the error text plus a
            // retry button.
            default:
                SplashScreenActivity splashScreenActivity = (SplashScreenActivity) this.target;
                splashScreenActivity.statusText.setText("خطا در اتصال به سرور");
                splashScreenActivity.retryButton.setVisibility(View.VISIBLE);
        }
    }

    private final void ignoreCallError(Call call, Throwable th) {
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (this.kind) {
            // Does nothing for a non-200 code. On 200 with a success status, the "have_free_sub"
            // message shows the free-subscription layout and any other message starts a second
            // request; a non-success status shows the server's message in a toast and hides the
            // invite layout.
            case 10:
                final InviteActivity inviteActivity = (InviteActivity) this.target;
                if (response.code() == 200) {
                    if (((RatingModel) response.body()).getStatus().equalsIgnoreCase("success")) {
                        if (((RatingModel) response.body()).getMessage().equals("have_free_sub")) {

                            inviteActivity.progressBar.setVisibility(View.GONE);
                            inviteActivity.inviteLayout.setVisibility(View.GONE);
                            inviteActivity.freeSubLayout.setVisibility(View.VISIBLE);
                        } else {
                            // Sends the user id saved in preferences, and InviteCodeCallback of
                            // kind 1 handles the reply; the progress bar stays visible until that
                            // reply comes.
                            RetrofitClient.getRetrofitInstance().create(FavouriteApi.class).checkuserinvited("YOUR_API_KEY", inviteActivity.prefs.getStringPref("USER_COLUMN_USER_ID")).enqueue(new InviteCodeCallback(inviteActivity, 1));
                        }

                    } else {
                        LayoutInflater layoutInflater = (LayoutInflater) inviteActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        final String msg = ((RatingModel) response.body()).getMessage();
                        final Toast toast = new Toast(inviteActivity);
                        toast.setDuration(Toast.LENGTH_LONG);
                        final View toastView = layoutInflater.inflate(R.layout.toast_design, (ViewGroup) null);
                        ((TextView) toastView.findViewById(R.id.text)).setText(msg);
                        ((ImageView) toastView.findViewById(R.id.image)).setImageResource(R.drawable.news);
                        final CardView cardView = (CardView) toastView.findViewById(R.id.toast_layout_root);
                        cardView.setCardBackgroundColor(inviteActivity.getResources().getColor(R.color.colorPrimary));
                        toast.setView(toastView);
                        toast.show();
                        inviteActivity.progressBar.setVisibility(View.GONE);
                        inviteActivity.inviteLayout.setVisibility(View.GONE);
                    }
                }
                return;

            case 6:
                NotificationHost notificationHost = (NotificationHost) this.target;
                // Needs a 200 code and at least one slide; the body is read without a null check.
                if (response.code() == 200 && ((HomeContent) response.body()).getSlider().getSlideArrayList().size() > 0) {
                    final List watchedList;
                    notificationHost.slides = ((HomeContent) response.body()).getSlider().getSlideArrayList();
                    // Starts at the full slide count, and every stored watched id that matches a
                    // slide takes one off.
                    notificationHost.unseenCount = notificationHost.slides.size();
                    watchedList = (List) Hawk.get("notofocation_watch");
                    if (watchedList != null) {
                        // every slide already marked as watched lowers the badge count
                        for (int i = 0; i < notificationHost.slides.size(); ++i) {
                            notificationHost.currentSlideId = ((Slide) notificationHost.slides.get(i)).getId();
                            // For example 5 slides with 2 of their ids in the watched list leave 3
                            // on the badge.
                            for (int j = 0; j < watchedList.size(); ++j) {
                                if (notificationHost.currentSlideId.equals(watchedList.get(j))) {
                                    --notificationHost.unseenCount;
                                }
                            }
                        }
                        // A count of 0 leaves the badge as it was; it is not hidden here.
                        if (notificationHost.unseenCount > 0) {
                            notificationHost.badgeText.setText(String.valueOf(notificationHost.unseenCount));
                            notificationHost.badgeText.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        notificationHost.badgeText.setText(String.valueOf(notificationHost.slides.size()));
                        notificationHost.badgeText.setVisibility(View.VISIBLE);
                    }
                }
                return;

            case 16:
                SliderFragment sliderFragment = (SliderFragment) this.target;
                // Non-200 replies leave the slider list unchanged; otherwise a new adapter
                // replaces any earlier one.
                if (response.code() != 200) return;

                final Context context = sliderFragment.getHostContext();
                final ArrayList<Slide> list = ((HomeContent) response.body()).getSlider().getSlideArrayList();
                SliderAdapter sliderAdapter = new SliderAdapter();
                // The three lists start empty, and slides is then replaced by the server's list.
                sliderAdapter.slides = new ArrayList<>();
                sliderAdapter.extraItems = new ArrayList<>();
                sliderAdapter.otherItems = new ArrayList<>();
                sliderAdapter.slides = list;
                sliderAdapter.context = context;
                sliderFragment.sliderAdapter = sliderAdapter;
                // Default vertical linear layout, with fixed size and no nested scrolling so the
                // list sits inside an outer scrolling parent.
                final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                sliderFragment.sliderList.setAdapter(sliderFragment.sliderAdapter);
                sliderFragment.sliderList.setLayoutManager(layoutManager);
                sliderFragment.sliderList.setHasFixedSize(true);
                sliderFragment.sliderList.setNestedScrollingEnabled(false);
                return;

            case 20:
                ProfileActivity profileActivity = (ProfileActivity) this.target;
                // A non-200 code or a null body leaves the loading layout showing and the form
                // hidden.
                if (response.code() != 200) return;

                if (response.body() != null) {
                    profileActivity.loadingLayout.setVisibility(View.GONE);
                    final User user = (User) response.body();
                    // Each user key is removed and then written again with the new value, through
                    // a CompositeHolder of kind 21.
                    final CompositeHolder prefs = new CompositeHolder(profileActivity.getApplicationContext(), 21);
                    prefs.removePref("USER_COLUMN_NAME");
                    prefs.removePref("USER_COLUMN_EMAIL");
                    prefs.removePref("USER_COLUMN_STATUS");
                    prefs.removePref("USER_COLUMN_USER_ID");
                    prefs.removePref("SUBS_COLUMN_EXPIRE_TIME_ST");
                    prefs.putStringPref("USER_COLUMN_NAME", user.getName());
                    prefs.putStringPref("USER_COLUMN_EMAIL", user.getEmail());
                    prefs.putStringPref("USER_COLUMN_STATUS", user.getStatus());
                    prefs.putStringPref("USER_COLUMN_USER_ID", user.getUserId());
                    // The boolean goes straight through the editor held in second and is
                    // committed, since putStringPref only writes strings.
                    final boolean passwordAvailable = user.isPasswordAvailable();
                    ((SharedPreferences.Editor) prefs.second).putBoolean("PASSWORD_AVAILABLE", passwordAvailable);
                    ((SharedPreferences.Editor) prefs.second).commit();
                    prefs.putStringPref("USER_COLUMN_PROFILE_IMAGE_URL", user.getImageUrl());
                    // Loads the image URL just saved by reading it back from preferences, with a
                    // placeholder while loading and a centre crop into the avatar view.
                    com.bumptech.glide.Glide.with(profileActivity.getApplicationContext())
                            .load(prefs.getStringPref("USER_COLUMN_PROFILE_IMAGE_URL")).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).dontAnimate().placeholder(R.drawable.avatar_placeholder).centerCrop().into(profileActivity.avatarImage);
                    profileActivity.nameInput.setText(user.getName());
                    profileActivity.emailInput.setText(user.getEmail());
                    // The address field is filled with the value from getusername.
                    profileActivity.addressInput.setText(user.getusername());
                    profileActivity.phoneInput.setText(user.getPhone());
                    profileActivity.contentLayout.setVisibility(View.VISIBLE);
                }
                return;

            default:
                final SplashScreenActivity splashScreenActivity = (SplashScreenActivity) this.target;
                // Each preference and Hawk key below is filled from the getter on its own line, so
                // whatever reads a key gets that server field, whatever the key's name says.
                if (response.code() == 200) {//http response code: 200 means response is OK!
                    final Configuration configuration = (Configuration) response.body();
                    if (configuration != null) {
                        // Moves the splash progress to 60 once a configuration has arrived.
                        splashScreenActivity.progressBar.setProgress(60);
                        // These static ShareHelper lists are shared across the app, and this
                        // response replaces them.
                        ShareHelper.genres = configuration.getGenre();
                        ShareHelper.countries = configuration.getCountry();
                        ShareHelper.tvCategories = configuration.getTvCategory();
                        final Boolean mandatoryLogin = configuration.getAppConfig().getMandatoryLogin();
                        ((SharedPreferences.Editor) splashScreenActivity.prefs.second).putBoolean("CONFIG_COLUMN_MANDATORY_LOGIN", mandatoryLogin);
                        ((SharedPreferences.Editor) splashScreenActivity.prefs.second).commit();
                        final boolean razorpayEnable = configuration.getPaymentConfig().getRazorpayEnable();
                        ((SharedPreferences.Editor) splashScreenActivity.prefs.second).putBoolean("PAYMENT_CONFIG_RAZORPAY_ENABLE", razorpayEnable);
                        ((SharedPreferences.Editor) splashScreenActivity.prefs.second).commit();
                        splashScreenActivity.prefs.putStringPref("PAYMENT_CONFIG_RAZOR_PAY_KEY_ID", configuration.getPaymentConfig().getRazorpayKeyId());
                        final boolean offlinePaymentEnable = configuration.getPaymentConfig().isOfflinePaymentEnable();
                        ((SharedPreferences.Editor) splashScreenActivity.prefs.second).putBoolean("PAYMENT_CONFIG_OFFLINE_PAYMENT_ENABLED", offlinePaymentEnable);
                        ((SharedPreferences.Editor) splashScreenActivity.prefs.second).commit();
                        splashScreenActivity.prefs.putStringPref("INTRO_VIDEO", configuration.getPaymentConfig().getPaypalClientId());
                        splashScreenActivity.prefs.putStringPref("PAYMENT_CONFIG_CURRENCY_SYMBOL", configuration.getPaymentConfig().getCurrencySymbol());
                        splashScreenActivity.prefs.putStringPref("LOGIN_CHECK", configuration.getPaymentConfig().getRazorpayExchangeRate());
                        splashScreenActivity.prefs.putStringPref("IS_APP_FREE", configuration.getPaymentConfig().getRazorpayKeySecret());
                        // IS_APP_FREE and IS_DOWNLOAD_FREE both receive the same value.
                        splashScreenActivity.prefs.putStringPref("IS_DOWNLOAD_FREE", configuration.getPaymentConfig().getRazorpayKeySecret());
                        splashScreenActivity.prefs.putStringPref("SUB_LINK", configuration.getPaymentConfig().getOfflinePaymentTitle());
                        splashScreenActivity.prefs.putStringPref("VERSION_CODE", configuration.getApkUpdateInfo().getVersionCode());
                        splashScreenActivity.prefs.putStringPref("LOGIN_OPEN", configuration.getPaymentConfig().getOfflinePaymentInstruction());
                        splashScreenActivity.prefs.putStringPref("LOGIN_LIMIT", configuration.getAppConfig().getlogin_limit());
                        Hawk.put("SUPPORT_LINK", configuration.getAppConfig().getsupport_link());
                        Hawk.put("SUPPORT_TYPE", configuration.getAppConfig().getsupport_type());
                        Hawk.put("TERMS", configuration.getAppConfig().getshop_site_url());
                        Hawk.put("COPYRIGHT", configuration.getAppConfig().getadm_download_link());
                        Hawk.put("CONTACT_US", configuration.getAppConfig().getvlc_download_link());
                        Hawk.put("LANDING_PAGE", configuration.getAppConfig().getmx_download_link());
                        // These are stored as text through String.valueOf, so a boolean true
                        // becomes "true".
                        Hawk.put("SHARE_VISIBLE", String.valueOf(configuration.getAppConfig().getGenreVisible()));
                        Hawk.put("COUNTRY_VISIBLE", String.valueOf(configuration.getAppConfig().getCountryVisible()));
                        Hawk.put("EXTERNAL_PLAYER", String.valueOf(configuration.getAppConfig().getvideo_not_played()));
                        Hawk.put("LIVETV_VISIBLE", String.valueOf(configuration.getAppConfig().getProgramGuideEnable()));
                        Hawk.put("COUNTING_VISIBLE", String.valueOf(configuration.getAppConfig().getwebsite_url()));
                        Hawk.put("INTERNAL_DOWNLOAD", String.valueOf(configuration.getAppConfig().gettrailer_not_played()));
                        Hawk.put("EXTERNAL_DOWNLOAD", String.valueOf(configuration.getAppConfig().getdownloads_link()));
                        Hawk.put("ADS_MORE_TEXT", String.valueOf(configuration.getAppConfig().getads_more_text()));
                        Hawk.put("ADS_TITLE_TEXT", String.valueOf(configuration.getAppConfig().getads_title_text()));
                        Hawk.put("SEARCH_TITLE_TEXT", String.valueOf(configuration.getAppConfig().getseratch_title_text()));
                        // the server sends the expected package name; any other package is treated as tampered
                        if (splashScreenActivity.getPackageName().equals(configuration.getAppConfig().getfree_sub_edu_link())) {
                            // Parsed with Integer.parseInt below, so a non-numeric version string
                            // throws NumberFormatException.
                            final String versionCode = configuration.getApkUpdateInfo().getVersionCode();
                            int intValue;
                            try {
                                // The installed versionCode; if the package is not found it falls
                                // back to 1, so any server version above 1 then shows the update
                                // dialog.
                                intValue = MyAppClass.instance.getPackageManager().getPackageInfo(splashScreenActivity.getPackageName(), 0).versionCode;
                            }
                            catch (PackageManager.NameNotFoundException ex) {
                                ex.printStackTrace();
                                intValue = 1;
                            }
                            // For example server "12" with installed 10 shows the dialog, while
                            // server "10" goes on; an activity already finishing skips the dialog.
                            if (Integer.parseInt(versionCode) <= intValue || splashScreenActivity.isFinishing()) {
                                // When isRegister is 1, a saved non-empty user id leads to
                                // checkActiveStatus and otherwise to openNextScreen; any other
                                // isRegister value goes to continueToNextScreen.
                                if (SplashScreenActivity.isRegister == 1) {
                                    final String stringPref = splashScreenActivity.prefs.getStringPref("USER_COLUMN_USER_ID");
                                    if (stringPref != null && !stringPref.equals("")) {
                                        splashScreenActivity.checkActiveStatus(stringPref);
                                    }
                                    else {
                                        splashScreenActivity.openNextScreen();
                                    }
                                }
                                else {
                                    splashScreenActivity.continueToNextScreen();
                                }
                            }
                            else {
                                final ApkUpdateInfo apkUpdateInfo = configuration.getApkUpdateInfo();

                                // The dialog has no title and a transparent background, fills the
                                // screen and is pinned to the bottom.
                                final Dialog updateDialog = new Dialog(splashScreenActivity, R.style.ApkUpdateDialog);
                                updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                updateDialog.setCancelable(true);
                                updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                final Window window = updateDialog.getWindow();
                                final WindowManager.LayoutParams attributes = window.getAttributes();
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                attributes.gravity = Gravity.BOTTOM;
                                window.setAttributes(attributes);
                                updateDialog.setContentView(R.layout.customised_dialog);
                                // The views are stored on the activity so the ClickDispatcher
                                // handlers can reach them later.
                                splashScreenActivity.descriptionText = (TextView) updateDialog.findViewById(R.id.desc);
                                splashScreenActivity.skipButton = (Button) updateDialog.findViewById(R.id.no_btn);
                                splashScreenActivity.updateButton = (Button) updateDialog.findViewById(R.id.yes_btn);
                                splashScreenActivity.descriptionText.setText((CharSequence) apkUpdateInfo.getWhatsNew());
                                final TextView versionNameText = (TextView) updateDialog.findViewById(R.id.version_name);
                                // ClickDispatcher of kind 6 gets the update info, and the APK URL
                                // is also saved under UPDATE_LINK in Hawk.
                                splashScreenActivity.updateButton.setOnClickListener((View.OnClickListener) new ClickDispatcher(splashScreenActivity, 6, apkUpdateInfo));
                                Hawk.put("UPDATE_LINK", apkUpdateInfo.getApkUrl());
                                versionNameText.setText((CharSequence) apkUpdateInfo.getVersionName());
                                // A non-skippable update only hides the skip button; the dialog
                                // was still made cancelable above.
                                if (!apkUpdateInfo.isSkipable()) {
                                    splashScreenActivity.skipButton.setVisibility(View.GONE);
                                }
                                // ClickDispatcher of kind 7 gets the dialog itself to act on.
                                splashScreenActivity.skipButton.setOnClickListener((View.OnClickListener) new ClickDispatcher(splashScreenActivity, 7, updateDialog));
                                updateDialog.show();
                            }
                        }
                        else {
                            // Shows a fixed message, and the positive button uses a
                            // DialogActionListener of kind 1 built with this holder.
                            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(splashScreenActivity);
                            alertDialogBuilder.setMessage("به نظر میرسه برنامه شما دستکاری شده. امکان ورود به برنامه برای شما وجود ندارد. لطفا برنامه رو از منبع اصلی دانلود کنید.");
                            alertDialogBuilder.setPositiveButton("متوجه شدم", new DialogActionListener(1, this));
                            alertDialogBuilder.create().show();
                        }
                    }
                    else {
                        // A 200 reply with a null body gets the same error and retry button as a
                        // failed code.
                        splashScreenActivity.statusText.setText("خطا در اتصال به سرور");
                        splashScreenActivity.retryButton.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                splashScreenActivity.statusText.setText("خطا در اتصال به سرور");
                splashScreenActivity.retryButton.setVisibility(View.VISIBLE);
                return;

            case 11:
                final ItemTVActivity itemTVActivity = (ItemTVActivity) this.target;
                // Both branches clear the loading flag and stop the spinners so the next page can
                // be requested.
                if (response.code() == 200) {
                    itemTVActivity.isLoading = false;
                    itemTVActivity.progressBar.setVisibility(View.GONE);
                    itemTVActivity.swipeRefresh.setRefreshing(false);
                    // An empty page sets hasLoaded to mark that no more channels came back.
                    if (((List) response.body()).size() == 0) {
                        itemTVActivity.hasLoaded = true;
                    }
                    // For example page 1 with 0 items shows the no-internet layout, while page 3
                    // with 0 items hides it and keeps the list.
                    if (((List) response.body()).size() == 0 && itemTVActivity.page == 1) {
                        itemTVActivity.noInternetLayout.setVisibility(View.VISIBLE);
                    }
                    else {
                        itemTVActivity.noInternetLayout.setVisibility(View.GONE);
                    }
                    if (((List) response.body()).size() > 0) {
                        // Items are appended, and the adapter is told of the change after every
                        // 200 reply, even an empty one.
                        itemTVActivity.channels.addAll((Collection) response.body());
                    }
                    itemTVActivity.adapter.notifyDataSetChanged();
                    // Only the first page makes the list visible and runs its layout animation.
                    if (itemTVActivity.page == 1) {
                        itemTVActivity.recyclerView.setVisibility(View.VISIBLE);
                        itemTVActivity.recyclerView.startLayoutAnimation();
                    }
                } else {

                    itemTVActivity.isLoading = false;
                    itemTVActivity.progressBar.setVisibility(View.GONE);
                    itemTVActivity.swipeRefresh.setRefreshing(false);
                    if (itemTVActivity.page == 1)
                        itemTVActivity.noInternetLayout.setVisibility(View.VISIBLE);
                }


                // Runs after either branch: the swipe layout is shown and a visible empty layout
                // fades out over 600 ms, with AnimatorCallback of kind 13 built with this holder.
                itemTVActivity.swipeRefresh.setVisibility(View.VISIBLE);
                if (itemTVActivity.emptyLayout.getVisibility() == View.VISIBLE) {
                    itemTVActivity.emptyLayout.animate()
                            .alpha(0.0f)
                            .setDuration(600)
                            .setListener(new AnimatorCallback(13, this));

                }

                return;


            case 3:
                final int code = response.code();
                GenreFragment genreFragment = (GenreFragment) this.target;
                if (code == 200) {
                    genreFragment.bottomProgressLayout.setVisibility(View.GONE);
                    genreFragment.swipeRefreshLayout.setRefreshing(false);
                    // An empty genre list shows the no-internet layout.
                    if (((List) response.body()).size() == 0) {
                        genreFragment.noInternetLayout.setVisibility(View.VISIBLE);
                    }
                    else {
                        genreFragment.noInternetLayout.setVisibility(View.GONE);
                    }
                    // Each AllGenre becomes a CommonModels and is appended to items; the slug is
                    // stored in the quality field, and the list is not cleared first.
                    for (int i = 0; i < ((List) response.body()).size(); ++i) {
                        final AllGenre genreData = (AllGenre) ((List) response.body()).get(i);
                        final CommonModels genre = new CommonModels();
                        genre.setId(genreData.getGenreId());
                        genre.setTitle(genreData.getName());
                        genre.setImageUrl(genreData.getImageUrl());
                        genre.setBrief(genreData.getDescription());
                        genre.setQuality(genreData.getSlug());
                        genreFragment.items.add(genre);
                    }
                    genreFragment.adapter.notifyDataSetChanged();
                }
                else {
                    // A non-200 code gets the same UI as a failed request for this kind.
                    genreFragment.swipeRefreshLayout.setRefreshing(false);
                    genreFragment.bottomProgressLayout.setVisibility(View.GONE);
                    LayoutInflater layoutInflater = (LayoutInflater) genreFragment.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    String errorMessage = genreFragment.getString(R.string.Error_TextInfo);
                    Toast toast = new Toast(genreFragment);
                    toast.setDuration(Toast.LENGTH_LONG);
                    View toastView = layoutInflater.inflate(R.layout.toast_design, (ViewGroup) null);
                    ((TextView) toastView.findViewById(R.id.text)).setText(errorMessage);
                    ((ImageView) toastView.findViewById(R.id.image)).setImageResource(R.drawable.news);
                    ((CardView) toastView.findViewById(R.id.toast_layout_root)).setCardBackgroundColor(genreFragment.getResources().getColor(R.color.colorPrimary));
                    toast.setView(toastView);
                    toast.show();
                    genreFragment.noInternetLayout.setVisibility(View.VISIBLE);
                }
                return;

            case 12:
                final LoginSMSActivity loginSMSActivity = (LoginSMSActivity) this.target;
                // Needs a 200 code and a body; otherwise nothing happens.
                if (response.code() == 200 && response.body() != null) {
                    final ActiveStatusNew activeStatusNew = (ActiveStatusNew) response.body();
                    // Writes to the "status_app" preference file and commits after each put, so
                    // each value is on disk before the next is written.
                    final SharedPreferences.Editor edit = loginSMSActivity.getApplicationContext().getSharedPreferences("status_app", 0).edit();
                    edit.putString("SUBS_COLUMN_STATUS", activeStatusNew.getStatus());
                    edit.commit();
                    edit.putString("SUBS_COLUMN_PACKAGE_TITLE", activeStatusNew.getPackageTitle());
                    edit.commit();
                    edit.putString("SUBS_COLUMN_EXPIRE_DATE", activeStatusNew.getExpireDate());
                    edit.commit();
                    edit.putString("SUBS_COLUMN_EXPIRE_TIME_ST", activeStatusNew.getexpire_Time());
                    edit.commit();
                    // Parses the first nine characters of the expiry text, so "123456789012" gives
                    // 123456789; text shorter than nine characters throws
                    // StringIndexOutOfBoundsException.
                    edit.putInt("SUBS_COLUMN_EXPIRE_TIME_INT", Integer.parseInt(activeStatusNew.getexpire_Time().substring(0, 9)));
                    edit.commit();
                    // Restarts at the splash screen, closes this activity and those below it in
                    // the task with finishAffinity, sets the transition and then cancels smsState.
                    loginSMSActivity.startActivity(new Intent(loginSMSActivity, SplashScreenActivity.class));
                    loginSMSActivity.finishAffinity();
                    loginSMSActivity.overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
                    loginSMSActivity.smsState.cancel();

                }
                return;
        }
    }

    @Override
    public void onRefresh() {
        switch (this.kind) {
            case 25: {
                ReportsActivity reportsActivity = (ReportsActivity) this.target;
                // Goes back to page 1 and empties the list before asking again, so a refresh
                // replaces the content instead of adding to it.
                reportsActivity.recyclerView.removeAllViews();
                reportsActivity.page = 1;
                reportsActivity.reports.clear();
                reportsActivity.reportsAdapter.notifyDataSetChanged();
                // "connectivity" is Context.CONNECTIVITY_SERVICE, and null network info means
                // there is no active network.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) reportsActivity.getSystemService("connectivity")).getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    String userId = reportsActivity.userId;
                    // NotificationParams of kind 27 handles the reports reply.
                    RetrofitClient.getRetrofitInstance().create(ReportsApi.class).gettuserreport("YOUR_API_KEY", userId).enqueue(new NotificationParams(27, reportsActivity));
                } else {
                    // Offline: the message goes into the empty layout, the content is hidden and
                    // the refresh spinner stops.
                    reportsActivity.messageText.setText(reportsActivity.getString(R.string.no_connection));
                    reportsActivity.contentLayout.setVisibility(View.GONE);
                    reportsActivity.swipeRefresh.setRefreshing(false);
                    reportsActivity.emptyLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                SubscriptionActivity subscriptionActivity = (SubscriptionActivity) this.target;
                subscriptionActivity.progressBar.setVisibility(View.VISIBLE);
                subscriptionActivity.refreshLayout.setVisibility(View.GONE);
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) subscriptionActivity.getSystemService("connectivity")).getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    ((Call) RetrofitClient.getRetrofitInstance().create(SubscriptionApi.class).getSubscriptionHistory("YOUR_API_KEY", subscriptionActivity.userId)).enqueue(new DispatchHandler(29, subscriptionActivity));
                    subscriptionActivity.showSubscriptionStatus();
                } else {
                    // Offline: the spinner stops and both sections are hidden behind the error
                    // layout.
                    subscriptionActivity.progressBar.setVisibility(View.GONE);
                    subscriptionActivity.refreshLayout.setRefreshing(false);
                    subscriptionActivity.errorLayout.setVisibility(View.VISIBLE);
                    subscriptionActivity.firstSectionLayout.setVisibility(View.GONE);
                    subscriptionActivity.secondSectionLayout.setVisibility(View.GONE);
                }
                return;
            }
        }
    }

    /**
     * Picks the transform from settings_version: 3 uses the V3 transform, any other value logs an
     * error and uses the default one; target must be the SettingsEnvironment, and a missing
     * version key throws JSONException.
     */
    public SettingsData parseSettings(JSONObject json) throws JSONException {
        int version = json.getInt("settings_version");
        SettingsTransform transform;
        if (version != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.", null);
            transform = new DefaultSettingsTransform(19);
        } else {
            transform = new SettingsV3Transform(10);
        }
        return transform.fromJson((SettingsEnvironment) this.target, json);
    }

    @Override
    public String toString() {
        // Kind 5 prints the stored headers and every other kind uses Object's toString.
        switch (this.kind) {
            case 5: {
                // one "name: value" line per stored pair
                StringBuilder builder = new StringBuilder();
                String[] namesAndValues = (String[]) this.target;
                // Integer division drops an unpaired last name, so an array of 5 prints two lines;
                // ["Accept","x","Host","y"] prints "Accept: x\nHost: y\n".
                int pairCount = namesAndValues.length / 2;
                for (int pair = 0; pair < pairCount; pair++) {
                    int index = pair * 2;
                    String value = null;
                    builder.append(index >= 0 && index < namesAndValues.length ? namesAndValues[index] : null);
                    builder.append(": ");
                    if (++index >= 0 && index < namesAndValues.length) {
                        value = namesAndValues[index];
                    }
                    builder.append(value);
                    builder.append("\n");
                }
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Returns the host's width minus its end padding, the far edge that children are measured
     * against.
     */
    @Override
    public int getRemainingCount() { return ((LayoutHost) this.target).width - ((LayoutHost) this.target).getEndPadding(); }

    @Override
    public View getChildAt(int offset) { return ((LayoutHost) this.target).getChildAt(offset); }

    /**
     * Returns the host's start padding, not a count of children.
     */
    @Override
    public int getChildCount() { return ((LayoutHost) this.target).getStartPadding(); }

    /**
     * The child's right edge pushed out by its right inset and right margin; for example right
     * 100, inset 4, margin 8 gives 112.
     */
    @Override
    public int getViewEnd(View view) { return view.getRight() +
            ((ChildLayoutParams) view.getLayoutParams()).insets.right +
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).rightMargin; }

    /**
     * The child's left edge pulled in by its left inset and left margin; for example left 20,
     * inset 4, margin 8 gives 8.
     */
    @Override
    public int getViewStart(View view) {
        return view.getLeft() -
                ((ChildLayoutParams) view.getLayoutParams()).insets.left -
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin; }

    /**
     * When a child exists at index it is passed to G and its running animation is cleared before
     * removal; the view at index is removed in every case.
     */
    public void removeChildAt(int index) {
        RecyclerInternals recyclerView = (RecyclerInternals) this.target;
        View childAt = recyclerView.getChildAt(index);
        if (childAt != null) {
            RecyclerInternals.G(childAt);
            ItemAnimation itemAnimation = recyclerView.x;
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    @Override
    public void onPermissionResult(Object permResult) {

        Map mapPermResult = ((Map) permResult);
        FragmentManagerState fragmentManager = (FragmentManagerState) this.target;
        String[] permKeys = (String[]) mapPermResult.keySet().toArray(new String[0]);
        // Keys and values come from the same map, which is not changed in between, so position i
        // of each array refers to the same permission.
        ArrayList arrMapPermKeyValue = new ArrayList(mapPermResult.values());
        int[] mapPermKeyIntValue = new int[arrMapPermKeyValue.size()];
        for (int intPermIndex = 0; intPermIndex < arrMapPermKeyValue.size(); intPermIndex++) {
            mapPermKeyIntValue[intPermIndex] = (((Boolean) arrMapPermKeyValue.get(intPermIndex)).booleanValue() ? 0 : -1);
        }
        RequestedPermissionInfo requestInfo = (RequestedPermissionInfo) fragmentManager.C.pollFirst();
        // A null from pollFirst ends the call with a warning and no fragment is told.
        if (requestInfo == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        String fragmentWho = requestInfo.fragmentWho;
        // A result for a fragment that can no longer be found is only logged; a found fragment
        // gets the names and grant codes.
        Fragment fragment = fragmentManager.c.c(fragmentWho);
        if (fragment == null) {
            LogUtils.logMessage(
                    "Permission request result delivered for unknown Fragment ", fragmentWho, "FragmentManager");
        } else {
            fragment.onRequestPermissionsResult(requestInfo.requestCode, permKeys, mapPermKeyIntValue);
        }
    }

    /**
     * Kind 0 holds an unstable client for the uri's provider, which can be null when no provider
     * matches, so both close() and queries check for null.
     */
    public MultiRoleHolder(Context context, Uri uri) {
        this.kind = 0;
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    @Override
    public void close() {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    @Override
    public Cursor queryContentProvider(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient == null) return null;
        try {
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }
}
