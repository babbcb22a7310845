/*
 * Flattens a script bean into one list of resource items. The music comes first, then each module
 * followed by its own fonts, then the chunks that have a filter resource URL. Each item also holds
 * a reference to the bean it was built from.
 */
package com.kwai.bigshot.model

import android.text.TextUtils
import com.kwai.bigshot.utils.MaterialType
import com.kwai.common.util.CollectionUtils
import com.drarotro.model.ScriptJsonBean

fun ScriptJsonBean.getScriptResourceItemList(): List<ScriptResourceItem>{
    val scriptResourceItemList = mutableListOf<ScriptResourceItem>()
    // A null musicModel, modules or chunks value is skipped, so a script with none of them yields
    // an empty list.
    musicModel?.let { music->
        scriptResourceItemList.add(
                ScriptResourceItem(
                        music.id,
                        MaterialType.MUSIC.value,
                        music.url,
                        null,
                        music.title).apply {
                    refMusicModelBean = music
                })
    }
    // Modules keep their own type value, while music, fonts and chunks use fixed MaterialType
    // values.
    modules?.let { modules->
        modules.forEach { module->
            scriptResourceItemList.add(ScriptResourceItem(
                    module.id,
                    module.type,
                    module.resourceUrl,
                    null,
                    module.name
            ).apply { refModulesBean = module })
            // Fonts are added right after their module, so the list keeps module order.
            if (!CollectionUtils.isEmpty(module.font)) {
                module.font.forEach { font->
                    scriptResourceItemList.add(ScriptResourceItem(
                            font.id,
                            MaterialType.FONT.value,
                            font.objectUrl,
                            null,
                            font.fontName
                    ).apply { refFontData = font })
                }
            }
        }
    }
    // Chunks whose filter URL is null or empty add nothing, because TextUtils.isEmpty treats null
    // as empty.
    chunks?.let { chunks->
        chunks.filter { !TextUtils.isEmpty(it.filterResourceUrl) }
                .forEach { chunk->
                    scriptResourceItemList.add(ScriptResourceItem(
                            chunk.filterId,
                            MaterialType.LOOKUP.value,
                            chunk.filterResourceUrl,
                            null,
                            chunk.filterName
                    ).apply { refChunkBean = chunk })
                }
    }
    return scriptResourceItemList
}
