/*
 * Handles taps by starting an activity chosen from kind and the data object. Kind 0 plays a
 * Channel, kind 1 opens a LiveTvCategory list, kind 2 routes a Slide by its action type, and any
 * other kind closes a DownloadDialog. Almost every launch goes through MyAppClass.instance rather
 * than an Activity, so each intent carries FLAG_ACTIVITY_NEW_TASK, and most also pass a slide-in
 * animation bundle. Login checks read the "status_app" shared preferences.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.orhanobut.hawk.Hawk;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.ItemMovieActivity;
import ir.zenvovia.dl.ItemTVActivity;
import ir.zenvovia.dl.LoginActivity;
import ir.zenvovia.dl.PlayerActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.SubscriptionActivity;
import ir.zenvovia.dl.WebPlayActivity;
import ir.zenvovia.dl.WebViewActivity;
import ir.zenvovia.dl.models.home_content.Slide;
import ir.zenvovia.dl.network.model.Channel;
import ir.zenvovia.dl.network.model.LiveTvCategory;
import ir.zenvovia.dl.utils.MyAppClass;

public final class ContentClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; data must be the type that branch casts to, or the click throws
     * ClassCastException.
     */
    public final int kind;
    public final Object data;

    /**
     * The first argument is not stored. This form always builds a kind 2 listener for a Slide.
     */
    public ContentClickListener(Object ignored, Slide slide) {
        this.kind = 2;
        this.data = slide;
    }

    /**
     * kind and data are not checked against each other here; a mismatch surfaces only when the
     * view is clicked.
     */
    public ContentClickListener(int kind, Object data) {
                this.kind = kind;
                this.data = data;
            }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Channel channel = (Channel) this.data;
                // An "embed" source opens the web player with only the URL; any other value opens
                // PlayerActivity with the source type, URL and title. getStreamFrom() must not
                // return null, since equals is called on it.
                if (channel.getStreamFrom().equals("embed")) {
                    Intent mainIntent = new Intent(MyAppClass.instance, WebPlayActivity.class);

                    mainIntent.putExtra("url", channel.getStreamUrl());

                    // Required because the activity is started from the application context, which
                    // has no task of its own.
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle animation = ActivityOptions.makeCustomAnimation(MyAppClass.instance, R.anim.slide_from_right, R.anim.slide_to_left).toBundle();
                    MyAppClass.instance.startActivity(mainIntent, animation);


                } else {
                    Intent mainIntent = new Intent(MyAppClass.instance, PlayerActivity.class);

                    mainIntent.putExtra("stream_Type", channel.getStreamFrom());
                    mainIntent.putExtra("stream_url", channel.getStreamUrl());
                    mainIntent.putExtra("stream_title", channel.getTvName());

                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle animation = ActivityOptions.makeCustomAnimation(MyAppClass.instance, R.anim.slide_from_right, R.anim.slide_to_left).toBundle();
                    MyAppClass.instance.startActivity(mainIntent, animation);


                }

                return;

            case 1: {
                LiveTvCategory category = (LiveTvCategory) this.data;


                Intent intent = new Intent(MyAppClass.instance, ItemTVActivity.class);
                intent.putExtra("id", category.getLiveTvCategoryId());
                intent.putExtra("title", category.getTitle());
                // The fixed type "TV" tells the list screen this id is a live TV category.
                intent.putExtra("type", "TV");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Bundle animation = ActivityOptions.makeCustomAnimation(MyAppClass.instance, R.anim.slide_from_right, R.anim.slide_to_left).toBundle();
                MyAppClass.instance.startActivity(intent, animation);


                return;
            }
            case 2:
                Slide slide = (Slide) this.data;
             // Movie and TV series slides open DetailsActivity, gated by login when the
             // mandatory-login setting is on. Example: CONFIG_COLUMN_MANDATORY_LOGIN true and
             // LOGGED false start LoginActivity instead; CONFIG_COLUMN_MANDATORY_LOGIN false opens
             // the details straight away whatever LOGGED holds. getActionType() is called on each
             // test, so it must not return null.
             if (slide.getActionType().equalsIgnoreCase("tvseries") || slide.getActionType().equalsIgnoreCase("movie")) {
                    SharedPreferences pref = MyAppClass.instance.getSharedPreferences("status_app", Context.MODE_PRIVATE);
                    pref.edit();

                    // Both preferences default to false, so a fresh install with nothing stored
                    // goes straight to the details screen.
                    if (pref.getBoolean("CONFIG_COLUMN_MANDATORY_LOGIN", false)) {
                        if (pref.getBoolean("LOGGED", false)) {

                            Intent mainIntent = new Intent(MyAppClass.instance, DetailsActivity.class);
                            mainIntent.putExtra("vType", slide.getActionType());
                            mainIntent.putExtra("id", slide.getActionId());
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Bundle animation = ActivityOptions.makeCustomAnimation(MyAppClass.instance, R.anim.slide_from_right, R.anim.slide_to_left).toBundle();
                            MyAppClass.instance.startActivity(mainIntent, animation);


                        } else {
                            // The login screen opens without the slide's id or the custom
                            // animation, so the user lands there without the chosen item.
                            MyAppClass.instance.startActivity(new Intent(MyAppClass.instance, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    } else {
                        Intent mainIntent = new Intent(MyAppClass.instance, DetailsActivity.class);
                        mainIntent.putExtra("vType", slide.getActionType());
                        mainIntent.putExtra("id", slide.getActionId());
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle animation = ActivityOptions.makeCustomAnimation(MyAppClass.instance, R.anim.slide_from_right, R.anim.slide_to_left).toBundle();
                        MyAppClass.instance.startActivity(mainIntent, animation);
                    }
                } else if (slide.getActionType().equalsIgnoreCase("webview")) {
                    // Opens the slide URL inside the app, unlike the external_browser case below,
                    // which hands it to whatever app handles ACTION_VIEW.
                    Intent mainIntent = new Intent(MyAppClass.instance, WebViewActivity.class);
                    mainIntent.putExtra("url", slide.getActionUrl());
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle animation = ActivityOptions.makeCustomAnimation(MyAppClass.instance, R.anim.slide_from_right, R.anim.slide_to_left).toBundle();
                    MyAppClass.instance.startActivity(mainIntent, animation);

                } else if (slide.getActionType().equalsIgnoreCase("external_browser")) {

                    // If no installed app can view this URI, startActivity throws
                    // ActivityNotFoundException, which this branch does not catch.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(slide.getActionUrl()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle animation = ActivityOptions.makeCustomAnimation(MyAppClass.instance, R.anim.slide_from_right, R.anim.slide_to_left).toBundle();
                    MyAppClass.instance.startActivity(intent, animation);

                } else if (slide.getActionType().equalsIgnoreCase("tv")) {
                    // TV slides follow the same login rule as movies. vType carries the action
                    // type exactly as received, so "TV" or "tv" both reach DetailsActivity
                    // unchanged.
                    SharedPreferences pref = MyAppClass.instance.getSharedPreferences("status_app", Context.MODE_PRIVATE);
                    pref.edit();

                    if (pref.getBoolean("CONFIG_COLUMN_MANDATORY_LOGIN", false)) {
                        if (pref.getBoolean("LOGGED", false)) {

                            Intent mainIntent = new Intent(MyAppClass.instance, DetailsActivity.class);
                            mainIntent.putExtra("vType", slide.getActionType());
                            mainIntent.putExtra("id", slide.getActionId());
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Bundle animation = ActivityOptions.makeCustomAnimation(MyAppClass.instance, R.anim.slide_from_right, R.anim.slide_to_left).toBundle();
                            MyAppClass.instance.startActivity(mainIntent, animation);

                        } else {
                            MyAppClass.instance.startActivity(new Intent(MyAppClass.instance, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    } else {
                        Intent mainIntent = new Intent(MyAppClass.instance, DetailsActivity.class);
                        mainIntent.putExtra("vType", slide.getActionType());
                        mainIntent.putExtra("id", slide.getActionId());
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle animation = ActivityOptions.makeCustomAnimation(MyAppClass.instance, R.anim.slide_from_right, R.anim.slide_to_left).toBundle();
                        MyAppClass.instance.startActivity(mainIntent, animation);
                    }
                } else if (slide.getActionType().equalsIgnoreCase("genre")) {
                    // Genre and country slides open the same list screen, differing only in the
                    // type extra and in country also setting FLAG_ACTIVITY_CLEAR_TOP.
                    Intent mainIntent = new Intent(MyAppClass.instance, ItemMovieActivity.class);
                    mainIntent.putExtra("id", slide.getActionId());
                    mainIntent.putExtra("title", slide.getTitle());
                    mainIntent.putExtra("type", "genre");
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle animation = ActivityOptions.makeCustomAnimation(MyAppClass.instance, R.anim.slide_from_right, R.anim.slide_to_left).toBundle();
                    MyAppClass.instance.startActivity(mainIntent, animation);

                } else if (slide.getActionType().equalsIgnoreCase("country")) {
                    Intent mainIntent = new Intent(MyAppClass.instance, ItemMovieActivity.class);
                    mainIntent.putExtra("id", slide.getActionId());
                    mainIntent.putExtra("title", slide.getTitle());
                    mainIntent.putExtra("type", "country");
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle animation = ActivityOptions.makeCustomAnimation(MyAppClass.instance, R.anim.slide_from_right, R.anim.slide_to_left).toBundle();
                    MyAppClass.instance.startActivity(mainIntent, animation);

                } else if (slide.getActionType().equalsIgnoreCase("sub")) {

                    SharedPreferences pref = MyAppClass.instance.getSharedPreferences("status_app", Context.MODE_PRIVATE);
                    pref.edit();
                    // The subscription page always requires login, whatever the mandatory-login
                    // setting says.
                    if (pref.getBoolean("LOGGED", false)) {
                        Intent mainIntent = new Intent(MyAppClass.instance, SubscriptionActivity.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle animation = ActivityOptions.makeCustomAnimation(MyAppClass.instance, R.anim.slide_from_right, R.anim.slide_to_left).toBundle();
                        MyAppClass.instance.startActivity(mainIntent, animation);
                    } else {
                        Intent mainIntent = new Intent(MyAppClass.instance, LoginActivity.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle animation = ActivityOptions.makeCustomAnimation(MyAppClass.instance, R.anim.slide_from_right, R.anim.slide_to_left).toBundle();
                        MyAppClass.instance.startActivity(mainIntent, animation);
                    }
                } else if (slide.getActionType().equalsIgnoreCase("play")) {
                    // Here the action URL holds a package name. The market: link is tried first;
                    // if no app handles it, startActivity throws ActivityNotFoundException and the
                    // catch opens the web store page for the same package.
                    String appPackageName = slide.getActionUrl();
                    try {

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle animation = ActivityOptions.makeCustomAnimation(MyAppClass.instance, R.anim.slide_from_right, R.anim.slide_to_left).toBundle();
                        MyAppClass.instance.startActivity(intent, animation);

                    } catch (ActivityNotFoundException anfe) {

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));

                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle animation = ActivityOptions.makeCustomAnimation(MyAppClass.instance, R.anim.slide_from_right, R.anim.slide_to_left).toBundle();
                        MyAppClass.instance.startActivity(intent, animation);

                    }
                } else if (slide.getActionType().equalsIgnoreCase("star")) {

                } else if (slide.getActionType().equalsIgnoreCase("share")) {


                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    // The text is two newlines, then the localized share message, then the
                    // LANDING_PAGE value from Hawk appended by string concatenation.
                    String shareBody = "\n\n" + MyAppClass.instance.getString(R.string.send_message_share) + Hawk.get("LANDING_PAGE");

                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share app");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    sharingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Only this branch starts from the view's context, and it goes through a
                    // system chooser titled "Share using".
                    view.getContext().startActivity(Intent.createChooser(sharingIntent, "Share using"));
                }
                // Slides whose action type matches none of the tests, including "star", end here
                // without starting anything.
                return;

            // Any kind other than 0, 1 or 2 treats data as a DownloadDialog and closes it with
            // both flags false.
            default:
                ((DownloadDialog) this.data).close(false,false);
        }
            }
        }
