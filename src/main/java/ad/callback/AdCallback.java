/*
 * Receives the outcome of one ad load, an error or the ad with its view, and supplies the Context
 * the load uses.
 */
package ad.callback;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevik.support.native_ads.model.Ad;

public interface AdCallback<T> {
    void onError(@Nullable String error);
    void onAdLoaded(@NonNull Ad ad,@NonNull T view);
    @NonNull
    Context getContext();
}
