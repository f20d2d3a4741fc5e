/*
 * Holds the current post and reloads it through PostsRepository on the IO dispatcher, publishing
 * each outcome on resultLiveData. A successful load replaces the held post. The post must be set
 * before loadPost or fetchPostPhone is called, since both read its data.
 */
package com.fendevik.support.classified_ads.post.post_view

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.fendevik.support.classified_ads.common.ResponseResult
import com.fendevik.support.classified_ads.post.Post
import com.fendevik.support.classified_ads.post.PostResult
import com.fendevik.support.classified_ads.post.PostsRepository
import com.fendevik.support.core_ui.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PostViewModel : BaseViewModel() {
    private val TAG: String = "PostViewModel"

    var post: Post? = null
    val resultLiveData: MutableLiveData<ResponseResult> = MutableLiveData<ResponseResult>()

    // The post is where the post view's banner mediators are kept
    fun getPostId(): String = post?.postCode ?: ""

    /**
     * Returns null without calling the repository when no post is set.
     */
    suspend fun fetchPostPhone(context: Context): String? {
        post?.let {
            return PostsRepository.getPostPhone(context, it)
        }
        return null
    }

    suspend fun loadPost(context: Context) {
        withContext(Dispatchers.IO) {
            // Null result is posted when there is no post or post code
            val result: ResponseResult? = post?.postCode?.let {
                PostsRepository.loadClassifiedPostItem(context, it)
            }
            // Results other than Success leave the previously held post unchanged.
            if (result is ResponseResult.Success<*>) {
                this@PostViewModel.post = (result.result as PostResult).post
            }

            // postValue is used because this runs off the main thread. A null result is posted
            // too, so observers must handle null.
            resultLiveData.postValue(result)
        }
    }
}
