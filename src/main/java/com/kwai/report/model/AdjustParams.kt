/*
 * Groups effect, filter, beauty, body and makeup adjustment values, each kept in a string-keyed
 * map except the effect list, which starts null.
 */
package com.kwai.report.model

import com.kwai.report.model.effect.BaseEffectData

class AdjustParams {
  // 特效美妆调节参数
  var effectSetting: MutableList<BaseEffectData>? = null
  // 滤镜调节参数
  var tuneSetting = hashMapOf<String, BaseEffectData>()
  // 美颜调节参数
  var beautySetting = hashMapOf<String, BaseEffectData>()
  // 美型调节参数
  var bodySetting = hashMapOf<String, BaseEffectData>()
  // 美妆调节参数
  var makeupSetting = hashMapOf<String, BaseEffectData>()
}
