/*
 * Material button that replaces its typeface with fonts from ConfigHolder's activityUiBridge,
 * chosen by a textFormat attribute read from XML. The constructors that take an AttributeSet read
 * textFormat before calling applyFont. The context-only constructor skips loading, so it applies
 * format 0. Click listeners are wrapped so a listener that is null is ignored.
 */
package com.fendevik.support.core_ui.view.material

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.google.android.material.button.MaterialButton
import com.fendevik.support.core_ui.ConfigHolder
import com.fendevik.support.core_ui.Styleables

class AppButton : MaterialButton {

    var textFormat = 0

    constructor(context: Context) : super(context) {
        applyFont()
    }

    constructor(context: Context, attrs: AttributeSet) : super(
        context, attrs
    ) {
        loadAttributes(attrs)
        applyFont()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        loadAttributes(attrs)
        applyFont()
    }

    private fun loadAttributes(attrs: AttributeSet) {
        val a: TypedArray =
            context.obtainStyledAttributes(attrs, Styleables.Text)
        // Defaults to 0 when the attribute is absent, which keeps the regular/bold behaviour.
        textFormat = a.getInt(Styleables.Text_textFormat, 0)
        // The TypedArray must be recycled after reading.
        a.recycle()
    }

    private fun invokeClick(l: OnClickListener?, v: View?) {
        l?.onClick(v);
    }

    /**
     * Format 0 keeps the current weight, choosing boldFont for a bold typeface and regularFont
     * otherwise. Format 1 uses titleTypeface. Any other value keeps the typeface, though the
     * subpixel flag is still added. This is public, so calling it again after textFormat changes
     * reapplies the choice.
     */
    fun applyFont() {
        // Skipped in layout editor previews, which also leaves paint flags unchanged.
        if (isInEditMode) return;
        if (textFormat === 0) {
            typeface = if (typeface.isBold)
                ConfigHolder.activityUiBridge?.boldFont
            else
                ConfigHolder.activityUiBridge?.regularFont
        } else if (textFormat === 1) {
            typeface =
                ConfigHolder.activityUiBridge?.titleTypeface
        }
        paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG;
    }

    /**
     * Even a null listener installs a wrapper lambda; invokeClick then does nothing on click.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener { v -> invokeClick(listener, v) }
    }
}
