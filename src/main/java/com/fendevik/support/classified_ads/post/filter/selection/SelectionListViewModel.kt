/*
 * Holds the screen's mode, key, items and select-all index, filled from intent extras by the
 * activity.
 */
package com.fendevik.support.classified_ads.post.filter.selection

import com.fendevik.support.classified_ads.post.filter.FilterDataItem
import com.fendevik.support.core_ui.BaseViewModel

class SelectionListViewModel : BaseViewModel() {

    var multiSelection = false
    var selectionKey: String = ""
    var filterDataItems: ArrayList<FilterDataItem> = arrayListOf()
    var allSelectionIndex = -1
}
