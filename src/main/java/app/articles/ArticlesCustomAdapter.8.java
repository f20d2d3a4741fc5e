package app.articles;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.model.ArticlesXML;
import com.fendevik.nabd.support.MyLinearLayoutManager;
import com.fendevik.quarafen.R;
import com.fendevik.support.video.utils.EventBus;
import com.fendevik.support.videolist.model.NabdVideo;
import com.fendevik.support.videolist.utils.VideoList;

import app.feed.holders.SourceProfileViewHolder;
import app.analytics.SourceCategories;
import app.config.AppConfig;
import app.xmlparse.StatusParser;
import app.prinetia.ArticleNavigator;
import app.feed.holders.NewsBannerViewHolder;
import app.feed.holders.GroupsViewHolder;
import app.feed.holders.ClassifiedAdsViewHolder;

/**
 * Adapter for the articles list.
 */
@SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
public class ArticlesCustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Activity activity;
    public ArticlesXML articlesXml;

    // Views:
    private ImageView avatarView, bannerView;
    private GroupsViewHolder groupsHolder;
    private ClassifiedAdsViewHolder classifiedAdsHolder;
    // Common Views:
    private NewsBannerViewHolder newsBannerHolder;
    private SourceProfileViewHolder adCoreHelper;
    // Utils:
    private ArticleNavigator callback;
    public EventBus.EventListener<Pair<NabdVideo, Article>> videoEventBus;
    private MyLinearLayoutManager layoutManager;
    private SharedPreferences preferences;


    /**
     * Follows a source.
     */
    private class FollowSourceTask extends AsyncTask<String, Void, String> {
        /**
         * Set by the caller before execute(). It is read in onPostExecute to update
         * followed-source categories.
         */
        String sourceId;
        boolean silentMode = false;

        @Override
        protected String doInBackground(String... params) {
            // params[0] must be supplied. This runs off the main thread, so no views are touched
            // here.
            StatusParser statusParser = new StatusParser(params[0], activity);
            return statusParser.fetchState();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Silent mode records only a confirmed follow. It does not touch views, the loading
            // flag or preferences.
            if (silentMode) {
                // Only the exact string "1" counts as success. A null or any other reply is
                // ignored in silent mode.
                if (result != null && result.equals("1")) {
                    SourceCategories.setSourceFollowed(sourceId, true, false);
                }
            } else {

                // callback is dereferenced here, so it must be set whenever the task runs outside
                // silent mode.
                if (callback.notifySourcesChanged) {
                    AppConfig.isSoundOn = true;
                    AppConfig.isRated = true;
                }

                // On anything but "1" the profile is set back to unfollowed, so the UI never shows
                // a follow the server did not confirm.
                if (result != null && result.equals("1")) {
                    // Set source profile followed.
                    articlesXml.setSourceProfileFollowed("1");
                    adCoreHelper.f.setBackgroundResource(R.drawable.profile_unfollow);
                    adCoreHelper.f.setVisibility(View.VISIBLE);
                    adCoreHelper.n.setAlpha(1);
                    adCoreHelper.o.setEnabled(true);
                    adCoreHelper.o.setClickable(true);

                    // Checking only when unchecked leaves an existing push status untouched. A new
                    // follow turns push on and stores "1".
                    if (!adCoreHelper.o.isChecked()) {
                        adCoreHelper.o.setChecked(true);
                        articlesXml.setSourceProfileUserPushStatus("1");
                    }
                    SourceCategories.setSourceFollowed(sourceId, true, false);
                    // The "sourcesChanged" flag is written with apply(), which saves
                    // asynchronously. It is set only after a confirmed change, and only when the
                    // navigator asks for it.
                    if (callback.notifySourcesChanged) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("sourcesChanged", true);
                        editor.apply();
                    }

                    AppConfig.isConsentGiven = true;
                } else {
                    // Set source profile unfollowed.
                    articlesXml.setSourceProfileFollowed("0");
                    adCoreHelper.f.setBackgroundResource(R.drawable.profile_follow);
                    adCoreHelper.f.setVisibility(View.VISIBLE);
                    adCoreHelper.n.setAlpha(.5f);
                    adCoreHelper.o.setEnabled(false);
                    adCoreHelper.o.setClickable(false);
                }

                // This is read after the branch above set the followed flag, so the video list
                // mirrors this request's outcome, including the reverted state on failure.
                VideoList.getInstance().setTopLeftActionToggled(articlesXml.getSourceProfileId(),
                        articlesXml.getSourceProfileFollowed().equals("1"));

                // Hide the source profile loading indicator.
                articlesXml.setIsSourceProfileLoading(false);
                // The indicator is cleared on both success and failure, but never in silent mode.
                adCoreHelper.l.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Unfollow task
     */
    private class UnfollowTask extends AsyncTask<String, Void, String> {
        String sourceId;
        boolean silentMode = false;

        @Override
        protected String doInBackground(String... params) {
            StatusParser statusParser = new StatusParser(params[0], activity);
            return statusParser.fetchState();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (silentMode) {
                if (result != null && result.equals("1")) {
                    SourceCategories.setSourceFollowed(sourceId, false, false);
                }
                // In silent mode the followed flag is never changed, so the video list is synced
                // to whatever the profile flag already held.
                VideoList.getInstance().setTopLeftActionToggled(articlesXml.getSourceProfileId(),
                        articlesXml.getSourceProfileFollowed().equals("1"));

            } else {

                if (callback.notifySourcesChanged) {
                    AppConfig.isSoundOn = true;
                    AppConfig.isRated = true;
                }

                // A failed unfollow restores the followed look. Push status and the checked state
                // are left as they were.
                if (result != null && result.equals("1")) {
                    // Set source profile unfollowed.
                    articlesXml.setSourceProfileFollowed("0");
                    adCoreHelper.f.setBackgroundResource(R.drawable.profile_follow);
                    adCoreHelper.f.setVisibility(View.VISIBLE);
                    adCoreHelper.n.setAlpha(.5f);
                    adCoreHelper.o.setEnabled(false);
                    adCoreHelper.o.setClickable(false);
                    SourceCategories.setSourceFollowed(sourceId, false, false);
                    if (callback.notifySourcesChanged) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("sourcesChanged", true);
                        editor.apply();
                    }

                    AppConfig.isConsentGiven = true;

                } else {

                    // Set source profile followed.
                    articlesXml.setSourceProfileFollowed("1");
                    adCoreHelper.f.setBackgroundResource(R.drawable.profile_unfollow);

                    adCoreHelper.f.setVisibility(View.VISIBLE);
                    adCoreHelper.n.setAlpha(1);
                    adCoreHelper.o.setEnabled(true);
                    adCoreHelper.o.setClickable(true);

                }

                VideoList.getInstance().setTopLeftActionToggled(articlesXml.getSourceProfileId(),
                        articlesXml.getSourceProfileFollowed().equals("1"));

                // Hide the source profile loading indicator.
                articlesXml.setIsSourceProfileLoading(false);
                adCoreHelper.l.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

}
