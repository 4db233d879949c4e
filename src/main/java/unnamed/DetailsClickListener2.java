/*
 * On a click, shows the title's total view count from the held SingleDetails in the success card
 * toast.
 */
package unnamed;

import android.view.View;

import ir.zenvovia.dl.models.single_details.SingleDetails;

/**
 * The view count of the details screen (kind 0 series, 1 movie): a click shows the exact count.
 */
public final class DetailsClickListener2 implements View.OnClickListener {
    public final SingleDetails details;
    public final int kind;

    public DetailsClickListener2(SingleDetails details, int kind) {
        this.details = details;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The count is read at click time, so it reflects the details object as it is then.
        CardToastHelper.showMessage(view.getContext(), "تعداد بازدید: " + details.gettotal_view(), true);
    }
}
