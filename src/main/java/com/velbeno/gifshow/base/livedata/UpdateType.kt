package com.velbeno.gifshow.base.livedata

/**
 * 数据更新类型
 */
enum class UpdateType {
    ADD_ALL,    //添加一组数据
    ADD,        //添加一个数据
    REMOVE,     //移除数据
    CHANGE,     //更新单个数据
    CHANGE_ALL,   //更新全部数据
    /**
     * REMOVE and REMOVE_AT both map to notifyItemRemoved; STATE_CHANGE notifies nothing.
     */
    REMOVE_AT,
    SWAP,
    STATE_CHANGE
}
