/*
 * Binds a native ad to a layout. Assigning adData, usually through setNativeAd, renders the
 * creative's assets and video into the registered MediaView, and each set…View call wires one
 * child's clicks to handleClick. Visibility callbacks from BaseAdView drive Open Measurement: with
 * tracking enabled and some visible height, the session starts, loaded and impression events fire
 * once, and visibility tracking stops. Assign mediaView before adData, because the adData setter
 * renders into whatever mediaView holds at that moment.
 */
package com.fendevik.adcore.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.fendevik.adcore.BaseAdView
import ad.model.AdWrapper
import ads.nativead.NativeAd2
import ads.util.AdLog
import app.ads.om.OmAdSessionManager

/**
 * Every registered asset view routes its click to handleClick with the creative's landing page.
 * Clicks do nothing while adData is null.
 */
class NativeAdView : BaseAdView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    // Starts the Open Measurement session and reports the impression once the ad is visible.
    override fun onVisibilityPercentChanged(verticalClip: Int, horizontalClip: Int, percentageHeight: Int, percentageWidth: Int) {
        super.onVisibilityPercentChanged(verticalClip, horizontalClip, percentageHeight, percentageWidth)
        // If adData or its tracking data is null, nothing happens and visibility tracking keeps
        // running.
        adData?.data?.omTrackingData?.let {
            // The flag is compared with the string "1". Any other value, or an impression already
            // recorded, stops visibility tracking.
            if(it.enableOMTracking.equals("1") && !it.isOmAdImpressionTracked){

                // With no session, tracking stops and this view reports no impression.
                OmAdSessionManager.getInstance().getSession(context, it, true)?.let {session->

                    AdLog.log("NativeAdView", "OmTracking RegisterAdView")
                    // This repeats on each callback until the impression flag is set, so while
                    // percentageHeight stays at 0 the view is registered and the session started
                    // again.
                    session.registerAdView(this)
                    if(!it.isOmAdImpressionTracked){
                        session.start()
                        val adEvents = OmAdSessionManager.getInstance().getAdEvents(context,it)
                        adVisibilityTracker.setMaxVerticalPercentage(100)
                        // Any visible height counts: a percentageHeight of 1 fires the impression,
                        // while 0 waits for a later callback.
                        if(percentageHeight > 0 && !it.isOmAdImpressionTracked){
                            AdLog.log("NativeAdView", "OmTracking Loaded")
                            AdLog.log("NativeAdView", "OmTracking impressionOccurred")
                            adEvents.loaded()
                            adEvents.impressionOccurred()
                            // The flag sits on the shared tracking data, so later callbacks and
                            // other views using the same data skip the impression.
                            it.isOmAdImpressionTracked = true
                            adVisibilityTracker.stopTracking()
                        }
                    }

                } ?: run {
                    adVisibilityTracker.stopTracking()
                }
            }else{
                adVisibilityTracker.stopTracking()
            }
        }



    }

    /**
     * super is assigned first so the base class holds the new data before rendering. A null value
     * skips rendering and leaves the media view's content as it was.
     */
    override var adData: AdWrapper? = null
        set(value) {
            super.adData = value
            value?.apply {
                bindMediaView(mediaView, this)
            }
            field = value
        }

    /**
     * Only the click listener is attached here. A MediaView assigned after adData is not rendered
     * until adData is set again, and assigning null leaves the listener on the previous view.
     */
    var mediaView: MediaView? = null
        set(value) {
            value?.apply {
                setOnClickListener { onMediaClick(this@NativeAdView, it) }
            }
            field = value
        }

    /**
     * A null videoCreative makes MediaView show the static nativeBanner instead of video.
     */
    private fun bindMediaView(mediaView: MediaView?, value: AdWrapper) {
        mediaView?.render(value.data.creative.assets, value.data.creative.videoCreative)
    }

    /**
     * Click handlers read adData when the click happens, so after adData changes a click opens the
     * new landing page, and with null adData it does nothing.
     */
    private fun onMediaClick(nativeAdView: NativeAdView, view: View) {
        nativeAdView.adData?.apply {
            nativeAdView.handleClick(data.creative.landingPage)
        }
    }

    private fun onHeadlineClick(nativeAdView: NativeAdView, view: View) {
        nativeAdView.adData?.apply {
            nativeAdView.handleClick(data.creative.landingPage)
        }
    }

    private fun onBodyClick(nativeAdView: NativeAdView, view: View) {
        nativeAdView.adData?.apply {
            nativeAdView.handleClick(data.creative.landingPage)
        }
    }

    private fun onCallToActionClick(nativeAdView: NativeAdView, view: View) {
        nativeAdView.adData?.apply {
            nativeAdView.handleClick(data.creative.landingPage)
        }
    }

    private fun onIconClick(nativeAdView: NativeAdView, view: View) {
        nativeAdView.adData?.apply {
            nativeAdView.handleClick(data.creative.landingPage)
        }
    }

    private fun onPriceClick(nativeAdView: NativeAdView, view: View) {
        nativeAdView.adData?.apply {
            nativeAdView.handleClick(data.creative.landingPage)
        }
    }

    private fun onStoreClick(nativeAdView: NativeAdView, view: View) {
        nativeAdView.adData?.apply {
            nativeAdView.handleClick(data.creative.landingPage)
        }
    }

    private fun onAdvertiserClick(nativeAdView: NativeAdView, view: View) {
        nativeAdView.adData?.apply {
            nativeAdView.handleClick(data.creative.landingPage)
        }
    }

    private fun onClickConfirmingClick(nativeAdView: NativeAdView, view: View) {
        nativeAdView.adData?.apply {
            nativeAdView.handleClick(data.creative.landingPage)
        }
    }

    private fun onImageClick(nativeAdView: NativeAdView, view: View) {
        nativeAdView.adData?.apply {
            nativeAdView.handleClick(data.creative.landingPage)
        }
    }

    /**
     * Unlike the other handlers, this one uses the ad captured in setNativeAd rather than the
     * current adData.
     */
    private fun onNativeAdClick(nativeAdView: NativeAdView, ad: NativeAd2, view: View) {
        nativeAdView.handleClick(ad.data.creative.landingPage)
    }

    private fun onStarRatingClick(nativeAdView: NativeAdView, view: View) {
        nativeAdView.adData?.apply {
            nativeAdView.handleClick(data.creative.landingPage)
        }
    }

    /**
     * For "assets" creatives the whole view gets an empty listener, which consumes taps on the
     * background so that only registered asset views open the landing page. Any other type makes
     * the whole view open it.
     */
    fun setNativeAd(ad: NativeAd2) {
        this.adData = ad
        if(ad.data.creative.type != "assets"){
            setOnClickListener {
                onNativeAdClick(this@NativeAdView, ad, it)
            }
        }else{
            setOnClickListener {  }
        }

    }

    /**
     * A null view is ignored. Registering a new view leaves the listener on the old one, and the
     * other setters below work the same way.
     */
    fun setHeadlineView(view: View?) {
        view?.setOnClickListener{
            onHeadlineClick(this, it)
        }
    }

    fun setBodyView(view: View?) {
        view?.setOnClickListener{
            onBodyClick(this, it)
        }
    }

    fun setCallToActionView(view: View?) {
        view?.setOnClickListener{
            onCallToActionClick(this, it)
        }
    }

    fun setIconView(view: View?) {
        view?.setOnClickListener{
            onIconClick(this, it)
        }
    }

    fun setStarRatingView(view: View?) {
        view?.setOnClickListener{
            onStarRatingClick(this, it)
        }
    }

    fun setPriceView(view: View?) {
        view?.setOnClickListener{
            onPriceClick(this, it)
        }
    }

    fun setAdvertiserView(view: View?) {
        view?.setOnClickListener{
            onAdvertiserClick(this, it)
        }
    }

    fun setStoreView(view: View?) {
        view?.setOnClickListener{
            onStoreClick(this, it)
        }
    }

    fun setClickConfirmingView(view: View?) {
        view?.setOnClickListener{
            onClickConfirmingClick(this, it)
        }
    }

    fun setImageView(view: View?) {
        view?.setOnClickListener{
            onImageClick(this, it)
        }
    }
}
