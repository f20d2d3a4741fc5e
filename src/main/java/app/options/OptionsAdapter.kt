/*
 * Shows option strings in a RecyclerView with a check mark on the selected one. onCreateViewHolder
 * inflates a row binding, and onBindViewHolder hands the position and label to the inner holder,
 * which sets the label and shows the check only when the position equals selectedIndex, so a value
 * such as -1 leaves every check hidden.
 */
package app.options

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemCheckBottomSheetBinding
import app.share.callbacks.OnItemSelectedListener

class OptionsAdapter(
    context: Context,
    private val availableOptions: List<String>,
    private var selectedIndex: Int,
    private val onListItemClickListener: OnItemSelectedListener<String>?
) : RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = ItemCheckBottomSheetBinding.inflate(inflater, parent, false)
        return OptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(position, availableOptions[position])
    }

    override fun getItemCount(): Int = availableOptions.size

    inner class OptionViewHolder(
        private val itemBinding: ItemCheckBottomSheetBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(position: Int, item: String) {
            // The click stores this row's position as selected and redraws every row so the old
            // check hides. Only then is the listener told, and a null listener leaves just the
            // selection change.
            itemBinding.itemContainer.setOnClickListener { view ->
                selectedIndex = position
                notifyDataSetChanged()
                onListItemClickListener?.onItemSelected(position, item)
            }

            itemBinding.selectionLabel.text = item
            itemBinding.selectionCheck.visibility = if (position == selectedIndex) View.VISIBLE else View.INVISIBLE
        }
    }
}
