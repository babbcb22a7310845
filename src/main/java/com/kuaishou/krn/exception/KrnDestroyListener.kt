/*
 * Manages the root views attached to the shared React instance manager, both across React Native
 * instance lifecycle events and when JS errors occur. When the bridge reports a destroyed catalyst
 * instance, it finishes the activities hosting attached KrnReactRootView roots after a delay, and
 * destroys the instance again up to a limit. Reported errors are handled on the UI thread: roots
 * whose bundle is shown in the current activity are dropped from the attached set, and their
 * delegates are released and given the error. detachRoots and restoreRoots let callers take the
 * attached set out and put it back.
 */
package com.kuaishou.krn.exception

import android.app.Activity
import com.facebook.react.bridge.ReactMarker
import com.facebook.react.bridge.ReactMarkerConstants
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.uimanager.ReactRoot
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.log.KrnLog
import com.kuaishou.krn.utils.KrnViewUtils
import com.kuaishou.krn.utils.ReactRootsUtils
import com.kuaishou.krn.widget.react.KrnReactRootView
import java.util.concurrent.CopyOnWriteArraySet

/**
 * <pre>
 *     desc   : Destroy监听器
 * </pre>
 */
object KrnDestroyListener : ReactMarker.MarkerListener {

    /**
     * Counts destroyReactInstance calls from closeRootActivities; nothing in this object resets
     * it, so that call happens at most three times for the object's lifetime.
     */
    private var retryCount = 0

    override fun logMarker(
        name: ReactMarkerConstants?,
        tag: String?,
        instanceKey: Int
    ) {
        when (name) {
            // Only the end of a catalyst-instance destroy matters; the cleanup is posted to the UI
            // thread with a 300 ms delay.
            ReactMarkerConstants.DESTROY_CATALYST_INSTANCE_END -> UiThreadUtil.runOnUiThread(
                Runnable(KrnDestroyListener::closeRootActivities),
                300
            )
            else -> {}
        }
    }

    private fun closeRootActivities() {
        // 热更新开启的时候，跳过
        if (KrnManager.get().isHotUpdateEnabled) {
            return
        }
        // 关闭已经挂载的ReactRoot所在的Activity
        val roots = getAttachedRoots()
        val attachedReactRoots = roots
        if (attachedReactRoots.isNotEmpty()) {
            // Iterates over a copied set rather than the set returned by getAttachedRoots.
            val rawAttachedReactRoots = CopyOnWriteArraySet(attachedReactRoots)
            rawAttachedReactRoots.forEach {
                if (it is KrnReactRootView) {
                    val context = it.context
                    if (context is Activity) {
                        context.finish()
                    }
                }
            }
        }
        // 最多执行3次
        if (retryCount < 3) {
            KrnManager.get().destroyReactInstance()
            retryCount++
        }
    }

    /**
     * 上报异常，用于清空Root
     */
    fun reportError(e: Throwable) {
        UiThreadUtil.runOnUiThread(
            Runnable {
                dispatchErrorToDelegates(e)
            }
        )

    }

    private fun dispatchErrorToDelegates(e: Throwable) {
        val rawAttachedReactRoots = getAttachedRoots()
        val currentActivity = getCurrentActivity()
        // 缓存当前的ReactRoot
        val roots = HashSet<ReactRoot>()
        if (rawAttachedReactRoots.isNotEmpty()) {
            for (root in rawAttachedReactRoots) {
                // 获取所有的page
                if (root !is KrnReactRootView) {
                    continue
                }
                val pages = KrnViewUtils.getKrnViewList(currentActivity)
                if (pages.isEmpty()) {
                    continue
                }

                // Example: a root with bundleId A is kept when any page in the current activity
                // reports bundleId A; a null page or bundle info yields null, which matches only a
                // root whose bundleId is null.
                val shouldBeDisplayed = pages.any { it?.getBundleInfo()?.bundleId == root.bundleId }

                // 当前页面中存在该bundle，记录当前的RootView
                if (shouldBeDisplayed) {
                    roots.add(root)
                }
            }
        }
        // remove保存下来的root
        rawAttachedReactRoots.removeAll(roots)
        // 重新赋值
        restoreRoots(rawAttachedReactRoots)
        // 摧毁
        roots.forEach {
            if (it is KrnReactRootView) {
                val delegate = it.krnDelegate
                if (delegate != null) {
                    // 释放资源
                    delegate.release()
                    // Release runs before handleError, and only for roots already dropped from the
                    // attached set above.
                    delegate.handleError(e)
                }
            }
        }
    }

    /**
     * 获取已经挂载的RootView
     */
    private fun getAttachedRoots(): MutableSet<ReactRoot> {
        val field = KrnManager.get().reactInstanceManager?.let { ReactRootsUtils.getAttachedReactRoots(it) }
        // Throws NullPointerException when the manager has no reactInstanceManager; detachRoots
        // catches this, the other callers do not.
        return field!!
    }

    /**
     * 获取当前的Activity
     */
    private fun getCurrentActivity(): Activity? {
        val reactContext = KrnManager.get().getReactContext()
        return reactContext?.getCurrentActivity()
    }

    /**
     * 尝试移除已经挂载到rootView
     */
    fun detachRoots(): CopyOnWriteArraySet<ReactRoot> {
        val attachedRoots = CopyOnWriteArraySet<ReactRoot>(HashSet())
        try {
            val rawAttachedReactRoots = getAttachedRoots()
            if (rawAttachedReactRoots.size > 0) {
                // 先进行缓存，已便于还原
                attachedRoots.addAll(rawAttachedReactRoots)
                // 清空ReactRoot
                rawAttachedReactRoots.clear()
            }
        } catch (e: Exception) {
            KrnLog.logThrowable("清空已经挂载的ReactRoot异常", e)
        }
        // Holds the roots removed from the attached set, or an empty set if nothing was attached
        // or the lookup failed; pass it to restoreRoots to put them back.
        return attachedRoots
    }

    /**
     * 重新赋值ReactRoot
     */
    fun restoreRoots(rawAttachedReactRoots: Set<ReactRoot>) {
        ReactRootsUtils.setAttachedReactRoots(KrnManager.get().reactInstanceManager, rawAttachedReactRoots)
    }

}
