/*
 * Maps each classified-ads screen to its view-model class and a UI experiment object, so generic
 * screen code can look both up through the ViewDescriptor contract. Each entry builds its
 * experiment once and keeps it for the app's lifetime, so changes to its mutable fields are seen
 * by every later lookup.
 */
package com.fendevik.support.classified_ads

import app.locale.ViewDescriptor
import com.fendevik.support.classified_ads.categories.sub.SubCategoriesViewModel
import com.fendevik.support.classified_ads.post.filter.filter_view.FiltersSelectionViewModel
import com.fendevik.support.classified_ads.post.filter.selection.SelectionListViewModel
import com.fendevik.support.classified_ads.post.list.PostsListViewModel
import com.fendevik.support.classified_ads.post.post_view.PostViewModel
import com.fendevik.support.core_ui.BaseViewModel
import com.fendevik.support.core_ui.utilities.UiExperiment

/**
 * All five entries pass 2 as viewType.
 */
enum class ClassifiedAdsViews constructor(val viewType:Int, private val uiExperiment:Any?) : ViewDescriptor {
    POSTS_LIST(2, PostsListExperiment(
        showCallAction = false
    )),
    FILTERS_SELECTION(2, FiltersSelectionViewExperiment()),
    SELECTION_LIST(2, SelectionListExperiment()),
    SUB_CATEGORIES(2, SubCategoriesExperiment()),
    POST_VIEW(2, PostViewExperiment());

    /**
     * The when covers every entry, so a new entry will not compile until it gets a view-model
     * branch here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : BaseViewModel> getViewModelClassType(): Class<T> = when (this) {
        POSTS_LIST -> PostsListViewModel::class.java
        FILTERS_SELECTION -> FiltersSelectionViewModel::class.java
        SELECTION_LIST -> SelectionListViewModel::class.java
        SUB_CATEGORIES -> SubCategoriesViewModel::class.java
        POST_VIEW -> PostViewModel::class.java
    } as Class<T>

    /**
     * Because T is erased, as? only rejects null; asking for the wrong experiment class fails
     * where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : UiExperiment> getExperiment(): T? = uiExperiment as? T

    fun getView(): ClassifiedAdsViews = this
}
