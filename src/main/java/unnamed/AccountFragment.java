/*
 * Builds the account screen: onCreateView inflates the layout and stores the hosting MainActivity,
 * then onViewCreated fills it from a CompositeHolder preference store and Hawk storage. The LOGGED
 * flag decides the layout: either the profile area shows with the stored name and a Glide-loaded
 * avatar, or the account-only entries are hidden and the login button gets a different label. Each
 * entry gets its own click listener object built with this fragment, and most listeners also get a
 * shared transition bundle and an integer that picks their target. When DetailsActivity reports an
 * active subscription, a subscription row shows the days left until a stored dd-MM-yyyy expiry
 * date.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.MainActivity;

import ir.zenvovia.dl.R;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AccountFragment extends androidx.fragment.app.Fragment {
    /**
     * Assigned from getActivity() in onCreateView, so it stays null until the view is first
     * created.
     */
    public MainActivity activity;
    /**
     * Passed as the selector to ProfileClickListener and ClickDispatcher. ProfileClickListener
     * instances elsewhere get 1 and 2 instead.
     */
    public static final int DEFAULT_FLAG = 0;

    public AccountFragment() {
        super();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Built once and handed to the navigation, purchase and login listeners, so every
        // transition they start uses the same enter and exit animations.
        Bundle animation = ActivityOptions.makeCustomAnimation(requireContext(), R.anim.screen_enter, R.anim.screen_exit).toBundle();
        // This single holder answers the LOGGED, name, avatar and expiry lookups below. The same
        // instance is passed to the purchase, request and login listeners.
        CompositeHolder prefs = new CompositeHolder(requireContext(), 21);
        boolean loggedIn = prefs.getBoolPref("LOGGED");
        LinearLayout llProfileArea = view.findViewById(R.id.profile_area);
        // The area is hidden first and shown again only for logged-in users, so its state in the
        // layout file has no effect.
        llProfileArea.setVisibility(View.GONE);
        if(loggedIn) {
            llProfileArea.setVisibility(View.VISIBLE);
            ((TextView)view.findViewById(R.id.name_title)).setText(prefs.getStringPref("USER_COLUMN_NAME"));
            ImageView ivAvatar = view.findViewById(R.id.account_avatar);
            // Glide shows the placeholder drawable while the stored URL loads. AUTOMATIC lets
            // Glide decide what to keep in its disk cache.
            com.bumptech.glide.Glide.with(requireContext())
                    .load(prefs.getStringPref("USER_COLUMN_PROFILE_IMAGE_URL")).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                    .dontAnimate().placeholder(R.drawable.avatar_placeholder).centerCrop().into(ivAvatar);
        }
        else {
            // Account-only entries are hidden for guests.
            view.findViewById(R.id.entry_profile).setVisibility(View.GONE);
            view.findViewById(R.id.entry_invite).setVisibility(View.GONE);
            view.findViewById(R.id.entry_my_subscription).setVisibility(View.GONE);
            view.findViewById(R.id.subscription_title).setVisibility(View.GONE);
            view.findViewById(R.id.entry_favorites).setVisibility(View.GONE);
            ((Button)view.findViewById(R.id.account_login_button)).setText("\u0648\u0631\u0648\u062f / \u062b\u0628\u062a \u0646\u0627\u0645");
        }

        // A missing SHARE_VISIBLE entry leaves the share entry hidden.
        if("true".equals(Hawk.get("SHARE_VISIBLE"))) {
            view.findViewById(R.id.entry_share_app).setVisibility(View.VISIBLE);
        }

        // The trailing integers pick the target of each listener, so entries that share a listener
        // class differ only by that number.
        view.findViewById(R.id.entry_share_app).setOnClickListener(new ProfileClickListener(this, DEFAULT_FLAG));
        view.findViewById(R.id.entry_profile).setOnClickListener(new NavigationClickListener(this, animation, 3));
        view.findViewById(R.id.entry_invite).setOnClickListener(new NavigationClickListener(this, animation, 4));
        view.findViewById(R.id.entry_my_subscription).setOnClickListener(new PurchaseClickListener(this, prefs, animation, 1));
        view.findViewById(R.id.entry_request).setOnClickListener(new ClickDispatcher(this, DEFAULT_FLAG, prefs));
        view.findViewById(R.id.entry_continue_watching).setOnClickListener(new NavigationClickListener(this, animation, 5));
        view.findViewById(R.id.entry_live_tv).setOnClickListener(new NavigationClickListener(this, animation, 0));
        view.findViewById(R.id.entry_rate_app).setOnClickListener(new ProfileClickListener(this, 1));
        view.findViewById(R.id.entry_support).setOnClickListener(new SupportClickListener());
        view.findViewById(R.id.entry_settings).setOnClickListener(new NavigationClickListener(this, animation, 1));
        view.findViewById(R.id.entry_favorites).setOnClickListener(new NavigationClickListener(this, animation, 2));
        view.findViewById(R.id.entry_terms).setOnClickListener(new ProfileClickListener(this, 2));
        ((TextView)view.findViewById(R.id.copyright_text)).setText(((CharSequence)Hawk.get("COPYRIGHT")));
        TextView subscriptionTitle = view.findViewById(R.id.subscription_title);
        TextView subscriptionDays = view.findViewById(R.id.subscription_days);
        ImageView subscriptionIcon = view.findViewById(R.id.subscription_icon);
        if(DetailsActivity.isSubscriptionActive()) {
            subscriptionTitle.setText("\u062a\u0645\u062f\u06cc\u062f \u0627\u0634\u062a\u0631\u0627\u06a9");
            String expireText = prefs.getStringPref("SUBS_COLUMN_EXPIRE_DATE");
            Date expireDate = null;
            // If parsing fails, expireDate stays null, and the -1 below then hides the days label.
            try {
                expireDate = new SimpleDateFormat("dd-MM-yyyy").parse(expireText);
            }
            catch(ParseException e) {
                e.printStackTrace();
            }

            Date now = Calendar.getInstance().getTime();
            // Whole days between now and expiry, plus one. Example: an expiry 10.5 days away is
            // 907200000 ms; divided by 86400000 that gives 10, which is shown as 11.
            long daysLeft = expireDate == null ? -1 : Math.abs(expireDate.getTime() - now.getTime()) / 86400000 + 1;
            if(daysLeft == -1) {
                subscriptionDays.setVisibility(View.GONE);
            }
            else if(daysLeft == 0) {
                subscriptionDays.setText("\u0631\u0648\u0632 \u067e\u0627\u06cc\u0627\u0646 \u0627\u0634\u062a\u0631\u0627\u06a9");
            }
            else if(daysLeft > 1200) {
                subscriptionDays.setText("\u0627\u0634\u062a\u0631\u0627\u06a9 \u0646\u0627\u0645\u062d\u062f\u0648\u062f");
            }
            else {
                subscriptionDays.setText("\u0627\u0634\u062a\u0631\u0627\u06a9 \u0628\u0627\u0642\u06cc \u0645\u0627\u0646\u062f\u0647 : " + String.valueOf(daysLeft) + " \u0631\u0648\u0632");
            }

            subscriptionIcon.setVisibility(View.VISIBLE);
        }
        else {
            subscriptionIcon.setVisibility(View.GONE);
            subscriptionDays.setVisibility(View.GONE);
        }

        // The title uses selector 0, while the my-subscription entry uses selector 1 for the same
        // listener class.
        subscriptionTitle.setOnClickListener(new PurchaseClickListener(this, prefs, animation, 0));
        ((Button)view.findViewById(R.id.account_login_button)).setOnClickListener(new LoginClickListener2(this, loggedIn, prefs, animation));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Whatever getActivity returns must be a MainActivity, or this throws ClassCastException.
        this.activity = (MainActivity)getActivity();
        // Inflated with a null parent, so the container's layout params are not applied and
        // nothing is attached here. The fragment framework attaches the returned view.
        return inflater.inflate(R.layout.fragment_account, null);
    }
}
