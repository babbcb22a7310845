package com.velbeno.gifshow.album

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * 相册性能优化选项
 */
class AlbumPerformanceOptOption private constructor(
        private val useThumbnailFile: Boolean,
        private val mediaQueryInterval: Int,
        private val canShowFirstPageWhenNotFull: Boolean,
        private val needQueryTotalThumbnail: Boolean
) : Parcelable {

    private constructor(builder: Builder) : this(
            builder.useThumbnailFile, builder.mediaQueryInterval, builder.canShowFirstPageWhenNotFull,
            builder.needQueryTotalThumbnail
    )

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0
    /**
     * Writes four ints in a fixed order, with booleans as 1 or 0; createFromParcel must read them
     * back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(if (useThumbnailFile) 1 else 0)
            writeInt(mediaQueryInterval)
            writeInt(if (canShowFirstPageWhenNotFull) 1 else 0)
            writeInt(if (needQueryTotalThumbnail) 1 else 0)
        }
    }


    class ParcelCreator : Parcelable.Creator<AlbumPerformanceOptOption> {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * [Parcelable.writeToParcel].
         *
         * @param parcel The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(parcel: Parcel): AlbumPerformanceOptOption {
            return parcel.run {
                // Reads in write order: useThumbnailFile, mediaQueryInterval,
                // canShowFirstPageWhenNotFull, needQueryTotalThumbnail. Any nonzero int reads as
                // true.
                AlbumPerformanceOptOption(
                        readInt() != 0,
                        readInt(),
                        readInt() != 0,
                        readInt() != 0
                )
            }
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int): Array<AlbumPerformanceOptOption?> {
            // Every slot starts out null.
            return arrayOfNulls(size)
        }

    }

    /**
     * All setters are private and mediaQueryInterval is a fixed val, so build always yields false,
     * -1, false, false.
     */
    class Builder {
        var useThumbnailFile: Boolean = false
            private set
        val mediaQueryInterval: Int = -1
        var canShowFirstPageWhenNotFull: Boolean = false
            private set
        var needQueryTotalThumbnail: Boolean = false
            private set

        fun build() = AlbumPerformanceOptOption(this)

    }

    companion object {

        @JvmField
        val CREATOR = ParcelCreator()

        fun newBuilder() = Builder()

        fun fromBundle(bundle: Bundle): AlbumPerformanceOptOption {
            // A missing ALBUM_PERFORMANCE_OPT entry gives the builder defaults instead of null.
            return bundle.getParcelable("ALBUM_PERFORMANCE_OPT") ?: AlbumPerformanceOptOption(Builder())
        }
    }

}
