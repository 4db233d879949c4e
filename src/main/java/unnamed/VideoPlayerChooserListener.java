/*
 * Handles a button of a dialog shown by DetailsActivity, choosing the behavior by action rather
 * than by the clicked index. Actions 0 and 2 hand the activity's stream URL and title to one of
 * two external players, but only for a logged-in user with an active subscription and only if that
 * player's package is installed; otherwise they show a custom toast or send the user to a store
 * page. Action 1 and any other value cancel the dialog and, unless the activity is finishing,
 * resume the activity's shared player.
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

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.utils.MyAppClass;

public final class VideoPlayerChooserListener implements DialogInterface.OnClickListener
{

    public final int action;

    public final DetailsActivity activity;

    public VideoPlayerChooserListener(DetailsActivity detailsActivity, int actionType)
    {
        this.action = actionType;
        this.activity = detailsActivity;
    }

    /**
     * The clicked index is not consulted; the action given at construction alone picks the branch.
     */
    public final void onClick(DialogInterface dialogInterface, int which)
    {
        DetailsActivity detailsActivity = this.activity;
        switch(this.action) {
        // default comes first in the source but still catches only values other than 0, 1 and 2.
        default:
            dialogInterface.cancel();
            // Playback resumes only while the activity is not finishing.
            if (detailsActivity.isFinishing()) {
                break;
            }
            // player is static on DetailsActivity, so this resumes the shared instance.
            DetailsActivity.player.setPlayWhenReady(true);
            break;
        case 0:
            // Counts as installed only when getPackageInfo returns; NameNotFoundException leaves
            // the flag false.
            boolean mxInstalled = false;
            try {
                detailsActivity.getPackageManager().getPackageInfo("com.mxtech.videoplayer.ad", PackageManager.GET_ACTIVITIES);
                mxInstalled = true;
            } catch (PackageManager.NameNotFoundException nameNotFoundException) { }
            // A logged-out user and a logged-in one without a subscription get the same card
            // toast; only when both checks pass is the installed flag consulted.
            if (DetailsActivity.isLoggedIn())
                if (DetailsActivity.isSubscriptionActive())
                    if (mxInstalled) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // streamUrl2 and contentTitle are read from the activity at click time,
                        // not at construction.
                        Uri streamUri = Uri.parse(detailsActivity.streamUrl2);
                        // The MIME type application/x-mpegURL marks the stream as an HLS playlist.
                        intent.setDataAndType(Uri.parse(String.valueOf(streamUri)), "application/x-mpegURL");
                        intent.putExtra("title", detailsActivity.contentTitle);
                        // setPackage limits resolution to the checked package, so the intent goes
                        // to that player alone.
                        intent.setPackage("com.mxtech.videoplayer.ad");
                        detailsActivity.startActivity(intent);
                    } else {
                        // Not installed: a short toast, then a store page for the player; if no
                        // app handles that link, ActivityNotFoundException falls through to a
                        // second store link.
                        Toast.makeText(detailsActivity, "\u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 MX Player \u200c\u0646\u0635\u0628 \u0646\u06cc\u0633\u062a.", Toast.LENGTH_SHORT).show();
                        try {
                            detailsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://cafebazaar.ir/app/com.mxtech.videoplayer.ad")));
                        } catch (ActivityNotFoundException e) {
                            detailsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mxtech.videoplayer.ad")));
                        }
                    }
                 else {
                    // The toast is built on the application-wide MyAppClass instance, not the
                    // activity: custom_toast is inflated with no parent, given the message, the
                    // hand icon and a red card background, and shown for the long duration.
                    MyAppClass myAppClass = MyAppClass.instance;
                    LayoutInflater layoutInflater = (LayoutInflater)myAppClass.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    Toast toast = CardToastHelper.newToast(myAppClass, Toast.LENGTH_LONG);
                    View toastView = layoutInflater.inflate(turkey.fts.D_fura.R.layout.custom_toast, null);
                    TextView messageText = toastView.findViewById(turkey.fts.D_fura.R.id.message);
                    messageText.setText("\u0627\u06cc\u0646 \u0642\u0627\u0628\u0644\u06cc\u062a \u0646\u06cc\u0627\u0632\u0645\u0646\u062f \u062e\u0631\u06cc\u062f \u0627\u0634\u062a\u0631\u0627\u06a9 \u0627\u0633\u062a.");
                    ImageView iconView = toastView.findViewById(turkey.fts.D_fura.R.id.icon);
                    iconView.setImageResource(turkey.fts.D_fura.R.drawable.hand);
                    CardView cardView = toastView.findViewById(turkey.fts.D_fura.R.id.cardToast);
                    cardView.setCardBackgroundColor(myAppClass.getResources().getColor(turkey.fts.D_fura.R.color.colorPrimaryRed));
                    toast.setView(toastView);
                    toast.show();
                }
             else {
                // Same card toast as the no-subscription branch, here for a user who is not logged
                // in.
                MyAppClass myAppClass = MyAppClass.instance;
                LayoutInflater layoutInflater = (LayoutInflater)myAppClass.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                Toast toast = CardToastHelper.newToast(myAppClass, Toast.LENGTH_LONG);
                View toastView = layoutInflater.inflate(turkey.fts.D_fura.R.layout.custom_toast, null);
                TextView messageText = toastView.findViewById(turkey.fts.D_fura.R.id.message);
                messageText.setText("\u0627\u06cc\u0646 \u0642\u0627\u0628\u0644\u06cc\u062a \u0646\u06cc\u0627\u0632\u0645\u0646\u062f \u062e\u0631\u06cc\u062f \u0627\u0634\u062a\u0631\u0627\u06a9 \u0627\u0633\u062a.");
                ImageView iconView = toastView.findViewById(turkey.fts.D_fura.R.id.icon);
                iconView.setImageResource(turkey.fts.D_fura.R.drawable.hand);
                CardView cardView = toastView.findViewById(turkey.fts.D_fura.R.id.cardToast);
                cardView.setCardBackgroundColor(myAppClass.getResources().getColor(turkey.fts.D_fura.R.color.colorPrimaryRed));
                toast.setView(toastView);
                toast.show();
            }
            break;
        case 2:
            // Same installed check as action 0, for the second player's package.
            boolean vlcInstalled = false;
            try {
                detailsActivity.getPackageManager().getPackageInfo("org.videolan.vlc", PackageManager.GET_ACTIVITIES);
                vlcInstalled = true;
            } catch (PackageManager.NameNotFoundException nameNotFoundException) { }
            // Same login and subscription gating as action 0.
            if (DetailsActivity.isLoggedIn())
                if (DetailsActivity.isSubscriptionActive())
                    if (vlcInstalled) {
                        Uri streamUri = Uri.parse(detailsActivity.streamUrl2);
                        Uri playUri = Uri.parse(String.valueOf(streamUri));
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setPackage("org.videolan.vlc");
                        intent.putExtra("title", detailsActivity.contentTitle);
                        intent.setDataAndTypeAndNormalize(playUri, "video/*");
                        intent.putExtra("from_start", false);
                        // Launched for a result with request code 42, which the activity's
                        // onActivityResult receives.
                        detailsActivity.startActivityForResult(intent, 42);
                    } else {
                        // Same toast-then-store fallback as action 0, for this player.
                        Toast.makeText(detailsActivity, "\u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 VLC \u200c\u0646\u0635\u0628 \u0646\u06cc\u0633\u062a.", Toast.LENGTH_SHORT).show();
                        try {
                            detailsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://cafebazaar.ir/app/org.videolan.vlc")));
                        } catch (ActivityNotFoundException e) {
                            detailsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.videolan.vlc")));
                        }
                    }
                 else {
                    // Same card toast as in action 0, for a missing subscription.
                    MyAppClass myAppClass = MyAppClass.instance;
                    LayoutInflater layoutInflater = (LayoutInflater)myAppClass.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    Toast toast = CardToastHelper.newToast(myAppClass, Toast.LENGTH_LONG);
                    View toastView = layoutInflater.inflate(turkey.fts.D_fura.R.layout.custom_toast, null);
                    TextView messageText = toastView.findViewById(turkey.fts.D_fura.R.id.message);
                    messageText.setText("\u0627\u06cc\u0646 \u0642\u0627\u0628\u0644\u06cc\u062a \u0646\u06cc\u0627\u0632\u0645\u0646\u062f \u062e\u0631\u06cc\u062f \u0627\u0634\u062a\u0631\u0627\u06a9 \u0627\u0633\u062a.");
                    ImageView iconView = toastView.findViewById(turkey.fts.D_fura.R.id.icon);
                    iconView.setImageResource(turkey.fts.D_fura.R.drawable.hand);
                    CardView cardView = toastView.findViewById(turkey.fts.D_fura.R.id.cardToast);
                    cardView.setCardBackgroundColor(myAppClass.getResources().getColor(turkey.fts.D_fura.R.color.colorPrimaryRed));
                    toast.setView(toastView);
                    toast.show();
                }
             else {
                // Same card toast, for a logged-out user.
                MyAppClass myAppClass = MyAppClass.instance;
                LayoutInflater layoutInflater = (LayoutInflater)myAppClass.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                Toast toast = CardToastHelper.newToast(myAppClass, Toast.LENGTH_LONG);
                View toastView = layoutInflater.inflate(turkey.fts.D_fura.R.layout.custom_toast, null);
                TextView messageText = toastView.findViewById(turkey.fts.D_fura.R.id.message);
                messageText.setText("\u0627\u06cc\u0646 \u0642\u0627\u0628\u0644\u06cc\u062a \u0646\u06cc\u0627\u0632\u0645\u0646\u062f \u062e\u0631\u06cc\u062f \u0627\u0634\u062a\u0631\u0627\u06a9 \u0627\u0633\u062a.");
                ImageView iconView = toastView.findViewById(turkey.fts.D_fura.R.id.icon);
                iconView.setImageResource(turkey.fts.D_fura.R.drawable.hand);
                CardView cardView = toastView.findViewById(turkey.fts.D_fura.R.id.cardToast);
                cardView.setCardBackgroundColor(myAppClass.getResources().getColor(turkey.fts.D_fura.R.color.colorPrimaryRed));
                toast.setView(toastView);
                toast.show();
            }
            break;
        case 1:
            // The dialog is cancelled before playback resumes.
            dialogInterface.cancel();
            if (detailsActivity.isFinishing()) {
                break;
            }
            DetailsActivity.player.setPlayWhenReady(true);
            break;
        }
    }
}
