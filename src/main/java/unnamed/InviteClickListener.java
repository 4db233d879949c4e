/*
 * One listener class serves every clickable on the invite screen, each instance fixed to a kind at
 * construction so that the switch in onClick picks the action. Every click first reads the invite
 * code shown in the activity's label. The copy and share-code actions do nothing while that label
 * is empty or still equals the activity's default text, so they work only after InviteCodeCallback
 * kind 0 has put the real code there. Entering a friend's code sends it to the server and hands
 * the answer to InviteCodeCallback kind 2.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import ir.zenvovia.dl.InviteActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.FavouriteApi;

/**
 * The invite screen's clicks, by kind: 0 shares the free-subscription text, 1 and 4 copy the own
 * invite code, 2 shares the code, 5 sends a friend's code, 6 opens the Telegram channel and 3, 7
 * and 8 the Instagram page (those two ask the server for the free-subscription reward).
 */
public final class InviteClickListener implements View.OnClickListener {
    public final InviteActivity activity;
    public final int kind;

    public InviteClickListener(InviteActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        String code = activity.codeLabel.getText().toString();
        // Only cases 1, 2 and 4 check hasCode; case 0 shares a separate text view and ignores it.
        boolean hasCode = !code.isEmpty() && !code.equals(activity.defaultLabel);
        switch (kind) {
            case 0:
                ShareHelper.share(activity, activity.shareText.getText().toString());
                return;
            case 1:
            case 4:
                if (!hasCode) return;
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("invite code", code));
                Toast.makeText(activity, "کد دعوت کپی شد", Toast.LENGTH_SHORT).show();
                return;
            case 2:
                if (!hasCode) return;
                ShareHelper.share(activity, "کد دعوت من: " + code);
                return;
            case 5:
                String friendCode = activity.codeInput.getText().toString().trim();
                if (friendCode.isEmpty()) {
                    Toast.makeText(activity, "لطفا کد دعوت را وارد کنید", Toast.LENGTH_LONG).show();
                    return;
                }
                // The button stays disabled and the dialog open until InviteCodeCallback kind 2
                // re-enables and dismisses them in onResponse or onFailure, so a second tap cannot
                // send the code again meanwhile.
                activity.submitButton.setEnabled(false);
                activity.loadingDialog.show();
                // The request carries the stored user id, the trimmed friend code and the device
                // id from LoginClickListener.androidId.
                RetrofitClient.getRetrofitInstance().create(FavouriteApi.class)
                        .setinvitecode("YOUR_API_KEY", activity.prefs.getStringPref("USER_COLUMN_USER_ID"), friendCode, LoginClickListener.androidId())
                        .enqueue(new InviteCodeCallback(activity, 2));
                return;
            case 6:
                LoginClickListener.openLink(activity, activity.getString(R.string.invite_telegram_link));
                // openLink returns quietly on an empty link and only logs when no app can open it,
                // so addFreeSub runs even when nothing was opened.
                activity.addFreeSub("telegram");
                return;
            // Any kind without its own case, including unknown values, opens the Instagram link
            // and asks for that reward.
            default:
                LoginClickListener.openLink(activity, activity.getString(R.string.invite_instagram_link));
                activity.addFreeSub("instagram");
                return;
        }
    }
}
