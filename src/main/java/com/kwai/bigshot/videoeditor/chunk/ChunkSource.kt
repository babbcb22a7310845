/*
 * Declares a string chunk id paired with a VideoEditMediator value.
 */
package com.kwai.bigshot.videoeditor.chunk

import com.drarotro.videostudio.ui.editor.VideoEditMediator

interface ChunkSource {
   val chunkId: String
   val chunk
   : VideoEditMediator
}
