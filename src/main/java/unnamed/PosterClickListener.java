/*
 * Builds the details screen intent for one grid item and starts it from the adapter's context,
 * with the animation options the adapter supplied.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.models.CommonModels;

/**
 * Poster click of a DetailsAdapter grid (mode 1): opens the title's details with the adapter's
 * animation bundle.
 */
public final class PosterClickListener implements View.OnClickListener {
    public final DetailsAdapter adapter;
    public final CommonModels item;
    public final Bundle options;
    public final int kind;

    public PosterClickListener(DetailsAdapter adapter, CommonModels item, Bundle options, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.options = options;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, DetailsActivity.class);
        // The extra keys "vType" and "id" must match the keys the details screen reads when it
        // opens.
        intent.putExtra("vType", item.getVideoType());
        intent.putExtra("id", item.getId());
        // Options may be null, in which case startActivity uses the default transition.
        adapter.context.startActivity(intent, options);
    }
}
