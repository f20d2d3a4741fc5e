/*
 * Pages the classified posts for one list screen by page number, starting at 1. Each load takes
 * the result held in FilterStore if one is present, or else fetches from PostsRepository with the
 * category, sort and the filter LiveData registered under viewTag. Every result goes to
 * dataReceiver, and page 1 also goes to firstPageReceiver. Exceptions become LoadResult.Error,
 * which Paging reports as a load state.
 */
package com.fendevik.support.classified_ads.post.list

import android.content.Context
import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fendevik.support.classified_ads.common.ResponseResult
import com.fendevik.support.classified_ads.post.PostsRepository
import com.fendevik.support.classified_ads.post.PostsResult
import com.fendevik.support.classified_ads.post.filter.FilterStore
import com.fendevik.support.core_api.model.ListItem
import callback.DataReceiver

class PostsPagingSource (
    private val context: Context,
    private val category: String?,
    private val subCategory: String?,
    private val sortBy: String?,
    private val viewTag: String,
    private val dataReceiver: DataReceiver<PostsResult>?,
    private val firstPageReceiver: DataReceiver<PostsResult>?
) : PagingSource<Int, ListItem<*>>() {

    private val logTag = "PostsPagingSource"

    /**
     * Finds the page closest to the anchor and returns its own number. For example, a page with
     * prevKey 2 gives 3, and for the first page (prevKey null) a nextKey of 2 gives 1.
     */
    override fun getRefreshKey(state: PagingState<Int, ListItem<*>>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?:state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }.also { Log.d(logTag, "refreshkey: $it") }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ListItem<*>> {
        try {
            // The initial load has no key, so it starts at page 1.
            val nextPage = params.key ?: 1
            Log.d(logTag, "load: $nextPage")

            // A stored result is used once before fetching from the repository
            val dataResult = FilterStore.getPostsResult() ?: PostsRepository.loadClassifiedPosts(
                context,
                nextPage,
                category,
                subCategory,
                sortBy,
                viewTag,
                FilterStore.filtersLiveData(viewTag),
                FilterStore.rangeFiltersLiveData(viewTag)
            ) as ResponseResult.Success<PostsResult>
            // The stored result is cleared so later loads fetch again. It serves whichever page
            // number is requested first.
            FilterStore.setPostsResult(null)

            // A result other than ResponseResult.Success fails the cast above. The catch below
            // then turns it into LoadResult.Error.
            dataReceiver?.receive(dataResult.result)
            if (nextPage == 1) firstPageReceiver?.receive(dataResult.result)

            val posts = dataResult.result.posts
            // At page 1, prevKey is null, so Paging never loads backward. An empty page sets
            // nextKey to null and ends forward loading. For example, a non-empty page 4 gives prev
            // 3 and next 5.
            return LoadResult.Page(
                data = posts as List<ListItem<*>>,
                prevKey = if (nextPage == 1) null else nextPage - 1,
                nextKey = if (posts.isNotEmpty()) nextPage + 1 else null
            ).also { Log.d(logTag, "loaded: $nextPage  ${if (nextPage == 1) null else nextPage - 1} ${if (posts.isNotEmpty()) nextPage + 1 else null}") }
        } catch (e: Exception) {
            Log.d(logTag, "failed: ${e.message}")
            return LoadResult.Error(e)
        }
    }
}
