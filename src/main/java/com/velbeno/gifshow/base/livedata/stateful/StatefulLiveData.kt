/*
 * Keeps a list alongside a load state and merges other holders into itself. A merge from another
 * StatefulLiveData copies across only that holder's state and leaves this list untouched. A merge
 * from any other ListHolder goes to the list merge of the base class. The factories build an empty
 * list already set to LOADING or SUCCESS.
 */
package com.velbeno.gifshow.base.livedata.stateful

import com.velbeno.gifshow.base.livedata.ListHolder
import com.velbeno.gifshow.base.livedata.UpdateType

open class StatefulLiveData<T>(
        list: MutableList<T> = mutableListOf(),
        currentState: State = State.INIT
): ListHolder<T>(list) {
    companion object StatefulLiveDataFactory {
        fun <T> loading() = StatefulLiveData<T>(currentState = State.LOADING)

        fun <T> success() = StatefulLiveData<T>(currentState = State.SUCCESS)
    }

    private var state = currentState

    override fun merge(holder: ListHolder<T>): Boolean {
        // The star projection is enough here because only the state of the other holder is read.
        // Its list items are never copied into this one.
        if (holder is StatefulLiveData<*>) {
            if (updateState(holder.state)) {
                updateType = UpdateType.STATE_CHANGE
                return true
            }
            return false
        }
        return super.merge(holder)
    }

    // Notifies onStateChanged only when the state actually differs; returns whether it changed.
    private fun updateState(newState: State): Boolean {
        val oldState = state
        val changed = oldState != newState
        if (changed) {
            onStateChanged(oldState, newState)
        }
        // The field is assigned after onStateChanged runs, so an override that reads state during
        // the callback still sees the old value.
        state = newState
        return changed
    }

    open fun onStateChanged(from: State, to: State) {

    }

}
