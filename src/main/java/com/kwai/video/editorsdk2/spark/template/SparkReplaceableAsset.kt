package com.kwai.video.editorsdk2.spark.template

/**
 * A track asset of a Spark template that the user may replace: its id (the track asset's assetId),
 * its size and when it plays.
 */
class SparkReplaceableAsset(
    val id: Long,
    val width: Int,
    val height: Int,
    val playBackPtsStart: Double,
    val renderPosDuration: Double
)
