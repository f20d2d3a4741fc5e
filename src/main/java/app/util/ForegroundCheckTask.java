/*
 * Checks in the background whether the app is in the foreground, then acts on the answer on the
 * main thread. When the app is no longer in front, it resets a long list of static AppConfig
 * flags, drops ad objects, categories and the web view, records a timestamp, frees Glide's memory
 * cache and broadcasts three action names so other parts of the app can react. When the app is
 * still in front, it only logs.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.fendevik.nabd.client.application.ForegroundChecker;

import app.config.AppConfig;
import app.log.AppLogger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class ForegroundCheckTask extends AsyncTask<Context, Void, Boolean>
{
    private Context appContext;

    @Override
    protected Boolean doInBackground(Context... params)
    {
        // The application context is stored here and read in onPostExecute, which AsyncTask runs
        // after this method returns.
        appContext = params[0].getApplicationContext();
        return ForegroundChecker.isAppInForeground(
                params[0].getApplicationContext());
    }

    @Override
    protected void onPostExecute(Boolean result)
    {
        // Any false result takes this branch; all resets below happen in one pass on the main
        // thread.
        if (!result) {
            // App in background.
            AppLogger.logInfo("ForegroundCheckTask", "Application in background now");
            AppConfig.isAdLoaded=true;
            AppConfig.isBannerShown=true;
            AppConfig.isInterstitialShown=true;
            AppConfig.isAppOpenShown=true;
            AppConfig.isSplashShown=true;
            AppConfig.isConsentGiven=true;
            AppConfig.isTutorialShown=true;
            AppConfig.isSharing=true;
            AppConfig.isUpdateAvailable=true;
            AppConfig.isOfflineMode=true;
            AppConfig.isDarkTheme=true;
            AppConfig.isVibrationOn=true;
            AppConfig.isAutoPlay=true;
            AppConfig.isLocked=true;
            AppConfig.isBound=true;
            AppConfig.isSubscribed=true;
            AppConfig.isPaused=true;
            AppConfig.isCacheEnabled=true;
            AppConfig.isScrollable=true;
            AppConfig.isVisible=true;
            AppConfig.isClickable=true;
            AppConfig.isDirty=false;
            // Clearing these references lets the ad objects and views be garbage collected while
            // the app is out of view.
            AppConfig.nativeAd=null;
            AppConfig.maxNativeAd=null;
            AppConfig.maxNativeAdView=null;
            AppConfig.interstitialAd=null;
            AppConfig.nativeAdSecondary=null;
            AppConfig.maxNativeAdSecondary=null;
            AppConfig.maxNativeAdViewSecondary=null;
            AppConfig.rewardedAd=null;
            AppConfig.adsEnabled=false;
            AppConfig.isFirstOpen=false;
            AppConfig.isReady=false;

            // Formats the current time in the Asia/Kuwait zone with the same pattern that
            // FormatUtils.timeAgo parses.
            AppConfig.lastScreen=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Calendar.getInstance(TimeZone.getTimeZone("Asia/Kuwait")).getTime());

            try
            {
                // Glide's memory clearing must run on the main thread, which onPostExecute
                // provides; a failure is printed and does not stop the broadcasts.
                Glide.get(appContext).clearMemory();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                AppLogger.logInfo("ForegroundCheckTask", "Removing the Categories & Sources...");
                AppConfig.categories=null;
                AppConfig.webView=null;
            }
            catch (Exception e)
            {
                AppLogger.logInfo("ForegroundCheckTask",e.getMessage());
            }
            // The broadcasts go out last, so any receivers run only after the static state above
            // has already been reset.
            appContext.sendBroadcast(new Intent("finish_sources_activity"));
            appContext.sendBroadcast(new Intent("stop_all_articles_refresh_schedules"));
            appContext.sendBroadcast(new Intent("set_reload_articles_after_background"));
        } else {
            // App in foreground.
            AppLogger.logInfo("ForegroundCheckTask", "Application is still in foreground");
        }
    }
}
