/*
 * Has a single method, so a lambda can supply a view or null.
 */
package app.share.callbacks

import android.view.View

fun interface ViewProvider<T : View> {

    fun getView(): T?

}
