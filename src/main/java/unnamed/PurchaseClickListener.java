/*
 * Reads the link and the login state from the CompositeHolder preferences at click time, so values
 * changed after construction are the ones used.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import ir.zenvovia.dl.LoginActivity;
import ir.zenvovia.dl.SubscriptionActivity;

/**
 * Account page subscription entries: kind 0 opens the buy/renew page (SUB_LINK with the user id),
 * 1 the user's subscriptions (the login screen for a guest).
 */
public final class PurchaseClickListener implements View.OnClickListener {
    public final AccountFragment fragment;
    public final CompositeHolder prefs;
    public final Bundle animation;
    public final int kind;

    public PurchaseClickListener(AccountFragment fragment, CompositeHolder prefs, Bundle animation, int kind) {
        this.fragment = fragment;
        this.prefs = prefs;
        this.animation = animation;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                String link = prefs.getStringPref("SUB_LINK");
                // An empty link means there is no buy page to open, and the click does nothing.
                if (link.isEmpty()) return;
                // Picks the joiner for the user_id parameter: "pay" gets "?", "pay?a=1" gets "&",
                // and "pay?" or "pay?a=1&" get nothing, so the query stays well formed.
                String separator = !link.contains("?") ? "?" : (link.endsWith("?") || link.endsWith("&")) ? "" : "&";
                LoginClickListener.openLink(fragment.requireContext(),
                        link + separator + "user_id=" + prefs.getStringPref("USER_COLUMN_USER_ID"));
                return;
            }
            default: {
                // The LOGGED flag alone picks the screen; the bundle supplies the transition
                // animation.
                Class<?> screen = prefs.getBoolPref("LOGGED") ? SubscriptionActivity.class : LoginActivity.class;
                fragment.startActivity(new Intent(fragment.requireContext(), screen), animation);
                return;
            }
        }
    }
}
