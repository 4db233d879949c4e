/*
 * Holds the views of one comment row: author, date, text, reply count, badges, the spoiler cover
 * and its button.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Comment row of DetailsAdapter mode 0.
 */
public final class CommentViewHolder extends RecyclerView.ViewHolder {
    public TextView userName, commentDate, commentText, repliesText;
    public ImageView avatar, adminBadge, likeIcon, subscriberBadge;
    public RelativeLayout spoilerLayout;
    public Button spoilerButton;
    public LinearLayout commentLayout;

    /**
     * No view is looked up here, so every field is null until it is set.
     */
    public CommentViewHolder(View view) {
        super(view);
    }
}
