/*
 * Acts on the server row chosen in the sheet. It records the row, closes the sheet, and then
 * either starts playback in the details activity or passes the model on to the download click
 * handler.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.models.CommonModels;

/**
 * A server chosen in the server sheet. Kind 0 plays it; kind 1 offers its download (ClickHandler
 * 4). selected holds the chosen row.
 */
public final class ServerClickListener {
    public final DetailsActivity activity;
    /**
     * A one-element array shared with the code that creates this listener, so that code can see
     * which row was picked last.
     */
    public final ServerHolder[] selected;
    public final Dialog dialog;
    public final int kind;

    public ServerClickListener(DetailsActivity activity, ServerHolder[] selected, Dialog dialog, int kind) {
        this.activity = activity;
        this.selected = selected;
        this.dialog = dialog;
        this.kind = kind;
    }

    public final void onItemClick(View view, ServerAdapter adapter, CommonModels model, ServerHolder holder) {
        // Recorded before either branch, so the row is known whichever way the choice goes.
        selected[0] = holder;
        switch (kind) {
            case 0:
                dialog.dismiss();
                // The current player is released before the new model starts, so two streams never
                // run at once.
                activity.releasePlayer();
                activity.playCommonModel(model);
                activity.controlsPanel.setVisibility(View.GONE);
                DetailsActivity.playerLayout.setVisibility(View.VISIBLE);
                // Cleared so no earlier playback type carries over to this server.
                activity.playbackType = "";
                return;
            default:
                dialog.dismiss();
                // Every kind except 0 ends here. ClickHandler kind 4 runs at once with the clicked
                // view, as if that view had been tapped.
                new ClickHandler(adapter, 4, model).onClick(view);
        }
    }
}
