package ad.manager;

import android.os.Bundle;

import com.fendevik.adcore.AdRequest;
import com.fendevik.nabd.client.application.GdprApplication;
import com.fendevik.nabd.client.application.NabdApplication;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import ad.callback.AdRequestConfig;

/**
 * The app's part of every ad request: the user's answer to the consent form and the
 * publisher-provided id that the feed sends. It adds no targeting of its own.
 */
public class AppAdRequestConfig implements AdRequestConfig {
    private final GdprApplication application;

    public AppAdRequestConfig(GdprApplication application) {
        this.application = application;
    }

    @Override
    public void applyToRequest(AdManagerAdRequest.Builder builder, Bundle bundle) {
    }

    @Override
    public void applyToRequestInfo(AdRequest.AdRequestBuilder builder, Bundle bundle) {
    }

    @Override
    public String getPublisherId() {
        return NabdApplication.getPpid();
    }

    @Override
    public boolean hasUserConsent() {
        return application.hasUserConsent();
    }
}
