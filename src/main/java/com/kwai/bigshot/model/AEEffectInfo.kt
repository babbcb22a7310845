/*
 * Describes one AE effect material with its display and download state, and finds its local file.
 * getMaterialPath joins the last segment of the resource URL to the AE effect material directory,
 * and isMaterialDownloaded only checks whether that file exists.
 */
package com.kwai.bigshot.model

import com.kwai.bigshot.utils.PathUtil

import java.io.File
import java.io.Serializable

class AEEffectInfo : BaseMaterialModel(), Serializable {
    var name: String? = null
    var id: Long = 0
    var coverUrl: String? = null

    var reType: Int = 0

    var type: Int = 6

    var downLoadType: Int =  1

    var isVni: Boolean = true

    var isLocal: Boolean = false

    var isVip: Int = 0

    var isSelect: Boolean = false

    var progress: Int = 0


    /**
     * 获取素材路径
     */
    fun getMaterialPath(): String? {
        if (resourceUrl == null) {
            return null
        }
        // For example, a/b/fx.zip gives fx.zip; a URL with no slash is used whole.
        val index = resourceUrl!!.lastIndexOf("/")
        var fileName = resourceUrl
        if (index > -1) {
            fileName = resourceUrl!!.substring(index + 1)
        }
        return PathUtil.getAeEffectMaterialDir() + fileName
    }

    /**
     * 素材是否下载完毕
     */
    fun isMaterialDownloaded(): Boolean {
        // A null resource URL gives no path, so the material counts as not downloaded.
        val filePath = getMaterialPath()
        return if (filePath != null) {
            File(filePath).exists()
        } else {
            false
        }
    }
}
