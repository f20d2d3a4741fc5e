/*
 * Binds a numeric range filter to a Material RangeSlider. When both bounds are known, bind sets
 * the slider limits, places the thumbs at the stored selection or at the full range, shows a "min
 * - max" summary and attaches listeners; otherwise the row is dimmed and disabled. While the user
 * drags, the change listener rewrites the summary, and on release the touch listener writes both
 * thumb values into a range filter and hands it to the data receiver. Price values get number
 * formatting and the currency label, and car year values are shown without grouping.
 */
package com.fendevik.support.classified_ads.post.filter.filter_view.viewholders

import android.view.Gravity
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.RangeSlider
import com.fendevik.support.classified_ads.post.filter.FilterStore
import com.fendevik.support.classified_ads.post.filter.RangeFilter
import callback.DataReceiver
import app.binding.RangeFilterBinding
import ads.locale.formatNumber
import res.ThemeColors
import app.locale.LocaleManager
import app.locale.getColorCompat as colorOf
import java.text.NumberFormat
import java.util.Locale

internal class RangeViewHolder(private val binding: RangeFilterBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Produces the thumb label text; the value is truncated to a whole number first, so 1999.7
     * shows as 1999. Keys are compared ignoring case, so "car_year" and "PRICE" both match.
     */
    private fun formatValue(item: RangeFilter, value: Float): String {
        return when {
            item.key.lowercase(Locale.ROOT) == "Car_Year".lowercase(Locale.ROOT) -> {
                // Year keys print plain digits, e.g. 2015 rather than 2,015.
                NumberFormat.getIntegerInstance(Locale.ENGLISH).apply {
                    isGroupingUsed = false
                }.format(value.toLong())
            }

            else -> NumberFormat.getInstance(Locale.ENGLISH).apply {
                maximumFractionDigits = 0
            }.let { formatter ->
                when {
                    item.key.lowercase(Locale.ROOT) == "price".lowercase(Locale.ROOT) -> {
                        "%s %s".format(
                            Locale.ENGLISH,
                            "${value.toLong()}".formatNumber(),
                            FilterStore.currencyLabel()
                        )
                    }

                    else -> {
                        formatter.format(value.toLong())
                    }
                }
            }
        }
    }

    /**
     * Built on each bind; it writes into the supplied selection when there is one, otherwise into
     * a copy of the filter.
     */
    class SelectedRangeTouchListener(
        private val selectedRange: RangeFilter?,
        private val item: RangeFilter,
        private val dataReceiver: DataReceiver<Any>
    ) : RangeSlider.OnSliderTouchListener {
        override fun onStartTrackingTouch(slider: RangeSlider) = Unit
        /**
         * Fires only when the thumb is released, so the receiver gets one update per drag rather
         * than one per move.
         */
        override fun onStopTrackingTouch(slider: RangeSlider) {
            (selectedRange ?: item.copy()).apply {
                selectedMinValue = slider.values[0]?.toDouble()
                selectedMaxValue = slider.values[1]?.toDouble()
                dataReceiver.receive(this)
            }
        }
    }


    /**
     * Ignores programmatic value changes, including those made by bind, which writes the summary
     * itself; only drags refresh it. For example, thumbs at 5 and 20 on a non-price filter give "5
     * - 20 ".
     */
    private fun onSliderValuesChanged(
        holder: RangeViewHolder,
        item: RangeFilter,
        slider: RangeSlider,
        value: Float,
        fromUser: Boolean
    ) {
        if (fromUser) {
            holder.binding.rangeUnit.text = "%s - %s ".plus(
                when {
                    item.key.lowercase(Locale.ROOT) == "price".lowercase(Locale.ROOT) -> FilterStore.currencyLabel()
                    else -> ""
                }
            ).format(
                Locale.ENGLISH,
                when {
                    item.key.lowercase(Locale.ROOT) == "price".lowercase(Locale.ROOT) -> {
                        "${slider.values[0].toLong()}".formatNumber()
                    }

                    else -> "${slider.values[0].toLong()}"
                },
                when {
                    item.key.lowercase(Locale.ROOT) == "price".lowercase(Locale.ROOT) -> {
                        "${slider.values[1].toLong()}".formatNumber()
                    }

                    else -> "${slider.values[1].toLong()}"
                }
            )
        }
    }

    fun bind(
        item: RangeFilter,
        selectedRange: RangeFilter?,
        dataReceiver: DataReceiver<Any>
    ) {
        binding.rangeTitle.text = item.title
        if (item.maxValue != null && item.minValue != null) {
            binding.dimmedLayer.isGone = true
            binding.rangeSlider.isEnabled = true
            binding.rangeUnit.isVisible = true
            binding.rangeTitle.setTextColor(
                itemView.context.colorOf(
                    ThemeColors.primary_label
                )
            )
            binding.rangeUnit.setTextColor(
                itemView.context.colorOf(
                    ThemeColors.primary_label
                )
            )

            // valueFrom is set first because the upper bound below is derived from it.
            binding.rangeSlider.valueFrom = item.minValue?.toFloat() ?: Float.MIN_VALUE
            // The upper bound is kept above the lower one, at least two units apart
            binding.rangeSlider.valueTo = (item.maxValue?.toFloat() ?: Float.MAX_VALUE).let { maxVal ->
                if (maxVal <= binding.rangeSlider.valueFrom) binding.rangeSlider.valueFrom.plus(1f) else maxVal
            }.let { maxV ->
                val minStep = 2 * 1f
                // With valueFrom 10 and maxValue 10, maxVal becomes 11, and since 11 - 10 is under
                // 2 the result is 12; a maxValue of 100 is kept as is.
                when {
                    (
                        maxV.minus(
                            binding.rangeSlider.valueFrom
                        ).toFloat()
                        ) < minStep -> {
                        binding.rangeSlider.valueFrom.plus(minStep)
                    }
                    else -> maxV
                }
            }
            // Thumbs start at the full range so they lie inside the new bounds before any stored
            // selection is applied.
            binding.rangeSlider.values =
                listOf(binding.rangeSlider.valueFrom, binding.rangeSlider.valueTo)

            binding.rangeUnit.gravity =
                if (LocaleManager.isLtr(binding.rangeUnit.context)) Gravity.RIGHT
                else Gravity.LEFT
            binding.rangeSlider.setLabelFormatter { value: Float -> formatValue(item, value) }
            // Holders are recycled, so listeners from the previous bind are removed first;
            // otherwise they would still fire with the old filter.
            binding.rangeSlider.clearOnChangeListeners()
            binding.rangeSlider.addOnChangeListener { slider: RangeSlider, value: Float, fromUser: Boolean ->
                onSliderValuesChanged(this, item, slider, value, fromUser)
            }

            selectedRange?.apply {
                // A stored minimum outside the bounds, on either side, snaps to valueFrom, and an
                // out-of-range maximum snaps to valueTo; a null value is compared as 0. With
                // bounds 10 to 100, a stored range of 5 to 150 becomes 10 to 100.
                binding.rangeSlider.values = listOf(
                    when {
                        (selectedMinValue?.toFloat() ?: 0f) < binding.rangeSlider.valueFrom -> {
                            binding.rangeSlider.valueFrom
                        }

                        (selectedMinValue?.toFloat() ?: 0f) > binding.rangeSlider.valueTo -> {
                            binding.rangeSlider.valueFrom
                        }

                        else -> selectedMinValue
                    }?.toFloat(),
                    when {
                        (selectedMaxValue?.toFloat() ?: 0f) > binding.rangeSlider.valueTo -> {
                            binding.rangeSlider.valueTo
                        }

                        (selectedMaxValue?.toFloat() ?: 0f) < binding.rangeSlider.valueFrom -> {
                            binding.rangeSlider.valueTo
                        }

                        else -> selectedMaxValue
                    }?.toFloat()
                )
            }

            // Price summaries format both numbers and append the currency label after the pair.
            binding.rangeUnit.text = "%s - %s ".plus(
                when {
                    item.key.lowercase(Locale.ROOT) == "price".lowercase(Locale.ROOT) -> FilterStore.currencyLabel()
                    else -> ""
                }
            ).format(
                Locale.ENGLISH,
                when {
                    item.key.lowercase(Locale.ROOT) == "price".lowercase(Locale.ROOT) -> {
                        "${binding.rangeSlider.values[0].toLong()}".formatNumber()
                    }

                    else -> "${binding.rangeSlider.values[0].toLong()}"
                },
                when {
                    item.key.lowercase(Locale.ROOT) == "price".lowercase(Locale.ROOT) -> {
                        "${binding.rangeSlider.values[1].toLong()}".formatNumber()
                    }

                    else -> "${binding.rangeSlider.values[1].toLong()}"
                }
            )

            // The touch listener captures this bind's selection and filter, so it is swapped out
            // just like the change listener.
            binding.rangeSlider.clearOnSliderTouchListeners()
            binding.rangeSlider.addOnSliderTouchListener(
                SelectedRangeTouchListener(
                    selectedRange,
                    item,
                    dataReceiver
                )
            )
        } else {
            // A missing bound disables the row; the summary is made invisible rather than gone, so
            // it keeps its space in the layout.
            binding.dimmedLayer.isGone = false
            binding.rangeSlider.isEnabled = false
            binding.rangeUnit.isInvisible = true
            binding.rangeTitle.setTextColor(
                itemView.context.colorOf(
                    ThemeColors.primary_label_dimmed
                )
            )
            binding.rangeUnit.setTextColor(
                itemView.context.colorOf(
                    ThemeColors.primary_label_dimmed
                )
            )
        }
    }
}
