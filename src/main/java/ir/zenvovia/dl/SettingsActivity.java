/*
 * Shows the settings screen. onCreate forces a right-to-left layout, binds the layout's rows, and
 * fills in the version, the contact text, the cache size and the watched count. It then attaches
 * click and switch listeners, each built with the activity and an integer selector.
 * updateCacheSize adds up the internal and external cache directories through getDirectorySize and
 * formats the total in base-1024 units. deleteRecursive removes a file or a whole directory tree,
 * deepest entries first. The toolbar up button and the back key both close the screen with the
 * same slide animation.
 */
package ir.zenvovia.dl;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.orhanobut.hawk.Hawk;

import ir.zenvovia.dl.database.continueWatching.ContinueWatchingViewModel;
import ir.zenvovia.dl.utils.MyAppClass;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import unnamed.AnalyticsLogger;
import unnamed.BaseActivity;
import unnamed.DefaultClickListener;
import unnamed.SettingsClickListener;
import unnamed.SwitchChangeListener;

public class SettingsActivity extends BaseActivity {
    public double textSize = 20.0;
    public ContinueWatchingViewModel continueWatchingViewModel;
    public int pendingCountA = 0, pendingCountB = 0;
    public int textColorCode, bgColorCode;
    public static int dialogId;

     public SwitchCompat notificationSwitch;
     public LinearLayout cacheClearLayout;

     public LinearLayout firstActionLayout, contactLayout;
     public LinearLayout secondActionLayout;
     public LinearLayout shareLayout;
     public LinearLayout hiddenLayout;

     public TextView cacheSizeText, watchedCountText;
     public TextView versionText, contactUsText;
     public LinearLayout thirdActionLayout, fourthActionLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AnalyticsLogger.logScreen(this);
        // The theme is applied before super.onCreate and setContentView, so the views inflated
        // from the layout pick it up.
        setTheme(R.style.ThemeOverlay_AppCompat_Dark);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity23);
        continueWatchingViewModel = new ViewModelProvider(this).get(ContinueWatchingViewModel.class);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.black));
        Configuration config = getResources().getConfiguration();
        // The Persian locale is used only for its layout direction, which turns the screen
        // right-to-left; the configuration is pushed back into the resources before the toolbar is
        // set up.
        Locale locale = new Locale("fa");
        config.setLayoutDirection(locale);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("تنظیمات");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        notificationSwitch = findViewById(R.id.notifyerbtn);
        cacheClearLayout = findViewById(R.id.clear_cache_layout);
        shareLayout = findViewById(R.id.share_layout);
        hiddenLayout = findViewById(R.id.hidden123layout);
        cacheSizeText = findViewById(R.id.cash_size_txt);
        watchedCountText = findViewById(R.id.watched_count_txt);
        firstActionLayout = findViewById(R.id.first_action_setting_layout);
        secondActionLayout = findViewById(R.id.second_action_setting_layout);
        thirdActionLayout = findViewById(R.id.third_action_setting_layout);
        fourthActionLayout = findViewById(R.id.fourth_action_setting_layout);
        versionText = findViewById(R.id.version_txt);
        contactUsText = findViewById(R.id.contactUsTxt);
        contactLayout = findViewById(R.id.contact_layout);
        // The share row and its label are only made visible when the Hawk value SHARE_VISIBLE is
        // the string "true".
        if (Hawk.get("SHARE_VISIBLE").equals("true")) {
            findViewById(R.id.share_txt).setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.VISIBLE);
        }
        // Fallback text, kept when the package lookup below fails.
        String version = "app version";
        PackageManager manager = MyAppClass.instance.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionText.setText("نسخه برنامه : " + version);
        contactUsText.setText((CharSequence) Hawk.get("CONTACT_US"));
        SharedPreferences sharedPref = getSharedPreferences("push", Context.MODE_PRIVATE);
        // This switch is set checked every time the screen opens. notificationSwitch, in contrast,
        // takes its state from the "status" key of the "push" preferences and defaults to on.
        SwitchCompat switchCompat = findViewById(R.id.switcher);
        switchCompat.setChecked(true);
        switchCompat.setOnCheckedChangeListener(new SwitchChangeListener(this, 0));
        notificationSwitch.setChecked(sharedPref.getBoolean("status", true));
        notificationSwitch.setOnCheckedChangeListener(new SwitchChangeListener(this, 1));
        cacheClearLayout.setOnClickListener(new DefaultClickListener(3));
        shareLayout.setOnClickListener(new SettingsClickListener(this, 1));
        contactLayout.setOnClickListener(new SettingsClickListener(this, 2));
        hiddenLayout.setVisibility(View.GONE);
        hiddenLayout.setOnClickListener(new SettingsClickListener(this, 3));
        // Any exception in this block is swallowed, for example a missing poster_watch list in
        // Hawk. The cache and watched texts then keep whatever the layout gave them.
        try {
            updateCacheSize();
            List watchPosterList = Hawk.get("poster_watch");
            // The shown count is the list size minus one. A list of 4 entries shows 3, and a list
            // of exactly 1 entry shows the generic history label instead of a number.
            int size = watchPosterList.size() - 1;
            if (size == 0) {
                watchedCountText.setText("سابقه تماشای فیلم ها");
            } else
                watchedCountText.setText("فیلم های تماشا شده : " + size);
        } catch (Exception ignored) {
        }
        firstActionLayout.setOnClickListener(new SettingsClickListener(this, 4));
        secondActionLayout.setOnClickListener(new SettingsClickListener(this, 5));
        thirdActionLayout.setOnClickListener(new SettingsClickListener(this, 6));
        fourthActionLayout.setOnClickListener(new SettingsClickListener(this, 0));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen with the same slide transition as the back key; every
        // other item goes to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    /**
     * Sums both cache directories and writes the total into cacheSizeText. A total of zero or less
     * shows "0 Bytes", which also keeps Math.log10 away from zero.
     */
    public void updateCacheSize() {
        long internalDirSize = getDirectorySize(getCacheDir());
        // getExternalCacheDir can return null when external storage is unavailable;
        // getDirectorySize counts null as 0.
        long externalDirSize = getDirectorySize(getExternalCacheDir());
        long totalSizeBytes = internalDirSize + externalDirSize;
        String sizeStr;
        if (totalSizeBytes <= 0) {
            sizeStr = "0 Bytes";
        } else {
            String[] sizeUnits = new String[]{"Bytes", "kB", "MB", "GB", "TB"};
            // The unit index is the base-1024 logarithm, rounded down. 1,572,864 bytes gives about
            // 2.06, so index 2; 1,572,864 / 1024² = 1.5, giving "1.5 MB". 1023 bytes gives index 0
            // and "1,023 Bytes".
            int unitIndex = (int) (Math.log10(totalSizeBytes) / Math.log10(1024));

            double formattedSize = totalSizeBytes / Math.pow(1024, unitIndex);
            // The pattern groups thousands and keeps at most one decimal digit.
            String formattedText = new DecimalFormat("#,##0.#").format(formattedSize);

            sizeStr = formattedText + " " + sizeUnits[unitIndex];
        }

        cacheSizeText.setText("کش فعلی برنامه : " + sizeStr);
    }

    /**
     * Walks dir recursively and adds the length of every regular file. A null dir, or one whose
     * listing fails, counts as 0; entries that are neither files nor directories add nothing.
     */
    public static long getDirectorySize(File dir) {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return 0;

        for (File file : files) {
            if (file != null && file.isDirectory()) {
                size += getDirectorySize(file);
            } else if (file != null && file.isFile()) {
                size += file.length();
            }
        }
        return size;
    }

    /**
     * Children are deleted before their directory because File.delete fails on a non-empty
     * directory. It stops at the first child that cannot be deleted and returns false, leaving the
     * rest in place. Null, or a path that is neither a file nor a directory, also returns false.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(fileOrDirectory, children[i]));
                if (!success) {
                    return false;
                }
            }
            return fileOrDirectory.delete();
        } else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the closing transition matches the one used by the
        // up button.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
    }
}
