/*
 * Holds the category shown by SubCategoriesListActivity and the list of its children;
 * filterCategories replaces that list with the children whose names start with a keyword.
 */
package com.fendevik.support.classified_ads.categories.sub

import com.fendevik.support.classified_ads.categories.ClassifiedCategory
import com.fendevik.support.core_ui.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubCategoriesViewModel : BaseViewModel() {
    var subCategories: List<ClassifiedCategory> = listOf()
    lateinit var category: ClassifiedCategory
    /**
     * category must be set before this call. A blank keyword restores all children. Otherwise
     * matching is case-sensitive and uses the untrimmed keyword, so " Car" does not match "Cars".
     */
    suspend fun filterCategories(keyword: String) {
        withContext(Dispatchers.Default) {
            subCategories =
                when (keyword.trim().isEmpty()) {
                    true -> category.sub
                    else -> {
                        category.sub.filter {
                            it.name.startsWith(keyword)
                        }
                    }
                }
        }
    }

}
