package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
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

/**
 * One listener class serves several settings buttons; type picks the action: 0 resume dialog, 1
 * share, 2 view settings dialog, 3 proxy dialog, 4 and 5 confirmation prompts, any other value
 * opens the store page.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int type;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        SettingsActivity settingsActivity = this.activity;
        switch (i) {
            case 0: {
                int googleservices2 = R.style.Theme_Notenglish_TransparentWindow;
                Dialog dialog = new Dialog(settingsActivity, googleservices2);
                // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before
                // setContentView, or the call throws.
                dialog.requestWindowFeature(1);
                // Not cancelable, so back presses and outside touches leave it open; only the
                // buttons wired below close it.
                dialog.setCancelable(false);
                // Color 0 is fully transparent, so only the layout's own background is drawn.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                Window window = dialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                settingsActivity.getWindow().setLayout(-1, -1);
                // Gravity 17 is Gravity.CENTER, centring the dialog in both directions.
                attributes.gravity = 17;
                window.setAttributes(attributes);
                dialog.setContentView(R.layout.dlg_video_resume_settings);
                ((ImageView) dialog.findViewById(R.id.common_back_btn)).setOnClickListener(new DialogDismissListener2(dialog, 6));
                CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.cb_video_continue_last_position);
                CheckBox checkBox2 = (CheckBox) dialog.findViewById(R.id.cb_video_continue_ask_first);
                CheckBox checkBox3 = (CheckBox) dialog.findViewById(R.id.cb_video_continue_start_from_beg);
                Button button = (Button) dialog.findViewById(R.id.dlg_set_btn);
                CompositeHolder prefs = new CompositeHolder(settingsActivity.getApplicationContext(), 21);
                int intPref = prefs.getIntPref("VIDEO_RESUME");
                // Stored value 1 (resume) checks the first box and 2 (start over) the third; any
                // other value, including 0, falls back to the second box (ask first), as the
                // players read it.
                if (intPref == 1) {
                    checkBox.setChecked(true);
                } else if (intPref == 2) {
                    checkBox3.setChecked(true);
                } else {
                    checkBox2.setChecked(true);
                }
                button.setOnClickListener(new ActionClickListener(checkBox, prefs, checkBox2, checkBox3, dialog, 1));
                // Each box's listener is handed the other two boxes of the same group.
                checkBox.setOnClickListener(new CheckBoxGroupListener(checkBox2, checkBox3, 0));
                checkBox2.setOnClickListener(new CheckBoxGroupListener(checkBox, checkBox3, 1));
                checkBox3.setOnClickListener(new CheckBoxGroupListener(checkBox, checkBox2, 2));
                dialog.show();
                return;
            }
            case 1:
                ShareHelper.share(settingsActivity, "");
                return;
            case 2: {
                int hmsFix2 = R.style.Theme_Notenglish_TransparentWindow;
                Dialog dialog = new Dialog(settingsActivity, hmsFix2);
                dialog.requestWindowFeature(1);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                Window window = dialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                settingsActivity.getWindow().setLayout(-1, -1);
                attributes.gravity = 17;
                window.setAttributes(attributes);
                dialog.setContentView(R.layout.dlg_viewsettings);
                CompositeHolder prefs = new CompositeHolder(settingsActivity.getApplicationContext(), 21);
                ImageView imageView = (ImageView) dialog.findViewById(R.id.common_back_btn);
                ImageView imageView2 = (ImageView) dialog.findViewById(R.id.viewBG);
                TextView textView = (TextView) dialog.findViewById(R.id.viewlbl);
                TextView textView2 = (TextView) dialog.findViewById(R.id.viewlbl2);
                imageView.setOnClickListener(new DialogDismissListener2(dialog, 7));
                TextView textView3 = (TextView) dialog.findViewById(R.id.textnumber);
                ImageView imageView3 = (ImageView) dialog.findViewById(R.id.textadd);
                ImageView imageView4 = (ImageView) dialog.findViewById(R.id.textmines);
                // The preview label and the activity's textSize both start from the stored
                // TXT_SIZE, so the +/- buttons step from the saved value.
                textView.setTextSize(prefs.getIntPref("TXT_SIZE"));
                textView.setTextColor(prefs.getIntPref("TXT_COLOR"));
                textView.setBackgroundColor(prefs.getIntPref("BG_COLOR"));
                // The second label uses the background color as its text color.
                textView2.setTextColor(prefs.getIntPref("BG_COLOR"));
                settingsActivity.textSize = prefs.getIntPref("TXT_SIZE");
                textView3.setText(Double.toString(settingsActivity.textSize));
                imageView3.setOnClickListener(new TextSizeStepListener(settingsActivity, textView3, textView, 0));
                imageView4.setOnClickListener(new TextSizeStepListener(settingsActivity, textView3, textView, 1));
                EditText editText = (EditText) dialog.findViewById(R.id.txtcolor);
                EditText editText2 = (EditText) dialog.findViewById(R.id.bgcolor);
                // arr has one extra leading entry that arr2 lacks. BG_COLOR_CODE indexes names (8
                // entries, 0 to 7) and txt_COLOR_CODE indexes names2 (7 entries, 0 to 6), so the
                // same number names different colors in the two lists.
                ArrayList arr = new ArrayList<>();
                arr.add("بی رنگ");
                arr.add("سیاه");
                arr.add("سفید");
                arr.add("خاکستری");
                arr.add("سبز");
                arr.add("قرمز");
                arr.add("آبی");
                arr.add("زرد");
                ArrayList arr2 = new ArrayList<>();
                arr2.add("سیاه");
                arr2.add("سفید");
                arr2.add("خاکستری");
                arr2.add("سبز");
                arr2.add("قرمز");
                arr2.add("آبی");
                arr2.add("زرد");
                String[] names = new String[arr.size()];
                for (int i1 = 0; i1 < arr.size(); i1++) {
                    names[i1] = (String) arr.get(i1);
                }
                String[] names2 = new String[arr2.size()];
                for (int i2 = 0; i2 < arr2.size(); i2++) {
                    names2[i2] = (String) arr2.get(i2);
                }
                settingsActivity.textColorCode = prefs.getIntPref("txt_COLOR_CODE");
                settingsActivity.bgColorCode = prefs.getIntPref("BG_COLOR_CODE");
                editText.setText(names2[prefs.getIntPref("txt_COLOR_CODE")]);
                editText.setOnClickListener(new TextColorClickListener(settingsActivity, names2, textView, 3));
                editText2.setText(names[prefs.getIntPref("BG_COLOR_CODE")]);
                editText2.setOnClickListener(new BackgroundColorClickListener(settingsActivity, names, textView, textView2, 2));
                ((Button) dialog.findViewById(R.id.btndone)).setOnClickListener(new ActionClickListener(settingsActivity, textView, textView2, prefs, dialog));
                dialog.show();
                return;
            }
            case 3: {
                int dialogActor = SettingsActivity.dialogId;
                AlertDialog.Builder builder = new AlertDialog.Builder(settingsActivity);
                View inflate = LayoutInflater.from(settingsActivity).inflate(R.layout.layout_dlg_proxy_settings, null);
                builder.setView(inflate);
                AlertDialog create = builder.create();
                create.setCancelable(false);
                TextInputEditText editText3 = (TextInputEditText) inflate.findViewById(R.id.btnUsername);
                TextInputEditText editText4 = (TextInputEditText) inflate.findViewById(R.id.btnBackup);
                TextInputEditText editText5 = (TextInputEditText) inflate.findViewById(R.id.btnPass);
                TextInputEditText editText6 = (TextInputEditText) inflate.findViewById(R.id.btnPort);
                TextInputEditText editText7 = (TextInputEditText) inflate.findViewById(R.id.btnIp);
                Button button2 = (Button) inflate.findViewById(R.id.btnSave);
                Button button3 = (Button) inflate.findViewById(R.id.btnCancel);
                TextView textView4 = (TextView) inflate.findViewById(R.id.btnForget);
                // The fields are passed as username, backup, port, pass, ip, with port ahead of
                // pass; the constructor's parameter order must match.
                button2.setOnClickListener(new ProxySaveClickListener(settingsActivity, editText3, editText4, editText6, editText5, editText7, create));
                button3.setOnClickListener(new DialogDismissListener2(create, 3));
                create.show();
                return;
            }
            case 4: {
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(settingsActivity);
                alertDialogBuilder.setMessage("آیا می خواهید کش اپلیکیشن را پاک کنید؟");
                // The confirmed action, 5 here and 6 below, runs only on a positive press; a
                // negative press just closes the prompt.
                alertDialogBuilder.setPositiveButton("بله", new ConfirmActionListener(this, 5));
                alertDialogBuilder.setNegativeButton("خیر", new DialogCancelListener(4));
                alertDialogBuilder.create().show();
                return;
            }
            case 5: {
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder2 = new androidx.appcompat.app.AlertDialog.Builder(settingsActivity);
                alertDialogBuilder2.setMessage("تمامی سابقه تماشای شما و همچنین علامت های چشم پاک خواهد شد. آیا اطمینان دارید؟");
                alertDialogBuilder2.setPositiveButton("بله", new ConfirmActionListener(this, 6));
                alertDialogBuilder2.setNegativeButton("خیر", new DialogCancelListener(5));
                alertDialogBuilder2.create().show();
                return;
            }
            default: {
                String appPackageName2 = settingsActivity.getApplicationContext().getPackageName();
                try {
                    settingsActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackageName2)));
                    return;
                } catch (ActivityNotFoundException e) {
                    // This second start is not caught, so a device with no handler for the web
                    // link throws out of onClick.
                    settingsActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName2)));
                    return;
                }
            }
        }
    }
}
