/*
 * Reacts to a button of the player screen's dialog: it either hands the current stream to an
 * external player app or cancels the dialog and resumes the shared player. A hand-off passes two
 * gates in order, PlayerActivity.isSubscribed() and then PermissionHelper.hasPermission(activity);
 * failing either shows the same red custom toast. Past both gates, the app's package is looked up
 * through PackageManager. If it is found, an ACTION_VIEW intent pinned to that package carries the
 * activity's streamUrl and streamTitle; if not, a short toast appears and a store page opens.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import ir.zenvovia.dl.PlayerActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.utils.MyAppClass;

// Case 0 opens the stream in MX Player, case 2 in VLC; the other cases close the dialog and resume playback.
public final class PlayerDialogClickListener implements DialogInterface.OnClickListener {

    public final int action;
    /**
     * Supplies the PackageManager, the stream URL and title, and the context for launching intents
     * in the hand-off branches; the toasts use the application instance instead.
     */
    public final PlayerActivity activity;

    public PlayerDialogClickListener(PlayerActivity playerActivity, int action) {
        this.action = action;
        activity = playerActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The dialog's which argument is ignored. The branch depends only on the action fixed at
        // construction.
        switch ( action) {
        case 0:
        {
            PackageManager packageManager = activity.getPackageManager();
            // Stays false unless getPackageInfo returns normally; NameNotFoundException leaves it
            // false. Case 2 starts its flag at true and clears it in the catch, with the same
            // outcome.
            boolean mxInstalled = false;
            try {
                packageManager.getPackageInfo("com.mxtech.videoplayer.ad", PackageManager.GET_ACTIVITIES);
                mxInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
            // Both failing gates below build an identical toast, so the user sees the same message
            // whether the subscription or the permission is missing.
            if(PlayerActivity.isSubscribed()){
                if(PermissionHelper.hasPermission(activity)){
                    if(mxInstalled){
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The URL is parsed, turned back into a string and parsed again, which
                        // yields the same Uri as a single parse; the type application/x-mpegURL
                        // marks it as an HLS playlist.
                        intent.setDataAndType(Uri.parse(String.valueOf(Uri.parse(activity.streamUrl))), "application/x-mpegURL");
                        intent.putExtra("title", activity.streamTitle);
                        // Pinning the package means no chooser is shown and only that app can
                        // receive the intent.
                        intent.setPackage("com.mxtech.videoplayer.ad");
                        activity.startActivity(intent);
                    } else {
                        Toast.makeText(activity, "\u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 MX Player \u200c\u0646\u0635\u0628 \u0646\u06cc\u0633\u062a.", Toast.LENGTH_SHORT).show();
                        try {
                            // If no installed app can open the first store page,
                            // ActivityNotFoundException sends the user to the second store URL
                            // instead.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://cafebazaar.ir/app/com.mxtech.videoplayer.ad")));
                        } catch (ActivityNotFoundException e) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mxtech.videoplayer.ad")));
                        }
                    }
                } else {
                    // The toast is built on the application instance: CardToastHelper.newToast
                    // gives a long Toast, whose view is replaced by the inflated custom_toast
                    // layout with a message, an hourglass icon and a red card background.
                    MyAppClass instance = MyAppClass.instance;
                    LayoutInflater layoutInflater = (LayoutInflater) instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    Toast toast = CardToastHelper.newToast(instance, Toast.LENGTH_LONG);
                    View toastView = layoutInflater.inflate(R.layout.custom_toast, null);
                    ((TextView) toastView.findViewById(R.id.message)).setText("\u0627\u06cc\u0646 \u0642\u0627\u0628\u0644\u06cc\u062a \u0646\u06cc\u0627\u0632\u0645\u0646\u062f \u062e\u0631\u06cc\u062f \u0627\u0634\u062a\u0631\u0627\u06a9 \u0627\u0633\u062a.");
                    ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_hourglass);
                    ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(instance.getResources().getColor(R.color.color_red));
                    toast.setView(toastView);
                    toast.show();
                }
            } else {
                // Same toast as the permission branch; the four copies in cases 0 and 2 are
                // identical, so a change to one must be made in all of them.
                MyAppClass instance = MyAppClass.instance;
                LayoutInflater layoutInflater = (LayoutInflater) instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                Toast toast = CardToastHelper.newToast(instance, Toast.LENGTH_LONG);
                View toastView = layoutInflater.inflate(R.layout.custom_toast, null);
                ((TextView) toastView.findViewById(R.id.message)).setText("\u0627\u06cc\u0646 \u0642\u0627\u0628\u0644\u06cc\u062a \u0646\u06cc\u0627\u0632\u0645\u0646\u062f \u062e\u0631\u06cc\u062f \u0627\u0634\u062a\u0631\u0627\u06a9 \u0627\u0633\u062a.");
                ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_hourglass);
                ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(instance.getResources().getColor(R.color.color_red));
                toast.setView(toastView);
                toast.show();
            }
        }
        return;

        case 1:
        {
            // cancel rather than dismiss, so any OnCancelListener on the dialog runs before it
            // closes.
            dialogInterface.cancel();
            // PlayerActivity.player is static; playback resumes only while the activity is not
            // finishing, so a closing screen is not set playing again.
            if (!activity.isFinishing()) {
                PlayerActivity.player.setPlayWhenReady(true);
            }
        }
        return;

        case 2:
        {
            // The lookup with GET_ACTIVITIES only tests presence; the returned PackageInfo is
            // discarded.
            PackageManager packageManager = activity.getPackageManager();
            // Starts true, meaning installed, and drops to false only when the lookup throws.
            boolean vlcInstalled = true;
            try {
                packageManager.getPackageInfo("org.videolan.vlc", PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                vlcInstalled = false;
            }
            MyAppClass instance;
            if(PlayerActivity.isSubscribed()){
                if(PermissionHelper.hasPermission(activity)){
                    if(vlcInstalled){
                        Uri streamUri = Uri.parse(String.valueOf(Uri.parse(activity.streamUrl)));
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setPackage("org.videolan.vlc");
                        intent.putExtra("title", activity.streamTitle);
                        intent.setDataAndTypeAndNormalize(streamUri, "video/*");
                        intent.putExtra("from_start", false);
                        // Unlike case 0, the launch uses startActivityForResult, so the player's
                        // result returns to the activity under request code 42.
                        activity.startActivityForResult(intent, 42);
                    } else {
                        Toast.makeText(activity, "\u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 VLC \u200c\u0646\u0635\u0628 \u0646\u06cc\u0633\u062a.", Toast.LENGTH_SHORT).show();
                        try {
                            // Same store fallback as case 0, for this app's package.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://cafebazaar.ir/app/org.videolan.vlc")));
                        } catch (ActivityNotFoundException e) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.videolan.vlc")));
                        }
                    }
                } else {
                    // instance is shared by the two toast paths; both build the same toast as case
                    // 0.
                    instance = MyAppClass.instance;
                    LayoutInflater layoutInflater = (LayoutInflater) instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    Toast toast = CardToastHelper.newToast(instance, Toast.LENGTH_LONG);
                    View toastView = layoutInflater.inflate(R.layout.custom_toast, null);
                    ((TextView) toastView.findViewById(R.id.message)).setText("\u0627\u06cc\u0646 \u0642\u0627\u0628\u0644\u06cc\u062a \u0646\u06cc\u0627\u0632\u0645\u0646\u062f \u062e\u0631\u06cc\u062f \u0627\u0634\u062a\u0631\u0627\u06a9 \u0627\u0633\u062a.");
                    ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_hourglass);
                    ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(instance.getResources().getColor(R.color.color_red));
                    toast.setView(toastView);
                    toast.show();
                }
            } else {
                instance = MyAppClass.instance;
                LayoutInflater layoutInflater = (LayoutInflater) instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                Toast toast = CardToastHelper.newToast(instance, Toast.LENGTH_LONG);
                View toastView = layoutInflater.inflate(R.layout.custom_toast, null);
                ((TextView) toastView.findViewById(R.id.message)).setText("\u0627\u06cc\u0646 \u0642\u0627\u0628\u0644\u06cc\u062a \u0646\u06cc\u0627\u0632\u0645\u0646\u062f \u062e\u0631\u06cc\u062f \u0627\u0634\u062a\u0631\u0627\u06a9 \u0627\u0633\u062a.");
                ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.icon_hourglass);
                ((CardView) toastView.findViewById(R.id.cardToast)).setCardBackgroundColor(instance.getResources().getColor(R.color.color_red));
                toast.setView(toastView);
                toast.show();
            }

        }
        return;


        // Any other action behaves like case 1: cancel the dialog, then resume playback if the
        // activity is still alive.
        default:
        dialogInterface.cancel();
        if (!activity.isFinishing()) {
            PlayerActivity.player.setPlayWhenReady(true);
        }
        return;
    }
        }
}
