package com.kwai.moved.impls.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A cell of the selected strip that scales its content around the centre (pressed or dragged
 * items grow a little).
 */
class KsAlbumScaleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * context.resources.displayMetrics.density
    }
    private var strokeColor = 0

    init {
        setWillNotDraw(false)
    }

    /** Draws a border of the given colour around the cell (0: none). */
    fun setStrokeColor(color: Int) {
        strokeColor = color
        strokePaint.color = color
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (strokeColor != 0) {
            val half = strokePaint.strokeWidth / 2
            canvas.drawRect(half, half, width - half, height - half, strokePaint)
        }
    }

    fun setScale(scale: Float) {
        scaleX = scale
        scaleY = scale
    }
}
