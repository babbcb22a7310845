/*
 * Holds camera setting values as strings, each empty until assigned.
 */
package com.kwai.report.model

/**
 *@desc   :       相机设置内容
 */
class CameraSetting {
    var flash = ""
    var night_shoot = ""
    var grid = ""
    var hd = ""
    var mirror = ""
    var freckle = ""
    var auto_save = ""
    var block_detect = ""
    var man_makeup_adj = ""
}
