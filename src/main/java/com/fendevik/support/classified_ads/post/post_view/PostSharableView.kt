/*
 * Renders a Post into one of two share layouts, standard or compact, inflated into this view only
 * when the matching show method runs. Each show method launches in the activity's lifecycle scope
 * on the main thread. It looks up the post phone when allowed, inflates its binding, tints parts
 * with colors from the UI bridge, fills in the title, price and phone, and then loads the image.
 * The image callback runs onFinishLoading. sharableLayout returns the root of one binding by
 * viewType, so the matching show method must have inflated that binding first.
 */
package com.fendevik.support.classified_ads.post.post_view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.binding.InstagramSharingBinding
import app.binding.SnapchatSharingBinding
import com.fendevik.support.classified_ads.post.Post
import com.fendevik.support.classified_ads.post.PostsRepository
import com.fendevik.support.core_ui.ConfigHolder
import com.fendevik.support.core_ui.view.SharableView
import ads.locale.formatNumber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PostSharableView : SharableView {
    private lateinit var instagramViewBinding: InstagramSharingBinding
    private lateinit var snapchatViewBinding: SnapchatSharingBinding

    constructor(context: Context) : super(context)

    // 1 = Instagram layout, 2 = Snapchat layout
    override val sharableLayout: View
        get() = when (viewType) {
            // Reading this branch before showStandard has assigned the lateinit binding throws an
            // uninitialized-property exception.
            1 -> instagramViewBinding.root
            2 -> snapchatViewBinding.root
            else -> this
        }


    override fun showStandard(activity: Activity) {
        // An activity that is not a LifecycleOwner gets nothing rendered, and onFinishLoading is
        // never run from here.
        if (activity is LifecycleOwner) {
            val lifecycleOwner: LifecycleOwner = activity
            // The coroutine is cancelled with the activity's lifecycle. Main is used because
            // inflation and view setters below touch views.
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                val post: Post? = sharableObject as? Post
                // A sharable object that is null or not a Post ends the coroutine before anything
                // is inflated.
                if (post == null)   
                    return@launch
                

                // The phone is only fetched when the post allows sharing it
                val postPhone: String? = if (post.canSharePhone != false)    PostsRepository.getPostPhone(context, post) else null
                // A canSharePhone of null counts as allowed above, so only an explicit false skips
                // the lookup. Inflation happens after the lookup returns and attaches the layout
                // to this view.
                instagramViewBinding = InstagramSharingBinding.inflate(LayoutInflater.from(context), this@PostSharableView, true)

                // Each color is applied only when the bridge and that color are non-null;
                // otherwise the layout's own color stays.
                ConfigHolder.activityUiBridge?.primaryColor?.toInt()?.let {
                    instagramViewBinding.appLogo.setColorFilter(it)
                }

                ConfigHolder.activityUiBridge?.iconColor?.toInt()?.let {
                    instagramViewBinding.instagramVia.setTextColor(it)
                }

                ConfigHolder.activityUiBridge?.textColor?.toInt()?.let {
                    instagramViewBinding.instagramAppScreen.setTextColor(it)
                }
                instagramViewBinding.postTitle.apply {
                    // Draws a black shadow with radius 1, offset 1 downward, behind the title.
                    setShadowLayer(1f, 0f, 1f, Color.BLACK)
                    text = buildString {
                        append(sharableObject.sharingInfo?.rtlMark)
                        append(sharableObject?.sharingTitle)
                    }
                }

                // With a phone the text becomes "<price> <currency> - <phone>"; without one it
                // stops after the currency.
                instagramViewBinding.postPrice.setText(
                    if (postPhone == null) {
                        "${post.price.formatNumber()} ${post.currency}"
                    } else {
                        "${post.price.formatNumber()} ${post.currency} - $postPhone"
                    }
                )

                // onFinishLoading runs from the image-load callback, so readiness is signalled
                // only after this step.
                instagramViewBinding.postImage.loadImage(post.image) {
                    onFinishLoading.run()
                }
            }
        }
    }

    override fun showCompact(activity: Activity) {
        if (activity is LifecycleOwner) {
            val lifecycleOwner: LifecycleOwner = activity
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                val post: Post? = sharableObject as? Post
                if (post == null)   
                    return@launch
                

                // Same rule as showStandard, written the other way round: null still triggers the
                // lookup.
                val postPhone = if (post.canSharePhone == false) null else PostsRepository.getPostPhone(context, post)
                snapchatViewBinding = SnapchatSharingBinding.inflate(LayoutInflater.from(context), this@PostSharableView, true)

                ConfigHolder.activityUiBridge?.primaryColor?.toInt()?.let {
                    snapchatViewBinding.appLogo.setColorFilter(it)
                }

                // The compact layout tints its "via" text with accentColor and applies no
                // textColor.
                ConfigHolder.activityUiBridge?.accentColor?.toInt()?.let {
                    snapchatViewBinding.sharedVia.setTextColor(it)
                }

                with(snapchatViewBinding.postTitle) {
                    setShadowLayer(1f, 0f, 1f, Color.BLACK)
                    text = "${sharableObject.sharingInfo?.rtlMark}${sharableObject?.sharingTitle}"
                }

                snapchatViewBinding.postPrice.setText("${post.price.formatNumber()} ${post.currency}")

                // Visibility is set in both branches, so the container's state never depends on
                // the layout default.
                if (postPhone == null) {
                    snapchatViewBinding.postPhoneNumberContainer.visibility = GONE
                } else {
                    snapchatViewBinding.postPhoneNumberContainer.visibility = VISIBLE
                    snapchatViewBinding.postPhoneNumber.setText(postPhone)
                }

                snapchatViewBinding.postImage.loadImage(post.image) {
                    onFinishLoading.run()
                }
            }
        }
    }
}
