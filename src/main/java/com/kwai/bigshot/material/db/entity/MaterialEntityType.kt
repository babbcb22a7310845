/*
 * Gives each material kind a fixed integer code, from 199 to 212 with gaps.
 */
package com.kwai.bigshot.material.db.entity

enum class MaterialEntityType(val value: Int) {
    SUIT(199),
    TITLES(200),
    TEXT(203),
    STICKER(206),
    FILTER(208),
    MUSIC(209),
    AUDIO_EFFECT(210),
    VIDEO(211),
    PICTURE(212),
}
