/*
 * Selection-list screen switches; by default the filter button shows and picking an item finishes
 * the screen.
 */
package com.fendevik.support.classified_ads

import com.fendevik.support.core_ui.utilities.UiExperiment

data class SelectionListExperiment(
    var showDimmedCheck:Boolean = false,
    var showFilterButton:Boolean = true,
    var finishOnSelection:Boolean = true,
    var showAllSelection:Boolean = false
): UiExperiment()
