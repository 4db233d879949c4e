package ir.zenvovia.dl.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import ir.zenvovia.dl.R;
import unnamed.CardToastHelper;

/**
 * The app's card toast (custom_toast) with the error icon and colour.
 */
public class ToastMsg {
    private final Context context;

    public ToastMsg(Context context) {
        this.context = context;
    }

    public void toastIconError(String message) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_toast, null);
        ((TextView) view.findViewById(R.id.message)).setText(message);
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.drawable.icon_toast_error);
        Toast toast = CardToastHelper.newToast(context, Toast.LENGTH_LONG);
        CardToastHelper.showCardToast(context, R.color.colorAccent, (CardView) view.findViewById(R.id.cardToast), toast, view);
    }
}
