/*
 * Lets the app add its own extras to both request kinds and supply the consent state and
 * publisher-provided id.
 */
package ad.callback;

import android.os.Bundle;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public interface AdRequestConfig {
    void applyToRequest(AdManagerAdRequest.Builder builder, Bundle bundle);

    void applyToRequestInfo(com.fendevik.adcore.AdRequest.AdRequestBuilder builder, Bundle bundle);

    String getPublisherId();

    boolean hasUserConsent();
}
