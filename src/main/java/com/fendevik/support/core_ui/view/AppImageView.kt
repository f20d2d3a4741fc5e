package com.fendevik.support.core_ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * An image view that loads its picture from a URL with Glide.
 */
class AppImageView : AppCompatImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * onLoaded runs once the load ends, whether the image came or not.
     */
    fun loadImage(url: String?, onLoaded: (() -> Unit)? = null) {
        val request = Glide.with(this).load(url)
        if (onLoaded == null) {
            request.into(this)
            return
        }
        request.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                onLoaded()
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                post { onLoaded() }
                return false
            }
        }).into(this)
    }

    fun loadImageWithOptions(url: String, options: RequestOptions) {
        Glide.with(this).load(url).apply(options).into(this)
    }
}
