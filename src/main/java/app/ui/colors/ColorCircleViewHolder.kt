/*
 * Inflates a list item and tints its circle image, at construction, with a color that is resolved
 * from a resource id.
 */
package app.ui.colors

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.locale.getColorCompat as colorOf
import com.fendevik.support.core_ui.Layouts
import com.fendevik.support.core_ui.ViewIds

class ColorCircleViewHolder(
    private val context: Context,
    parent: ViewGroup,
    private val colorResource: Int,
    layoutInflater: LayoutInflater,
) : RecyclerView.ViewHolder(
    layoutInflater.inflate(Layouts.end_item, parent, false)
) {

    /**
     * The tint is set only here, so a holder that the adapter reuses keeps the color it was built
     * with.
     */
    init {
        itemView.findViewById<ImageView>(ViewIds.end_item_circle)
            .setColorFilter(context.colorOf(colorResource))
    }
}
