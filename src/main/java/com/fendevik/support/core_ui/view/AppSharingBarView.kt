/*
 * A row of share buttons that forwards each tap to BaseActivity.share. Construction only inflates
 * and attaches the bar, so the buttons do nothing until bind installs their listeners, and calling
 * bind again replaces them all. Each button passes the same object, view provider, analytics
 * keyword and link, differing only in an integer code.
 */
package com.fendevik.support.core_ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding2.ShareBarBinding
import app.share.callbacks.ViewProvider
import com.fendevik.support.core_ui.BaseActivity
import com.fendevik.support.core_ui.model.SharableObject

class AppSharingBarView : FrameLayout {
    /**
     * Log tag for the per-button debug messages.
     */
    private val TAG = "AppSharingBarView"
    lateinit var viewBinding: ShareBarBinding
    constructor(context: Context) : super(context) {
        initialize(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initialize(attrs)
    }


    private fun initialize(attrs: AttributeSet?) {
        // Inflating against this frame without attaching gives the root layout params from its
        // XML, which addView then keeps.
        viewBinding = ShareBarBinding.inflate(LayoutInflater.from(context), this, false)
        addView(viewBinding.root)
    }


    /**
     * The listeners capture baseActivity and every argument, so the bar keeps a reference to that
     * activity for as long as they stay installed.
     */
    fun bind(
        baseActivity: BaseActivity<*, *, *>,
        sharableObject: SharableObject,
        viewGenerator: ViewProvider<SharableView>,
        analyticsEventKeyword: String,
        appDirectLink: String
    ) {
        // Codes sent per button are WhatsApp 1, Twitter 6, Facebook 2, Instagram 3, mail 7 and
        // overflow 8. What each code does is decided inside share.
        viewBinding.shareWhatsappButton.setOnClickListener {
            Log.d(TAG, "shareWhatsapp: ")
            baseActivity.share(
                sharableObject,
                1,
                viewGenerator,
                analyticsEventKeyword,
                appDirectLink
            )
        }

        viewBinding.shareTwitterButton.setOnClickListener {
            Log.d(TAG, "shareTwitter: ")

            baseActivity.share(
                sharableObject,
                6,
                viewGenerator,
                analyticsEventKeyword,
                appDirectLink
            )
        }

        viewBinding.shareFacebookButton.setOnClickListener {
            Log.d(TAG, "shareFacebook: ")

            baseActivity.share(
                sharableObject,
                2,
                viewGenerator,
                analyticsEventKeyword,
                appDirectLink
            )
        }

        viewBinding.shareInstagramButton.setOnClickListener {
            Log.d(TAG, "shareInstagram: ")

            baseActivity.share(
                sharableObject,
                3,
                viewGenerator,
                analyticsEventKeyword,
                appDirectLink
            )
        }

        viewBinding.shareMailButton.setOnClickListener {
            Log.d(TAG, "shareMail: ")

            baseActivity.share(
                sharableObject,
                7,
                viewGenerator,
                analyticsEventKeyword,
                appDirectLink
            )
        }

        viewBinding.shareOverflowButton.setOnClickListener {
            Log.d(TAG, "shareOverflow: ")

            baseActivity.share(
                sharableObject,
                8,
                viewGenerator,
                analyticsEventKeyword,
                appDirectLink
            )
        }
    }


}
