/*
 * Shows a list of filter values for the user to pick one or several of, and returns the picks to
 * the caller as an activity result. A caller starts it through launch, which packs the title, key,
 * mode, index and items into intent extras; onSetupComplete copies these into the view model and,
 * when the experiment asks for it, puts a select-all row at index 0. The adapter is handed the
 * view model's item list, so a row click flips isSelected on that shared item and onItemSelected
 * then adjusts and refreshes the other rows. The result holds the selection key and either the
 * items or, when the select-all row is checked, an empty list; it is sent on back press, from the
 * filter button, or under some experiment flags right after a single-mode pick.
 */
package com.fendevik.support.classified_ads.post.filter.selection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SelectionItemBinding
import app.binding.SelectionListBinding
import app.locale.getColorCompat as colorOf
import app.res.StringIds
import app.share.callbacks.OnItemSelectedListener
import com.fendevik.support.classified_ads.ClassifiedAdsViews
import com.fendevik.support.classified_ads.SelectionListExperiment
import com.fendevik.support.classified_ads.post.filter.FilterDataItem
import com.fendevik.support.core_ui.BaseActivity
import com.fendevik.support.core_ui.ColorRes
import com.fendevik.support.core_ui.DataListAdapter
import com.fendevik.support.core_ui.DrawableRes2

/**
 * Serves as the row click listener of its own adapter, so every toggle in the list comes back
 * through onItemSelected.
 */
class SelectionListActivity :
    BaseActivity<SelectionListBinding, SelectionListViewModel, SelectionListExperiment>(),
    OnItemSelectedListener<FilterDataItem> {

    override fun getExperienceConfig() = ClassifiedAdsViews.SELECTION_LIST

    /**
     * When there is no filter button, back press is how the selection is returned; with a null
     * experiment no result is set.
     */
    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (experiment?.showFilterButton == false) {
                    val returnIntent = Intent()
                    returnIntent.putExtra("selectionKey", viewModel.selectionKey)
                    // A selected "all" item is returned as an empty list
                    if (experiment?.showAllSelection == true && viewModel.filterDataItems[viewModel.allSelectionIndex].isSelected) {
                        // The condition above reads index 0, which onSetupComplete fixes as the
                        // select-all row whenever showAllSelection is true.
                        val modifiedFilterDataItems = arrayListOf<FilterDataItem>()
                        returnIntent.putParcelableArrayListExtra(
                            "filterDataItems",
                            modifiedFilterDataItems
                        )
                    } else {
                        returnIntent.putParcelableArrayListExtra(
                            "filterDataItems",
                            viewModel.filterDataItems
                        )
                    }
                    // Single mode returns RESULT_CANCELED here even though the same extras are
                    // attached.
                    setResult(
                        if (viewModel.multiSelection)
                            Activity.RESULT_OK else Activity.RESULT_CANCELED, returnIntent
                    )
                }

                // The callback disables itself before re-dispatching, so the dispatcher falls
                // through to the default back behaviour, which finishes the activity, instead of
                // calling this callback again.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        }
    /**
     * Built lazily because getString needs the activity's resources, which are not ready while
     * fields are initialised; it is then reused for the whole activity.
     */
    private val allItem by lazy {
        FilterDataItem("", getString(StringIds.select_all), null, 0, true)
    }

    companion object {

        /**
         * The extra keys written here must match the ones read in onSetupComplete and onCreate.
         */
        fun launch(
            context: Context?,
            mStartForResult: ActivityResultLauncher<Intent>,
            headerTitle: String,
            selectionKey: String,
            isMultiSelection: Boolean,
            allSelectionIndex: Int,
            filterDataItems: ArrayList<FilterDataItem>
        ) {
            val extras = Bundle().also {
                it.putString("headerTitle", headerTitle)
                it.putString("selectionKey", selectionKey)
                it.putBoolean("multiSelection", isMultiSelection)
                it.putInt("allSelectionIndex", allSelectionIndex)
                it.putParcelableArrayList("filterDataItems", filterDataItems)
            }

            // The caller's launcher receives the result with the extras selectionKey and
            // filterDataItems.
            mStartForResult.launch(Intent(context, SelectionListActivity::class.java).putExtras(extras))
        }
    }

    override fun onSetupComplete() {
        super.onSetupComplete()

        viewModel.multiSelection = intent.getBooleanExtra(
            "multiSelection",
            false
        )
        // A missing key becomes an empty string, which is then echoed back in every result.
        viewModel.selectionKey = intent.getStringExtra("selectionKey") ?: ""
        // With a select-all row it is always inserted at 0, so the caller's index is ignored;
        // otherwise -1 means there is no select-all row.
        viewModel.allSelectionIndex = if (experiment?.showAllSelection == true)
            0 else intent.getIntExtra("allSelectionIndex", -1)
        viewModel.filterDataItems =
            intent.getParcelableArrayListExtra("filterDataItems") ?: arrayListOf()

        if (experiment?.showAllSelection == true) {
            // Example: multi mode with A and B both unselected ends as All, A, B all checked; if A
            // was checked, All stays unchecked and A and B keep their states; in single mode with
            // nothing checked only All is marked.
            val selected = viewModel.filterDataItems.any { it.isSelected }
            if (!selected && viewModel.multiSelection)
                viewModel.filterDataItems.forEach { it.isSelected = true }
            allItem.isSelected = !selected
            // Inserted after the scan above so the select-all row's own state is not counted.
            viewModel.filterDataItems.add(0, allItem)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = SelectionListBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        viewBinding.baseToolbar.titleView.text = intent.getStringExtra("headerTitle")
        setupToolbar(viewBinding.baseToolbar.toolbar, ColorRes.navigation_tint)
        viewBinding.baseToolbar.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        viewBinding.baseToolbar.titleView.setOnClickListener {
            scrollToTop(viewBinding.selectionRecyclerView)
        }

        viewBinding.selectionRecyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter keeps a reference to the view model's list, so changes made in
        // onItemSelected are what the rows draw on the next refresh.
        viewBinding.selectionRecyclerView.adapter = SelectionAdapter(
            this,
            viewModel.multiSelection,
            experiment?.showDimmedCheck ?: false,
            viewModel.filterDataItems, this
        )

        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        setupFilterButton()
    }

    private fun setupFilterButton() {
        // Hidden unless the experiment flag is true, including when there is no experiment.
        viewBinding.filterButtonContainer.visibility = if (experiment?.showFilterButton == true)
            View.VISIBLE else View.GONE
        viewBinding.filterButton.setOnClickListener { view ->
            val returnIntent = Intent()
            returnIntent.putExtra("selectionKey", viewModel.selectionKey)
            // Same rule as on back press: a checked select-all row is sent as an empty list.
            if (experiment?.showAllSelection == true && viewModel.filterDataItems[viewModel.allSelectionIndex].isSelected) {
                val modifiedFilterDataItems = arrayListOf<FilterDataItem>()
                returnIntent.putParcelableArrayListExtra(
                    "filterDataItems",
                    modifiedFilterDataItems
                )
            } else {
                returnIntent.putParcelableArrayListExtra(
                    "filterDataItems",
                    viewModel.filterDataItems
                )
            }

            // Unlike back press, the filter button always reports RESULT_OK, in single mode too.
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }
    }

    override fun onItemSelected(position: Int, item: FilterDataItem?) {
        // In multi mode a tap on any row other than select-all unchecks select-all; the check for
        // >= 0 keeps -1 from being used as an index when there is no select-all row.
        if (viewModel.multiSelection && viewModel.allSelectionIndex >= 0 && position != viewModel.allSelectionIndex) {
            viewModel.filterDataItems[viewModel.allSelectionIndex].isSelected = false
            viewBinding.selectionRecyclerView.adapter?.notifyItemChanged(viewModel.allSelectionIndex)
        }

        val isAllSelectionItem = viewModel.multiSelection && viewModel.allSelectionIndex >= 0
                && position == viewModel.allSelectionIndex
        // Single mode clears every other row; in multi mode tapping select-all copies its new
        // state to every other row.
        if (!viewModel.multiSelection || isAllSelectionItem) {
            viewModel.filterDataItems.forEachIndexed { index, dataItem ->
                // Leave the clicked item as it is
                if (position == index)
                    return@forEachIndexed

                // Example, multi mode with rows All, A, B: tapping All to checked sets A and B to
                // true, and tapping it again sets them to false; in single mode isAllSelectionItem
                // is false, so every other row becomes false.
                val wasSelected = dataItem.isSelected
                val allItemIsSelected = viewModel.multiSelection &&
                        viewModel.allSelectionIndex >= 0
                        && viewModel.filterDataItems[viewModel.allSelectionIndex].isSelected
                dataItem.isSelected = isAllSelectionItem && allItemIsSelected
                // In single mode only rows that were checked need a redraw; after a select-all tap
                // every row may have changed.
                if (wasSelected || isAllSelectionItem)
                    viewBinding.selectionRecyclerView.adapter?.notifyItemChanged(index)
            }
        }

        // The clicked row is redrawn last so it shows the state the view holder already set on the
        // item.
        viewBinding.selectionRecyclerView.adapter?.notifyItemChanged(position)
        // Auto-closing applies only to single mode with no filter button, where one pick is the
        // whole answer.
        if (experiment?.finishOnSelection == true && experiment?.showFilterButton == false
            && !viewModel.multiSelection
        ) {
            // Runs 150 ms later, after the row refreshes above have been posted, then sends the
            // same result as the filter button.
            Handler().postDelayed({
                val returnIntent = Intent()
                returnIntent.putExtra("selectionKey", viewModel.selectionKey)
                if (experiment?.showAllSelection == true && viewModel.filterDataItems[viewModel.allSelectionIndex].isSelected) {
                    val modifiedFilterDataItems = arrayListOf<FilterDataItem>()
                    returnIntent.putParcelableArrayListExtra(
                        "filterDataItems",
                        modifiedFilterDataItems
                    )
                } else {
                    returnIntent.putParcelableArrayListExtra(
                        "filterDataItems",
                        viewModel.filterDataItems
                    )
                }

                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }, 150)
        }
    }

    /**
     * Rows are bound straight from the shared list, so a row's position is both its list index and
     * the position handed back to the listener.
     */
    class SelectionAdapter(
        private val context: Context, private val multiSelection: Boolean,
        private val showDimmedCheck: Boolean,
        private val dataList: List<FilterDataItem>, private val itemClickListener: OnItemSelectedListener<FilterDataItem>
    ) : DataListAdapter<FilterDataItem>(context, dataList) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return SelectionViewHolder(
                context, multiSelection, showDimmedCheck,
                SelectionItemBinding.inflate(layoutInflater, parent, false), itemClickListener
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as SelectionViewHolder).bind(position, dataList[position])
        }

        inner class SelectionViewHolder(
            private val context: Context,
            private val multiSelection: Boolean,
            private val showDimmedCheck: Boolean,
            private val itemBinding: SelectionItemBinding,
            private val itemClickListener: OnItemSelectedListener<FilterDataItem>
        ) : RecyclerView.ViewHolder(itemBinding.root) {

            /**
             * Multi mode draws checkboxes and single mode draws radio buttons; the tint depends
             * only on whether the item is selected.
             */
            private fun bindCheckIcon(item: FilterDataItem) {
                if (multiSelection) {
                    itemBinding.selectionItemCheck.setImageResource(
                        if (item.isSelected) DrawableRes2.check_box_checked
                        else DrawableRes2.check_box_blank
                    )
                } else {
                    itemBinding.selectionItemCheck.setImageResource(
                        if (item.isSelected) DrawableRes2.radio_button_checked
                        else DrawableRes2.radio_button_unchecked
                    )
                }

                if (multiSelection) {
                    itemBinding.selectionItemCheck.setColorFilter(
                        context.colorOf(
                            if (item.isSelected) ColorRes.primary1
                            else ColorRes.primary_label
                        )
                    )
                } else {
                    itemBinding.selectionItemCheck.setColorFilter(
                        context.colorOf(
                            if (item.isSelected) ColorRes.primary1
                            else ColorRes.primary_label
                        )
                    )
                }
            }

            fun bind(position: Int, item: FilterDataItem) {
                itemBinding.selectionItemLabel.text = item.name

                bindCheckIcon(item)

                // The item is toggled before the listener runs, so onItemSelected already sees the
                // new state.
                itemBinding.clickableContainer.setOnClickListener {
                    val wasSelected = item.isSelected
                    item.isSelected = !item.isSelected
                    // In single mode, tapping a checked row unchecks it and redraws only that row
                    // without calling the listener; with a single row the listener is still
                    // called.
                    if (!multiSelection && wasSelected && dataList.size != 1)
                        notifyItemChanged(position)
                    else itemClickListener.onItemSelected(position, item)
                }
            }
        }
    }
}
