/*
 * Holds the latest-change record that ListHolder edits write and AdapterNotifier reads.
 */
package com.velbeno.gifshow.base.livedata

open class ListState<E>(private val collection: Collection<E>) {

    var changeIndex = -2

    var changeCount = 0

    var changedItem: E? = null

    var updateType: UpdateType? = null

    open val size: Int
        get() = collection.size
}
