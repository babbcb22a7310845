/*
 * Lays out a discrete seek bar whose stops are evenly spaced on a 0–100 progress scale, with text
 * labels positioned along it in a RelativeLayout. setData stores the stops and the listener,
 * builds the labels and jumps to the initial index. A drag only records raw progress until the
 * touch ends, and then it snaps to the nearest stop. applyProgress is the shared path: it moves
 * the thumb, recolors the labels and reports the stop index to the listener. Work that needs the
 * container's width is posted to it, so it runs after layout, in the order it was posted.
 */
package com.drarotro.videostudio.ui.editor.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.drarotro.R
import com.drarotro.R2
import com.drarotro.videostudio.ui.editor.ExportSettingEntity
import com.kwai.common.android.DensityUtils
import kotlin.math.round
import kotlin.math.roundToInt

class ExportSettingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var seekBar: SeekBar? = null
    private var labelContainer: RelativeLayout? = null
    /**
     * These are the selectable stops. extraItem is not one of them and only adds a trailing label.
     */
    private val items: MutableList<ExportSettingEntity> = ArrayList()
    private var extraItem: ExportSettingEntity? = null
    private var listener: ProgressListener? = null
    /**
     * Holds the last progress on the 0–100 scale. onProgressChanged overwrites it with each raw
     * value, including the inset value that applyProgress sets on the bar.
     */
    private var progress = 0
    private var selectedColor = 0
    private var normalColor = 0

    interface ProgressListener {
        fun onProgressChanged2(index: Int, toUser: Boolean)
    }

    init {
        // Colors come from the first two styleable attributes and fall back to 0 (transparent)
        // when unset.
        val attributes = context.obtainStyledAttributes(attrs, R2.Styleables.ExportSettingBar)
        selectedColor = attributes.getColor(0, 0)
        normalColor = attributes.getColor(1, 0)
        val view = LayoutInflater.from(getContext()).inflate(R.layout.export_setting_bar_layout, this, true)
        seekBar = view.findViewById(R.id.seek_bar)
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                this@ExportSettingBar.progress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Snapping happens only when the touch ends, so the listener gets one call per
                // drag, with toUser true.
                applyProgress(snapToItem(progress), true)
            }
        })
        labelContainer = view.findViewById(R.id.label_container)
        attributes.recycle()
    }

    fun setData(data: List<ExportSettingEntity>, index: Int, listener: ProgressListener, extraItem: ExportSettingEntity?) {
        items.clear()
        items.addAll(data)
        this.listener = listener
        this.extraItem = extraItem
        buildLabels()
        // For example, 3 items give an item width of 50, so index 2 becomes progress 100.
        val progress = (getItemWidth() * index).roundToInt() // 设置初始进度
        applyProgress(progress, false)
    }

    private fun applyProgress(progress: Int, fromUser: Boolean) {
        // This is posted because container.width is 0 before layout, and the inset needs the real
        // width.
        labelContainer?.post {
            val container = labelContainer ?: return@post
            // The first and last positions are moved 7.5dp inwards from the ends
            val inset = round(DensityUtils.dp2px(getContext(), 7.5f).toFloat() / container.width * 100).toInt()
            // For example, a 1000px container at 3x density gives 22.5px, which is 2.25% and
            // rounds to 2, so 0 shows at 2 and 100 at 98. Inner values are used as they are.
            val pro = if (progress == 0) inset else if (progress == 100) 100 - inset else progress
            seekBar?.setProgress(pro)
        }
        // Stores the unadjusted progress so that index lookups use the exact stop position.
        this.progress = progress
        // Progress is divided by the exact item width and rounded. With 4 items, progress 100 maps
        // to index 3.
        val labelIndex = toIndex(progress)
        highlightLabel(labelIndex)
        listener?.onProgressChanged2(toIndex(progress), fromUser)
    }

    /**
     * Resets every child label to normalColor, then colors the one at labelIndex. An out-of-range
     * index leaves all labels normal. It is posted after the block from buildLabels, so the labels
     * exist when it runs.
     */
    private fun highlightLabel(labelIndex: Int) {
        labelContainer?.post {
            val container = labelContainer ?: return@post
            for (i in 0 until container.childCount) {
                val labelView = container.getChildAt(i) ?: continue
                val tvLabel = labelView.findViewById<TextView>(R.id.label_text)
                tvLabel?.setTextColor(normalColor)
            }
            val labelView = container.getChildAt(labelIndex)
            if (labelView != null) {
                val tvLabel = labelView.findViewById<TextView>(R.id.label_text)
                tvLabel?.setTextColor(selectedColor)
            }
        }
    }

    private fun toIndex(progress: Int): Int {
        // Rounds to the nearest stop. With 5 items (width 25), progress 60 gives 2.4, so the index
        // is 2.
        return (progress / getItemWidth()).roundToInt()
    }

    /**
     * Labels are placed in items order followed by extraItem. The first sits at the start, the
     * last is aligned to the parent end, and each middle label is centered on its stop by
     * subtracting half its text width, measured at 12sp.
     */
    private fun buildLabels() {
        val textPaint = Paint()
        textPaint.textSize = DensityUtils.sp2px(getContext(), 12f).toFloat()
        labelContainer?.post {
            val container = labelContainer ?: return@post
            val totalList: MutableList<ExportSettingEntity> = ArrayList()
            totalList.addAll(items)
            if (extraItem != null) {
                totalList.add(extraItem!!)
            }
            for (i in totalList.indices) {
                val labelView = LayoutInflater.from(getContext()).inflate(R.layout.export_setting_label_item, null, false)
                val tvLabel = labelView.findViewById<TextView>(R.id.label_text)!!
                tvLabel.text = totalList[i].label
                val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                var marginStart = 0
                if (i != 0) {
                    if (i == totalList.size - 1) {
                        lp.addRule(RelativeLayout.ALIGN_PARENT_END)
                    } else {
                        // For example, a 1000px container with 5 items puts label 2 at 2 * 25 * 10
                        // = 500px, minus half its text width. The spacing counts items only, not
                        // extraItem.
                        marginStart = (i * getItemWidth() * (container.width / 100f)).toInt() - DensityUtils.measureTextWidth(textPaint, totalList[i].label) / 2
                    }
                }
                lp.marginStart = marginStart
                labelView.layoutParams = lp
                labelContainer?.addView(labelView)
            }
        }
    }

    /**
     * Returns the nearer of the stops just below and just above the progress, and a tie goes to
     * the lower stop. With 0 or 1 items, every value snaps to 0. For example, with 5 items,
     * progress 63 lies between 50 and 75, and since 13 > 12 it returns 75.
     */
    private fun snapToItem(progress: Int): Int {
        if (items.size == 0 || items.size == 1) return 0
        val itemWidth = getItemWidth()
        val index = (progress / itemWidth).toInt()
        val lastItemPosition = index * itemWidth
        val nextItemPosition = itemWidth * (index + 1)
        return if (Math.abs(progress - lastItemPosition) > Math.abs(progress - nextItemPosition)) nextItemPosition.roundToInt() else lastItemPosition.roundToInt()
    }

    /**
     * Gives the distance between stops on the 0–100 scale. n items span it with n-1 gaps, and 0 or
     * 1 items use the full 100.
     */
    private fun getItemWidth(): Float {
        return if (items.size == 0 || items.size == 1) 100f else 100f / (items.size - 1)
    }
}
