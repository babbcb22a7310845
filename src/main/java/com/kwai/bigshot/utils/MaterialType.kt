package com.kwai.bigshot.utils

/**
 * Kind of a downloadable material; value is the type code that resource lists carry (see
 * MaterialTypeUtils.fromValue) and decides the folder a material is stored in (PathUtil).
 */
enum class MaterialType(val value: Int) {
    NONE(0),
    DECORATE(1),
    MV(2),
    TEXT(3),
    TAIL(4),
    AUDIO_RECORD(5),
    STICKER(6),
    AE_EFFECT(7),
    MUSIC(8),
    LOOKUP(9),
    SOUND_EFFECT(10),
    FONT(11)
}
