package tv.melsadex.adserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.server.StandInServer;
import tv.melsadex.adserver.adData.AdContentData;
import tv.melsadex.adserver.adData.DisplayAdContentData;
import tv.melsadex.adserver.adData.VastAdContentData;
import tv.melsadex.adserver.parameter.ParameterManager;
import tv.melsadex.network.ServerSettings;
import tv.melsadex.utils.MelsadexError;

/**
 * The ad request through the stand-in ad server: the VAST and display answers parsed, and the
 * error codes of bad answers.
 */
@RunWith(RobolectricTestRunner.class)
public class AdServerClientTest {
    private StandInServer server;
    private Context context;
    private final List<String> sent = new ArrayList<>();
    private AdContentData loaded;
    private MelsadexError error;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(ServerSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(ServerSettings.BASE_URL, server.baseUrl() + "/melsadex").commit();
        ServerSettings.load(context);
        ParameterManager.advertisingId = "device-1";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void request(String pid) throws InterruptedException {
        AdServerClient client = new AdServerClient(context, sent::add, 7000, "video/.*(?i)(mp4|webm|matroska)", "", "parallax|classic");
        client.setParams(pid, "PlacementAdTypeNativeVideo");
        client.requestAd(new AdServerCallback() {
            @Override
            public void onError(MelsadexError e) {
                error = e;
            }

            @Override
            public void onAdLoaded(AdContentData adData) {
                loaded = adData;
            }
        });
        for (long end = System.nanoTime() + 60_000_000_000L; loaded == null && error == null && System.nanoTime() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private boolean wasSent(String part) {
        for (String url : sent) {
            if (url.contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void vastAnswerLoadsWithThePlayableFileClosestToTheScreen() throws Exception {
        request("inread-vast");

        VastAdContentData vast = (VastAdContentData) loaded;
        // the flv file is not playable; the upper-case MP4 type matches the video pattern
        assertTrue(vast.getSelectedAsset().uri.endsWith("/media/video-180.mp4"));
        assertEquals("vast-1", vast.getAdId());
        assertTrue(vast.getCreativeUrl().endsWith("/media/landing.html"));
        assertEquals(50, vast.getSettingsValues().getThreshold());
        // no countdown given: the close button waits for the skip offset
        assertEquals(Integer.valueOf(5), vast.getSettingsComponents().getCloseButton().getCountdown());

        vast.trackImpressions(context);
        assertTrue(wasSent("event=impression&pid=inread-vast&cb="));
        assertFalse(wasSent("[RANDOM]"));
        // "25%" of the 20 s duration is the progress event at 5 s
        vast.trackProgress(context, 5400);
        assertTrue(wasSent("event=progress&at=00:00:05.000"));
    }

    @Test
    public void displayAnswerLoadsTheImageOfTheAssetClosestToTheScreenArea() throws Exception {
        request("inread-display");

        DisplayAdContentData display = (DisplayAdContentData) loaded;
        assertTrue(display.getSelectedAsset().uri.endsWith("/media/banner.png"));
        assertEquals(300, display.getSelectedAsset().width);
        assertEquals("parallax", display.getSelectedAsset().mimeType);
        assertTrue(display.getCreativeUrl().endsWith("/media/landing.html"));

        display.trackVisible(context, 1);
        assertTrue(wasSent("event=visible-1"));
    }

    @Test
    public void displayAnswerWithSingleQuotedImgLoadsItsImageAndSize() throws Exception {
        request("single-quoted-display");

        DisplayAdContentData display = (DisplayAdContentData) loaded;
        assertTrue(display.getSelectedAsset().uri.endsWith("/media/banner.png"));
        assertEquals(300, display.getSelectedAsset().width);
    }

    @Test
    public void badXmlAnswersReportTheirVastErrorCodes() throws Exception {
        String[][] cases = {{"broken-xml", "100"}, {"no-media", "300"}, {"missing-media", "401"}};
        for (String[] c : cases) {
            error = null;
            sent.clear();
            request(c[0]);
            assertEquals(c[0], MelsadexError.XmlError, error);
            assertEquals(c[0], c[1], error.getAdditionalError());
        }
        // the error URL of the answer is called with the code, once the XML could be read
        assertTrue(wasSent("event=error&code=401"));
    }

    @Test
    public void badXmlAnswersOfTwoRequestsAtOnceReportEachItsOwnCode() throws Exception {
        String[][] cases = {{"no-media", "300"}, {"missing-media", "401"}};
        List<String> sentByBoth = new CopyOnWriteArrayList<>();
        String[] codes = new String[cases.length];
        for (int i = 0; i < cases.length; i++) {
            int n = i;
            AdServerClient client = new AdServerClient(context, sentByBoth::add, 7000, "video/.*(?i)(mp4|webm|matroska)", "", "parallax|classic");
            client.setParams(cases[i][0], "PlacementAdTypeNativeVideo");
            client.requestAd(new AdServerCallback() {
                @Override
                public void onError(MelsadexError e) {
                    codes[n] = e.getAdditionalError();
                }

                @Override
                public void onAdLoaded(AdContentData adData) {
                }
            });
        }
        // both answers are read, and their errors reported, before the main thread hears of either
        for (long end = System.nanoTime() + 60_000_000_000L; !(sentByBoth.toString().contains("code=300") && sentByBoth.toString().contains("code=401")) && System.nanoTime() < end; ) {
            Thread.sleep(10);
        }
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < cases.length; i++) {
            assertEquals(cases[i][0], cases[i][1], codes[i]);
        }
    }

    @Test
    public void answerWithoutAdIsNotFilled() throws Exception {
        request("no-such-placement");

        assertNotNull(error);
        assertEquals(MelsadexError.NotFilled, error);
    }
}
