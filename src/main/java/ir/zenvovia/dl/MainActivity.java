/*
 * Hosts the main screen: a ViewPager filled by MainPagerAdapter and a bottom navigation bar. The
 * pager and bar are wired to each other through MainNavigationListener and PageChangeListener, and
 * the pager opens on page index 4. A back press shows a full-screen exit dialog instead of
 * leaving. When the preferences mark the user as logged in, the screen requests permissions and,
 * if Firebase is set up, subscribes to a per-user messaging topic on top of the general one.
 */
package ir.zenvovia.dl;

import android.content.Context;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import ir.zenvovia.dl.utils.MyAppClass;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.DialogDismissListener2;
import unnamed.MainClickListener;
import unnamed.MainPagerAdapter;
import unnamed.MainNavigationListener;
import unnamed.PageChangeListener;
import unnamed.PermissionHelper;

@SuppressWarnings("Convert2Diamond")
public class MainActivity extends BaseActivity {

    public ViewPager viewPager;
    public BottomNavigationView bottomNav;

    public Button dialogButton;

    /**
     * super.onBackPressed is never called, so back alone never closes this screen; it only opens
     * the exit dialog.
     */
    @Override
    public final void onBackPressed() {
        // The dialog is built only while the activity isn't finishing, because showing a dialog on
        // a finishing activity's window can fail.
        if (!this.isFinishing()) {
            final Dialog dialog = new Dialog(MainActivity.this,R.style.cust_dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent background plus a MATCH_PARENT window with bottom gravity lets the
            // exit layout sit at the bottom while the rest of the screen shows through.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            wlp.gravity = Gravity.BOTTOM;
            window.setAttributes(wlp);
            dialog.setContentView(R.layout.exit_dialog);
            // The yes button is kept in a field. No gets a MainClickListener on the activity,
            // while yes and the root layout get DialogDismissListener2 on the dialog itself, each
            // with its own code.
            dialogButton = dialog.findViewById(R.id.buttonYes);
            Button noButton = dialog.findViewById(R.id.buttonNo);
            noButton.setOnClickListener(new MainClickListener(this, 1));
            dialogButton.setOnClickListener(new DialogDismissListener2(dialog, 2));
            RelativeLayout root = dialog.findViewById(R.id.rootLayout);
            root.setOnClickListener(new DialogDismissListener2(dialog, 3));
            dialog.show();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_main);

        LinearLayout retry = findViewById(R.id.retry_main);

        TextView search = findViewById(R.id.button25);
        search.setOnClickListener(new MainClickListener(this, 0));

        bottomNav = findViewById(R.id.navigation);
        viewPager = findViewById(R.id.pager);
        // Keeps up to five pages on either side of the current one alive, so moving between tabs
        // doesn't recreate their fragments.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        int lastSelectedPage = 4;
        setTheme(R.style.AppTheme2);
        viewPager.setBackgroundColor(getResources().getColor(R.color.white));

        bottomNav.setOnNavigationItemSelectedListener(new MainNavigationListener(this));

        // Register the page change listener
        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        // Set after the page-change listener is registered, so that listener is notified of the
        // initial move to index 4.
        viewPager.setCurrentItem(lastSelectedPage);

        final SharedPreferences setting = MyAppClass.instance.getSharedPreferences("status_app", Context.MODE_PRIVATE);
        setting.edit();
        // LOGGED defaults to false, so the permission request is made only after a login has
        // stored true.
        boolean login_status = setting.getBoolean("LOGGED", false);
        if(login_status) PermissionHelper.requestPermission(this);

        // Subscribe to the general topic when Firebase is set up
        if (FirebaseApp.getApps(this).isEmpty()) return;
        // getInstance needs the default FirebaseApp, which is why the early return skips every
        // topic subscription when no app is initialized.
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        messaging.subscribeToTopic("filmapp");

        SharedPreferences userTopicPrefs = getSharedPreferences("status_app", Context.MODE_PRIVATE);
        userTopicPrefs.edit();
        boolean userLoggedIn = userTopicPrefs.getBoolean("LOGGED", false);
        if(userLoggedIn) {
            // Subscribe to the topic of the logged-in user
            String userId = "";
            if (userTopicPrefs.contains("USER_COLUMN_USER_ID"))
                userId = userTopicPrefs.getString("USER_COLUMN_USER_ID", null);
            messaging.subscribeToTopic("user" + userId);
        }
    }
}
