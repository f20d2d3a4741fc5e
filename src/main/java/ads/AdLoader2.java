package ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fendevik.support.native_ads.model.Ad;

import ad.callback.AdCallback;

/**
 * The base of the network loaders: start keeps the mediator's callback and runs the loader's
 * doLoad, which loads one ad and reports it through callback.
 */
public abstract class AdLoader2 {

    protected LoadCallback callback;

    public void start(@NonNull Context context, @NonNull Ad ad, @NonNull AdCallback adCallback) {
        callback = new LoadCallback(adCallback);
        doLoad(context, ad);
    }

    protected abstract void doLoad(@NonNull Context context, @NonNull Ad ad);

    /**
     * Hands a loader's result to the mediator: the ad with the network's object, or why it failed.
     */
    public static class LoadCallback {
        private final AdCallback adCallback;

        LoadCallback(AdCallback adCallback) {
            this.adCallback = adCallback;
        }

        @SuppressWarnings("unchecked")
        public void onLoaded(@NonNull Ad ad, @NonNull Object view) {
            adCallback.onAdLoaded(ad, view);
        }

        public void onLoadFailed(String error) {
            adCallback.onError(error);
        }
    }
}
