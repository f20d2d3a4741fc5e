package com.fendevik.nabd.server;

import android.app.Activity;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.model.sport.MatchView.MatchDetails;

import app.net.UrlFetchTask;
import app.util.FrontingUtils;

/**
 * Tells the news server that the user shared (or acted on) an article or a match: a
 * fire-and-forget request to share_event.php with the action, the channel's label, the item's id
 * and the two flags the sharing screens pass on.
 */
public class ShareEventSender {

    public static void sendArticleShareEvent(Activity activity, String action, String label, Article article,
                                             boolean analyticsEnabled, boolean promoted) {
        String id = article.getIsPoll().equals("1") ? "&poll_id=" + article.getPollId() : "&article_id=" + article.getArticleId();
        send(activity, action, label, id, analyticsEnabled, promoted);
    }

    public static void sendMatchShareEvent(Activity activity, String action, String label, MatchDetails matchDetails,
                                           boolean analyticsEnabled, boolean promoted) {
        String id = matchDetails.getMatchBasicInfo() == null ? "" : "&match_id=" + matchDetails.getMatchBasicInfo().getMatchId();
        send(activity, action, label, id, analyticsEnabled, promoted);
    }

    private static void send(Activity activity, String action, String label, String id,
                             boolean analyticsEnabled, boolean promoted) {
        String url = FrontingUtils.getBaseUrl(PreferenceManager.getDefaultSharedPreferences(activity))
                + "/app/v1.3/share_event.php?action=" + action + "&label=" + label + id
                + "&analytics=" + (analyticsEnabled ? 1 : 0) + "&promoted=" + (promoted ? 1 : 0) + "&";
        new UrlFetchTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }
}
