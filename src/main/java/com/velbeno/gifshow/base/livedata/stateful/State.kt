package com.velbeno.gifshow.base.livedata.stateful

/**
 * Load state carried by a StatefulLiveData holder.
 */
enum class State {
    INIT, LOADING, SUCCESS
}
