/*
 * Directory entries sort by title using the default-locale Collator. The shared icon size is read
 * from app resources on first companion access, so AlbumComponent.appContext must be ready by
 * then.
 */
package com.velbeno.gifshow.album.vm.viewdata

import com.velbeno.gifshow.album.R
import com.velbeno.gifshow.album.impl.AlbumComponent
import java.text.Collator

class DirectoryItem : Comparable<DirectoryItem> {
    var title: String? = null

    override fun compareTo(another: DirectoryItem) = collator.compare(title, another.title)

    companion object {
        val iconSize: Int

        init {
            iconSize = AlbumComponent.appContext.resources.getDimensionPixelSize(R.dimen.ksa_directory_icon_size)
        }

        val collator: Collator = Collator.getInstance()
    }
}
