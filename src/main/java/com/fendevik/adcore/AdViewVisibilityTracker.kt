/*
 * Measures how much of itself is on screen and turns that into visibility reports and a one-time
 * impression. It registers the same scroll and draw listener objects on its view tree observer at
 * construction and again on attach. Each callback runs updateVisibility, which derives clip codes
 * and height and width percentages from getLocalVisibleRect. Reports go to the listener only when
 * both percentages sit inside the min and max bounds and differ from the last report. The tracked
 * ad's consumed flag makes the impression URL load once, and destroy2 unregisters the listeners
 * and destroys the web view only if it was built.
 */
package com.fendevik.adcore

import ad.model.AdWrapper
import ads.util.AdLog
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.fendevik.adcore.banner.BaseWebView
import com.fendevik.support.video.ui.view.PercentVisibleLayout

internal class AdViewVisibilityTracker : View {

    /**
     * Last percentages sent to the listener. They change only when a report is sent, so a pass
     * outside the bounds leaves them as they were.
     */
    private  var lastHorizontalPercent = 0
    private  var lastVerticalPercent = 0
    /**
     * When true, every pass inside the bounds is reported even if the percentages have not
     * changed.
     */
    private var forceUpdate = false
    private var minVerticalPercentage = 0
    private var minHorizontalPercentage = 0
    /**
     * A default upper bound of 101 lets every computed percentage pass the check, since the
     * computed values top out at 100. The setters accept only 0 to 100.
     */
    private var maxVerticalPercentage = 101
    private var maxHorizontalPercentage: Int = 101

    /**
     * Held as fields so the exact same listener objects can be removed later. Both route through
     * the companion into updateVisibility.
     */
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener { onScrollChanged(this) }
    private val drawListener = ViewTreeObserver.OnDrawListener { onDraw(this) }

    constructor(context: Context) : super(context) {
        viewTreeObserver
                .addOnScrollChangedListener(scrollListener)
        viewTreeObserver
                .addOnDrawListener(drawListener)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewTreeObserver
                .addOnScrollChangedListener(scrollListener)
        viewTreeObserver
                .addOnDrawListener(drawListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing before adding keeps each listener registered once, whether or not the
        // constructor's registration carried over to the attached window's observer.
        viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        viewTreeObserver.removeOnDrawListener(drawListener)
        viewTreeObserver.addOnScrollChangedListener(scrollListener)
        viewTreeObserver.addOnDrawListener(drawListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        viewTreeObserver.removeOnDrawListener(drawListener)
        super.onDetachedFromWindow()
    }

    /**
     * Built on the first impression only. The flag lets destroy2 skip the destroy call without
     * forcing the lazy to create a web view just to destroy it. The view is 1 by 1 and invisible.
     */
    private val impressionWebView by lazy {
        impressionWebViewCreated = true
        val impressionWebView = BaseWebView(context)
        impressionWebView.id = R.id.imp_webview
        val params = FrameLayout.LayoutParams(1, 1)
        impressionWebView.layoutParams = params
        impressionWebView.visibility = View.INVISIBLE
        impressionWebView
    }
    private var impressionWebViewCreated=false
    private var visibilityPercentListener: PercentVisibleLayout.OnVisibilityPercentChangedListener? = null
    var trackedAd: AdWrapper? = null


    companion object {

        private fun onScrollChanged(it: AdViewVisibilityTracker) {
            it.updateVisibility()

        }

        private fun onDraw(it: AdViewVisibilityTracker) {
            it.updateVisibility()

        }

        private fun onScrollChangedCompat(it: AdViewVisibilityTracker) {
            it.updateVisibility()

        }

        private fun onDrawCompat(it: AdViewVisibilityTracker) {
            it.updateVisibility()

        }

    }

    private fun updateVisibility() {
        var vClip = 0
        var hClip = 0
        var heightPercentage = 0
        var widthPercentage = 0

        val visibleRect = Rect()
        getLocalVisibleRect(visibleRect)
        val top = visibleRect.top
        val bottom = visibleRect.bottom
        val right = visibleRect.right
        val left = visibleRect.left

        val wWidth = width
        val wHeight = height

        // Vertical clip code: 7 when top and bottom both match the view's edges, 6 when both
        // differ, 1 when only the top differs and 3 when only the bottom differs. The horizontal
        // block below uses 7, 5, 4 and 2 in the same way for left and right.
        if (top == 0 && bottom == wHeight) {
            vClip = 7
        } else {
            if (top != 0 && bottom != wHeight) {
                vClip = 6
            } else {
                if (top != 0) {
                    vClip = 1
                } else if (bottom != wHeight) {
                    vClip = 3
                }
            }
        }

        if (left == 0 && right == wWidth) {
            hClip = 7
        } else {
            if (left != 0 && right != wWidth) {
                hClip = 5
            } else {
                if (left != 0) {
                    hClip = 4
                } else if (right != wWidth) {
                    hClip = 2
                }
            }
        }

        if (top < 0 || bottom < 0) {
            heightPercentage = 0
            widthPercentage = 0
        } else {
            // The visible share is 100 minus the hidden share. For a height of 200 with visible
            // top 50 and bottom 200: (200+50-200)/200*100 = 25, which gives 75. The Int conversion
            // truncates any fraction.
            heightPercentage = (100 - (wHeight+top-bottom).toDouble()/wHeight * 100).toInt()
            widthPercentage = (100 - (wWidth+left-right).toDouble()/wWidth * 100).toInt()
            // A rect edge beyond the view's size counts as not visible on that axis.
            if (top > wHeight || bottom > wHeight) heightPercentage = 0
            if (right > wWidth || left > wWidth) widthPercentage = 0
        }

        // Both percentages must lie within their inclusive min and max bounds before the listener
        // hears anything.
        if (visibilityPercentListener != null && isHorizontallyVisible(widthPercentage) && isVerticallyVisible(heightPercentage)) {

            if (forceUpdate || (!forceUpdate && (lastVerticalPercent != heightPercentage || lastHorizontalPercent != widthPercentage))) {
                lastVerticalPercent = heightPercentage
                lastHorizontalPercent = widthPercentage
                visibilityPercentListener!!.onVisibilityPercentChanged(vClip, hClip, heightPercentage, widthPercentage)
            }
        }
        // The ad is read into a local so the null check holds for the rest of the block. The
        // impression does not depend on the listener or the bounds: any visible height above 0
        // loads a non-blank tracker URL. Setting consumed stops it from firing on later passes.
        val ad = trackedAd
        if(ad != null && heightPercentage >0 && !ad.consumed && ad.data.trackers.impressionTracker.isNotBlank()){
                impressionWebView.loadUrl(ad.data.trackers.impressionTracker)
                AdLog.log("Impression ${ad.data.creative.type}", ad.data.trackers.impressionTracker)
            ad.consumed = true

        }


    }

    private fun isHorizontallyVisible(widthPercentage: Int): Boolean {

        return maxHorizontalPercentage >= widthPercentage && minHorizontalPercentage <= widthPercentage
    }


    private fun isVerticallyVisible(heightPercentage: Int): Boolean {


        return maxVerticalPercentage >= heightPercentage && minVerticalPercentage <= heightPercentage
    }


    /**
     * Recomputes only the vertical percentage, with the same formula and zero cases as
     * updateVisibility. It does not touch the listener or the impression.
     */
    fun getAccVisibilityHeightPercent(): Int {

        var heightPercentage = 0
        val visibleRect = Rect()
        getLocalVisibleRect(visibleRect)
        val top = visibleRect.top
        val bottom = visibleRect.bottom
        val wHeight = height

        if (top < 0 || bottom < 0) {
            heightPercentage = 0
        } else {
            heightPercentage =  (100 - (wHeight+top-bottom).toDouble()/wHeight * 100).toInt()
            if (top > wHeight || bottom > wHeight) heightPercentage = 0
        }
        return heightPercentage
    }

    /**
     * Same computation as getAccVisibilityHeightPercent. Both read the current visible rect on
     * each call.
     */
    fun getVisibilityHeightPercent(): Int {

        var heightPercentage = 0
        val visibleRect = Rect()
        getLocalVisibleRect(visibleRect)
        val top = visibleRect.top
        val bottom = visibleRect.bottom
        val wHeight = height

        if (top < 0 || bottom < 0) {
            heightPercentage = 0
        } else {
            heightPercentage =  (100 - (wHeight+top-bottom).toDouble()/wHeight * 100).toInt()
            if (top > wHeight || bottom > wHeight) heightPercentage = 0
        }
        return heightPercentage
    }



    /**
     * Unregisters both listeners and drops the percentage listener. It destroys the impression web
     * view only when that view was created.
     */
    fun destroy2() {
        AdLog.log("destroy: ", "visibility tracker")
        viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        viewTreeObserver.removeOnDrawListener(drawListener)
        releaseResources()
        clearListener()
        if(impressionWebViewCreated){
            impressionWebView.destroy()
        }
    }

    fun releaseResources() {
    }

    fun clearListener() {
        visibilityPercentListener = null

    }

    /**
     * The listener gets no more visibility updates; the impression is still fired once.
     */
    fun stopTracking() {
        clearListener()
    }

    /**
     * Values outside 0 to 100 are logged and ignored, and the previous bound is kept. The same
     * rule holds for the other three setters.
     */
    fun setMinHortizontalPercentage(perc: Int) {
        if (perc in 0..100) {
            minHorizontalPercentage = perc
        } else {
            AdLog.log("devError", "Sorry not a percentage")
        }
    }

    fun setMinVerticalPercentage(perc: Int) {
        if (perc in 0..100) {
            minVerticalPercentage = perc
        } else {
            AdLog.log("devError", "Sorry not a percentage")
        }
    }

    fun setMaxHorizontalPercentage(perc: Int) {
        if (perc in 0..100) {
            maxHorizontalPercentage = perc
        } else {
            AdLog.log("devError", "Sorry not a percentage")
        }
    }

    fun setMaxVerticalPercentage(perc: Int) {
        if (perc in 0..100) {
            maxVerticalPercentage = perc
        } else {
            AdLog.log("devError", "Sorry not a percentage")
        }

    }

    /**
     * Setting a listener sends no report by itself. The next scroll or draw pass does, and only
     * when the percentages differ from the last report, so a first pass at 0 and 0 sends nothing.
     */
    fun setOnVisibilityPercentChangedListener(eventListener: PercentVisibleLayout.OnVisibilityPercentChangedListener) {
        this.visibilityPercentListener = eventListener

    }

    fun setOnVisibilityPixelChangedListener(eventListener: OnVisibilityPixelChangedListener?) {
    }

    /**
     * Rotation and visibility changes are swallowed, so the tracker keeps its rotation and stays
     * visible whatever callers set.
     */
    override fun setRotation(rotation: Float) {

    }

    override fun setVisibility(visibility: Int) {
    }

    interface OnVisibilityPixelChangedListener
}
