/*
 * Builds the app's card-style toasts. showMessage inflates the toast layout and fills its text and
 * icon, then hands the card, a new long Toast and the view to showCardToast, which tints the card
 * and shows it. inflate is a shared helper that the list adapters use for their row views.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

/**
 * The app's card toasts: a Toast whose view is an inflated card, tinted with a colour resource.
 */
public final class CardToastHelper {
    /**
     * Only the duration is set; the caller must give the toast a view before show().
     */
    public static Toast newToast(Context context, int duration) {
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        return toast;
    }

    public static void showCardToast(Context context, int colorRes, CardView card, Toast toast, View view) {
        // The colour resource is resolved against the given context.
        card.setCardBackgroundColor(ContextCompat.getColor(context, colorRes));
        toast.setView(view);
        toast.show();
    }

    /**
     * The card toast with a text: the green success card or the red error card, shown long.
     */
    public static void showMessage(Context context, CharSequence text, boolean success) {
        // With a null root, no parent is used when the layout is inflated.
        View view = LayoutInflater.from(context).inflate(ir.zenvovia.dl.R.layout.custom_toast, null);
        ((android.widget.TextView) view.findViewById(ir.zenvovia.dl.R.id.message)).setText(text);
        ((android.widget.ImageView) view.findViewById(ir.zenvovia.dl.R.id.icon)).setImageResource(success ? ir.zenvovia.dl.R.drawable.icon_toast : ir.zenvovia.dl.R.drawable.icon_toast_error);
        showCardToast(context, success ? ir.zenvovia.dl.R.color.colorAccentLogin : ir.zenvovia.dl.R.color.colorAccent,
                (CardView) view.findViewById(ir.zenvovia.dl.R.id.cardToast), newToast(context, Toast.LENGTH_LONG), view);
    }

    /**
     * The context comes from parent; with attach false the view is returned unattached, as
     * RecyclerView requires for row views.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }
}
