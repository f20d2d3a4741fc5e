/*
 * Pages through a list of image URLs as zoomable images, inflating one view per page. Pages load
 * with Picasso on Android 8.0 and later and with Glide on older versions. Each created page is
 * recorded in viewsByPosition and tagged with its position. The next five non-empty URLs are also
 * fetched ahead into the image library's cache.
 */
package app.articles;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;
import com.fendevik.quarafen.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.feed.holders.ImageViewTouchHolder;

public class ZoomImagePagerAdapter extends PagerAdapter {
    private Activity activity;
    private ArrayList<String> images;
    private LayoutInflater inflater;
    /**
     * Holds the views of pages currently created, keyed by position. Entries are added in
     * instantiateItem and removed in destroyItem.
     */
    public HashMap<Integer,View> viewsByPosition;

    public ZoomImagePagerAdapter (Activity activity, ArrayList<String> images) {
        this.activity = activity;
        this.images = images;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewsByPosition = new HashMap<>();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
        viewsByPosition.remove(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager recreate every page on notifyDataSetChanged instead of
        // keeping existing views.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = inflater.inflate(R.layout.zoomable_image_cell, container, false);
        ImageViewTouchHolder holder = new ImageViewTouchHolder();
        holder.imageView = v.findViewById(R.id.zoomable_image_image);


        // N_MR1 is API 25, so Picasso handles API 26 and later and skips null or empty URLs, while
        // Glide handles older versions.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            if (images.get(position) != null && !images.get(position).isEmpty()) {
                Picasso.get().load(images.get(position)).into(holder.imageView);
            }
        } else {
            RequestOptions myOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
            Glide.with(activity).load(images.get(position)).apply(myOptions).into(holder.imageView);
        }
        holder.imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

        holder.imageView.setScaleType(ImageView.ScaleType.FIT_START);

        // Preload the next few images
        int cnt = position+1;
        // Covers at most five following positions and skips null or empty URLs. For example, at
        // position 3 of 10 images it fetches positions 4 to 8.
        while (cnt < images.size() && cnt <= position + 5) {
            if(images.get(cnt) == null || images.get(cnt).length() <= 0){
                cnt++;
            } else {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                    if (images.get(cnt) != null && !images.get(cnt).isEmpty()) {
                        Picasso.get().load(images.get(cnt)).fetch();
                    }
                } else {
                    RequestOptions myOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
                    // On the Glide path, the preload uses a fixed 100 by 100 pixel size.
                    Glide.with(activity).load(images.get(cnt)).apply(myOptions).preload(100, 100);
                }
                cnt++;
            }
        }
        viewsByPosition.put(position, v);
        // Stores the position under the image view's id so it can be read back from the page view.
        v.setTag(R.id.zoomable_image_image,position);
        container.addView(v);



        return v;
    }

}
