/*
 * Fills a native ad's media slot. render clears the children, then either plays the given
 * VideoItem in an AdCoreVideoView with an optional volume toggle, or, without a video, loads the
 * asset banner through Glide. The video view and toggle are created on first use and reused by
 * later render calls. video keeps the current item so that bindVolumeToggle can fetch its cached
 * copy from VideoManager2 and keep mute state, player volume and toggle in step.
 */
package com.fendevik.adcore.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ToggleButton
import ad.model.Assets
import ad.model.VideoCreative
import app.ads.listeners.ChainedEventListener
import app.ads.manager.VideoManager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fendevik.adcore.R
import com.fendevik.support.video.model.VideoItem

class MediaView : FrameLayout {

    constructor(context: Context) : super(context)

    /**
     * This is set by each render and is lateinit, so reading it before the first render throws.
     */
    private lateinit var adAssets: Assets
    var videoView: AdCoreVideoView? = null
    private var volumeToggle: ToggleButton? = null
    var video: VideoItem? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * This listener is passed to playVideoWithListener and adds no behaviour of its own to
     * ChainedEventListener.
     */
    internal class VideoEventListener : ChainedEventListener<VideoCreative?>()

    private fun syncVideoView() {
        // Passes the view's current accumulated visibility percentage back into onScrolled.
        videoView?.onScrolled(videoView?.getAccVisibilityHeightPercent() ?: 100);
    }

    // Returns null when there is no toggle or no cached video item to bind it to.
    private fun bindVolumeToggle(): Unit? {
        return volumeToggle?.run {
            // The old listener is removed before isChecked is set, so setting the initial state
            // does not fire a previous listener.
            setOnCheckedChangeListener(null);
            video?.let {
                // Checked means sound on: the toggle starts checked when the cached item is not
                // muted on start.
                VideoManager2.getInstance().getCachedItem(it)?.let { videoItem ->
                    isChecked = !videoItem.isMuteOnStart

                    // A tap saves the new mute setting, syncs it and re-sets it on the view.
                    // Player volume switches between 1 and 0, and the parent key's mute setting
                    // changes only when the item affects its parent.
                    setOnCheckedChangeListener { _, isChecked ->
                        videoItem.setMuteOnStart(!isChecked, true, context)
                        videoItem.sync()
                        videoView?.setVideo(videoItem)
                        // Without an ExoPlayer for the item, only the stored mute setting changes
                        // and the volume is left alone.
                        if (null != VideoManager2.getInstance().getExoPlayer(videoItem)) {
                            VideoManager2.getInstance().getExoPlayer(videoItem)
                                .setVolume(if (isChecked) 1f else 0f)
                            if (it.isAffectingParent) {
                                VideoManager2.getInstance()
                                    .setMuteOnStart(it, it.parentKey, !isChecked)
                            }
                        }
                    }
                }
            }

        }
    }

    fun render(adAssets: Assets, videoToPlay: VideoItem?) {
        video = videoToPlay
        this.adAssets = adAssets
        // Clearing detaches the reused video view and toggle, so addView below does not throw for
        // a child that already has a parent.
        removeAllViews()

        videoToPlay?.run {
            // Built on the first video render only; later calls reuse it as it was configured
            // then.
            videoView = videoView ?: AdCoreVideoView(context).apply {
                dimOverlayEnabled = false
                layoutParams = LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            addView(videoView)
            videoView?.playVideoWithListener(this, true, VideoEventListener(), true, !true)
            // Posted so the visibility check runs after this call returns and the newly added view
            // has had a chance to lay out.
            post { syncVideoView() }

            // The toggle is built once at volume_dimension size in the bottom-right corner, and it
            // is added only when the item asks for it.
            if (isShowVolumeToggle) {
                volumeToggle = volumeToggle ?: ToggleButton(context).apply {
                    val dimension = context.resources.getDimensionPixelSize(R.dimen.volume_dimension)
                    layoutParams = LayoutParams(dimension, dimension).apply {
                        gravity = Gravity.BOTTOM or Gravity.RIGHT
                    }
                    setButtonDrawable(R.drawable.volume_toggle)
                    background = null
                }

                addView(volumeToggle)
            }

            // The toggle shows only when controls and the end-action layer are both hidden; for
            // example, isShowControls true hides it even when a toggle is wanted.
            volumeToggle?.visibility =
                if (!isShowControls && isShowVolumeToggle && !isShowEndActionLayer) View.VISIBLE else View.GONE

            // The run block ends with Unit, so control only reaches the banner branch when there
            // is no video.
            bindVolumeToggle()
            Unit

        } ?: run {
            // Static banner, shown when there is no video to play.

            val image = ImageView(context).apply {
                layoutParams = LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            // The banner uses the same Glide settings as the ad-choices icon: no disk cache and
            // fitCenter scaling.
            val myOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .fitCenter()

            Glide.with(context.applicationContext)
                .load(adAssets.nativeBanner)
                .apply(myOptions)
                .into(image)

            addView(image)
        }


    }
}
