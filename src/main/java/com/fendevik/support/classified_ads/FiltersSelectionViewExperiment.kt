/*
 * Filter-selection screen options; back press is allowed by default.
 */
package com.fendevik.support.classified_ads

import com.fendevik.support.core_ui.utilities.UiExperiment

data class FiltersSelectionViewExperiment(
    var allowBackPress:Boolean = true
): UiExperiment()
