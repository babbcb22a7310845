package com.kwai.bigshot.utils

/**
 * Kinds of downloadable material; value is the type code that resources and script modules carry
 * (0 is a decoration layout, 2 is text, 5 the tail titles). MaterialTypeUtils.fromValue maps a code back, NONE for unknown codes.
 */
enum class MaterialType(val value: Int) {
    NONE(-1),
    DECORATE(0),
    TEXT(2),
    MV(3),
    STICKER(4),
    TAIL(5),
    AUDIO_RECORD(6),
    AE_EFFECT(7),
    MUSIC(8),
    LOOKUP(9),
    SOUND_EFFECT(10),
    FONT(11),
}
