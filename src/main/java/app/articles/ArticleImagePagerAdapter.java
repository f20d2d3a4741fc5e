/*
 * Supplies one page per image URL for a ViewPager. instantiateItem inflates a cell and loads the
 * URL into it with Glide. It hides the cell's progress bar once loading ends, whether it succeeded
 * or failed, and makes the frame open ZoomableImagesActivity at that position. The adapter reads
 * article, isComingFromPush, analytics and trackingData from the ArticleDetailsActivity it was
 * built with, so it works only with that activity type.
 */
package app.articles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.fendevik.nabd.client.activities.ArticleDetailsActivity;
import com.fendevik.nabd.client.activities.ZoomableImagesActivity;
import com.fendevik.quarafen.R;

import java.util.ArrayList;

import app.feed.holders.AdLayoutHolder;
import app.log.AppLogger;

public class ArticleImagePagerAdapter extends PagerAdapter {

    private static final String TAG = "a";
    private ArticleDetailsActivity activity;
    private ArrayList<String> images;
    private LayoutInflater inflater;

    public ArticleImagePagerAdapter(Activity activity, ArrayList<String> images) {
        // The cast throws ClassCastException for any other Activity, so callers must pass an
        // ArticleDetailsActivity.
        this.activity = (ArticleDetailsActivity) activity;
        this.images = images;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    /**
     * Returning POSITION_NONE makes the pager drop and re-create every page on
     * notifyDataSetChanged instead of keeping stale images.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Inflate view layout
        View view = inflater.inflate(R.layout.article_image_cell, container, false);

        // Initialize its holder
        final AdLayoutHolder holder = new AdLayoutHolder();

        // Retrieve elements
        holder.imageView = (ImageView) view.findViewById(R.id.article_images_image);
        holder.frame = (FrameLayout) view.findViewById(R.id.article_images_image_frame);
        holder.progressBar = (ProgressBar) view.findViewById(R.id.article_images_progress);

        // Load image
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(ContextCompat.getDrawable(activity, R.color.article_details_image_background));

        Glide.with(activity)
                .load(images.get(position))
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Hide loading progress
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Hide loading progress
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.imageView);

        // Set tag on frame
        holder.frame.setTag(R.id.zoomable_image_image, position);

        // Set on click listener on frame
        holder.frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int clickedPosition = (Integer) view.getTag(R.id.zoomable_image_image);
                AppLogger.logInfo(TAG, "Clicked image at position: " + clickedPosition);
                Bundle bundle = new Bundle();
                bundle.putInt("position", clickedPosition);
                // The zoom screen receives the clicked position, the article, the full image list
                // and the push flag as extras, and its result comes back to the activity with
                // request code 5.
                bundle.putSerializable("article", activity.article);
                bundle.putStringArrayList("articleImages", images);
                bundle.putBoolean("isComingFromPush", activity.isComingFromPush);
                Intent intent = new Intent(activity.getApplicationContext(), ZoomableImagesActivity.class);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, 5);
                if (activity.analytics != null) {
                    activity.analytics.logAction("zoomImageClick", "", activity.trackingData);
                }
            }
        });

        // Hook view
        container.addView(view);

        // Return view
        return view;
    }

    /**
     * An identity check is enough because each page's key object is its own view.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
