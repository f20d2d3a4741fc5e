/*
 * Post-view screen options: back-press permission and an app-sharing link, both defaulted.
 */
package com.fendevik.support.classified_ads

import com.fendevik.support.core_ui.utilities.UiExperiment

data class PostViewExperiment(
    var allowBackPress:Boolean = true,
    var sharingAppDirectLink: String = "https://app-share.example/download"
):UiExperiment()
