/*
 * Hosts a banner ad in a frame that starts one pixel tall and grows once an ad is shown. load
 * resets state, sizes adaptive AdMob entries from this view's width (waiting for a layout pass if
 * needed) and calls bindAd. bindAd gets a mediator from AdsManager2, keyed by parent and id, and
 * installs a callback on it. An ad that is already loaded is attached at once at wrap-content
 * height. One that loads later is revealed by a 200 ms height animation. The padding fields take
 * effect only after an ad is displayed, and reset clears the callback, the child views and the
 * padding.
 */
package com.fendevik.support.native_ads.ui.portable

import ad.callback.AdCallback
import ad.manager.AdsManager2
import ad.mediator.AdMediator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.fendevik.support.native_ads.model.Ad
import com.fendevik.support.native_ads.model.BannerAd
import com.fendevik.support.native_ads.model.admob.BannerAdMob

/**
 * Provides mechanisms for showing and loading banner based Ads
 */
class BannerAdView : FrameLayout {

    /**
     * The mediator for the latest bind. Its current ad decides which onAdLoaded calls are acted on
     * and which sizes setAdViewDimens applies.
     */
    private var loadedAd: AdMediator? = null
    private var adListener: AdCallback<View>? = null
    private var fallbackAds: List<Ad> = emptyList()
    private var parentName: String = ""
    private var adId: String = ""
    /**
     * Incremented by each load. A deferred layout listener binds only if the request number it
     * captured still equals this, so an older load cannot bind after a newer one.
     */
    private var layoutRequest = 0
    /**
     * These four values become the frame's padding only once an ad is shown. The reveal height
     * counts top and bottom padding twice each.
     */
    var bottomPadding: Int = 0
    var topPadding: Int = 0
    var leftPadding: Int = 0
    var rightPadding: Int = 0

    /**
     * Every constructor sets full width and one pixel height so the frame takes almost no space
     * until an ad arrives.
     */
    constructor(context: Context) : super(context) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
    }

    /**
     * Loads a banner ad.
     *
     * @param adsFallbackList The list of [Ad]s to load from.
     */
    fun load(
        parent: String, id: String,
        adsFallbackList: List<Ad>,
        mAdListener: AdCallback<View>?
    ) {
        reset()
        parentName = parent
        adId = id
        fallbackAds = adsFallbackList
        val request = ++layoutRequest
        // Only AdMob entries whose adSize equals ADAPTIVE_TYPE decide whether width-based sizing
        // is needed.
        val adaptive =
            adsFallbackList.filterIsInstance<BannerAdMob>().filter {
                it.adSize == AdsManager2.ADAPTIVE_TYPE
            }

        // The deferred path runs only while determinedAdWidth is false. Once it becomes true,
        // later loads size synchronously from the current width.
        if (adaptive.isNotEmpty() && !determinedAdWidth) {
            // Adaptive banners are sized from this view's width, which is known only after layout
            viewTreeObserver.addOnGlobalLayoutListener {
                // The listener is never removed and runs on every layout pass. These checks make
                // it act at most once and only for the latest load. A zero width just waits for a
                // later pass.
                if (!determinedAdWidth && request == layoutRequest) {
                    if (width > 0) {
                        // This path sizes every BannerAdMob entry, not only the adaptive ones.
                        // Width is stored in pixels. Height comes from AdSize for the width in dp;
                        // for example, 1080 px at density 3.0 gives 360 dp.
                        adsFallbackList.filterIsInstance<BannerAdMob>().forEach { ad ->
                            ad.setWidth(width)
                            ad.setHeight(
                                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                                    context,
                                    (width / resources.displayMetrics.density).toInt()
                                ).getHeight()
                            )
                        }

                        bindAd(parent, id, adsFallbackList, mAdListener)

                        determinedAdWidth = true
                    }
                }
            }
        } else {
            // If the width is still zero here, adaptive entries keep whatever size they already
            // held.
            if (adaptive.isNotEmpty() && width > 0) {
                adaptive.forEach { ad ->
                    ad.setWidth(width)
                    ad.setHeight(
                        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                            context,
                            (width / resources.displayMetrics.density).toInt()
                        ).getHeight()
                    )
                }
            }
            bindAd(parent, id, adsFallbackList, mAdListener)
        }
    }

    var determinedAdWidth = false
    private val logTag = "BannerAdView"

    private fun bindAd(
        parent: String,
        id: String,
        adsFallbackList: List<Ad>,
        listener: AdCallback<View>?
    ) {
        // Replaces any callback from an earlier bind. Loads for ads that are no longer the
        // mediator's current ad are ignored.
        adListener = object : AdCallback<View> {
            override fun onAdLoaded(ad: Ad, adView: View) {
                Log.d(logTag, "onLoaded: "+ad.getAdUnitId())
                if (ad == loadedAd?.getCurrentAd()) {
                    listener?.onAdLoaded(ad, adView)

                    // Drops earlier ad views so only the new one is hosted.
                    removeAllViews()

                    // First remove the view from its original parent
                    if (adView.parent != null) {
                        (adView.parent as ViewGroup).removeView(adView)
                    }

                    setAdViewDimens(adView)
                    addView(adView)

                    // Converts the ad's dp height to pixels and adds padding twice. For example,
                    // 50 dp at density 2.0 with 8 px top and bottom padding gives 100 + 16 + 16 =
                    // 132 px. The cast requires the ad to implement BannerAd.
                    val desiredHeight =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            (ad as BannerAd).getHeight().toFloat(),
                            adView.resources.displayMetrics
                        ) + topPadding * 2 + bottomPadding * 2

                    // Collapses the frame to one pixel so the reveal grows from near zero.
                    layoutParams.height = 1
                    requestLayout()

                    var finalDesiredHeight = desiredHeight.toInt()
                    if (ad is BannerAdMob)
                        // Adaptive AdMob ads use their stored height value as is, with no dp
                        // conversion or padding.
                        if (ad.getAdSize() == AdsManager2.ADAPTIVE_TYPE)
                            finalDesiredHeight = ad.getHeight()
                    animateReveal(
                        adView, finalDesiredHeight
                    )
                }
            }

            override fun onError(errorMsg: String?) {
                listener?.onError(errorMsg)

                // On error the padding is removed; the frame's height is left as it was.
                setPadding(0, 0, 0, 0)
            }

            override fun getContext(): Context {
                return listener?.getContext() ?: this@BannerAdView.context
            }
        }

        // The list is passed as an ArrayList, reused when it already is one and copied otherwise.
        loadedAd = AdsManager2.getInstance().getOrCreateMediator(
            parent,
            id,
            adsFallbackList as? ArrayList<Ad> ?: ArrayList(adsFallbackList), adListener
        )

        val ad = loadedAd ?: return

        Log.d(logTag, "bindAd: Loaded: "+id+" "+ ad.isLoaded())

        // The callback is set here as well as passed to getOrCreateMediator, so it is attached
        // even when the mediator already existed.
        ad.setNotifyOnLoad(true)
        ad.setCallback(adListener)

        if (ad.getCurrentAd() != null) {
            // An ad that is already loaded skips the animation. childCount == 0 prevents a second
            // view from being added on top of one already shown.
            if (ad.isLoaded() && !ad.isFailed() && childCount == 0) {
                val adView = ad.createView()
                if (adView != null) {
                    // First remove the view from its original parent
                    if (adView.parent != null) {
                        (adView.parent as ViewGroup).removeView(adView)
                    }

                    setAdViewDimens(adView)
                    addView(adView)

                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
                    requestLayout()

                    registerImpression(adView)
                }
            }
        }
    }

    private fun animateReveal(
        adView: View,
        desiredHeight: Int
    ) {
        // The ad stays hidden while the frame's height animates, and is shown only at the end.
        adView.visibility = View.INVISIBLE
        // Animate reveal animation
        val a: Animation = object : Animation() {
            override fun applyTransformation(
                interpolatedTime: Float,
                t: Transformation
            ) {
                // Height grows in step with interpolatedTime, then becomes WRAP_CONTENT on the
                // last frame; for example, 132 px at 0.5 gives 66 px.
                layoutParams.height =
                    if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT
                    else (desiredHeight * interpolatedTime).toInt()
                requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        a.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            // On end, padding, wrap-content height and visibility are restored before impression
            // handling runs.
            override fun onAnimationEnd(animation: Animation) {
                setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                requestLayout()

                adView.visibility = View.VISIBLE
                registerImpression(adView)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        // Growth starts slowly and speeds up over 200 ms.
        a.interpolator = AccelerateInterpolator()
        a.duration = 200
        startAnimation(a)
    }

    /**
     * Calls hideDtbAdView only when the view is an AdView, the mediator reports loaded, and its
     * current ad is a BannerAdMob with a non-empty ApSlotId. In every other case it does nothing.
     */
    private fun registerImpression(adView: View) {
        if (loadedAd != null) {
            if (adView is AdView) {
                if (loadedAd!!.isLoaded()) {
                    if (loadedAd!!.getCurrentAd() is BannerAdMob) {
                        val bannerAdMob = (loadedAd!!.getCurrentAd() as BannerAdMob)
                        bannerAdMob.getApSlotId()?.let {
                            if (it.isNotEmpty()) {
                                AdsManager2.getInstance().hideDtbAdView(adView)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Centres the ad view. Adaptive AdMob ads use their stored width and wrap their height. Others
     * convert dp width and height to pixels; for example, 320×50 dp at density 2.0 gives 640×100
     * px. Does nothing if there is no mediator or its current ad is not a BannerAd.
     */
    private fun setAdViewDimens(adView: View) {
        val currentAd = loadedAd
        if (currentAd != null) {
            if (currentAd.getCurrentAd() != null && currentAd.getCurrentAd() is BannerAd) {
                val currentAdObj = (currentAd.getCurrentAd() as BannerAd)
                var anchored = false
                if (currentAdObj is BannerAdMob)
                    anchored = currentAdObj.getAdSize() == AdsManager2.ADAPTIVE_TYPE
                val dimensions = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    (currentAdObj).getHeight().toFloat(),
                    adView.resources.displayMetrics
                )
                val dimensionsW = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    (currentAdObj).getWidth().toFloat(),
                    adView.resources.displayMetrics
                )
                val layoutParams = LayoutParams(
                    if (anchored) (currentAdObj).getWidth() else dimensionsW.toInt(),
                    if (anchored) LayoutParams.WRAP_CONTENT else dimensions.toInt()
                )

                layoutParams.gravity = Gravity.CENTER
                adView.layoutParams = layoutParams
                adView.requestLayout()
            }
        }
    }

    /**
     * Detaches the current ad, clears its listener and removes all ad views.
     */
    fun reset() {
        if (loadedAd != null) {
            // Clears the callback so the old mediator no longer holds this view's listener.
            loadedAd?.setCallback(null)
        }
        loadedAd = null
        adListener = null
        removeAllViews()
        // The layout height is left as is; only padding and children are cleared.
        setPadding(0, 0, 0, 0)
    }
}
