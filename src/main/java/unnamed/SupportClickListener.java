/*
 * Opens the support link from the stored configuration with LoginClickListener's link helper.
 */
package unnamed;

import android.view.View;

import com.orhanobut.hawk.Hawk;

/**
 * The account page's support entry: opens the support link of the configuration.
 */
public final class SupportClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // The link is read from Hawk on every click, so a newer configuration takes effect without
        // rebuilding the page.
        LoginClickListener.openLink(view.getContext(), Hawk.get("SUPPORT_LINK"));
    }
}
