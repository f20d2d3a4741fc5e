/*
 * Base frame layout that shows a SharableObject in one of two layouts. bind stores the object, the
 * view type and the finish callback, then hands rendering to the subclass's showStandard or
 * showCompact; subclasses supply both methods and the sharableLayout view.
 */
package com.fendevik.support.core_ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.fendevik.support.core_ui.model.SharableObject

abstract class SharableView : FrameLayout {

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * lateinit: reading this or onFinishLoading before bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharableObject: SharableObject
    var viewType: Int = TYPE_STANDARD
    lateinit var onFinishLoading: Runnable

    open fun bind(
        activity: Activity,
        sharableObject: SharableObject,
        viewType: Int,
        onFinishLoading: Runnable,
    ) {
        this.sharableObject = sharableObject
        this.viewType = viewType
        this.onFinishLoading = onFinishLoading

        // Any viewType other than the two constants still stores all three fields but calls
        // neither show method, so nothing is rendered.
        when (viewType) {
            TYPE_STANDARD -> showStandard(activity)

            TYPE_COMPACT -> showCompact(activity)
        }
    }

    abstract fun showStandard(activity: Activity)

    abstract fun showCompact(activity: Activity)

    abstract val sharableLayout: View

    companion object {
        const val TYPE_STANDARD = 1
        const val TYPE_COMPACT = 2
    }
}
