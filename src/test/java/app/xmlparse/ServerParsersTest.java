package app.xmlparse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.fendevik.nabd.model.Channel;
import com.fendevik.nabd.model.ChannelCategory;
import com.fendevik.nabd.model.LiveChannelsXML;
import com.fendevik.nabd.model.MagazinesXml;
import com.fendevik.nabd.model.UserFollowedCategory;
import com.fendevik.nabd.model.UserFollowedCategoriesXML;
import com.fendevik.nabd.model.UserFollowedSource;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The parsers fed by the stand-in news server through ServerConnection and HttpFetcher. */
@RunWith(RobolectricTestRunner.class)
public class ServerParsersTest {
    @Rule
    public final StandInNews news = new StandInNews();

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private List<String> followedSourceIds() {
        UserFollowedCategoriesXML followed = new UserFollowedCategoriesParser(
                news.url("/app/v1.3/user_followed_sources.php?"), activity).parseUserFollowedCategories();
        List<String> ids = new ArrayList<>();
        for (UserFollowedCategory category : followed.getUserFollowedCategories())
            for (UserFollowedSource source : category.getUserPrineTia())
                ids.add(category.getCategoryName() + "/" + source.getSourceId() + " " + source.getSourceName());
        return ids;
    }

    @Test
    public void followingAndUnfollowingASourceShowsInTheFollowedSources() {
        assertEquals(List.of("News/11 Daily Courier", "Sports/21 Goal Line", "Technology/31 Tech Bench"), followedSourceIds());

        assertEquals("1", new StatusParser(news.url("/app/follow_source.php?source_id=22&"), activity).fetchState());
        assertEquals("1", new StatusParser(news.url("/app/unfollow_source.php?source_id=31&"), activity).fetchState());

        assertEquals(List.of("News/11 Daily Courier", "Sports/21 Goal Line", "Sports/22 Track and Field Times"), followedSourceIds());
        assertEquals("0", new StatusParser(news.url("/app/follow_source.php?source_id=99&"), activity).fetchState());
    }

    @Test
    public void liveChannelsComeInTheirCategories() {
        LiveChannelsXML live = new LiveChannelsParser(news.url("/app/v1.3/live_channels.php?"), activity).parseChannels();

        assertEquals("2", live.getColumns());
        List<String> names = new ArrayList<>();
        for (ChannelCategory category : live.getChannelCategories())
            for (Channel channel : category.getChannels())
                names.add(category.getChannelCatName() + "/" + channel.getChannelName() + " " + channel.getChannelPlayerType());
        assertEquals(List.of("News/Courier TV nabd-player", "News/Ledger Live browser", "Sports/Goal Line TV player", "Sports/Replay TV youtube"), names);
    }

    @Test
    public void magazinesAndTheScreenName() {
        MagazinesXml magazines = new MagazinesParser(activity, news.url("/app/v1.3/nabd_magazines.php?")).parseMagazines();

        assertEquals(3, magazines.getmMagazines().size());
        assertEquals("Match Day", magazines.getmMagazines().get(1).getName());
        assertEquals(news.url("/app/v1.3/articles_by_category.php?cat_id=2&"), magazines.getmMagazines().get(1).getMagazineUrl());
        assertEquals("@quarafen", new ScreenNameParser(news.url("/app/v1.3/print_nabd_screen_name.php?"), activity).fetchScreenName());
    }

    @Test
    public void aPushStatusThatWasSetComesBackInTheCheck() {
        assertEquals("1", new StatusParser(news.url("/app/update_sports_push_status.php?status=0"), activity).fetchState());

        StatusWithParamParser check = new StatusWithParamParser(news.url("/app/check_push_status.php?"), activity);
        assertEquals("0", check.parseStatusWithParam().getSports());
    }

    @Test
    public void noAnswerABadDocumentOrAFailedStatusGiveNoResult() throws Exception {
        // a failed status: the server doesn't know the call
        assertEquals("0", new StatusParser(news.url("/app/no_such_call.php?"), activity).fetchState());
        assertNull(new MagazinesParser(activity, news.url("/app/v1.3/no_such_call.php?")).parseMagazines());
        // a document that is no XML
        assertNull(new MagazinesParser(activity, news.url("/news/images/weekend.jpg?")).parseMagazines());
        // no answer at all: nothing listens on the port
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String nobody = "http://127.0.0.1:" + port;
        assertNull(new MagazinesParser(activity, nobody + "/app/v1.3/nabd_magazines.php?").parseMagazines());
        assertEquals("0", new StatusParser(nobody + "/app/follow_source.php?source_id=22&", activity).fetchState());
    }

    @Test
    public void aPostWithoutABodyOnThePinnedPathIsAnswered() throws Exception {
        // direct pinning, not fronting: the request goes through OkHttp, with the user agent a
        // device names
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("cloud_fronting", "0").putString("direct_pinning", "1").commit();
        System.setProperty("http.agent", "Dalvik/2.1.0");
        try {
            InputStream answer = new ServerConnection(
                    news.url("/app/follow_source.php?source_id=22&"), activity, true, "POST", null).openStream();
            assertTrue(new String(answer.readAllBytes(), StandardCharsets.UTF_8).contains("<status>1</status>"));
        } finally {
            System.clearProperty("http.agent");
        }
    }

    @Test
    public void aPostWithABodyIsAnswered() throws Exception {
        InputStream answer = new ServerConnection(news.url("/app/follow_source.php?source_id=22&"), activity, true, "POST",
                new JSONObject(Collections.singletonMap("note", "one"))).openStream();
        assertTrue(new String(answer.readAllBytes(), StandardCharsets.UTF_8).contains("<status>1</status>"));
    }

    @Test
    public void anEmptyAddressGivesNoResult() {
        // no connection can be built for it, so nothing is opened
        assertEquals("0", new StatusParser("", activity).fetchState());
        assertNull(new CategoriesParser("", activity).parseCategories());
    }
}
