/*
 * A text view that swaps its typeface for app-wide fonts from ConfigHolder.activityUiBridge,
 * picked once in the constructor from the textFormat attribute and from whether the inherited
 * typeface is bold.
 */
package com.fendevik.support.core_ui.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.fendevik.support.core_ui.ConfigHolder
import com.fendevik.support.core_ui.Styleables

class AppTextView : AppCompatTextView {

    var textFormat: Int = 0

    constructor(context: Context) : super(context, null) {
        applyTypeface()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(attrs)
        applyTypeface()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        readAttributes(attrs)
        applyTypeface()
    }

    private fun applyTypeface() {
        if (isInEditMode) return
        when (textFormat) {
            0 -> typeface = if (typeface?.isBold == true) ConfigHolder.activityUiBridge?.boldFont else ConfigHolder.activityUiBridge?.regularFont
            // Unlike AppButton and AppEditText, format 1 here also honors bold, giving bold text
            // titleTypeface and other text bodyTypeface. For example, textStyle bold with format 1
            // yields titleTypeface, and a null bridge yields a null typeface either way.
            1 -> typeface = if (typeface?.isBold == true) ConfigHolder.activityUiBridge?.titleTypeface else ConfigHolder.activityUiBridge?.bodyTypeface
        }
        paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG
    }

    private fun readAttributes(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, Styleables.Text).apply {
            textFormat = getInt(Styleables.Text_textFormat, 0)
            recycle()
        }
    }
}
