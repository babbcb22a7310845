/*
 * Holds a per-instance FPS value of 1000, computed lazily on first read.
 */
package com.kwai.editor_module.thumbnail

class Defaults {
    val FPS: Long by lazy { 1000L }
}
