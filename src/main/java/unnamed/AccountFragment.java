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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AccountFragment extends androidx.fragment.app.Fragment {
    public MainActivity activity;
    public static final int DEFAULT_FLAG = 0;

    public AccountFragment() {
        super();
    }

    /**
     * Builds the account screen: the profile area for logged-in users, the guest restrictions, the
     * click handlers and the subscription days text.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // One animation bundle is shared by every navigation and purchase listener below.
        Bundle animation = ActivityOptions.makeCustomAnimation(requireContext(), 2130772011, 2130772013).toBundle();
        CompositeHolder prefs = new CompositeHolder(requireContext(), 21);
        boolean loggedIn = prefs.getBoolPref("LOGGED");
        LinearLayout llProfileArea = view.findViewById(2131362315);
        // Hidden first and shown again only when LOGGED is true.
        llProfileArea.setVisibility(8);
        if(loggedIn) {
            llProfileArea.setVisibility(0);
            ((TextView)view.findViewById(2131362780)).setText(prefs.getStringPref("USER_COLUMN_NAME"));
            ImageView ivAvatar = view.findViewById(2131362844);
            com.bumptech.glide.Glide.with(requireContext())
                    .load(prefs.getStringPref("USER_COLUMN_PROFILE_IMAGE_URL")).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                    .dontAnimate().placeholder(2131230995).centerCrop().into(ivAvatar);
        }
        else {
            // Account-only entries are hidden for guests.
            view.findViewById(2131362500).setVisibility(8);
            view.findViewById(2131362290).setVisibility(8);
            view.findViewById(2131362554).setVisibility(8);
            view.findViewById(2131362695).setVisibility(8);
            view.findViewById(2131362183).setVisibility(8);
            ((Button)view.findViewById(2131362631)).setText("\u0648\u0631\u0648\u062f / \u062b\u0628\u062a \u0646\u0627\u0645");
        }

        // A missing SHARE_VISIBLE entry leaves the share entry hidden.
        if("true".equals(Hawk.get("SHARE_VISIBLE"))) {
            view.findViewById(2131362619).setVisibility(0);
        }

        // Handlers are attached whether or not the user is logged in; entries hidden above just
        // cannot be tapped.
        view.findViewById(2131362619).setOnClickListener(new ProfileClickListener(this, DEFAULT_FLAG));
        // The trailing int picks the NavigationClickListener destination; 0 to 5 are each used
        // once on this screen.
        view.findViewById(2131362500).setOnClickListener(new NavigationClickListener(this, animation, 3));
        view.findViewById(2131362290).setOnClickListener(new NavigationClickListener(this, animation, 4));
        // PurchaseClickListener takes 1 here and 0 on the subscription title below, so one class
        // serves both entries.
        view.findViewById(2131362554).setOnClickListener(new PurchaseClickListener(this, prefs, animation, 1));
        view.findViewById(2131362620).setOnClickListener(new ClickDispatcher(this, DEFAULT_FLAG, prefs));
        view.findViewById(2131362037).setOnClickListener(new NavigationClickListener(this, animation, 5));
        view.findViewById(2131362704).setOnClickListener(new NavigationClickListener(this, animation, 0));
        view.findViewById(2131362529).setOnClickListener(new ProfileClickListener(this, 1));
        view.findViewById(2131362092).setOnClickListener(new SupportClickListener());
        view.findViewById(2131362615).setOnClickListener(new NavigationClickListener(this, animation, 1));
        view.findViewById(2131362183).setOnClickListener(new NavigationClickListener(this, animation, 2));
        view.findViewById(2131362288).setOnClickListener(new ProfileClickListener(this, 2));
        ((TextView)view.findViewById(2131362017)).setText(((CharSequence)Hawk.get("COPYRIGHT")));
        TextView subscriptionTitle = view.findViewById(2131362695);
        TextView subscriptionDays = view.findViewById(2131362696);
        ImageView subscriptionIcon = view.findViewById(2131362697);
        if(DetailsActivity.isSubscriptionActive()) {
            subscriptionTitle.setText("\u062a\u0645\u062f\u06cc\u062f \u0627\u0634\u062a\u0631\u0627\u06a9");
            String expireText = prefs.getStringPref("SUBS_COLUMN_EXPIRE_DATE");
            Date expireDate = null;
            try {
                // The stored expiry must be in dd-MM-yyyy form; it is parsed in the default time
                // zone.
                expireDate = new SimpleDateFormat("dd-MM-yyyy").parse(expireText);
            }
            catch(ParseException e) {
                e.printStackTrace();
            }

            Date now = Calendar.getInstance().getTime();
            // Whole days between now and the expiry, plus one. For example, 36 hours apart gives
            // 129600000 / 86400000 = 1, so the result is 2.
            long daysLeft = expireDate == null ? -1 : Math.abs(expireDate.getTime() - now.getTime()) / 86400000 + 1;
            if(daysLeft == -1) {
                subscriptionDays.setVisibility(8);
            }
            else if(daysLeft == 0) {
                subscriptionDays.setText("\u0631\u0648\u0632 \u067e\u0627\u06cc\u0627\u0646 \u0627\u0634\u062a\u0631\u0627\u06a9");
            }
            else if(daysLeft > 1200) {
                // More than 1200 days left shows the unlimited label instead of a count.
                subscriptionDays.setText("\u0627\u0634\u062a\u0631\u0627\u06a9 \u0646\u0627\u0645\u062d\u062f\u0648\u062f");
            }
            else {
                subscriptionDays.setText("\u0627\u0634\u062a\u0631\u0627\u06a9 \u0628\u0627\u0642\u06cc \u0645\u0627\u0646\u062f\u0647 : " + String.valueOf(daysLeft) + " \u0631\u0648\u0632");
            }

            subscriptionIcon.setVisibility(0);
        }
        else {
            // Without a subscription the icon and day count are hidden, and the title keeps its
            // purchase handler.
            subscriptionIcon.setVisibility(8);
            subscriptionDays.setVisibility(8);
        }

        subscriptionTitle.setOnClickListener(new PurchaseClickListener(this, prefs, animation, 0));
        ((Button)view.findViewById(2131362631)).setOnClickListener(new LoginClickListener2(this, loggedIn, prefs, animation));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Whatever getActivity returns must be a MainActivity, or this throws ClassCastException.
        this.activity = (MainActivity)getActivity();
        // Inflated with no parent, so no container layout params are applied.
        return inflater.inflate(2131558428, null);
    }
}
