/*
 * Shows magazines in a staggered grid. onBindViewHolder sets each cell's title, column span and
 * placeholder from the magazine's size for the current orientation. It then loads the cover with
 * Picasso and installs a click handler that opens SlidingMenuManagerActivity in magazine mode and
 * logs the click. The placeholderRes field carries the chosen placeholder from the size step to
 * the image step of the same bind.
 */
package app.articles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.analytics.AnalyticsManager;
import app.config.AppConfig;
import app.feed.holders.MagazineViewHolder;

import com.squareup.picasso.Picasso;
import com.fendevik.nabd.SlidingMenuManagerActivity;
import com.fendevik.nabd.model.Magazine;
import com.fendevik.quarafen.R;

import java.util.ArrayList;
import java.util.Map;

public class MagazineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    private ArrayList<Magazine> magazines;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * This field is shared between binds: a magazine whose size is neither "double" nor "single"
     * keeps the placeholder chosen for the previously bound cell.
     */
    int placeholderRes = R.drawable.magazine_image_place_holder;
    /**
     * Overwritten on each create and bind, so it is the latest holder rather than a particular
     * position.
     */
    private MagazineViewHolder holder;
    public MagazineAdapter(Activity activity, ArrayList<Magazine> magazines)
    {
        this.activity = activity;
        this.magazines = magazines;
        inflater = (LayoutInflater) this.activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        setHasStableIds(true);
    }

    @Override
    public int getItemCount()
    {
        return magazines.size();
    }

    /**
     * Ids come from Magazine.hashCode, which the stable-ids mode set in the constructor relies on.
     */
    public long getItemId(int i)
    {
        return magazines.get(i).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position)
    {
        final Magazine magazine = magazines.get(position);

        // Every row is cast to MagazineViewHolder, the only holder type onCreateViewHolder
        // returns.
        holder = (MagazineViewHolder) viewHolder;

        // A value of "0" hides the title and "1" shows the fixed word from resources. Any other
        // value leaves the title as the recycled view had it.
        if (magazine.getShowNabdWord().equals("0")) {
            holder.titleView.setText("");
            holder.titleView.setVisibility(View.GONE);
        } else if (magazine.getShowNabdWord().equals("1")) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(activity.getResources().getString(R.string.magazines_nabd_word));
        }


         // The cast requires the RecyclerView to use a StaggeredGridLayoutManager; other layout
         // params would throw ClassCastException.
         StaggeredGridLayoutManager.LayoutParams layoutParams  = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

        // The isLandscape resource picks which size field applies. "double" makes the cell span
        // all columns with the wide placeholder, and "single" takes one column with the normal
        // placeholder. Other values change neither span nor placeholder.
        if (activity.getResources().getBoolean(R.bool.isLandscape)) {

             if(magazine.getSizeLand().equals("double")){
                 layoutParams.setFullSpan(true);
                 holder.coverImage.setImageResource(R.drawable.magazine_image_place_holder_wide);
                 placeholderRes = R.drawable.magazine_image_place_holder_wide;

             }else if(magazine.getSizeLand().equals("single")){
                 layoutParams.setFullSpan(false);
                  holder.coverImage.setImageResource(R.drawable.magazine_image_place_holder);
                 placeholderRes = R.drawable.magazine_image_place_holder;

             }

        }else {
             if(magazine.getSize().equals("double")){
                 layoutParams.setFullSpan(true);
                 holder.coverImage.setImageResource(R.drawable.magazine_image_place_holder_wide);
                 placeholderRes = R.drawable.magazine_image_place_holder_wide;

             }else if(magazine.getSize().equals("single")){
                 layoutParams.setFullSpan(false);
                  holder.coverImage.setImageResource(R.drawable.magazine_image_place_holder);
                 placeholderRes = R.drawable.magazine_image_place_holder;

             }
        }

        holder.descriptionView.setText(magazine.getName());

        holder.container.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // These extras put SlidingMenuManagerActivity into magazine mode with the clicked
                // magazine as a Serializable extra; every other flag is false.
                Bundle bundle = new Bundle();
                bundle.putBoolean("show_splash", false);
                bundle.putBoolean("is_first_time", false);
                bundle.putBoolean("is_search", false);
                bundle.putBoolean("is_source_profile", false);
                bundle.putBoolean("is_magazine", true);
                bundle.putSerializable("clicked_magazine", magazine);
                Intent intent = new Intent(activity, SlidingMenuManagerActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);

                // The magazine name is logged under the same event name to three backends, each
                // with its own parameter set.
                Map<String, String> parameters = AppConfig.getUserMap(activity);
                parameters.put("Magazine", magazine.getName());
                AnalyticsManager.getInstance().logFlurryEvent("MagazineClick", parameters);

                Bundle userBundle = AppConfig.getUserBundle(activity);
                userBundle.putString("Magazine", magazine.getName());


                Bundle versionBundle = AppConfig.getVersionBundle(activity);
                versionBundle.putString("Magazine", magazine.getName());


                AnalyticsManager.getInstance().logFirebaseEvent("MagazineClick", userBundle);
                AnalyticsManager.getInstance().logFacebookEvent("MagazineClick", versionBundle);

            }
        });

        // With no URL no load starts; any earlier load on the view is cancelled and the view shows
        // the current placeholder. The URL is trimmed before loading.
        if(magazine.getImageUrl()!=null && !magazine.getImageUrl().isEmpty())
            Picasso.get()
                    .load(magazine.getImageUrl().trim())
                    .placeholder(placeholderRes)
                    .error(placeholderRes)
                    .into(holder.coverImage);
        else {
            // Cancelling stops a pending load started for an earlier magazine in this recycled
            // view from later replacing the placeholder.
            Picasso.get().cancelRequest(holder.coverImage);
            holder.coverImage.setImageResource(placeholderRes);
        }

    }

    /**
     * Only one layout is used, so the view type is ignored.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.magazine_gridview_item,
                viewGroup, false);
        return holder = new MagazineViewHolder(view);
    }

}
