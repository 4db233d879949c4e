/*
 * Binds the subscription screen's rows. Kind 0 reads ActiveSubscription items and every other kind
 * reads InactiveSubscription items. Both give a plan title, a start date and an expiry date. Each
 * kind has its own expiry label, so one holder layout serves both lists.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.zenvovia.dl.R;
import ir.zenvovia.dl.SubscriptionActivity;
import ir.zenvovia.dl.network.model.ActiveSubscription;
import ir.zenvovia.dl.network.model.InactiveSubscription;

import java.util.List;

/**
 * The subscription screen's lists: kind 0 the active subscriptions, kind 1 the past ones. A row
 * shows the plan and its start and expiry dates.
 */
public final class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.SubscriptionHolder> {
    public final int kind;
    /**
     * Set after construction. While it is null the list shows no rows.
     */
    public List items;
    public SubscriptionActivity host;

    public SubscriptionAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before the data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public final SubscriptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubscriptionHolder(CardToastHelper.inflate(parent, R.layout.item_subscription, parent, false));
    }

    @Override
    public final void onBindViewHolder(SubscriptionHolder holder, int position) {
        String plan, start, expire;
        // The kind decides the cast, so every entry must match it. An inactive entry in a kind 0
        // list fails with a ClassCastException.
        if (kind == 0) {
            ActiveSubscription subscription = (ActiveSubscription) items.get(position);
            plan = subscription.getPlanTitle();
            start = subscription.getStartDate();
            expire = subscription.getExpireDate();
        } else {
            InactiveSubscription subscription = (InactiveSubscription) items.get(position);
            plan = subscription.getPlanTitle();
            start = subscription.getStartDate();
            expire = subscription.getExpireDate();
        }
        holder.plan.setText(plan);
        // The dates are shown as the server sent them, after a fixed label; no date formatting is
        // done here.
        holder.start.setText("شروع : " + start);
        // Active plans get the plain end label; past plans get the label that says the plan has
        // ended.
        holder.expire.setText((kind == 0 ? "پایان : " : "پایان یافته : ") + expire);
    }

    /**
     * Holds one row's plan, start and expiry labels. They are looked up once, when the row is
     * created.
     */
    public static final class SubscriptionHolder extends RecyclerView.ViewHolder {
        public final TextView plan;
        public final TextView start;
        public final TextView expire;

        public SubscriptionHolder(View view) {
            super(view);
            plan = view.findViewById(R.id.subscription_plan);
            start = view.findViewById(R.id.subscription_start);
            expire = view.findViewById(R.id.subscription_expire);
        }
    }
}
