/*
 * Holds process-wide editor settings set by init: the context, the resource config and the native
 * library loader. The loader defaults to NativeLibraryLoader and is replaced only when init
 * receives a non-null one.
 */
package com.kwai.editor_module.config

import android.content.Context
import com.kwai.editor_module.proto.StringPair

object EditorConfig {
    var context: Context? = null
        private set
    var loader: NativeLibraryLoader2? =
        NativeLibraryLoader()
        private set
    // 资源配置
    var resourceConfig: StringPair? = null
        private set

    fun init(context: Context, libLoader: NativeLibraryLoader2? = null, resourceConfig : StringPair) {
        this.context = context
        if (libLoader != null) {
            this.loader = libLoader
        }
        this.resourceConfig = resourceConfig
    }

}
