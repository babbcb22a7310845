/*
 * Runs the reset-password screen for an account passed in through the fragment arguments, and acts
 * as the view side of ResetPwdContract. onActivityCreated creates the presenter and view model,
 * hands both to the data-bound layout, and asks for a verification code at once. The presenter
 * then calls back onSendCodeStarted, which locks the send-code button behind a 60-second
 * countdown, or onSendCodeFailed, which unlocks it again. On a successful reset it posts a
 * ResetPwdEvent and finishes the activity. The countdown subscription lives in the disposables
 * container that the presenter also fills.
 */
package com.kwai.bigshot.profile

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.textfield.TextInputEditText
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kwai.bigshot.base.BaseFragment
import com.kwai.bigshot.login.LoginValidator
import com.kwai.common.android.StatusBarUtil
import com.kwai.common.android.ViewUtils
import com.kwai.common.lang.StringUtils
import com.kwai.component.account.http.KwaiException
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.modules.middleware.annotation.LayoutId
import com.kwai.modules.toast.Toaster
import com.drarotro.R
import com.drarotro.databinding.FrgResetPasswordBinding
import com.taltarex.notchfit.detect.NotchFit
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

@LayoutId(R.layout.frg_reset_password)
class ResetPasswordFragment : BaseFragment(), ResetPwdContract.ResetPwdView {

    /**
     * Null until onViewCreated binds the inflated view; viewModel and presenter stay null until
     * onActivityCreated.
     */
    private var binding: FrgResetPasswordBinding? = null
    private var viewModel: ResetPwdViewModel? = null
    private var presenter: ResetPwdContract.Presenter? = null
    /**
     * The running countdown subscription. It is also held in getDisposables(), so it must be
     * removed from there whenever it is replaced or ended.
     */
    private var countDownDisposable: Disposable? = null

    override fun getAreaCode(): String {
        // Falls back to "86" when no area code argument was given.
        return readAreaCodeArg() ?: "86"
    }

    private fun readAreaCodeArg() = arguments?.getString(AREA_CODE_ARG)

    /**
     * The phone and email getters both return the same account argument; the presenter picks one
     * by asking isPhoneAccount.
     */
    override fun getAccountForPhone(): String? {
        return readAccountArg()
    }

    override fun getAccountForEmail(): String? {
        return readAccountArg()
    }

    private fun readAccountArg() = arguments?.getString(ACCOUNT_ARG)

    // The area code is a calling code ("86"), not a region: the number is checked with it as its prefix.
    override fun isPhoneAccount() = LoginValidator.isPhoneNumberValid(LoginValidator.withPlusPrefix(getAreaCode()) +
        requireNotNull(readAccountArg()) { "用户名是邮箱或手机号，不能为空" }, null)

    override fun onSendCodeStarted() {
        // The presenter calls this before the request is made, so the button locks and the
        // countdown starts even if sending later fails.
        view!!.findViewById<View>(R.id.sendCode)!!.isClickable = false
        startCountDown()
    }

    override fun onSendCodeFailed() {
        // Shows the failure message, then unlocks the button early by ending the countdown.
        Toaster.showShortRes(R.string.get_phone_code_fail)
        resetSendCodeButton()
    }

    override fun getCode(): String? {
        // Null before onActivityCreated creates the view model.
        return viewModel?.verifyCode
    }

    override fun getPassword(): String? {
        return viewModel?.newPassword
    }

    override fun onResetSuccess() {
        Toaster.showShortRes(R.string.reset_pwd_success)
        // Tells subscribers elsewhere that the password changed, before this screen closes.
        LiveEventBus.get(ResetPwdEvent::class.java).post(ResetPwdEvent())
        activity?.finish()
    }

    override fun onResetPwdFailed(e: Throwable?) {
        // A KwaiException shows its own server message. Anything else, including the null that the
        // presenter passes when result is not 1, shows the generic message.
        if (e is KwaiException) {
            Toaster.showShort(e.mErrorMessage)
        } else {
            Toaster.showShortRes(R.string.reset_pwd_failed)
        }
    }

    /**
     * The presenter binds to this in its constructor, so it must only be created after the view
     * exists, as onActivityCreated ensures.
     */
    override val lifecycleOwner: LifecycleOwner get() = viewLifecycleOwner

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On notched devices the top padding is the notch height; on other devices it is the
        // status bar height. Either way the content clears the top of the screen.
        val statusBarHeight = if (NotchFit.isNotch(activity)) {
            NotchFit.getNotchHeight(activity!!)
        } else {
            StatusBarUtil.getStatusBarHeight(activity!!)
        }
        ViewUtils.setPaddingTop(view, statusBarHeight)
        view.findViewById<View>(R.id.btnBack)!!.setOnClickListener { activity?.finish() }
        binding = DataBindingUtil.bind(view)

        view.findViewById<TextInputEditText>(R.id.etCode)!!.apply {
            // Replaces any filters set by the layout, leaving only the newline filter on the code
            // field.
            filters = arrayOf(NewlineInputFilter)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The presenter is created here, after onViewCreated, because its constructor reads
        // viewLifecycleOwner.
        presenter = ResetPwdPresenter(this)
        viewModel = ResetPwdViewModel()
        binding?.setViewModel(viewModel)

        binding?.setPresenter(presenter)
        // The screen opens with the code on its way and the countdown running.
        presenter!!.sendVerifyCode()
    }

    // Counts down 60 seconds on the send-code button, then re-enables it
    private fun startCountDown() {
        // Ends and unregisters any earlier countdown first, so a restart never leaves two timers
        // writing to the button.
        countDownDisposable?.dispose()
        countDownDisposable?.let { getDisposables()!!.remove(it) }
        countDownDisposable = Observable.interval(1, TimeUnit.SECONDS).observeOn(RxSchedulers.mainScheduler())
            .subscribe {
                // interval first emits 0 one second after subscribing, so the label reads 60 down
                // to 0. Tick 61 gives -1, which restores the button about 61 seconds in.
                val countDownScond = 60L - it
                if (countDownScond < 0) {
                    resetSendCodeButton()
                } else {
                    val sendCodeView = view!!.findViewById<TextView>(R.id.sendCode)!!
                    sendCodeView.text = resources.getString(R.string.count_down_second, countDownScond.toString())
                }
            }
        // Registered so that the countdown is disposed along with the screen's other
        // subscriptions.
        getDisposables()!!.add(countDownDisposable!!)
    }

    private fun resetSendCodeButton() {
        countDownDisposable?.dispose()
        countDownDisposable?.let { getDisposables()!!.remove(it) }
        // After disposing, the view is only touched while the fragment is still added, because
        // view would be null otherwise.
        if (!isAdded) return
        val sendCodeView = view!!.findViewById<TextView>(R.id.sendCode)!!
        sendCodeView.setText(R.string.txt_get_again)
        view!!.findViewById<View>(R.id.sendCode)!!.isClickable = true
    }

    override fun getContext2(): Context {
        // Throws if the fragment is not attached.
        return context!!
    }

    /**
     * Drops input that is exactly one newline by returning an empty string. Returning null keeps
     * the input unchanged, so pasted text with a newline inside it still gets through.
     */
    private object NewlineInputFilter : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            return filterNewline(source, start, end, dest, dstart, dend)
        }

        fun filterNewline(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): String? {
            // For example, typing Enter gives source "\n", which becomes "". Typing "5" gives
            // null, so it is kept.
            return if (StringUtils.isNotEmpty(source) && source.toString()
                    .contentEquals("\n")
            ) {
                ""
            } else null
        }
    }

    companion object Factory {
        private const val AREA_CODE_ARG = "area_code"
        private const val ACCOUNT_ARG = "account"

        /**
         * Stores both values as arguments so they survive the fragment being recreated;
         * getAreaCode and the account getters read them back.
         */
        fun newInstance(areaCode: String, accountName: String): ResetPasswordFragment {
            val args = Bundle()
            args.putString(AREA_CODE_ARG, areaCode)
            args.putString(ACCOUNT_ARG, accountName)
            val fragment = ResetPasswordFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
