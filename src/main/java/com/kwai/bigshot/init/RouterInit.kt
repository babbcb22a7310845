/*
 * Declares a router init module whose onCreate does no work.
 */
package com.kwai.bigshot.init

/**
 * 路由初始化
 */
class RouterInit : InitModule() {
    override fun onCreate() {
    }

}
