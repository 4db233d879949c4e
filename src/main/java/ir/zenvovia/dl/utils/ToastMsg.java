/*
 * Wraps a context so callers can show an error-styled card toast with one call; the false argument
 * picks the error look.
 */
package ir.zenvovia.dl.utils;

import android.content.Context;

import unnamed.CardToastHelper;

/**
 * The app's card toast with the error icon and colour (CardToastHelper's error card).
 */
public class ToastMsg {
    private final Context context;

    public ToastMsg(Context context) {
        this.context = context;
    }

    public void toastIconError(String message) {
        CardToastHelper.showMessage(context, message, false);
    }
}
