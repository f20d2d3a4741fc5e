/*
 * Parcelable node of a category tree: each category holds its child categories in sub, plus a
 * nullable subcategory flag that defaults to true.
 */
package com.fendevik.support.classified_ads.categories

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ClassifiedCategory(
    val code: String,
    val name: String,
    val sub: List<ClassifiedCategory>,
    val icon: String,
    @Expose
    var isSubCategory: Boolean? = true
) : Parcelable {

    /**
     * A null flag counts as true, so callers always get a plain Boolean.
     */
    fun isSubCategoryOrDefault(): Boolean {
        return this.isSubCategory ?: true
    }

}
