/*
 * Reads single entries of an Android Matrix and derives the overall scale factor from them.
 */
package com.kwai.module.component.gesture

import android.graphics.Matrix
import kotlin.math.sqrt

object MatrixUtils {

    fun getMatrixValue(matrix: Matrix, matrixPart: Int): Float {
        // A fresh nine-value array is filled on every call, so reading two entries copies the
        // matrix twice.
        val matrixValues = FloatArray(9)
        matrix.getValues(matrixValues)
        return matrixValues[matrixPart]
    }

    /**
     * Takes the length of the matrix's first column, so rotation does not hide the scale: uniform
     * scale 2 rotated 90 degrees gives scaleX 0 and skewY 2, and the result is 2.
     */
    fun getScale(matrix: Matrix): Float {
        val scaleX = getMatrixValue(matrix, Matrix.MSCALE_X)
        val skewY = getMatrixValue(matrix, Matrix.MSKEW_Y)

        // Compute total scale.
        return sqrt((scaleX * scaleX + skewY * skewY).toDouble()).toFloat()
    }
}
