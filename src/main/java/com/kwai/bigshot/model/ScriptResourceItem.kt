/*
 * Describes one resource a script needs by id, type, URL, optional MD5 and title, plus optional
 * links to a module, font, chunk or music entry of a ScriptJsonBean.
 */
package com.kwai.bigshot.model

import com.kwai.module.data.model.BModel
import com.drarotro.model.ScriptJsonBean
import java.io.Serializable

class ScriptResourceItem(
        var id: String?,
        var type: Int = 0,
        var resourceUrl: String?,
        var resourceMd5: String? = null,

        var title: String? = null): BModel(), Serializable {
    var refModulesBean: ScriptJsonBean.ModulesBean? = null
    var refFontData: ScriptJsonBean.ModulesBean.FontData? = null
    var refChunkBean: ScriptJsonBean.ChunksBean? = null
    var refMusicModelBean: ScriptJsonBean.MusicModelBean? = null
}
