/*
 * Renders an ad-choices badge. populate stores the model, replaces any earlier child with one
 * ImageView that Glide fills from iconUrl, and then gives this view its own size, corner gravity
 * and margins within its parent. adChoices stays unset until populate runs, so populate must come
 * before anything reads it.
 */
package com.fendevik.adcore.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import ad.model.AdChoices
import ads.util.DpConverter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class AdChoicesView : FrameLayout {
    /**
     * This is lateinit, so reading it before the first populate call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adChoices: AdChoices

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun populate(adChoices: AdChoices) {

        this.adChoices = adChoices

        // Clearing first means that repeated populate calls replace the icon instead of stacking a
        // second one.
        removeAllViews()
        val icon = ImageView(getContext())
        // The model's width and height are in dp; DpConverter turns them into pixels and toInt
        // truncates the result.
        val iconParams = LayoutParams(
            DpConverter.dpToPx(adChoices.width.toFloat(), context).toInt(),
            DpConverter.dpToPx(adChoices.height.toFloat(), context).toInt()
        )

        icon.layoutParams = iconParams
        // With the disk cache off, each load comes from Glide's memory cache or the network.
        // fitCenter scales the image to fit inside the box and keeps its aspect ratio.
        val myOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .fitCenter()

        Glide.with(context.applicationContext)
            .load(adChoices.iconUrl)
            .apply(myOptions)
            .into(icon)

        addView(icon)

        // These params size and place this view inside its parent, while the earlier ones sized
        // the icon inside this view.
        val params = LayoutParams(
            DpConverter.dpToPx(adChoices.width.toFloat(), context).toInt(),
            DpConverter.dpToPx(adChoices.height.toFloat(), context).toInt()
        )
        // Matching is exact and case-sensitive, so "Top_Right" or any unknown value falls back to
        // top-left.
        when (adChoices.position) {
            "top_left" -> params.gravity = Gravity.TOP or Gravity.LEFT
            "bottom_left" -> params.gravity = Gravity.BOTTOM or Gravity.LEFT
            "top_right" -> params.gravity = Gravity.TOP or Gravity.RIGHT
            "bottom_right" -> params.gravity = Gravity.BOTTOM or Gravity.RIGHT
            else -> {
                params.gravity = Gravity.TOP or Gravity.LEFT
            }
        }

        // A 3 dp margin on every side keeps the badge off the parent's edges.
        val spacing: Int = DpConverter.dpToPx(3F, context).toInt()
        params.setMargins(spacing, spacing, spacing, spacing)
        layoutParams = params

    }

    companion object
}
