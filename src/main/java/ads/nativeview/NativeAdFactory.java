/*
 * Returns null from createAdView for any context, AdMob native ad model and Google native ad
 * passed in.
 */
package ads.nativeview;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.fendevik.support.native_ads.model.admob.NativeAdMob;

public class NativeAdFactory {
    public View createAdView(Context context, NativeAdMob nativeAdMob, NativeAd nativeAd){
        return null;
    }
}
