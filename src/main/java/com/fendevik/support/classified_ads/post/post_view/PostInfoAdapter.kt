/*
 * Shows a fixed list of Option values in a RecyclerView grid. Each row inflates a
 * PostInfoGridItemBinding, and the holder writes that option's label into its postInfoValue text.
 */
package com.fendevik.support.classified_ads.post.post_view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PostInfoGridItemBinding
import com.fendevik.support.classified_ads.post.Option

class PostInfoAdapter(private val postInfoItems: List<Option>, private val context: Context) :
    RecyclerView.Adapter<PostInfoAdapter.PostInfoViewHolder>() {

    /**
     * Built once from the constructor context and reused for every row that is created.
     */
    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostInfoViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val binding = PostInfoGridItemBinding.inflate(inflater, parent, false)
        return PostInfoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PostInfoViewHolder, position: Int) {
        // Only the label is shown. The position indexes straight into the list, so the list must
        // keep the size the adapter last reported.
        holder.showLabel(postInfoItems[position].label)
    }

    override fun getItemCount(): Int {
        // An empty list gives zero rows.
        return postInfoItems.size
    }

    // POST INFO GRID VIEW HOLDER CLASS
    inner class PostInfoViewHolder(private val postInfoGridBinding: PostInfoGridItemBinding) :
        RecyclerView.ViewHolder(postInfoGridBinding.root) {

        // METHOD TO SHOW LABEL
        fun showLabel(value: String) {
            postInfoGridBinding.postInfoValue.text = value
        }
    }
}
