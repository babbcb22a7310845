package com.drarotro.videostudio.ui.dialog

/**
 * Each constant needs a branch in DialogModelProvider.createModel, or creating that dialog throws.
 */
enum class EditorDialogType {
    //导出设置
    EXPORT_SETTINGS,
    //滤镜
    FILTER,
    //音乐
    MUSIC,
    //文字
    TEXT,
    //贴纸
    STICKER,
    //视频特效
    VIDEO_EFFECT,
    //视频装饰
    VIDEO_DECORATION,
    //变速
    SPEED,
    //调色
    ADJUST_COLOR,
    //配套
    MATERIAL_SUIT,
    //智能成片
    EVOLVED,
    //音量
    AUDIO_VOLUME,
    //录音
    RECORD,
    //转场
    TRANSITION,
    //比例
    RATIO
}
