/*
 * Base screen that reports a page view on creation and sends push-notification intents to a
 * logging listener from both onCreate and onNewIntent. Page reporting first turns off the report
 * library's automatic page views, then sets the current page only when getPageName returns text.
 * getPageName is empty by default, and subclasses override it and createArguments. The same name
 * is returned from getValue2. A loading dialog is built on first use and is shown or dismissed
 * through onFinish2 and onReset, which BaseFragment also calls.
 */
package com.kwai.bigshot.base

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.kwai.bigshot.listener.LifecycleCallback
import com.kwai.common.android.ActivityUtils
import com.kwai.common.android.StatusBarUtil
import com.kwai.common.android.async.AsyncHandlerThread
import com.kwai.common.lang.StringUtils
import com.kwai.modules.middleware.activity.BActivity
import com.kwai.report.ReportManager
import com.drarotro.view.dialog.LoadingDialogController
import com.taltarex.notchfit.args.NotchScreenType
import com.velbeno.gifshow.push.PushChannel
import com.velbeno.gifshow.push.PushManager
import com.velbeno.gifshow.push.channel.PushClickListener
import com.velbeno.gifshow.push.model.PushMessageData

abstract class BaseActivity : BActivity(), LifecycleCallback, BasePage {

    override fun useSystemContentView(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //曝光
        reportPage()
        //处理推送过来的intent
        PushManager.getInstance().handlePushClick(intent, pushCallback)

    }

    /**
     * A push click that arrives while this activity already exists comes in here instead of
     * through onCreate, so it goes through the same handler.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        //再次处理推送intent
        PushManager.getInstance().handlePushClick(intent, pushCallback)
    }

    private fun reportPage() {
        // Runs on every creation, before the name check, so automatic page views are off even for
        // screens that report nothing.
        ReportManager.disableAutoPageView2()

        val pageName = getPageName()
        if (StringUtils.isNotEmpty(pageName)) {
            ReportManager.setCurrentPage2(pageName, createArguments())
        }
    }

    open fun createArguments(): Bundle {
        return Bundle()
    }

    /**
     * Fits the notch in translucent mode and calls applyNotchStatusBar(false) only when the device
     * reports a notch. The three status-bar calls below run on every device, in this order.
     */
    override fun setupNotch() {
        com.taltarex.notchfit.NotchFit.fit(this, NotchScreenType.TRANSLUCENT) { notchProperty ->
            if (notchProperty.isNotch) {
                applyNotchStatusBar(false)
            }
        }
        StatusBarUtil.setTranslucent(this)
        ActivityUtils.clearTranslucentStatus(this)
        StatusBarUtil.setTranslucent(this, true)
    }

    private var loadingDialog: LoadingDialogController? = null

    /**
     * Created on first read and reused after that, posting through the shared main-thread handler.
     * A subclass that overrides this changes the dialog used by onFinish2 and onReset.
     */
    open val dialog: LoadingDialogController
        get() {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialogController(this, AsyncHandlerThread.getInstance().mainHandler)
            }
            return loadingDialog!!
        }

    override fun onFinish2() {
        dialog.show()
    }

    override fun onReset() {
        dialog.dismiss()
    }

    /**
     * The empty default makes reportPage skip setCurrentPage2; a subclass returns a non-empty name
     * to be reported.
     */
    override fun getPageName(): String {
        return ""
    }

    /**
     * The held value that the middleware (ValueProvider) reads is the page name, so a screen only
     * names its page once.
     */
    override fun getValue2(): String = getPageName()

    /**
     * push 推送消息点击监听
     *
     */
    private val pushCallback: PushClickListener = PushClickLogger

    /**
     * A stateless listener that only logs the channel and message; every activity instance shares
     * the same object.
     */
    private object PushClickLogger : PushClickListener {
        override fun onPushClick(channel: PushChannel, data: PushMessageData) {
            Log.d("push", "msg of channel $channel clicked, the msg is: $data")
        }
    }

}
