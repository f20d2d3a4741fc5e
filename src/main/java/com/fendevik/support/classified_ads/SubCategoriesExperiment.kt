/*
 * An empty experiment: the sub-categories screen carries no options of its own.
 */
package com.fendevik.support.classified_ads

import com.fendevik.support.core_ui.utilities.UiExperiment

class SubCategoriesExperiment():UiExperiment() {
}
