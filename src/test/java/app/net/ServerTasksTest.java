package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.fendevik.nabd.server.HttpTextRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.xmlparse.StandInNews;

@RunWith(RobolectricTestRunner.class)
public class ServerTasksTest {
    @Rule
    public final StandInNews news = new StandInNews();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aFlaggedArticleLeavesTheUsersFeed() {
        String feed = news.url("/app/v1.3/cover_stories.php?");
        assertTrue(new HttpTextRequest(feed, context, true).readBody().contains("<articleId>1001</articleId>"));

        assertEquals(Boolean.TRUE, new UrlFetchTask(context).doInBackground(news.url("/app/v1.3/flag_article.php?article_id=1001&flag_type=1&")));

        String after = new HttpTextRequest(feed, context, true).readBody();
        assertFalse(after.contains("<articleId>1001</articleId>"));
        assertTrue(after.contains("<articleId>1002</articleId>"));
    }

    @Test
    public void theRegistrationIdIsSentAndRetriedOnlyWhenTheServerRefuses() {
        RidUpdateTask sent = new RidUpdateTask();
        sent.onPostExecute(sent.doInBackground(news.url("/app/android_update_gcm.php?user_id=42&token=abc&"), context));
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(context).getInt("REQUEST_FOR_RID", -1));

        RidUpdateTask refused = new RidUpdateTask();
        refused.onPostExecute(refused.doInBackground(news.url("/app/android_update_gcm.php?user_id=42&"), context));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(context).getInt("REQUEST_FOR_RID", -1));
    }
}
