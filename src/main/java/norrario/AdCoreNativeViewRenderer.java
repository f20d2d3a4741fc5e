/*
 * Takes an AdCore ad model and a Google native ad and returns null for every call.
 */
package norrario;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.fendevik.support.native_ads.model.adcore.NativeAdCore;

public class AdCoreNativeViewRenderer {
    public View createView(Context context, NativeAdCore nativeAdCore, NativeAd ad) {

        return null;
    }
}
