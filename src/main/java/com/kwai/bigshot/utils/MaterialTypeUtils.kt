/*
 * Maps an integer code to the MaterialType entry whose value equals it, checking eleven entries in
 * a fixed order, so the first match wins if two share a value. The JvmName annotation exposes it
 * to Java as MaterialTypeUtils.fromValue.
 */
@file:JvmName("MaterialTypeUtils")

package com.kwai.bigshot.utils

fun fromValue(value: Int): MaterialType {
    if (value == MaterialType.DECORATE.value) {
        return MaterialType.DECORATE
    }

    if (value == MaterialType.MV.value) {
        return MaterialType.MV
    }

    if (value == MaterialType.TEXT.value) {
        return MaterialType.TEXT
    }

    if (value == MaterialType.TAIL.value) {
        return MaterialType.TAIL
    }

    if (value == MaterialType.AUDIO_RECORD.value) {
        return MaterialType.AUDIO_RECORD
    }

    if (value == MaterialType.STICKER.value) {
        return MaterialType.STICKER
    }

    if (value == MaterialType.AE_EFFECT.value) {
        return MaterialType.AE_EFFECT
    }

    if (value == MaterialType.MUSIC.value) {
        return MaterialType.MUSIC
    }

    if (value == MaterialType.LOOKUP.value) {
        return MaterialType.LOOKUP
    }

    if (value == MaterialType.SOUND_EFFECT.value) {
        return MaterialType.SOUND_EFFECT
    }

    if (value == MaterialType.FONT.value) {
        return MaterialType.FONT
    }

    // Any code not matched above lands here, so a newly added MaterialType entry maps to NONE
    // until a check is added for it.
    return MaterialType.NONE
}
