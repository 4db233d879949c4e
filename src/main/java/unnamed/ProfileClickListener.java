/*
 * Runs one of three account-page actions chosen by kind, always using the fragment's current
 * activity as the context.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.orhanobut.hawk.Hawk;

/**
 * Account page entries about the app: kind 0 shares the app, 1 opens its store page to rate it,
 * 2 opens the terms.
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final AccountFragment fragment;
    public final int kind;

    public ProfileClickListener(AccountFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // requireActivity throws if the fragment is not attached, so a click that arrives after
        // detaching ends in an exception.
        FragmentActivity activity = fragment.requireActivity();
        switch (this.kind) {
            case 0:
                ShareHelper.share(activity, "");
                return;
            case 1: {
                String packageName = activity.getPackageName();
                try {
                    // The market scheme goes to an installed store app; when no app handles it,
                    // the same package id is opened as a web page instead.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                return;
            }
            // Every kind other than 0 and 1 lands here; the link comes from the Hawk key "TERMS",
            // which is null if nothing was stored under it.
            default:
                LoginClickListener.openLink(activity, Hawk.get("TERMS"));
                return;
        }
    }
}
