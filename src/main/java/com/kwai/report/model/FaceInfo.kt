/*
 * Describes a face by pitch, yaw and roll floats plus optional x and y point lists, with fixed
 * lower and upper pitch and yaw bounds.
 */
package com.kwai.report.model

class FaceInfo {

  companion object {
    private val KEY_POINT_LOCATIONS = intArrayOf(0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 19, 22, 24, 26, 29, 31, 34, 37, 39, 42, 45, 48, 51, 54, 57, 60, 66, 71, 75, 78, 81, 84, 89, 93, 97, 99, 100)
    //三个属性的值正上采为0度
    const val PITCH_LOWER = -0.271f
    /**
     * The pitch range is asymmetric, from -0.271 to 0.155, so it reaches further below zero.
     */
    const val PITCH_UPPER = 0.155f

    const val YAW_LOWER = -0.372f
    const val YAW_UPPER = 0.351f
  }

  var pitch: Float = 0f // 抬头、向下（正上采为0度,这个值减小是抬高了点）
  var yaw: Float = 0f  //向左向右
  var roll: Float = 0f  //脑袋在二维平面内旋转产生的值

  var xPoints: List<Float>? = null
  var yPoints: List<Float>? = null
}
