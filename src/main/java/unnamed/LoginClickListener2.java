/*
 * Opens one of two screens from the account page, chosen by the loggedIn flag captured when the
 * listener was built, so a login that happens later changes nothing until a new listener is made.
 * The animation bundle is passed to startActivity as options.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ir.zenvovia.dl.LoginActivity;
import ir.zenvovia.dl.ProfileActivity;

/**
 * The account page's main button: the login screen for a guest, the profile (with sign-out and
 * devices) for a logged-in user.
 */
public final class LoginClickListener2 implements View.OnClickListener {
    public final AccountFragment fragment;
    public final boolean loggedIn;
    public final CompositeHolder prefs;
    public final Bundle animation;

    public LoginClickListener2(AccountFragment fragment, boolean loggedIn, CompositeHolder prefs, Bundle animation) {
        this.fragment = fragment;
        this.loggedIn = loggedIn;
        this.prefs = prefs;
        this.animation = animation;
    }

    @Override
    public final void onClick(View view) {
        Class<?> screen = loggedIn ? ProfileActivity.class : LoginActivity.class;
        fragment.startActivity(new Intent(fragment.requireContext(), screen), animation);
    }
}
