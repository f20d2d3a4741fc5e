package app.articles;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import com.fendevik.nabd.SlidingMenuManagerActivity;
import com.fendevik.nabd.client.activities.BrowserActivity;
import com.fendevik.nabd.client.activities.CompetitionDetailsActivity;
import com.fendevik.nabd.client.activities.LiveChannelsActivity;
import com.fendevik.nabd.client.activities.MatchDetailsActivity;
import com.fendevik.nabd.client.activities.TeamDetailsActivity;
import com.fendevik.nabd.client.activities.TeamsSelectionActivity;
import com.fendevik.nabd.client.activities.video.VideoActivity;
import com.fendevik.nabd.client.activities.video.VideoListActivity;
import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.model.ArticlesXML;
import com.fendevik.nabd.model.Channel;
import com.fendevik.nabd.model.NewsBanner;
import com.fendevik.nabd.model.SourceItem;
import com.fendevik.nabd.support.MyLinearLayoutManager;
import com.fendevik.quarafen.R;

import app.analytics.AnalyticsManager;
import app.analytics.ShareManager;
import app.config.AppConfig;
import app.feed.holders.SoccerCompetitionsViewHolder;
import app.feed.holders.SoccerUserTeamsViewHolder;
import app.prinetia.ArticleNavigator;
import app.log.AppLogger;
import app.util.FormatUtils;
import app.util.FrontingUtils;
import java.util.ArrayList;
import java.util.Map;

/**
 * Feed adapter backed by the public articles list. Row types come from each Article's object type,
 * and item ids from its hashCode().
 */
@SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
public class ArticlesCustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	// Variables definitions
	private final String CLASS_NAME = "ArticlesCustomAdapter";

	Activity activity;
	public ArrayList<Article> articles;
	public ArticlesXML articlesXml;
    public ShareManager articleHelper;
    public boolean competitionOpened = false;

	private ArticleNavigator callback;
	private Article currentArticle;

	private RecyclerView recyclerView;
	private MyLinearLayoutManager layoutManager;
	private SoccerUserTeamsViewHolder nativeAdHelper;
	private int insertedAdCount = 0;
	private SoccerCompetitionsViewHolder competitionsHolder;

	@Override
	public int getItemViewType(int position) {
		// The view type is the article's object type, so every object type in the list needs a
		// matching holder.
		return articles.get(position).getObjectType();
	}

	private void openWebView(String targeturl) {
		AppLogger.logInfo(CLASS_NAME, "openInternalWebView: ");
		Bundle bundle = new Bundle();
		bundle.putString("url", targeturl);
		Intent intent = new Intent(activity, BrowserActivity.class);
		intent.putExtras(bundle);
		safeStartActivity(activity, intent);
	}

	private void logOpenTeamFromFavorites(String teamName) {
		AnalyticsManager.getInstance().logFlurryEvent("OpenTeamFromMyFavoriteTeams", AppConfig.getUserMap(activity));
		AnalyticsManager.getInstance().logFirebaseEvent("OpenTeamFromMyFavoriteTeams", AppConfig.getUserBundle(activity));
		AnalyticsManager.getInstance().logFacebookEvent("OpenTeamFromMyFavoriteTeams", AppConfig.getVersionBundle(activity));
	}

	private void openLiveChannels() {
		Intent intent = new Intent(activity, LiveChannelsActivity.class);
		safeStartActivity(activity, intent);
	}

	private void logSelectTeamsFromFavorites() {
		AnalyticsManager.getInstance().logFlurryEvent("SelectTeamsFromMyFavoriteTeams", AppConfig.getUserMap(activity));
		AnalyticsManager.getInstance().logFirebaseEvent("SelectTeamsFromMyFavoriteTeams", AppConfig.getUserBundle(activity));
		AnalyticsManager.getInstance().logFacebookEvent("SelectTeamsFromMyFavoriteTeams", AppConfig.getVersionBundle(activity));
	}

	private void openMatchDetails(String matchId) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isComingFromQuickAction", true);
		bundle.putString("matchId", matchId);
		Intent intent = new Intent(activity, MatchDetailsActivity.class).putExtras(bundle);
		safeStartActivity(activity, intent);
	}

	private void logWeatherWidgetClick() {
		AnalyticsManager.getInstance().logFlurryEvent("WeatherWidgetClick", AppConfig.getUserMap(activity));
		AnalyticsManager.getInstance().logFirebaseEvent("WeatherWidgetClick", AppConfig.getUserBundle(activity));
		AnalyticsManager.getInstance().logFacebookEvent("WeatherWidgetClick", AppConfig.getVersionBundle(activity));
	}

	// Shared by all banners, so the 800 ms window also blocks a quick tap on a different banner.
	private long lastClickTime=0;

	private void onBannerClick(NewsBanner newsBanner, Channel channel) {
		if (newsBanner == null) {
			return;
		}
		// Ignores clicks that follow the previous one within 800 ms
		if (SystemClock.elapsedRealtime() - lastClickTime < 800) {
			AppLogger.logInfo(CLASS_NAME, "multiple item click was blocked");
			return;
		}
		// Only accepted clicks move the timestamp, so repeated blocked taps do not extend the 800
		// ms window.
		lastClickTime = SystemClock.elapsedRealtime();
		// Switching on a null key throws. An unknown key opens nothing, but the click is still
		// tracked below.
		switch (newsBanner.getNewsBannerKey()) {
			case "Article":
				openArticle(newsBanner.getNewsBannerValue(), true, false);
				break;
			case "Video":
				openVideoActivity(newsBanner.getNewsBannerValue());
				break;
			case "VideoList":
				// Banners always open the video list with the fixed origin key "nb".
				openVideoListFrom("nb");
				break;
			case "ChromeTab":
				openChromeTabLink(newsBanner.getNewsBannerValue());
				break;
			case "Safari":
				openExternalLink(newsBanner.getNewsBannerValue());
				break;
			case "WebView":
				// Open in In App WebView
				openWebView(newsBanner.getNewsBannerValue());
				break;
			case "NabdPlayer":
				playVideo(newsBanner.getNewsBannerId(), newsBanner.getNewsBannerValue(), newsBanner.getArticleImageUrl());
				break;
			case "Feed":
				// Open Feed
				openFeed(newsBanner.getNewsBannerValue(), newsBanner.getNewsBannerFeedTitle());
				break;
			case "Channel":
				playChannel(channel, newsBanner.getNewsBannerYouTubeKey());
				break;
		}
		// Runs for every click that passed the null check and the 800 ms check, whether or not a
		// case matched.
		trackBannerClick(newsBanner);
	}

	private void logWeatherWidgetDisplay() {
		AnalyticsManager.getInstance().logFlurryEvent("WeatherWidgetDisplay", AppConfig.getUserMap(activity));
		AnalyticsManager.getInstance().logFirebaseEvent("WeatherWidgetDisplay", AppConfig.getUserBundle(activity));
		AnalyticsManager.getInstance().logFacebookEvent("WeatherWidgetDisplay", AppConfig.getVersionBundle(activity));
	}

	private void openSourceProfile(SourceItem source, String fromKey) {
		// Creates prefs instance
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());

		Article clickedArticle = new Article();
		clickedArticle.setSourceName(source.getSourceName());
		String articlesUrl = FrontingUtils.getBaseUrl(prefs) + "/app/v1.3/articles_by_source.php?source_id=" + source.getSourceId() + "&";
		clickedArticle.setSourceArticlesUrl(articlesUrl);
		Bundle bundle = new Bundle();
		bundle.putBoolean("show_splash", false);
		bundle.putBoolean("is_first_time", false);
		bundle.putBoolean("is_search", false);
		bundle.putBoolean("is_source_profile", true);
		// The value true is sent only when getPromoted() is exactly 1.
		bundle.putBoolean("is_promoted_source", source.getPromoted() == 1);
		bundle.putString("from", fromKey);
		bundle.putBoolean("refresh_on_source_toggle",false);
		bundle.putSerializable("clicked_article", clickedArticle);

		Intent intent = new Intent(activity, SlidingMenuManagerActivity.class);
		intent.putExtras(bundle);

		safeStartActivity(activity, intent);

		// Analytics
		String eventPrefix = "H";
		// fromKey must be non-null here, unlike in unfollowSource. For example, "recom_vertical"
		// gives "VRecomSourcesOpenSourceProfile", and any other key gives
		// "HRecomSourcesOpenSourceProfile".
		if (fromKey.equals("recom_vertical")) {
			eventPrefix = "V";
		}
		String eventAction = eventPrefix + "RecomSourcesOpenSourceProfile";

		Map<String, String> flurryUserMap = AppConfig.getUserMap(activity);
		flurryUserMap.put("Source", source.getSourceName());
		AnalyticsManager.getInstance().logFlurryEvent(eventAction, flurryUserMap);

		Bundle firebaseBundle = AppConfig.getUserBundle(activity);
		firebaseBundle.putString("Source", source.getSourceName());
		Bundle versionBundle = AppConfig.getVersionBundle(activity);
		versionBundle.putString("Source", source.getSourceName());

		AnalyticsManager.getInstance().logFirebaseEvent(eventAction, firebaseBundle);
		AnalyticsManager.getInstance().logFacebookEvent(eventAction, versionBundle);
	}

	private void unfollowSource(SourceItem source, String fromKey) {
		// Creates prefs instance
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
		// Task definition
		UnfollowTask task = new UnfollowTask();
		task.sourceId = source.getSourceId();
		task.silentMode = true;
		// Prepares hash code
		String secret = "YOUR_HASH_SALT";
		// The pieces are joined with no separator in this order: device id, stored user id ("0"
		// when none is saved), source id, then the salt. Changing any part or the order changes
		// the hash.
		String salt = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID) + prefs.getString("USER_ID", "0") + source.getSourceId() + secret;
		String hashCode = FormatUtils.md5Hex(salt);
		AppLogger.logInfo(CLASS_NAME, "Hash: " + hashCode);
		// Executes unfollow task
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, FrontingUtils.getBaseUrl(prefs) + "/app/unfollow_source.php?" + "source_id=" + source.getSourceId() + "&hash=" + hashCode + ((fromKey != null) ? "&from=" + fromKey : "") + "&promoted=" + source.getPromoted());

		// Analytics
		String eventPrefix = "H";
		// The constant is compared first so a null fromKey is allowed. It yields the "H" prefix,
		// and the request then has no "from" parameter.
		if ("recom_vertical".equals(fromKey)) {
			eventPrefix = "V";
		}
		String eventAction = eventPrefix + "RecomSourcesUnfollowSource";

		Map<String, String> flurryUserMap = AppConfig.getUserMap(activity);
		flurryUserMap.put("Source", source.getSourceName());
		AnalyticsManager.getInstance().logFlurryEvent(eventAction, flurryUserMap);

		Bundle firebaseBundle = AppConfig.getUserBundle(activity);
		firebaseBundle.putString("Source", source.getSourceName());
		Bundle versionBundle = AppConfig.getVersionBundle(activity);
		versionBundle.putString("Source", source.getSourceName());

		AnalyticsManager.getInstance().logFirebaseEvent(eventAction, firebaseBundle);
		AnalyticsManager.getInstance().logFacebookEvent(eventAction, versionBundle);
	}

	private void openTeamDetails(String teamId) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isComingFromQuickAction", true);
		bundle.putString("teamId", teamId);
		Intent intent = new Intent(activity, TeamDetailsActivity.class).putExtras(bundle);
		safeStartActivity(activity, intent);
	}

	private void openTeamsSelection() {
		Intent intent = new Intent(activity, TeamsSelectionActivity.class);
		safeStartActivity(activity, intent);
	}

	private void openUrlViaChromeTab(String targeturl){
		AppLogger.logInfo(CLASS_NAME, "openUrlViaChromeTab: ");
		Uri link = Uri.parse(targeturl);
		// This drawable replaces the default close icon in the tab toolbar.
		Bitmap back = BitmapFactory.decodeResource(activity.getResources(),R.drawable.action_chrome_tab_back_btn_dark);
		CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
		builder.setToolbarColor(ContextCompat.getColor(activity, R.color.color_primary_grey));
		builder.setCloseButtonIcon(back);
		CustomTabsIntent tab = builder.build();
		// Keeps the URL bar visible while the page scrolls.
		tab.intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", false);
		// If launching the tab throws, the link opens in the in-app browser instead.
		try {
			safeLaunchUrl(tab, activity, link);
		} catch (Exception e) {
			openUrlViaWebBrowser(targeturl);
		}
	}

	private void openUrlViaExternalBrowser(String targeturl) {
		try {
			AppLogger.logInfo(CLASS_NAME, "openUrlViaExternalBrowser: ");
			Intent browserIntent = new Intent(Intent.ACTION_VIEW);
			browserIntent.setData(Uri.parse(targeturl));
			safeStartActivity(activity, browserIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void openUrlViaWebBrowser(String targeturl) {
		try {
			AppLogger.logInfo(CLASS_NAME, "openUrlViaWebBrowser: ");
			Bundle bundle = new Bundle();
			bundle.putString("url", targeturl);
			Intent intent = new Intent(activity, BrowserActivity.class);
			intent.putExtras(bundle);
			safeStartActivity(activity, intent);
		} catch (Exception e) {
			// Reached only if starting the in-app browser throws. The same URL is then handed to
			// any app that can view it.
			try {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(targeturl));
				safeStartActivity(activity, browserIntent);
			} catch (Exception f) {
				f.printStackTrace();
			}
		}
	}

	private void openVideoActivity(String videoid) {
		try {
			AppLogger.logInfo(CLASS_NAME, "openVideoLegacy: ");
			Bundle bundle = new Bundle();
			bundle.putString("VIDEO_URL", videoid);
			Intent intent = new Intent(activity, VideoActivity.class);
			intent.putExtras(bundle);
			safeStartActivity(activity, intent);
		} catch (Exception e) {
			try {
				// The fallback parses the value as a URI, so it only works when the value is a
				// full URL.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoid));
				safeStartActivity(activity, browserIntent);
			} catch (Exception f) {
				f.printStackTrace();
			}
		}
	}

	public void openVideoList(String fromKey, String fromValue, String videoCategoryId) {
		Intent videoListIntent = new Intent(activity, VideoListActivity.class);
		Bundle extras = new Bundle();
		extras.putString("videoParentKey", "nativeVideoList");
		extras.putString("videoKey", "dummyVideo");
		extras.putString("fromKey", fromKey);
		extras.putString("fromValue", fromValue);
		extras.putString("quickActionCatId", videoCategoryId);
		videoListIntent.putExtras(extras);
		safeStartActivity(activity, videoListIntent);
	}

	// Returns the index of the matching item, or the list size when none matches
	public synchronized int getArticlePosition(Article article, String articleType) {
		// x stays 0 for an articleType not listed below, so an unknown type reports position 0
		// rather than the list size.
		int x = 0;
		switch (articleType) {
			case "nativeAdmob":
				for (Article item : articles) {
					// An id of "0" on either side counts as no id and never matches, even when
					// both are "0", so that item is counted past. Ids must be non-null for
					// equals() to work.
					if (item.getAdmobNativeAdId().equals("0") || article.getAdmobNativeAdId().equals("0")) {
					} else if (item.getAdmobNativeAdId().equals(article.getAdmobNativeAdId())) {
						break;
					}
					x++;
				}
				break;
			case "nativeMAX":
				for (Article item : articles) {
					if (item.getAlMaxNativeAdId().equals("0") || article.getAlMaxNativeAdId().equals("0")) {
					} else if (item.getAlMaxNativeAdId().equals(article.getAlMaxNativeAdId())) {
						break;
					}
					x++;
				}
				break;
			case "NativeAdCore":
				for (Article item : articles) {
					if (item.getAdCoreNativeAdId().equals("0") || article.getAdCoreNativeAdId().equals("0")) {
					} else if (item.getAdCoreNativeAdId().equals(article.getAdCoreNativeAdId())) {
						break;
					}
					x++;
				}
				break;
			case "poll":
				for (Article item : articles) {
					if (item.getPollId().equals("0") || article.getPollId().equals("0")) {
					} else if (item.getPollId().equals(article.getPollId())) {
						break;
					}
					x++;
				}
				break;
			case "weather":
				for (Article item : articles) {
					if (item.getWeatherId().equals("0") || article.getWeatherId().equals("0")) {
					} else if (item.getWeatherId().equals(article.getWeatherId())) {
						break;
					}
					x++;
				}
				break;
		}
		AppLogger.logInfo(CLASS_NAME, "getArticlePosition: Actual position: " + x);
		return x;
	}
	// Synchronized on the adapter, like getArticlePosition, so the two do not run at the same time
	// on one instance.
	public synchronized void removeFailedAd(Article article) {
		int removedAdCellPosition = indexOfArticle(article);
		AppLogger.logInfo(CLASS_NAME, "removeFailedAdCell " + removedAdCellPosition);
		if (layoutManager != null) {
			// Only a fully visible cell counts as visible. A partly shown cell does not set the
			// animator.
			boolean visible = removedAdCellPosition >= layoutManager.findFirstCompletelyVisibleItemPosition() && removedAdCellPosition <= layoutManager.findLastCompletelyVisibleItemPosition();
			if (visible) {
				recyclerView.setItemAnimator(new DefaultItemAnimator());
			}
		}
		// An index at or past the list size means no match. Nothing is removed then, but the
		// callback below is still posted.
		if (removedAdCellPosition < articles.size()) {
			AppLogger.logInfo(CLASS_NAME, "removeFailedAdCell: Handler Post remove: " + removedAdCellPosition);
			Handler handler = new Handler(Looper.getMainLooper());
			removeArticleSafely(handler, recyclerView, article);
		}
		// Handler() binds to the calling thread's looper, so this must be called from a thread
		// that has one. The callback fires 200 ms later whether or not a cell was removed.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
                    if (callback !=null) {
                        callback.onFailedAdRemoved();

                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 200);
	}

	public int getInsertedAdCount() {
		return insertedAdCount;
	}

	// Changes the list only. The caller must notify the adapter, or RecyclerView will go out of
	// sync with the list.
	public void removeItem(int position) {
		articles.remove(position);
	}

	// Stores the given list itself, so later changes made by the caller show up here. The adapter
	// is not notified.
	public void setArticles(ArrayList<Article> articles) {
		this.articles = articles;
	}

	public void setArticlesXml(ArticlesXML articlesXml) {
		this.articlesXml = articlesXml;
	}

	public void setInsertedAdCount(int count) {
		insertedAdCount = count;
	}

	public void bookmarkArticle() {
        articleHelper.prepareArticleInstagramShare(currentArticle, activity);
	}

	public void unbookmarkArticle() {
        articleHelper.prepareArticleSnapchatShare(currentArticle, activity);
	}

	@Override
	public int getItemCount() {
		return articles.size();
	}

	@Override
	public long getItemId(int position) {
		return articles.get(position).hashCode();
	}

	public void openSoccerCompetitions() {
		competitionsHolder.competitionsList.setCompetitions(articlesXml.getSoccerCompetitions(), competition -> {
			// Set before either branch, so any tap on a competition marks it opened.
			competitionOpened = true;
			// "Feed" is matched ignoring case. A competition with an empty feed URL opens the
			// details screen instead.
			if (competition.getCompetitionOpenAs().equalsIgnoreCase("Feed") && !competition.getCompetitionFeedUrl().isEmpty()) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("show_splash", false);
				bundle.putBoolean("is_first_time", false);
				bundle.putBoolean("is_competition_feed", true);
				bundle.putSerializable("competition_feed_url", competition.getCompetitionFeedUrl());
				bundle.putSerializable("competition_title", competition.getCompetitionInnerName());

				Intent intent = new Intent(activity, SlidingMenuManagerActivity.class);
				intent.putExtras(bundle);
				safeStartActivity(activity, intent);

				// Analytics
				logOpenCompetitionFeed(competition.getCompetitionInnerName());
			} else {
				Intent intent = new Intent(activity, CompetitionDetailsActivity.class);
				intent.putExtra(CompetitionDetailsActivity.EXTRA_COMPETITION, competition);
				safeStartActivity(activity, intent);

				// Analytics
				logOpenCompetition(competition.getCompetitionInnerName());
			}
		});
	}

	public void loadUserTeams() {
		nativeAdHelper.userTeamsList.setUserTeams(articlesXml.getSoccerUserTeams(), this::onTeamClicked);
	}

	public void openFeed(String competitionFeedUrl, String title) {
		AppLogger.logInfo(CLASS_NAME, "openFeed: ");
		Article clickedArticle = new Article();
		clickedArticle.setSourceName(title);
		// The feed URL is used as given, with no base URL or parameters added.
		String articlesUrl = competitionFeedUrl;
		clickedArticle.setSourceArticlesUrl(articlesUrl);
		Bundle bundle = new Bundle();
		bundle.putBoolean("is_source_profile", true);
		bundle.putSerializable("clicked_article", clickedArticle);

		Intent intent = new Intent(activity, SlidingMenuManagerActivity.class);
		intent.putExtras(bundle);

		safeStartActivity(activity, intent);
	}
}
