package com.velbeno.gifshow.album.imageloader

/**
 * How an album image is loaded: target size, corner radius, scale mode (0 centerCrop,
 * 1 fitCenter, 4 centerInside), placeholder, and the source path with whether it is a local
 * thumbnail file.
 */
class ImageOptions private constructor(builder: Builder) {
    private var width = builder.width
    private var height = builder.height
    private var scale = builder.scale
    private val radius = builder.radius
    val placeholder = builder.placeholder
    val isEnabled = builder.enable
    val isLocal = builder.local
    val path = builder.path

    fun width() = width
    fun height() = height
    fun scale() = scale
    fun radius() = radius

    fun setScale(scale: Int) {
        this.scale = scale
    }

    /** The scale mode under the name the photo picker uses. */
    fun setMode(mode: Int) {
        scale = mode
    }

    class Builder() {
        internal var width = 0
        internal var height = 0
        internal var scale = 0
        internal var radius = 0f
        internal var placeholder = 0
        internal var enable = true
        internal var local = false
        internal var path: String? = null

        /** Starts from the given options, or from the defaults when there are none. */
        constructor(options: ImageOptions?) : this() {
            options?.let {
                width = it.width
                height = it.height
                scale = it.scale
                radius = it.radius
                placeholder = it.placeholder
                enable = it.isEnabled
                local = it.isLocal
                path = it.path
            }
        }

        fun width(width: Int) = apply { this.width = width }
        fun height(height: Int) = apply { this.height = height }
        fun scale(scale: Int) = apply { this.scale = scale }
        fun radius(radius: Float) = apply { this.radius = radius }
        fun setCornerRadius(radius: Float) = apply { this.radius = radius }
        fun setPlaceholder(placeholder: Int) = apply { this.placeholder = placeholder }
        fun enable(enable: Boolean) = apply { this.enable = enable }
        fun local(local: Boolean) = apply { this.local = local }
        fun path(path: String?) = apply { this.path = path }

        fun build() = ImageOptions(this)
    }
}
