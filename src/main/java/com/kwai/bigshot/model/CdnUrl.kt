/*
 * Resolves a playable address for a CDN entry that holds either a direct url or a manifest that
 * Gson reads through ManifestAdapter. getDownloadUrl returns the direct url when it is non-empty.
 * Otherwise it calls getManifest, which rebuilds a KSVodAdaptationModel from the first adaptation
 * set on every call, and takes the first url of the set with the highest average bitrate.
 */
package com.kwai.bigshot.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.kwai.module.data.model.BModel
import com.kwai.video.ksvodplayerkit.MultiRate.KSVodAdaptationModel
import com.kwai.video.ksvodplayerkit.MultiRate.KSVodAdaptationSet
import java.io.Serializable
import java.util.ArrayList

class CdnUrl : BModel(), Serializable {

    val url: String? = null

    @SerializedName("manifest")
    @JsonAdapter(ManifestAdapter::class)
    private var manifestEntity: Manifest? = null

    private val host: String? = null

    fun getDownloadUrl(): String? {
        if (!url.isNullOrEmpty()) {
            return url
        }

        // Falls back to the first url of the adaptation set with the highest average bitrate
        var set: KSVodAdaptationSet? = null
        // The strict comparison keeps the earliest set on ties: for bitrates 800, 1200, 1200 the
        // second set wins.
        getManifest()?.vodAdaptationSets?.forEach { tSet ->
            if (set == null || tSet.avgBitrate > set!!.avgBitrate) {
                set = tSet
            }
        }

        var downloadUrl: String? = null
        // With no sets, or a winning set whose url list is empty, the result is null.
        set?.urls?.let {
            if (it.isNotEmpty()) {
                downloadUrl = set?.urls?.get(0)
            }
        }
        return downloadUrl
    }

    fun getManifest(): KSVodAdaptationModel? {
        var manifestModel: KSVodAdaptationModel? = null
        // An empty adaptation list returns null here; a null manifestEntity also ends in null,
        // because the get(0) below yields null.
        if (manifestEntity?.adaptationSet?.isEmpty() == true) {
            return null
        }
        // Only the first adaptation set is converted; any later ones are ignored.
        val adaptationSet = manifestEntity?.adaptationSet?.get(0)
        adaptationSet?.let { set ->
            if (set.representation.isNullOrEmpty()) {
                return null
            }
            manifestModel = KSVodAdaptationModel()
            manifestModel?.let { model ->
                model.duration = set.duration
                model.vodAdaptationSets = ArrayList()
                // Each representation becomes one set whose list puts the primary url before the
                // backups, so getDownloadUrl's get(0) prefers the primary.
                set.representation?.forEach { representation ->
                    val urls = ArrayList<String>().apply {
                        representation.url?.let { url ->
                            this.add(url)
                        }
                        representation.backupUrl?.let {
                            if (it.isNotEmpty()) {
                                this.addAll(representation.backupUrl!!)
                            }
                        }
                    }
                    model.vodAdaptationSets.add(
                        KSVodAdaptationSet(
                            representation.avgBitrate.toInt(),
                            representation.maxBitrate.toInt(),
                            representation.width,
                            representation.height,
                            representation.quality.toFloat(),
                            urls
                        )
                    )
                }
            }
        }
        return manifestModel
    }
}
