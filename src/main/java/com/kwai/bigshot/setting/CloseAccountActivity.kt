/*
 * A screen for requesting account closure: the user enters a phone number and a reason. Text
 * watchers on both fields keep the submit button enabled only while both are non-empty. Tapping
 * the button sends deleteAccount on the IO scheduler and handles the reply on the main thread. On
 * success the user is logged out and a logout event is posted. The activity stays registered on
 * the event bus from onCreate to onDestroy, so it receives its own event and finishes.
 */
package com.kwai.bigshot.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.base.BaseActivity
import com.kwai.common.android.StatusBarUtil
import com.kwai.common.android.DensityUtils
import com.kwai.common.android.ViewUtils
import com.kwai.component.account.AccountSdk
import com.kwai.component.account.http.response.AccountResponse
import com.kwai.photopick.album.util.FastClickFilter
import com.drarotro.R
import com.drarotro.utils.EventBusHelper
import com.drarotro.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.jvm.JvmStatic

class CloseAccountActivity : BaseActivity() {

    @BindView(R.id.iv_back)
    lateinit var backView: View

    @BindView(R.id.edit_text_phone)
    lateinit var editPhone: EditText

    @BindView(R.id.edit_text_close_reason)
    lateinit var editCloseReason: EditText

    @BindView(R.id.btn_request_close)
    lateinit var btnCloseAccount: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is paired with the unregister in onDestroy, so logout events reach the
        // screen for its whole lifetime.
        EventBusHelper.register(this)
        StatusBarUtil.setStatusBarDarkMode(this, true)
        setContentView(R.layout.activity_close_account)
        // Must follow setContentView. The lateinit @BindView fields are used right after, and
        // reading one before binding throws UninitializedPropertyAccessException.
        ButterKnife.bind(this)
        // Until either field changes, the button keeps whatever enabled state the layout gives it.
        editCloseReason.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                refreshSubmitButton()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        editPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                refreshSubmitButton()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // The 5dp radius is converted to pixels for the current screen density before rounding the
        // back view's outline.
        ViewUtils.setOutlineRadius(backView, DensityUtils.dp2px(5f));
        backView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A click that FastClickFilter reports is ignored, so the screen is not finished
                // by it.
                if (FastClickFilter.isFastClick(v)) {
                    return
                }
                finish()
            }

        })
    }

    private fun refreshSubmitButton() {
        // Length checks only, so whitespace counts. For example, reason "moving" with an empty
        // phone gives false, and " " in both fields gives true.
        btnCloseAccount.isEnabled =
            !editCloseReason.text.isEmpty() && !editPhone.text.isEmpty()
    }

    @OnClick(R.id.btn_request_close)
    fun onRequestCloseAccount(view: View) {
        if (FastClickFilter.isFastClick(view)) {
            return
        }

        // Both texts are read once here on the main thread, so edits made while the request runs
        // do not change what is sent.
        val mobile = editPhone.text.toString()
        val reason = editCloseReason.text.toString()
        // The !! throws if getDisposables returns null. The subscription is kept in that
        // container.
        getDisposables()!!.add(
            AccountSdk.getInstance().api.deleteAccount(mobile, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<AccountResponse> { response -> handleCloseSuccess(response) },
                    Consumer { throwable -> handleCloseError(throwable) })
        )
    }

    /**
     * The response body is not inspected: any emitted AccountResponse is treated as success.
     */
    private fun handleCloseSuccess(response: AccountResponse) {
        ToastUtils.showToast(
            this@CloseAccountActivity,
            getString(R.string.txt_close_account_success)
        )
        // Logout comes before the event, so subscribers see a logged-out AccountManager. This
        // activity's onLogoutEvent then finishes it.
        AccountManager.getInstance().logout()
        EventBusHelper.postLogoutEvent()
    }

    private fun handleCloseError(throwable: Throwable) {
        ToastUtils.showToast(
            this@CloseAccountActivity,
            getString(R.string.txt_close_account_failed)
        )
        // The failure only shows a toast; the screen stays open so the user can retry.
        throwable.printStackTrace()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    /** The account is gone (logged out or closed): this screen closes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: EventBusHelper.LogoutEvent) {
        finish()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // No new-task flag is set, so the context passed in is expected to be an Activity.
            context.startActivity(Intent(context, CloseAccountActivity::class.java))
        }
    }
}
