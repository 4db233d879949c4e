/*
 * Handles clicks for two unrelated dialogs, chosen by which constructor ran. For an
 * AccountFragment form it reads five text fields, swaps the form for a progress bar and enqueues
 * an asynchronous MovieRequestApi submission, or restores the form when the title field is empty.
 * For the DetailsActivity report wizard it lowers the activity's shared reportStep by one, slides
 * the current panel out and animates the previous one in, and dismisses the dialog at step 1.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.MovieRequestApi;

public final class WizardStepClickListener implements View.OnClickListener {
    /**
     * 0 for the form built by the AccountFragment constructor and 1 for the wizard built by the
     * DetailsActivity constructor; any value other than 0 runs the wizard branch.
     */
    public final int variant;
    /**
     * Typed as View so both variants can share the fields; onClick casts each back to what its
     * variant stored, such as ProgressBar in variant 0 or Button in variant 1.
     */
    public final View progressView;
    public final View formLayout;
    public final View nameInput;
    public final View firstStepLayout;
    public final View secondStepLayout;
    public final View thirdStepLayout;
    public final View finalStepLayout;
    public final Dialog dialog;
    public final Object host;

    public WizardStepClickListener(AccountFragment host,
                            ProgressBar progressView,
                            RelativeLayout formLayout,
                            TextInputEditText nameInput,
                            TextInputEditText firstStepLayout,
                            TextInputEditText secondStepLayout,
                            TextInputEditText thirdStepLayout,
                            TextInputEditText finalStepLayout,
                            Dialog dialog) {
        this.variant = 0;
        this.progressView = progressView;
        this.formLayout = formLayout;
        this.nameInput = nameInput;
        this.firstStepLayout = firstStepLayout;
        this.secondStepLayout = secondStepLayout;
        this.thirdStepLayout = thirdStepLayout;
        this.finalStepLayout = finalStepLayout;
        this.dialog = dialog;
        this.host = host;
    }

    /**
     * Step variant (1). It walks the host activity's reportStep back one step per click.
     */
    public WizardStepClickListener(DetailsActivity host,
                            Dialog dialog,
                            Button progressView,
                            Button formLayout,
                            LinearLayout nameInput,
                            LinearLayout firstStepLayout,
                            LinearLayout secondStepLayout,
                            LinearLayout thirdStepLayout,
                            TextInputLayout finalStepLayout) {
        // Panel order, read off the back transitions: step 1 is firstStepLayout, 2 nameInput, 3
        // secondStepLayout, 4 thirdStepLayout and 5 finalStepLayout; progressView and formLayout
        // hold the two wizard buttons.
        this.variant = 1;
        this.dialog = dialog;
        this.progressView = progressView;
        this.formLayout = formLayout;
        this.nameInput = nameInput;
        this.firstStepLayout = firstStepLayout;
        this.secondStepLayout = secondStepLayout;
        this.thirdStepLayout = thirdStepLayout;
        this.finalStepLayout = finalStepLayout;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        switch (variant) {
            // Shows the progress bar and hides the form before any input is checked, so the
            // empty-title path below has to undo both.
            case 0:
                ((ProgressBar) progressView).setVisibility(View.VISIBLE);
                ((RelativeLayout) formLayout).setVisibility(View.GONE);

                String applicant = ((TextInputEditText) nameInput).getText().toString().trim();
                String requestEmail = ((TextInputEditText) firstStepLayout).getText().toString().trim();
                String serialName = ((TextInputEditText) secondStepLayout).getText().toString().trim();
                String sListName = ((TextInputEditText) thirdStepLayout).getText().toString().trim();
                String requestText = ((TextInputEditText) finalStepLayout).getText().toString().trim();
                // requireContext throws if the fragment is not attached. The receiver id stays an
                // empty string when the key is absent.
                SharedPreferences sp = ((AccountFragment) host).requireContext().getSharedPreferences("status_app", Context.MODE_PRIVATE);
                sp.edit();
                String receiverId = "";
                if (sp.contains("USER_COLUMN_USER_ID"))
                    receiverId = sp.getString("USER_COLUMN_USER_ID", null);

                // Only serialName is required; the other fields may be empty. The title sent joins
                // serialName and sListName, e.g. "Dune" and "2" become "Dune - 2", and an empty
                // sListName gives "Dune - ".
                if (!serialName.isEmpty()) {
                    // enqueue returns at once; the progress bar stays up until RequestCallback,
                    // given the progress bar, form, dialog and code 3, handles the response.
                    MovieRequestApi api = RetrofitClient.getRetrofitInstance().create(MovieRequestApi.class);
                    api.submitRequest("API_KEY_PLACEHOLDER",
                            receiverId,
                            applicant,
                            requestEmail,
                            serialName + " - " + sListName,
                            requestText)
                            .enqueue(new RequestCallback(this, progressView, formLayout, dialog, 3));
                } else {
                    ((ProgressBar) progressView).setVisibility(View.GONE);
                    ((RelativeLayout) formLayout).setVisibility(View.VISIBLE);
                    // Restores the form and shows a message through CardToastHelper; nothing is
                    // sent.
                    CardToastHelper.showMessage(dialog.getContext(), "لطفا نام فیلم یا سریال را وارد کنید", false);
                }
                break;
            default:
                // reportStep runs from 1 to 5. Values outside that range leave everything
                // unchanged.
                DetailsActivity activity = (DetailsActivity) host;
                // At step 1 Back closes the dialog instead of moving to an earlier panel.
                if (activity.reportStep == 1) {
                    dialog.dismiss();
                    activity.reportStep = 1;
                } else if (activity.reportStep == 2) {
                    ((Button) progressView).setText("ادامه");
                    ((Button) formLayout).setText("لغو");
                    // Going back from step 2: after both buttons are relabelled, panel 2 slides
                    // left by its own width over 500 ms with AnimationEndListener2 code 4, and
                    // panel 1 reappears with the series_enter animation.
                    activity.reportStep = activity.reportStep - 1;
                    nameInput.animate().translationX(-nameInput.getWidth()).setDuration(500).setListener(new AnimationEndListener2((LinearLayout) nameInput, 4));
                    firstStepLayout.setVisibility(View.VISIBLE);
                    firstStepLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.series_enter));
                } else if (activity.reportStep == 3) {
                    // Step 3 to 2 slides panel 3 out with code 5 and brings panel 2 back in; the
                    // button labels stay as they are.
                    activity.reportStep = activity.reportStep - 1;
                    secondStepLayout.animate().translationX(-secondStepLayout.getWidth()).setDuration(500).setListener(new AnimationEndListener2((LinearLayout) secondStepLayout, 5));
                    nameInput.setVisibility(View.VISIBLE);
                    nameInput.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.series_enter));
                } else if (activity.reportStep == 4) {
                    // Step 4 to 3 follows the same pattern with code 6.
                    activity.reportStep = activity.reportStep - 1;
                    thirdStepLayout.animate().translationX(-thirdStepLayout.getWidth()).setDuration(500).setListener(new AnimationEndListener2((LinearLayout) thirdStepLayout, 6));
                    secondStepLayout.setVisibility(View.VISIBLE);
                    secondStepLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.series_enter));
                } else if (activity.reportStep == 5) {
                    ((Button) progressView).setText("بعدی");
                    // Step 5 to 4 relabels only progressView; finalStepLayout slides out through
                    // AnimatorCallback with code 2 instead of AnimationEndListener2.
                    activity.reportStep = activity.reportStep - 1;
                    finalStepLayout.animate().translationX(-finalStepLayout.getWidth()).setDuration(500).setListener(new AnimatorCallback(2, finalStepLayout));
                    thirdStepLayout.setVisibility(View.VISIBLE);
                    thirdStepLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.series_enter));
                }
                break;
        }
    }
}
