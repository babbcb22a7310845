/*
 * Flattens a script bean into one resource list: the music first, then each module followed by its
 * fonts, then every chunk that names a filter resource. Each item keeps a reference to the bean it
 * came from.
 */
package com.kwai.bigshot.model

import android.text.TextUtils
import com.kwai.bigshot.utils.MaterialType
import com.kwai.common.util.CollectionUtils
import com.drarotro.model.ScriptJsonBean

/**
 * 将不同type的模型转化为统一的资源模型
 */
fun ScriptJsonBean.getScriptResourceItemList(): List<ScriptResourceItem> {
    val list = mutableListOf<ScriptResourceItem>()
    if (musicModel != null) {
        list.add(ScriptResourceItem(musicModel.id, MaterialType.MUSIC.value, musicModel.url, null, musicModel.title).apply {
            refMusicModelBean = musicModel
        })
    }
    // Modules keep their own type and are added without checking their URL.
    modules?.forEach { moduleBean ->
        list.add(ScriptResourceItem(moduleBean.id, moduleBean.type, moduleBean.url, null, moduleBean.name).apply {
            refModulesBean = moduleBean
        })
        if (!CollectionUtils.isEmpty(moduleBean.font)) {
            moduleBean.font.forEach {
                list.add(ScriptResourceItem(it.id, MaterialType.FONT.value, it.objectUrl, null, it.fontName).apply { this.refFontData = it })
            }
        }
    }
    // Chunks with an empty or null filterResourceUrl are skipped, and duplicates are kept, so two
    // chunks sharing a filter give two items.
    chunks?.forEach { chunkBean ->
        if (!TextUtils.isEmpty(chunkBean.filterResourceUrl)) {
            list.add(ScriptResourceItem(chunkBean.filterId, MaterialType.LOOKUP.value, chunkBean.filterResourceUrl, null, chunkBean.filterName)
                    .apply {
                        refChunkBean = chunkBean
                    })
        }
    }
    return list
}
