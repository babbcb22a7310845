package com.kwai.photopick.album.util

/**
 * Font weight used by setVniTextTypeface; REGULAR is its default.
 */
enum class TypefaceStyle {
    BOLD,
    REGULAR, // default font style
    LIGHT
}
