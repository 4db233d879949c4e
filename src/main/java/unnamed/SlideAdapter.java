/*
 * Shows the home page slides in the image slider library. Each page loads the slide's image with
 * Glide and sets its title. Clicks go to ContentClickListener kind 2, which acts on the slide. The
 * nested holders carry the same image and title views, one for the slider library and one for a
 * RecyclerView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

import ir.zenvovia.dl.R;
import ir.zenvovia.dl.models.home_content.Slide;

import java.util.ArrayList;

/**
 * The home page's slides: image and title; a click acts on the slide's action type
 * (ContentClickListener 2).
 */
public final class SlideAdapter extends SliderViewAdapter<SlideAdapter.SlideHolder> {
    /**
     * Public and changeable. Whoever fills it must tell the slider that the data changed, because
     * the count is read from its size.
     */
    public ArrayList<Slide> slides = new ArrayList<>();

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public SlideHolder onCreateViewHolder(ViewGroup parent) {
        return new SlideHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slide, parent, false));
    }

    @Override
    public void onBindViewHolder(SlideHolder holder, int position) {
        Slide slide = slides.get(position);
        holder.title.setText(slide.getTitle());
        // The logo appears until the image arrives, and it stays if the load fails.
        Glide.with(holder.itemView.getContext()).load(slide.getImageLink()).placeholder(R.drawable.ic_logo).into(holder.image);
        // A new listener is made on every bind, so a recycled page never keeps the slide it showed
        // before.
        holder.itemView.setOnClickListener(new ContentClickListener(2, slide));
    }

    /** The same row for a RecyclerView (SliderAdapter). */
    public static final class SlideHolder2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;

        public SlideHolder2(View view) {
            super(view);
            image = view.findViewById(R.id.slide_image);
            title = view.findViewById(R.id.slide_title);
        }
    }

    /**
     * The slider library's own holder type. It looks up the views once, when the page is created.
     */
    public static final class SlideHolder extends SliderViewAdapter.ViewHolder {
        public final ImageView image;
        public final TextView title;

        public SlideHolder(View view) {
            super(view);
            image = view.findViewById(R.id.slide_image);
            title = view.findViewById(R.id.slide_title);
        }
    }
}
