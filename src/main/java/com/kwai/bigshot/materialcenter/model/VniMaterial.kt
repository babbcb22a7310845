/*
 * Describes one material entry: cover, resource URL, checksum, ids and name. It also carries
 * optional package, music, material and layout extensions, any of which may be null. name starts
 * empty rather than null.
 */
package com.kwai.bigshot.materialcenter.model

import java.io.Serializable

class VniMaterial : Serializable {

    var coverUrl: String? = null
    var id: Long = 0
    var resourceUrl: String? = null
    var packageExt: VniPackageExt? = null
    var musicExt: VniMusicExt? = null
    var materialExt: VniMaterialExt? = null
    var layoutExt: VniLayoutExt? = null
    var descInfo: String? = null
        private set
    var resourceMd5: String? = null
    var resourceId: String? = null
    var materialType: Int? = null
        private set
    var name: String = ""
}
