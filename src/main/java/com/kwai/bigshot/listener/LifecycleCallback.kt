/*
 * Callback contract with two no-argument notifications, onFinish2 and onReset.
 */
package com.kwai.bigshot.listener

interface LifecycleCallback {
    fun onFinish2()
    fun onReset()

}
