/*
 * Handles the settings screen's clicks, with type choosing the action. Type 0 opens the video
 * resume dialog, 1 shares, 2 opens the text display dialog and 3 the proxy dialog. Types 4 and 5
 * ask for confirmation, and any other value opens the app's store page. The dialogs read saved
 * values from a CompositeHolder built with code 21 and show them. They pass their views, that
 * holder and the dialog on to separate listeners. This class writes no preferences itself.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import ir.zenvovia.dl.R;
import ir.zenvovia.dl.SettingsActivity;

import java.util.ArrayList;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 5 goes to the store link.
     */
    public final int type;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int actionType) {
        this.type = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        switch (this.type) {
            case 0: {
                Dialog dialog = new Dialog(settingsActivity, R.style.Theme_Notenglish_TransparentWindow);
                // The feature has to be requested before setContentView, or the call throws.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                // Only the layout's own background is drawn.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The changed gravity takes effect only when the attributes are passed back
                // through setAttributes.
                Window window = dialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                settingsActivity.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Centres the dialog in both directions.
                attributes.gravity = Gravity.CENTER;
                window.setAttributes(attributes);
                dialog.setContentView(R.layout.dlg_video_resume_settings);
                // With setCancelable(false), the back key and outside touches do not close the
                // dialog, so this button is a way to leave without setting anything.
                dialog.findViewById(R.id.common_back_btn).setOnClickListener(new DialogDismissListener2(dialog, 6));
                CheckBox lastPositionBox = dialog.findViewById(R.id.cb_video_continue_last_position);
                CheckBox askFirstBox = dialog.findViewById(R.id.cb_video_continue_ask_first);
                CheckBox fromStartBox = dialog.findViewById(R.id.cb_video_continue_start_from_beg);
                Button setButton = dialog.findViewById(R.id.dlg_set_btn);
                // The same holder goes on to the set button's listener, together with the three
                // boxes and the dialog.
                CompositeHolder prefs = new CompositeHolder(settingsActivity.getApplicationContext(), 21);
                int resumeMode = prefs.getIntPref("VIDEO_RESUME");
                // Stored value 1 (resume) checks the first box and 2 (start over) the third; any
                // other value, including 0, falls back to the second box (ask first), as the
                // players read it.
                if (resumeMode == 1) {
                    lastPositionBox.setChecked(true);
                } else if (resumeMode == 2) {
                    fromStartBox.setChecked(true);
                } else {
                    askFirstBox.setChecked(true);
                }
                setButton.setOnClickListener(new ActionClickListener(lastPositionBox, prefs, askFirstBox, fromStartBox, dialog, 1));
                // Each box's listener gets the two other boxes and an index of 0, 1 or 2, in the
                // same order as the checks above.
                lastPositionBox.setOnClickListener(new CheckBoxGroupListener(askFirstBox, fromStartBox, 0));
                askFirstBox.setOnClickListener(new CheckBoxGroupListener(lastPositionBox, fromStartBox, 1));
                fromStartBox.setOnClickListener(new CheckBoxGroupListener(lastPositionBox, askFirstBox, 2));
                // Showing last means the dialog opens with its checks and listeners already in
                // place.
                dialog.show();
                return;
            }
            case 1:
                ShareHelper.share(settingsActivity, "");
                return;
            case 2: {
                // Builds the same centred, transparent, non-cancelable dialog as case 0, here with
                // the view settings layout.
                Dialog dialog = new Dialog(settingsActivity, R.style.Theme_Notenglish_TransparentWindow);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                Window window = dialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                settingsActivity.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                attributes.gravity = Gravity.CENTER;
                window.setAttributes(attributes);
                dialog.setContentView(R.layout.dlg_viewsettings);
                CompositeHolder prefs = new CompositeHolder(settingsActivity.getApplicationContext(), 21);
                ImageView backButton = dialog.findViewById(R.id.common_back_btn);
                TextView previewLabel = dialog.findViewById(R.id.viewlbl);
                TextView secondPreviewLabel = dialog.findViewById(R.id.viewlbl2);
                backButton.setOnClickListener(new DialogDismissListener2(dialog, 7));
                TextView sizeText = dialog.findViewById(R.id.textnumber);
                ImageView sizeUpButton = dialog.findViewById(R.id.textadd);
                ImageView sizeDownButton = dialog.findViewById(R.id.textmines);
                // The first preview label shows the saved size, text color and background. The
                // second label only takes the background color as its text color.
                previewLabel.setTextSize(prefs.getIntPref("TXT_SIZE"));
                previewLabel.setTextColor(prefs.getIntPref("TXT_COLOR"));
                previewLabel.setBackgroundColor(prefs.getIntPref("BG_COLOR"));
                secondPreviewLabel.setTextColor(prefs.getIntPref("BG_COLOR"));
                // The size is kept on the activity so the step listeners can change it.
                // Double.toString shows a saved size of 16 as "16.0".
                settingsActivity.textSize = prefs.getIntPref("TXT_SIZE");
                sizeText.setText(Double.toString(settingsActivity.textSize));
                // Index 0 goes to the add icon and 1 to the minus icon, each with the size text
                // and the first preview label.
                sizeUpButton.setOnClickListener(new TextSizeStepListener(settingsActivity, sizeText, previewLabel, 0));
                sizeDownButton.setOnClickListener(new TextSizeStepListener(settingsActivity, sizeText, previewLabel, 1));
                EditText textColorInput = dialog.findViewById(R.id.txtcolor);
                EditText backgroundColorInput = dialog.findViewById(R.id.bgcolor);
                // backgroundColorList has one extra leading entry that textColorList lacks.
                // BG_COLOR_CODE indexes backgroundColorNames (8 entries, 0 to 7) and txt_COLOR_CODE
                // indexes textColorNames (7 entries, 0 to 6), so the same number names different
                // colors in the two lists.
                ArrayList backgroundColorList = new ArrayList<>();
                backgroundColorList.add("بی رنگ");
                backgroundColorList.add("سیاه");
                backgroundColorList.add("سفید");
                backgroundColorList.add("خاکستری");
                backgroundColorList.add("سبز");
                backgroundColorList.add("قرمز");
                backgroundColorList.add("آبی");
                backgroundColorList.add("زرد");
                ArrayList textColorList = new ArrayList<>();
                textColorList.add("سیاه");
                textColorList.add("سفید");
                textColorList.add("خاکستری");
                textColorList.add("سبز");
                textColorList.add("قرمز");
                textColorList.add("آبی");
                textColorList.add("زرد");
                // The lists are copied into plain String arrays, which are what the color
                // listeners receive.
                String[] backgroundColorNames = new String[backgroundColorList.size()];
                for (int i = 0; i < backgroundColorList.size(); i++) {
                    backgroundColorNames[i] = (String) backgroundColorList.get(i);
                }
                String[] textColorNames = new String[textColorList.size()];
                for (int i = 0; i < textColorList.size(); i++) {
                    textColorNames[i] = (String) textColorList.get(i);
                }
                // Seeds the activity's current color codes from the saved ones before any color
                // listener can run.
                settingsActivity.textColorCode = prefs.getIntPref("txt_COLOR_CODE");
                settingsActivity.bgColorCode = prefs.getIntPref("BG_COLOR_CODE");
                // A stored code outside its list's range makes this lookup throw
                // ArrayIndexOutOfBoundsException before the dialog is shown.
                textColorInput.setText(textColorNames[prefs.getIntPref("txt_COLOR_CODE")]);
                textColorInput.setOnClickListener(new TextColorClickListener(settingsActivity, textColorNames, previewLabel, 3));
                backgroundColorInput.setText(backgroundColorNames[prefs.getIntPref("BG_COLOR_CODE")]);
                // The background listener gets both preview labels, because the second label's
                // text uses the background color.
                backgroundColorInput.setOnClickListener(new BackgroundColorClickListener(settingsActivity, backgroundColorNames, previewLabel, secondPreviewLabel, 2));
                // The done button's listener gets the activity, both preview labels, the holder
                // and the dialog.
                dialog.findViewById(R.id.btndone).setOnClickListener(new ActionClickListener(settingsActivity, previewLabel, secondPreviewLabel, prefs, dialog));
                dialog.show();
                return;
            }
            case 3: {
                AlertDialog.Builder builder = new AlertDialog.Builder(settingsActivity);
                // Inflating with a null parent leaves the root view's layout parameters from the
                // XML unapplied.
                View dialogView = LayoutInflater.from(settingsActivity).inflate(R.layout.layout_dlg_proxy_settings, null);
                builder.setView(dialogView);
                AlertDialog proxyDialog = builder.create();
                proxyDialog.setCancelable(false);
                TextInputEditText usernameInput = dialogView.findViewById(R.id.btnUsername);
                TextInputEditText backupInput = dialogView.findViewById(R.id.btnBackup);
                TextInputEditText passwordInput = dialogView.findViewById(R.id.btnPass);
                TextInputEditText portInput = dialogView.findViewById(R.id.btnPort);
                TextInputEditText ipInput = dialogView.findViewById(R.id.btnIp);
                Button saveButton = dialogView.findViewById(R.id.btnSave);
                Button cancelButton = dialogView.findViewById(R.id.btnCancel);
                // The save listener receives the inputs in the order username, backup, port,
                // password, IP, then the dialog. Any change to that listener's parameters must
                // keep this order.
                saveButton.setOnClickListener(new ProxySaveClickListener(settingsActivity, usernameInput, backupInput, portInput, passwordInput, ipInput, proxyDialog));
                cancelButton.setOnClickListener(new DialogDismissListener2(proxyDialog, 3));
                proxyDialog.show();
                return;
            }
            case 4: {
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(settingsActivity);
                alertDialogBuilder.setMessage("آیا می خواهید کش اپلیکیشن را پاک کنید؟");
                // Only the positive button reaches ConfirmActionListener, with code 5 here and 6
                // in the next case, and this listener is passed along with it.
                alertDialogBuilder.setPositiveButton("بله", new ConfirmActionListener(this, 5));
                // The negative button gets a DialogCancelListener with its own code.
                alertDialogBuilder.setNegativeButton("خیر", new DialogCancelListener(4));
                alertDialogBuilder.create().show();
                return;
            }
            case 5: {
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(settingsActivity);
                alertDialogBuilder.setMessage("تمامی سابقه تماشای شما و همچنین علامت های چشم پاک خواهد شد. آیا اطمینان دارید؟");
                alertDialogBuilder.setPositiveButton("بله", new ConfirmActionListener(this, 6));
                alertDialogBuilder.setNegativeButton("خیر", new DialogCancelListener(5));
                alertDialogBuilder.create().show();
                return;
            }
            default: {
                // This app's package name forms the store query.
                String appPackageName = settingsActivity.getApplicationContext().getPackageName();
                try {
                    // The market scheme needs an installed app that handles it. When none does,
                    // ActivityNotFoundException sends the same package id to the https store page
                    // instead.
                    settingsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    return;
                } catch (ActivityNotFoundException e) {
                    settingsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    return;
                }
            }
        }
    }
}
