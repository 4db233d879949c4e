/*
 * Binds three kinds of row. Kinds 0 and 1 show country or genre chips; tapping one opens
 * ItemMovieActivity with the entry's id, name and type. Kind 2 shows the account's reports with
 * title, message, status, date and an optional answer. The kind is fixed at construction and
 * decides both the layout inflated and the type each entry is cast to.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.zenvovia.dl.ItemMovieActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.models.single_details.Country;
import ir.zenvovia.dl.models.single_details.Genre;
import ir.zenvovia.dl.network.model.UserReport;

import java.util.List;

/**
 * Chips of a title's countries (kind 0) or genres (kind 1); a chip opens that list of titles.
 * Kind 2 lists the account's requests and reports (ReportsActivity).
 */
public final class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int kind;
    /**
     * Not final, so the reports screen can put a list in later. Entries must match the kind:
     * Country for 0, Genre for 1, UserReport for 2.
     */
    public List items;

    public TagAdapter(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    public TagAdapter() {
        // The reports form starts with no list and shows no rows until items is set.
        this(2, null);
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (kind == 2) return new ReportHolder(CardToastHelper.inflate(parent, R.layout.item_report, parent, false));
        return new TagHolder(CardToastHelper.inflate(parent, R.layout.item_tag, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (kind == 2) {
            UserReport report = (UserReport) items.get(position);
            ReportHolder reportHolder = (ReportHolder) holder;
            reportHolder.title.setText(report.getTitle());
            reportHolder.message.setText(report.getMessage());
            reportHolder.status.setText(report.getStatus());
            reportHolder.date.setText(report.getCreatedAt());
            // An answer counts only when it is neither null nor empty. Otherwise the line is
            // cleared and hidden, so a recycled row never shows an answer from before.
            boolean answered = report.getAnswer() != null && !report.getAnswer().isEmpty();
            reportHolder.answer.setText(answered ? "پاسخ : " + report.getAnswer() : "");
            reportHolder.answer.setVisibility(answered ? View.VISIBLE : View.GONE);
            return;
        }
        final String id;
        final String name;
        final String type;
        // Kind 0 is a country. Every other kind that gets this far is read as a genre.
        if (kind == 0) {
            Country country = (Country) items.get(position);
            id = country.getCountryId();
            name = country.getName();
            // The type extra tells ItemMovieActivity which list of titles to load for the id.
            type = "country";
        } else {
            Genre genre = (Genre) items.get(position);
            id = genre.getGenreId();
            name = genre.getName();
            type = "genre";
        }
        TagHolder tagHolder = (TagHolder) holder;
        tagHolder.name.setText(name);
        // id, name and type are final locals captured by the lambda, so each chip opens its own
        // entry even after its holder is reused.
        tagHolder.itemView.setOnClickListener(view -> {
            Context context = view.getContext();
            Intent intent = new Intent(context, ItemMovieActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("title", name);
            intent.putExtra("type", type);
            // The custom animation replaces the default transition between activities.
            context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, 2130772011, 2130772013).toBundle());
        });
    }

    /**
     * Holds a chip's name label, looked up once when the chip is created.
     */
    public static final class TagHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public TagHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tag_name);
        }
    }

    /**
     * Holds the five labels of a report row, looked up once when the row is created.
     */
    public static final class ReportHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView message;
        public final TextView answer;
        public final TextView status;
        public final TextView date;

        public ReportHolder(View view) {
            super(view);
            title = view.findViewById(R.id.report_title);
            message = view.findViewById(R.id.report_message);
            answer = view.findViewById(R.id.report_answer);
            status = view.findViewById(R.id.report_status);
            date = view.findViewById(R.id.report_date);
        }
    }
}
