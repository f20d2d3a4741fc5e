/*
 * Shows a list of image URLs as items, each loaded with a placeholder and with the fetched data
 * cached on disk. Tapping an image asks the shared activity UI bridge to open a preview of the
 * whole list at that index.
 */
package com.fendevik.support.classified_ads.post.post_view

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImagePagerItemBinding
import app.res.DrawableIds
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fendevik.support.core_ui.ConfigHolder

class PostImagesAdapter(
    val postImages: List<String>,
    val activity: Activity,
) : RecyclerView.Adapter<PostImagesAdapter.ImageViewHolder>() {

    /**
     * Created once from the activity and reused for every view holder.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(activity)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding = ImagePagerItemBinding.inflate(inflater, parent, false)
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(postImages[position])
    }

    override fun getItemCount() = postImages.size

    inner class ImageViewHolder(private val postImageBinding: ImagePagerItemBinding) :
        RecyclerView.ViewHolder(postImageBinding.root) {

        fun bind(imageUrl: String) {

            // DATA caches the original downloaded bytes on disk rather than transformed copies,
            // and the placeholder stays until the image arrives.
            val options = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(ContextCompat.getDrawable(activity, DrawableIds.image_placeholder))

            postImageBinding.postImage.loadImageWithOptions(imageUrl, options)


            postImageBinding.postImage.setOnClickListener {
                onImageClicked(it)
            }

        }

        private fun onImageClicked(view: View) {
            // The position is read when the tap happens, not at bind time, so it matches the
            // holder's current slot. If the bridge is null, the tap does nothing.
            ConfigHolder.activityUiBridge?.showImagePreview(
                activity,
                postImages,
                bindingAdapterPosition
            )
        }
    }
}
