/*
 * Holds the name label of one server row. The label is looked up once, when the row is created.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.zenvovia.dl.R;

/**
 * Row of the server sheet (ServerAdapter).
 */
public final class ServerHolder extends RecyclerView.ViewHolder {
    public final TextView name;

    public ServerHolder(View view) {
        super(view);
        name = view.findViewById(R.id.server_name);
    }
}
