/*
 * One class serves two unrelated roles, chosen by kind. As a Retrofit callback it fills a
 * CountryFragment's grid from a list of AllCountry. As a LiveData observer it shows the
 * continue-watching rows of an Activitywhatch. target is cast to the class the kind expects, so a
 * kind paired with the wrong target fails with a ClassCastException. Any other kind does nothing
 * except print a failure's stack trace.
 */
package unnamed;

import android.view.View;

import ir.zenvovia.dl.R;
import ir.zenvovia.dl.models.CommonModels;
import ir.zenvovia.dl.models.home_content.AllCountry;
import ir.zenvovia.dl.nav_fragments.CountryFragment;

import java.util.List;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import ir.zenvovia.dl.nav_fragments.Activitywhatch;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback by kind. Kind 18: the countries or collections of the CountryFragment in target. Each
 * becomes a cell whose description ("country" or "collection") is the list type its click opens.
 * Kind 5: observer of the continue-watching store for the Activitywhatch in target.
 */
public final class CallbackAdapter implements Callback, Observer {
    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 18: {
                CountryFragment fragment = (CountryFragment) target;
                // Both spinners stop first, so they end on every outcome: success, error or empty.
                fragment.bottomProgressLayout.setVisibility(View.GONE);
                fragment.swipeRefreshLayout.setRefreshing(false);
                List body = (List) response.body();
                // A non-200 code or a missing body shows the generic error text, and the list is
                // left as it was.
                if (response.code() != 200 || body == null) {
                    fragment.noContentText.setText(fragment.getString(R.string.Error_TextInfo));
                    fragment.noInternetLayout.setVisibility(View.VISIBLE);
                    return;
                }
                if (body.isEmpty()) {
                    fragment.noContentText.setText(" چیزی پیدا نشد");
                    fragment.noInternetLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // With title "collection" every cell gets description "collection"; any other
                // title, null included, gives "country".
                String type = "collection".equals(fragment.title) ? "collection" : "country";
                // Cells are appended, and anything already in fragment.items stays, so a reload
                // needs the list emptied beforehand.
                for (int i = 0; i < body.size(); i++) {
                    AllCountry country = (AllCountry) body.get(i);
                    CommonModels model = new CommonModels();
                    model.setId(country.getCountryId());
                    model.setTitle(country.getName());
                    model.setImageUrl(country.getImageUrl());
                    model.setdescription(type);
                    fragment.items.add(model);
                }
                // One full refresh runs after the loop, rather than a notify for each cell.
                fragment.adapter.notifyDataSetChanged();
                fragment.noInternetLayout.setVisibility(View.GONE);
                fragment.recyclerView.setVisibility(View.VISIBLE);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        switch (kind) {
            case 18: {
                CountryFragment fragment = (CountryFragment) target;
                fragment.bottomProgressLayout.setVisibility(View.GONE);
                fragment.swipeRefreshLayout.setRefreshing(false);
                // A network failure uses the connection-error text, not the generic error used for
                // a bad response.
                fragment.noContentText.setText(fragment.getString(R.string.connection_error));
                fragment.noInternetLayout.setVisibility(View.VISIBLE);
                th.printStackTrace();
                return;
            }
            default:
                th.printStackTrace();
        }
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 5: {
                Activitywhatch activity = (Activitywhatch) target;
                List items = (List) value;
                activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                activity.bottomProgressLayout.setVisibility(View.GONE);
                // Null and an empty list are treated alike: the fixed message shows, and the retry
                // button and the list are hidden.
                if (items == null || items.isEmpty()) {
                    activity.noContentText.setText("چیزی برای ادامه تماشا وجود ندارد");
                    activity.refreshButton.setVisibility(View.GONE);
                    activity.noInternetLayout.setVisibility(View.VISIBLE);
                    activity.recyclerView.setVisibility(View.GONE);
                    return;
                }
                activity.noInternetLayout.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.VISIBLE);
                // Each change builds a fresh layout manager and adapter over the new list, so the
                // rows always match the latest value.
                activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                activity.recyclerView.setAdapter(new ContinueWatchingAdapter(activity, items));
                return;
            }
            default:
                return;
        }
    }
}
