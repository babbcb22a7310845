/*
 * Default NativeLibraryLoader2 that loads native libraries by name through System.loadLibrary.
 */
package com.kwai.editor_module.config

internal class NativeLibraryLoader : NativeLibraryLoader2 {
    override fun load(libName: String) {
        System.loadLibrary(libName)
    }
}
