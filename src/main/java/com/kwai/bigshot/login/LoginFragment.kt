/*
 * Shows the login screen and relays login results from LoginPresenter back to the user and to the
 * host activity. The view is bound to a fresh presenter, the close button is pushed down by the
 * notch or status bar height, and the password and photo buttons open LoginUserActivity. The
 * presenter calls onLoginStart, onLoginComplete and onLoginFail. Completion notifies an optional
 * LoginSuccessListener host, finishes the activity and shows a success toast. Failure resets the
 * host through LifecycleCallback and toasts either the given reason or a generic message.
 */
package com.kwai.bigshot.login

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.kwai.bigshot.base.BaseFragment
import com.kwai.bigshot.listener.LifecycleCallback
import com.kwai.common.android.StatusBarUtil
import com.kwai.common.android.ViewUtils
import com.kwai.common.lang.StringUtils
import com.kwai.modules.middleware.annotation.LayoutId
import com.kwai.modules.toast.Toaster
import com.drarotro.R
import com.drarotro.databinding.FragmentLoginBinding
import com.taltarex.notchfit.detect.NotchFit
import kotlinx.android.synthetic.main.fragment_login.*

@LayoutId(R.layout.fragment_login)
class LoginFragment : BaseFragment(), LoginContract.LoginView {


    interface LoginSuccessListener {
        fun onLoginSuccess()
    }

    private lateinit var presenter: LoginPresenter

    private var listener: LoginSuccessListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host activity implements LoginSuccessListener;
        // otherwise it stays null and success notification is skipped.
        if (context is LoginSuccessListener) {
            listener = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is created here rather than earlier because its init reads lifecycleOwner,
        // which returns viewLifecycleOwner and exists only once the view is created.
        presenter = LoginPresenter(this)
        DataBindingUtil.bind<FragmentLoginBinding?>(view)?.apply {
            presenter = this@LoginFragment.presenter
        }

        initClickListeners()

        // Push the close button below the notch or the status bar
        val topHeight = if (NotchFit.isNotch(activity)) {
            // activity!! throws if the fragment is detached, but during onViewCreated it is
            // attached.
            NotchFit.getNotchHeight(activity!!)
        } else {
            StatusBarUtil.getStatusBarHeight(activity!!)
        }
        ViewUtils.setTopMargin(btn_close, topHeight)
    }

    private fun initClickListeners() {
        btn_close.setOnClickListener {
            activity?.finish()
        }

        btn_password_login.setOnClickListener {
            // startActivityForResult
            LoginUserActivity.startWithType(activity!!, LoginType.PASSWORD)
        }

        btn_photo_login.setOnClickListener {
            // start always opens LoginUserActivity with LoginType.PHONE.
            LoginUserActivity.start(activity!!)
        }
    }

    override fun onLoginStart() {
        (activity as? LifecycleCallback)?.onFinish2()
    }

    override fun onLoginComplete() {
        // The listener is notified before the activity is finished.
        listener?.onLoginSuccess()
        activity?.finish()
        Toaster.showShortRes(R.string.login_success)
    }

    override fun onLoginFail(reason: String?) {
        (activity as? LifecycleCallback)?.onReset()
        // A null or empty reason falls back to the generic login_failure string.
        if (StringUtils.isNotEmpty(reason)) {
            Toaster.showShort(reason)
        } else {
            Toaster.showShortRes(R.string.login_failure)
        }
    }

    // The view lifecycle, not the fragment lifecycle, is exposed, so the presenter's binding ends
    // when the view is destroyed.
    override val lifecycleOwner: LifecycleOwner get() = viewLifecycleOwner

    override fun getContext2(): Context = context!!

    companion object FragmentFactory {
        fun newInstance(): LoginFragment {
            return LoginFragment()
        }
    }
}
