/*
 * Holds the banner ad view found by the topBanner id in a feed row; this holder does no binding or
 * setup of its own.
 */
package app.feed.holders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.quarafen.R;
import com.fendevik.support.native_ads.ui.portable.BannerAdView;

public class BannerAdViewHolder2 extends RecyclerView.ViewHolder {
    public BannerAdView bannerAdView;

    public BannerAdViewHolder2(@NonNull View itemView) {
        super(itemView);
        bannerAdView = itemView.findViewById(R.id.topBanner);
    }
}
