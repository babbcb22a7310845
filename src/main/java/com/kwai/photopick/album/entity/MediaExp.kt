/*
 * Pairs a Media with an optional time range, which may be null.
 */
package com.kwai.photopick.album.entity

data class MediaExp(val media:Media,val timeRange:TimeRange?)
