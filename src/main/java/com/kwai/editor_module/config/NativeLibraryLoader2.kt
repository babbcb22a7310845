/*
 * Contract for loading one native library, given its name, on demand.
 */
package com.kwai.editor_module.config

interface NativeLibraryLoader2 {
    fun load(libName: String)

}
