/*
 * Frame layout that hosts an ad's views along with a visibility tracker and, for non-banner
 * creatives, an AdChoices view. Assigning adData passes the ad to the tracker and registers this
 * view as the tracker's percentage listener. A hierarchy listener moves the tracker back to the
 * last child whenever other children are added or removed, and onMeasure sizes it to this view's
 * measured size. Clicks fire the ad's click tracker on the tracking executor. They open the target
 * in a custom tab or an external browser, according to the creative's openWith value.
 */
package com.fendevik.adcore

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import ad.model.AdWrapper
import ads.util.AdLog
import com.safedk.android.utils.Logger
import com.fendevik.adcore.nativead.AdChoicesView
import com.fendevik.adcore.network.ApiManager
import com.fendevik.support.video.ui.view.PercentVisibleLayout

open class BaseAdView : FrameLayout, PercentVisibleLayout.OnVisibilityPercentChangedListener {

    /**
     * The type match ignores case, so "Banner" also skips AdChoices. Assigning null still reaches
     * the tracker and clears its tracked ad. The AdChoices click opens the landing page without
     * firing the click tracker.
     */
    open var adData: AdWrapper? = null
        set(value) {
            field = value
            value?.let {
                if (!it.data.creative.type.contentEquals("banner",true)) {
                    val ac = it.data.creative.adChoices
                    ac?.let { adChoices ->
                        adChoicesView.populate(adChoices)
                        adChoicesView.setOnClickListener {
                            handleUrlClick(adChoices.landingPage, false)
                        }
                    }
                }
            }

            adVisibilityTracker.trackedAd = value
            adVisibilityTracker.setOnVisibilityPercentChangedListener(this)
        }
    /**
     * Adds itself to this view on first use. That addView runs the hierarchy listener, which moves
     * the tracker behind it as the last child.
     */
    private val adChoicesView by lazy {
        val adChoicesView = AdChoicesView(context).apply {
            id = R.id.ad_choices_view
            (parent as? ViewGroup)?.removeView(this)
            this@BaseAdView.addView(this)
        }
        adChoicesView
    }
    /**
     * Created at 1 by 1; onMeasure later sets its size to match this view.
     */
    internal val adVisibilityTracker by lazy {
        val adVisibilityTracker = AdViewVisibilityTracker(context).apply {
            id = R.id.ad_view_tracker
            layoutParams = LayoutParams(1,1)
            trackedAd = adData
        }
        adVisibilityTracker
    }

    private fun setupHierarchyListener() {
        setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                // Re-adds the tracker at the end unless it is already last or is the child that
                // was just added. Example: the tracker is child 0 and a creative view is added as
                // child 1, so the tracker is removed and added again and ends as child 1. That
                // removal and re-add fire this listener with the tracker as the child, and the
                // checks skip it, so there is no loop.
                if(childCount == 0 || getChildAt(childCount - 1).id != R.id.ad_view_tracker){
                    val hasTracker = child?.id == R.id.ad_view_tracker
                    if(!hasTracker){
                        adVisibilityTracker.apply {
                            (this.parent as? ViewGroup)?.removeView(this)
                            trackedAd = adData
                            addView(this)
                        }
                    }
                }
            }

            // Same rule on removal: an empty layout, or a removal that leaves another view last,
            // gets the tracker added back. The exception is when the removed child is the tracker
            // itself.
            override fun onChildViewRemoved(parent: View?, child: View?){
                if(childCount == 0 || getChildAt(childCount - 1).id != R.id.ad_view_tracker){
                    val hasTracker = child?.id == R.id.ad_view_tracker
                    if(!hasTracker){
                        adVisibilityTracker.apply {
                            (this.parent as? ViewGroup)?.removeView(this)
                            trackedAd = adData
                            addView(this)
                        }
                    }
                }
            }

        })
    }

    constructor(context: Context) : super(context) {
        setupHierarchyListener()
    }
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        setupHierarchyListener()
    }
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        setupHierarchyListener()
    }

    /**
     * Opens the URL in a custom tab with the dark scheme's toolbar color and URL bar hiding turned
     * off. It returns false only when the launch throws, so the caller can fall back to the
     * browser.
     */
    private fun openChromeTab(url: String): Boolean {
        AdLog.log("onClicked", "openChromeTab: ")
        val uri = Uri.parse(url)
        var handled = false
        val builder = CustomTabsIntent.Builder()
        val params = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(ContextCompat.getColor(context, R.color.chrome_tab_toolbar_color))
            .build()
        builder.setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_DARK, params)
        val customTabsIntent: CustomTabsIntent = builder.build()
        customTabsIntent.intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", false)
        try {
            safeLaunchUrl(customTabsIntent, context, uri)
            handled = true

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return handled
    }
    private fun openExternalBrowser(url: String): Boolean {
        AdLog.log("onClicked", "openExternalBrowser: ")
        val handled: Boolean
        handled = try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
           safeStartActivity(context, intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        return handled
    }

    override fun onVisibilityPercentChanged(
        verticalClip: Int, horizontalClip: Int, percentageHeight: Int,
        percentageWidth: Int
    ) {

    }

    open fun destroy() {
        AdLog.log("BaseAdView", "destroy BaseAdView")
        // Dropping the hierarchy listener first keeps later child changes from re-adding the
        // tracker after teardown.
        setOnHierarchyChangeListener(null)
        adVisibilityTracker.destroy2()
    }

    /**
     * Fires the click tracker, unlike the AdChoices click set up in the adData setter.
     */
    protected fun handleClick(url: String):Boolean{
        return handleUrlClick(url, true)
    }

    protected fun handleUrlClick(url: String, trackClick: Boolean): Boolean {
        var handled = false
        try {
            if(trackClick) {
                adData?.let {
                    AdLog.log("fired click tracker: ", it.data.trackers.clickTracker)
                    // The tracking call runs on the tracking executor, off the caller's thread.
                    ApiManager.getTrackingExecutor().execute { ApiManager.track(it.data.trackers.clickTracker) }
                }
            }
            // A missing openWith counts as "external". "internal" tries a custom tab and falls
            // back to the external browser; any other value opens nothing and returns false.
            when (adData?.data?.creative?.openWith ?: "external") {
                "internal" -> {
                    handled = openChromeTab(url)
                    if(!handled) handled = openExternalBrowser(url)
                }
                "external" -> handled = openExternalBrowser(url)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return handled
    }

    /**
     * Measures the tracker at exactly this view's size, so its visible rect, and with it its
     * percentages, cover the whole ad area.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        AdLog.log("BaseAdView", "onMeasure $measuredWidth $measuredHeight")
        val trackerParams = adVisibilityTracker.layoutParams
        trackerParams.width = measuredWidth
        trackerParams.height = measuredHeight
        adVisibilityTracker.measure(
            View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY)
        )
    }

    companion object {
        /**
         * Logs the call, then starts the activity; a null intent is ignored, as a null uri is in
         * safeLaunchUrl.
         */
        private fun safeStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }

        private fun safeLaunchUrl(customTabsIntent: CustomTabsIntent, context: Context, uri: Uri?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V")
            if (uri == null) {
                return
            }
            customTabsIntent.launchUrl(context, uri)
        }
    }
}
