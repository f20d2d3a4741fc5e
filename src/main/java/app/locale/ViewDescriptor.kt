/*
 * Describes a screen by its optional UI experiment and view-model class.
 */
package app.locale

import com.fendevik.support.core_ui.BaseViewModel
import com.fendevik.support.core_ui.utilities.UiExperiment

interface ViewDescriptor {

    fun <T : UiExperiment> getExperiment(): T?

    fun <T : BaseViewModel> getViewModelClassType(): Class<T>

}
