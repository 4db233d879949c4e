/*
 * Serves as a single click handler whose behaviour is chosen by kind, using four untyped Object
 * slots whose meaning changes with it. Kind 0 reads an item type string and routes the tap to a
 * details screen, a web view, the system browser, a genre or country list, the subscription screen
 * or login, the store listing, or a share sheet. Kind 1 saves the video resume choice from three
 * check boxes, and every other kind saves text size and colour settings from the settings screen;
 * both of these then close their dialog. Screens are started from the application object
 * MyAppClass.instance, with zoom animations on most routes.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.ItemMovieActivity;
import ir.zenvovia.dl.LoginActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.SettingsActivity;
import ir.zenvovia.dl.SubscriptionActivity;
import ir.zenvovia.dl.WebViewActivity;
import ir.zenvovia.dl.utils.MyAppClass;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 routes navigation, 1 stores the resume choice, and any
     * other value, including the 2 set by the settings constructor, stores text settings.
     */
    public final int kind;
    /**
     * Slot meanings depend on kind. For 0, primary is the type, secondary the id, tertiary the
     * link and context the title, all Strings. For 1 they are three check boxes and the dialog,
     * and for 2 they are two text views, the dialog and the settings activity.
     */
    public final Object primary, secondary, tertiary, context;
    /**
     * Read through getBoolPref for the login flags in kind 0, and written through putIntPref in
     * the other kinds.
     */
    public final CompositeHolder prefs;

    /**
     * Stores its arguments without checks, so a slot of the wrong type only fails as a
     * ClassCastException when onClick casts it. The parameter order differs from the field order:
     * prefs comes second and kind last.
     */
    public ActionClickListener(Object primary, CompositeHolder prefs, Object secondary, Object tertiary, Object context, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.prefs = prefs;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        ActivityOptions activityOptions;
        // Fields are copied to locals once; nothing is reassigned, so each click sees the values
        // fixed at construction.
        int kind = this.kind;
        Object tertiary = this.tertiary;
        Object context = this.context;
        CompositeHolder prefs = this.prefs;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (kind) {
            case 0:
                // The casts accept null, but a null type throws NullPointerException at the first
                // equalsIgnoreCase call below.
                String title = (String) context;
                String link = (String) tertiary;
                String id = (String) secondary;
                String type = (String) primary;
                // Every type comparison ignores case, so "Movie" or "MOVIE" also land here, and
                // the type is forwarded as vType with its original casing.
                if (type.equalsIgnoreCase("tvseries") || type.equalsIgnoreCase("movie")) {
                    // With mandatory login on, a logged-in user gets the same details intent as
                    // the unguarded path below, and anyone else is sent to login instead.
                    if (prefs.getBoolPref("CONFIG_COLUMN_MANDATORY_LOGIN")) {
                        if (prefs.getBoolPref("LOGGED")) {
                            Intent intent = new Intent(MyAppClass.instance, DetailsActivity.class);
                            intent.putExtra("vType", type);
                            intent.putExtra("id", id);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            activityOptions = ActivityOptions.makeCustomAnimation(MyAppClass.instance,
                                    R.anim.anim_zoom_in, R.anim.anim_zoom_out);
                            MyAppClass.instance.startActivity(intent, activityOptions.toBundle());
                            return;
                        }
                        // This login route only adds NEW_TASK: there is no CLEAR_TOP and no zoom
                        // animation, unlike the routes around it.
                        MyAppClass.instance.startActivity(new Intent(MyAppClass.instance, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        return;
                    }
                    Intent intent = new Intent(MyAppClass.instance, DetailsActivity.class);
                    intent.putExtra("vType", type);
                    intent.putExtra("id", id);
                    // NEW_TASK matters because these activities are started from the application
                    // object rather than from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityOptions options = ActivityOptions.makeCustomAnimation(MyAppClass.instance,
                            R.anim.anim_zoom_in, R.anim.anim_zoom_out);
                    MyAppClass.instance.startActivity(intent, options.toBundle());
                    return;
                }
                // Only the link is used here, passed as the url extra; id and title are ignored.
                if (type.equalsIgnoreCase("webview")) {
                    Intent intent = new Intent(MyAppClass.instance, WebViewActivity.class);
                    intent.putExtra("url", link);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityOptions options = ActivityOptions.makeCustomAnimation(MyAppClass.instance,
                            R.anim.anim_zoom_in, R.anim.anim_zoom_out);
                    MyAppClass.instance.startActivity(intent, options.toBundle());
                    return;
                }
                // Hands the link to whichever app handles an implicit VIEW of that URI.
                if (type.equalsIgnoreCase("external_browser")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityOptions options = ActivityOptions.makeCustomAnimation(MyAppClass.instance,
                            R.anim.anim_zoom_in, R.anim.anim_zoom_out);
                    MyAppClass.instance.startActivity(intent, options.toBundle());
                    return;
                }
                // Uses the same login gate and details intent as the movie branch, with vType
                // carrying the tv type.
                if (type.equalsIgnoreCase("tv")) {
                    if (prefs.getBoolPref("CONFIG_COLUMN_MANDATORY_LOGIN")) {
                        if (prefs.getBoolPref("LOGGED")) {
                            Intent intent = new Intent(MyAppClass.instance, DetailsActivity.class);
                            intent.putExtra("vType", type);
                            intent.putExtra("id", id);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            ActivityOptions options = ActivityOptions.makeCustomAnimation(MyAppClass.instance,
                                    R.anim.anim_zoom_in, R.anim.anim_zoom_out);
                            MyAppClass.instance.startActivity(intent, options.toBundle());
                            return;
                        }
                        MyAppClass.instance.startActivity(new Intent(MyAppClass.instance, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        return;
                    }
                    Intent intent = new Intent(MyAppClass.instance, DetailsActivity.class);
                    intent.putExtra("vType", type);
                    intent.putExtra("id", id);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityOptions options = ActivityOptions.makeCustomAnimation(MyAppClass.instance,
                            R.anim.anim_zoom_in, R.anim.anim_zoom_out);
                    MyAppClass.instance.startActivity(intent, options.toBundle());
                    return;
                }
                // Genre and country differ only in the fixed type extra; both pass the id and the
                // title to ItemMovieActivity.
                if (type.equalsIgnoreCase("genre")) {
                    Intent intent = new Intent(MyAppClass.instance, ItemMovieActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("title", title);
                    intent.putExtra("type", "genre");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityOptions options = ActivityOptions.makeCustomAnimation(MyAppClass.instance,
                            R.anim.anim_zoom_in, R.anim.anim_zoom_out);
                    MyAppClass.instance.startActivity(intent, options.toBundle());
                    return;
                }
                if (type.equalsIgnoreCase("country")) {
                    Intent intent = new Intent(MyAppClass.instance, ItemMovieActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("title", title);
                    intent.putExtra("type", "country");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityOptions options = ActivityOptions.makeCustomAnimation(MyAppClass.instance,
                            R.anim.anim_zoom_in, R.anim.anim_zoom_out);
                    MyAppClass.instance.startActivity(intent, options.toBundle());
                    return;
                }
                // Subscription checks only LOGGED and ignores the mandatory login flag. When the
                // user is logged out, login opens here with CLEAR_TOP and the animation, unlike
                // the other login routes.
                if (type.equalsIgnoreCase("sub")) {
                    if (prefs.getBoolPref("LOGGED")) {
                        Intent intent = new Intent(MyAppClass.instance, SubscriptionActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(MyAppClass.instance,
                                R.anim.anim_zoom_in, R.anim.anim_zoom_out);
                        MyAppClass.instance.startActivity(intent, options.toBundle());
                        return;
                    }
                    Intent intent = new Intent(MyAppClass.instance, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityOptions options = ActivityOptions.makeCustomAnimation(MyAppClass.instance,
                            R.anim.anim_zoom_in, R.anim.anim_zoom_out);
                    MyAppClass.instance.startActivity(intent, options.toBundle());
                    return;
                }
                // Recognised, but the click does nothing.
                if (type.equalsIgnoreCase("music")) {
                    return;
                }
                if (type.equalsIgnoreCase("play")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + link));
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(MyAppClass.instance,
                                R.anim.anim_zoom_in, R.anim.anim_zoom_out);
                        MyAppClass.instance.startActivity(intent, options.toBundle());
                        return;
                    } catch (ActivityNotFoundException e) {
                        // No store app installed: fall back to the web listing
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + link));
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(MyAppClass.instance,
                                R.anim.anim_zoom_in, R.anim.anim_zoom_out);
                        MyAppClass.instance.startActivity(intent, options.toBundle());
                        return;
                    }
                }
                // Also recognised, with no action.
                if (type.equalsIgnoreCase("star")) {
                    return;
                }
                // The share text is two newlines, then the string resource, then whatever Hawk
                // holds under LANDING_PAGE, joined by string concatenation.
                if (type.equalsIgnoreCase("share")) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String shareText = "\n\n" + MyAppClass.instance.getString(R.string.txt_share_app5) +
                            Hawk.get("LANDING_PAGE");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Share app");
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Unlike the other routes, the chooser starts from the clicked view's context.
                    // The flags set above stay on the inner intent rather than on the chooser.
                    view.getContext().startActivity(Intent.createChooser(intent, "Share using"));
                    return;
                }
                // Any other type string is ignored.
                return;
            case 1:
                // Check boxes are read in order and the first checked one wins: primary (resume)
                // stores 1, secondary (ask first) 0, tertiary (start over) 2, as the players read
                // them. If none is checked, the stored value is kept, but the dialog still closes.
                if (((CheckBox) primary).isChecked()) {
                    // putIntPref takes the value first and the key second.
                    prefs.putIntPref(1, "VIDEO_RESUME");
                } else if (((CheckBox) secondary).isChecked()) {
                    prefs.putIntPref(0, "VIDEO_RESUME");
                } else if (((CheckBox) tertiary).isChecked()) {
                    prefs.putIntPref(2, "VIDEO_RESUME");
                }
                ((Dialog) context).dismiss();
                return;
            // Reached by every kind other than 0 and 1. Colours are read back from the two preview
            // text views, so whatever colour those views currently show is what gets saved.
            default:
                TextView textColorView = (TextView) primary;
                int textColor = textColorView.getCurrentTextColor();
                int bgColor = ((TextView) secondary).getCurrentTextColor();
                SettingsActivity settingsActivity = (SettingsActivity) context;
                // The cast drops any fraction, so a size of 14.7 is stored as 14.
                prefs.putIntPref((int) settingsActivity.textSize, "TXT_SIZE");
                prefs.putIntPref(textColor, "TXT_COLOR");
                prefs.putIntPref(bgColor, "BG_COLOR");
                // The two code keys differ in case, txt_COLOR_CODE versus BG_COLOR_CODE, so
                // readers must use these exact strings.
                prefs.putIntPref(settingsActivity.textColorCode, "txt_COLOR_CODE");
                prefs.putIntPref(settingsActivity.bgColorCode, "BG_COLOR_CODE");
                ((Dialog) tertiary).dismiss();
                return;
        }
    }

    /**
     * Settings constructor: fixes kind at 2, which onClick handles in its default branch, and
     * places each argument in the slot that branch casts.
     */
    public ActionClickListener(SettingsActivity activity, TextView textColorView, TextView bgColorView, CompositeHolder prefs, Dialog dialog) {
        this.kind = 2;
        this.primary = textColorView;
        this.secondary = bgColorView;
        this.prefs = prefs;
        this.tertiary = dialog;
        this.context = activity;
    }
}
