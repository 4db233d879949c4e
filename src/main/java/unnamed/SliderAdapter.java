/*
 * Lists the slides in a RecyclerView, binding each one like a home slider page through
 * SlideAdapter's RecyclerView holder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.zenvovia.dl.R;
import ir.zenvovia.dl.models.home_content.Slide;

import java.util.ArrayList;
import java.util.List;

/**
 * The slides of SliderFragment's list, each as the home slider shows it (item_slide).
 */
public final class SliderAdapter extends RecyclerView.Adapter<SlideAdapter.SlideHolder2> {
    public List<Slide> slides;
    public List extraItems;
    public List otherItems;
    /**
     * Must be set before the list builds rows, because inflation and Glide both use it.
     */
    public Context context;

    @Override
    public int getItemCount() {
        // slides must be assigned before the adapter is attached. A null list throws here.
        return slides.size();
    }

    @Override
    public SlideAdapter.SlideHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SlideAdapter.SlideHolder2(LayoutInflater.from(context).inflate(R.layout.item_slide, parent, false));
    }

    @Override
    public void onBindViewHolder(SlideAdapter.SlideHolder2 holder, int position) {
        Slide slide = slides.get(position);
        holder.title.setText(slide.getTitle());
        Glide.with(context).load(slide.getImageLink()).placeholder(R.drawable.ic_logo).into(holder.image);
        // Same click behaviour as the home slider: ContentClickListener kind 2 acts on the slide.
        holder.itemView.setOnClickListener(new ContentClickListener(2, slide));
    }
}
