package ad.mediator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.annotation.NonNull;

import com.fendevik.adcore.AdCoreSDK;
import com.fendevik.nabd.client.application.GdprApplication;
import com.fendevik.nabd.client.application.NabdApplication;
import com.fendevik.support.native_ads.model.Ad;
import com.fendevik.support.native_ads.model.adcore.NativeAdCore;
import com.fendevik.support.native_ads.model.admob.BannerAdMob;
import com.fendevik.support.native_ads.model.admob.NativeAdMob;
import com.fendevik.support.native_ads.model.max.BannerAlMaxAd;
import com.fendevik.support.native_ads.model.max.NativeAlMaxAd;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import ad.callback.AdCallback;
import ad.manager.AdsManager2;
import ads.nativead.NativeAd2;
import stubs.server.StandInServer;

/** The waterfall over a slot's ads, as AdsManager2 runs it, against the stand-ins and the ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdMediatorTest {
    private StandInServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(AdCoreSDK.SERVER_URL_KEY, server.baseUrl() + "/adcore").commit();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Records what the mediator reports to the slot. */
    private class Slot implements AdCallback<View> {
        Ad loadedAd;
        View view;
        final ArrayList<String> errors = new ArrayList<>();

        @Override
        public void onError(String error) {
            errors.add(error);
        }

        @Override
        public void onAdLoaded(@NonNull Ad ad, @NonNull View view) {
            loadedAd = ad;
            this.view = view;
        }

        @NonNull
        @Override
        public Context getContext() {
            return activity;
        }

        boolean done() {
            return loadedAd != null || !errors.isEmpty();
        }
    }

    private static NativeAdCore inHouse(String zone) {
        return new Gson().fromJson("{\"ad_unit_id\":\"" + zone + "\",\"image_height\":300,"
                + "\"sponsored_label\":\"Sponsored\",\"cta_color\":\"#2E7D32\"}", NativeAdCore.class);
    }

    private static <T extends Ad> T unit(T ad) {
        ad.setAdUnitId("unit");
        return ad;
    }

    private static void await(Slot slot) throws InterruptedException {
        for (long end = System.nanoTime() + 60_000_000_000L; !slot.done() && System.nanoTime() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the mediator answered", slot.done());
    }

    @Test
    public void failingNetworksFallThroughToTheInHouseAd() throws Exception {
        NativeAdCore inHouse = inHouse("feed_native");
        ArrayList<Ad> ads = new ArrayList<>(Arrays.asList(unit(new NativeAdMob()), unit(new NativeAlMaxAd()), inHouse));
        Slot slot = new Slot();

        AdMediator mediator = AdsManager2.getInstance().getOrCreateMediator("fallthrough", "0", ads, slot);
        await(slot);

        assertSame(inHouse, slot.loadedAd);
        assertTrue(slot.errors.isEmpty());
        assertSame(inHouse, mediator.getCurrentAd());
        assertTrue(mediator.getCurrentView() instanceof NativeAd2);
        assertEquals("the caller's list is kept", 3, ads.size());
    }

    @Test
    public void theFirstAdThatFillsWinsInListOrder() throws Exception {
        NativeAdCore first = inHouse("feed_native");
        NativeAdCore second = inHouse("feed_native");
        Slot slot = new Slot();

        new AdMediator().load(new ArrayList<>(Arrays.asList(inHouse("empty_zone"), first, second)), slot);
        await(slot);

        assertSame(first, slot.loadedAd);
    }

    @Test
    public void whenEveryAdFailsTheSlotGetsTheLastErrorOnce() throws Exception {
        ArrayList<Ad> ads = new ArrayList<>(Arrays.asList(new Ad() {
        }, unit(new BannerAdMob()), unit(new BannerAlMaxAd())));
        Slot slot = new Slot();
        AdMediator mediator = new AdMediator();

        mediator.load(ads, slot);
        await(slot);
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("MaxError{code=204, message=No Fill}"), slot.errors);
        assertTrue(mediator.isFailed());
        assertNull(mediator.createView());
        assertEquals(3, ads.size());
    }

    @Test
    public void anUnhandledAdAfterAFailedOneEndsTheWaterfallWithItsError() throws Exception {
        Slot slot = new Slot();

        new AdMediator().load(new ArrayList<>(Arrays.asList(inHouse("empty_zone"), new Ad() {
        })), slot);
        await(slot);

        assertEquals(Collections.singletonList("Ad object is not handled"), slot.errors);
    }

    @Test
    public void aDestroyedSlotLoadsAgain() throws Exception {
        ArrayList<Ad> ads = new ArrayList<>(Arrays.asList(unit(new NativeAdMob()), inHouse("feed_native")));
        Slot first = new Slot();
        AdMediator mediator = AdsManager2.getInstance().getOrCreateMediator("videos", "4", ads, first);
        await(first);

        AdsManager2.getInstance().destroyMediators("videos");
        assertNull(mediator.getCurrentAd());
        Slot second = new Slot();
        AdMediator again = AdsManager2.getInstance().getOrCreateMediator("videos", "4", ads, second);
        await(second);

        assertNotSame(mediator, again);
        assertSame(ads.get(1), second.loadedAd);
        assertTrue(second.view != null);
    }

    @Test
    public void requestsCarryTheConsentAndPublisherIdSetAtStart() {
        GdprApplication application = (GdprApplication) RuntimeEnvironment.getApplication();
        NabdApplication.setPpid("ppid-7");

        AdManagerAdRequest before = AdsManager2.getInstance().buildNativeRequest(null).build();
        application.setUserConsent(true);
        AdManagerAdRequest after = AdsManager2.getInstance().buildNativeRequest(null).build();

        Bundle extras = before.getNetworkExtrasBundle(AdMobAdapter.class);
        assertEquals(1, extras.getInt("npa"));
        assertEquals(0, after.getNetworkExtrasBundle(AdMobAdapter.class).getInt("npa"));
        assertEquals("ppid-7", after.getPublisherProvidedId());
    }
}
