/*
 * Declares a single no-argument refresh call for implementers to provide.
 */
package com.kwai.bigshot.videoeditor.chunk

interface Refreshable {
   fun refresh()
}
