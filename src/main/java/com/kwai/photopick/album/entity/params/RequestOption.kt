/*
 * Width, height and duration requirement that can be passed through a Parcel; the secondary
 * constructor and CREATOR rebuild it from the written fields.
 */
package com.kwai.photopick.album.entity.params

import android.os.Parcel
import android.os.Parcelable

data class RequestOption(
  val width: Int = 0,
  val height: Int = 0,
  val duration: Double = 0.0
) : Parcelable {
  /**
   * Reads in the same order writeToParcel writes; swapping the two ints would silently exchange
   * width and height.
   */
  constructor(parcel: Parcel) : this(
    parcel.readInt(),
    parcel.readInt(),
    parcel.readDouble()
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(width)
    parcel.writeInt(height)
    parcel.writeDouble(duration)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<RequestOption> {
    override fun createFromParcel(parcel: Parcel): RequestOption {
      return RequestOption(parcel)
    }

    override fun newArray(size: Int): Array<RequestOption?> {
      return arrayOfNulls(size)
    }
  }

}
