/*
 * Returns null from createAdView for any context, native ad model and MAX ad passed in.
 */
package ads.maxview;

import android.content.Context;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.fendevik.support.native_ads.model.max.NativeAlMaxAd;

public class MaxNativeAdFactory {
    public View createAdView(Context context, NativeAlMaxAd nativeAlMaxAd, MaxAd ad){
        return null;
    }
}
