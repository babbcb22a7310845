/*
 * A presenter behind the VIP exchange button. A tap opens a dialog where the user enters a code,
 * which is sent to exchangeVip off the main thread. A reply counts as success only when status is
 * 0 and message is exactly "success". On success a toast shows, the profile is reloaded through
 * DataPresentFilter, UserInfoConsumer and LoadErrorConsumer, and the dialog closes. Both requests
 * share one CompositeDisposable, which is cleared in onUnbind.
 */
package com.kwai.bigshot.setting.presenter

import android.text.TextUtils
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import butterknife.BindView
import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.net.BigshotApi
import com.kwai.bigshot.network.ApiServiceHolder
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.photopick.album.util.ToastUtil
import com.kwai.report.logging.ReportLogger
import com.smile.gifmaker.mvps.presenter.BasePresenter2
import com.drarotro.R
import io.reactivex.disposables.CompositeDisposable

class VipExchangePresenter : BasePresenter2() {
    @BindView(R.id.vip_exchange)
    lateinit var vipExchangeButton: LinearLayout
    /**
     * Each tap builds a new dialog and overwrites this reference, so dismiss acts only on the
     * newest dialog.
     */
    private var exchangeDialog: AlertDialog? = null

    /**
     * clear() rather than dispose() is used on it, so the container still accepts requests after a
     * later rebind.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        // Its view (vip_exchange) comes from the root view it is created on.
        butterknife.ButterKnife.bind(this, rootView)
    }

    override fun onBind() {
        super.onBind()

        // Kotlin's assert is checked only when JVM assertions are enabled; otherwise a null
        // context is caught later by the !! calls.
        assert(context != null)
        vipExchangeButton.setOnClickListener { showExchangeDialog() }
    }

    private fun showExchangeDialog() {
        exchangeDialog = AlertDialog.Builder(context!!).create()

        // It is inflated with no parent, so the dialog's setView call below places it.
        val view = activity.layoutInflater.inflate(R.layout.dialog_vip_exchange_code, null)
        // Zero spacing on all four sides lets the custom layout fill the dialog.
        exchangeDialog?.setView(view, 0, 0, 0, 0)
        exchangeDialog?.setCanceledOnTouchOutside(false)

        exchangeDialog?.show()

        val exchangeEdit = view.findViewById<EditText>(R.id.vip_exchange_code_edit)!!
        val confirmView = view.findViewById<TextView>(R.id.vip_exchange_code_confirm)!!
        val cancelView = view.findViewById<TextView>(R.id.vip_exchange_code_cancel)!!

        confirmView.setOnClickListener {
            val code = exchangeEdit.text.toString()
            // An empty code shows the hint text as a toast and leaves the dialog open. Whitespace
            // such as "  " is not empty and is sent.
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToast(context, context!!.resources.getString(R.string.vip_exchange_code_hint))
                return@setOnClickListener
            }

            // The dialog stays open while the request runs; only a success reply dismisses it.
            requestExchange(code)
        }

        cancelView.setOnClickListener {
            exchangeDialog?.dismiss()
        }
    }

    private fun showExchangeResult(isSuccess: Boolean) {
        if (isSuccess) {
            ToastUtil.showToast(context, context!!.resources.getString(R.string.vip_exchange_success))
            // The profile is reloaded so the stored user info picks up the VIP change.
            loadUserInfo()
            exchangeDialog?.dismiss()
        } else {
            ToastUtil.showToast(context, context!!.resources.getString(R.string.vip_exchange_failed))
        }
    }

    private fun requestExchange(code: String) {
        val originalApi = ApiServiceHolder.get().get(BigshotApi::class.java)

        disposables.add(
            originalApi.exchangeVip(code)
                .subscribeOn(RxSchedulers.ioScheduler())
                .observeOn(RxSchedulers.mainScheduler()).subscribe({ response ->
                    ReportLogger.logDebug("VipExchangePresenter", "requestExchangeCodeResult -> status = ${response.status}, message = ${response.message}")
                    // Both parts must match. For example, status 0 with message "OK" gives false,
                    // as does status 1 with "success".
                    val success = ((response.status == 0) && (response.message == "success"))
                    showExchangeResult(success)
                }, { throwable ->
                    showExchangeResult(false)
                    throwable.printStackTrace()
                })
        )
    }

    private fun loadUserInfo() {
        // Nothing is loaded when logged out. refreshToken is called before the profile request is
        // built.
        if (AccountManager.getInstance().isLogin()) {
            AccountManager.getInstance().refreshToken()
            // Placed before subscribeOn, the filter makes a response with null data complete
            // silently without reaching UserInfoConsumer.
            disposables.add(
                ApiServiceHolder.get().get(BigshotApi::class.java).getUserProfile("0", -1)
                    .filter(DataPresentFilter)
                    .subscribeOn(RxSchedulers.computationScheduler())
                    .observeOn(RxSchedulers.mainScheduler())
                    .subscribe(
                        UserInfoConsumer,
                        LoadErrorConsumer
                    )
            )
        }
    }

    override fun onUnbind() {
        super.onUnbind()
        // Disposes pending exchange and profile requests, so replies arriving after unbind do not
        // touch the dialog or context.
        disposables.clear()
    }
}
