/*
 * Runs a login screen with two modes, phone with verification code and password, by showing one
 * input group at a time and exposing the entered values through LoginContract.LoginPageView.
 * onViewCreated wires the views, the keyboard listener and the area-code picker. onActivityCreated
 * then creates the presenter and SignInViewModel and binds them, so the getters that read
 * mViewModel only work after that step. The country comes from the device, or from the area-code
 * screen through onActivityResult, and shows as the phone field's prefix only while that field has
 * text. The contract callbacks drive the loading dialog and toasts, and onSubmitClick starts a
 * 60-second resend countdown kept in the base class's disposables.
 */
package com.kwai.bigshot.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.kwai.bigshot.base.BaseFragment
import com.kwai.bigshot.profile.AreaCodeActivity
import com.kwai.common.android.StatusBarUtil
import com.kwai.common.android.ViewUtils
import com.kwai.common.lang.StringUtils
import com.kwai.common.util.KeyboardUtils
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.modules.middleware.annotation.LayoutId
import com.kwai.modules.toast.Toaster
import com.drarotro.R
import com.drarotro.bean.CountryBean
import com.drarotro.databinding.FrgLoginUserBinding
import com.drarotro.utils.DeviceUtils
import com.drarotro.videostudio.view.dialog.LoadingDialog
import com.taltarex.notchfit.detect.NotchFit
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

@LayoutId(value = R.layout.frg_login_user)
class LoginUserFragment : BaseFragment(), LoginContract.LoginPageView {
    /**
     * Created in onViewCreated and made non-dismissible so a tap cannot close it; showLoading2,
     * hideLoading and onBackPressed read it afterwards.
     */
    private var loadingDialog: LoadingDialog? = null
    private var presenter: LoginContract.UserNameLoginPresenter? = null
    private var binding: FrgLoginUserBinding? = null
    /**
     * Assigned in onActivityCreated; reading the phone, password, user name or code before then
     * throws.
     */
    private lateinit var mViewModel: SignInViewModel
    private var loginType: LoginType = LoginType.PHONE
    /**
     * Null until onActivityCreated reads the device country; a pick from the area-code screen
     * replaces it.
     */
    private var country: CountryBean? = null
    /**
     * Holds the running resend countdown so a new countdown or the reset can dispose it and remove
     * it from getDisposables().
     */
    private var countdownDisposable: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On notched screens the root view is padded by the notch height, otherwise by the status
        // bar height, so content starts below either.
        val heightTop: Int = if (NotchFit.isNotch(activity)) {
            NotchFit.getNotchHeight(activity!!)
        } else {
            StatusBarUtil.getStatusBarHeight(activity!!)
        }
        ViewUtils.setPaddingTop(view, heightTop)
        binding = DataBindingUtil.bind<FrgLoginUserBinding>(view)
        loadingDialog = LoadingDialog(activity)
        loadingDialog!!.setDismissible(false)
        // When there are no arguments the default PHONE is kept; newInstance stores the mode under
        // the same "login_type" key.
        loginType = LoginType.fromValue(arguments?.getInt("login_type") ?: loginType.value)
        updateLoginTypeViews(loginType)
        requireView().findViewById<ImageView>(R.id.btnClose)!!.setOnClickListener {
            activity?.finish()
        }
        val tintColor = ContextCompat.getColor(getContext2()!!, R.color.white_40)
        requireView().findViewById<TextInputLayout>(R.id.inputPwdLayout)!!
            .setEndIconTintList(ColorStateList.valueOf(tintColor))

        // Flips between the two modes; any type other than PHONE switches back to PHONE.
        requireView().findViewById<TextView>(R.id.changeLoginType)!!.setOnClickListener {
            if (loginType == LoginType.PHONE) {
                loginType = LoginType.PASSWORD
            } else {
                loginType = LoginType.PHONE
            }
            updateLoginTypeViews(loginType)
        }
        requireView().findViewById<TextInputEditText>(R.id.etPhoneNumber)!!
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // The country prefix and area-code label show only while the phone field holds
                // text; clearing the field hides both.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if ((s?.length ?: 0) > 0) {
                        updateCountry(country)
                    } else {
                        updateCountry(null)
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        setupAreaCodePicker()
        // Keeps the login button above the soft keyboard by setting its bottom margin to the
        // reported keyboard height; onDestroyView removes this listener.
        KeyboardUtils.addKeyboardListener(activity!!,
            object : KeyboardUtils.OnKeyboardChangeListener {
                override fun onKeyboardHeightChanged(keyboardHeight: Int) {
                    val layoutParams =
                        requireView().findViewById<TextView>(R.id.btnLogin)!!
                            .layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.bottomMargin = keyboardHeight
                    requireView().findViewById<TextView>(R.id.btnLogin)!!.layoutParams = layoutParams
                }
            }
        )
        // Posted so focus is requested once the field has been attached and laid out.
        requireView().findViewById<TextInputEditText>(R.id.etPhoneNumber)?.post {
            requireView().findViewById<TextInputEditText>(R.id.etPhoneNumber)!!.isFocusable = true
            requireView().findViewById<TextInputEditText>(R.id.etPhoneNumber)!!.requestFocus()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onViewCreated, so the binding already exists when the view model and
        // presenter are attached to it.
        presenter = UserNameLoginPresenter(this)
        mViewModel = SignInViewModel()
        binding?.setViewModel(mViewModel)
        binding?.setPresenter(presenter!!)
        country = DeviceUtils.getCountryInfo(getContext2())
    }

    private fun setupAreaCodePicker() {
        requireView().findViewById<TextInputLayout>(R.id.inputPhotoLayout)!!.setPrefixTextAppearance(
            R.style.TextInputLayout_PrefixTextAppearance
        )
        // Request code 101 is the value onActivityResult checks before it accepts the picked area.
        requireView().findViewById<TextView>(R.id.areaCodeTextView)!!.setOnClickListener {
            val intent = Intent(getContext2(), AreaCodeActivity::class.java)
            startActivityForResult(intent, 101)
        }
    }

    /**
     * Null clears the prefix and hides the area-code label; otherwise both show the country's
     * display text, and the prefix gets a fixed dash suffix.
     */
    private fun updateCountry(data: CountryBean?) {
        if (data == null) {
            requireView().findViewById<TextInputLayout>(R.id.inputPhotoLayout)!!.prefixText = null
        } else {
            requireView().findViewById<TextInputLayout>(R.id.inputPhotoLayout)!!.prefixText =
                data.countryDisplay + "------"
        }
        requireView().findViewById<TextView>(R.id.areaCodeTextView)!!.text = data?.countryDisplay
        requireView().findViewById<TextView>(R.id.areaCodeTextView)!!.visibility =
            if (data == null) View.GONE else View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The country changes only on a successful result for request 101 that carries a
        // CountryBean; a cancel or a missing extra keeps the previous one.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            data?.getStringExtra("AREA_CODE")
            val countryBean = data?.getSerializableExtra("AREA_BEAN") as? CountryBean
            if (countryBean != null) {
                country = countryBean
                updateCountry(countryBean)
            }
        }
    }

    fun showLoading2() {
        loadingDialog!!.show()
    }

    override fun hideLoading() {
        loadingDialog!!.dismiss()
    }

    override fun getPhoneNumber(): String? {
        return mViewModel.phone
    }

    override fun getUserName(): String? {
        return mViewModel.userName
    }

    override fun getPassword(): String? {
        return mViewModel.password
    }

    override fun getVerifyCode(): String? {
        return mViewModel.verifyCode
    }

    override fun getLoginType(): LoginType {
        return loginType
    }

    /**
     * Throws when no country is set yet, for example before onActivityCreated has run.
     */
    override fun getCountry(): CountryBean {
        return country!!
    }

    /**
     * The send-code button stays unclickable until resetSendCodeButton runs at the end of the
     * countdown, and focus moves to the code field.
     */
    override fun onSubmitClick() {
        startCountdown()
        requireView().findViewById<TextView>(R.id.sendCode)!!.isClickable = false
        requireView().findViewById<TextInputEditText>(R.id.etCode)!!.requestFocus()
        requireView().findViewById<TextInputEditText>(R.id.etCode)!!.isFocusable = true
        requireView().findViewById<TextInputEditText>(R.id.etCode)!!.isFocusableInTouchMode = true
    }

    override fun onLoginStart() {
        showLoading2()
    }

    override fun onLoginComplete() {
        hideLoading()
        Toaster.showShortRes(R.string.login_success)
    }

    override fun onLoginFail(msg: String?) {
        hideLoading()
        if (StringUtils.isNotEmpty(msg)) {
            Toaster.showShort(msg)
        } else {
            Toaster.showShortRes(R.string.login_failure)
        }
    }

    override val lifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    override fun getContext2(): Context? {
        return context!!
    }

    /**
     * While the loading dialog is showing, back disposes the presenter's pending work and returns
     * true, so the screen is not left.
     */
    override fun onBackPressed(disallowSkipBack: Boolean): Boolean {
        if (loadingDialog != null && loadingDialog!!.isShowing()) {
            presenter?.dispose2()
            return true
        }
        return super.onBackPressed(disallowSkipBack)
    }

    /**
     * Any running countdown is disposed and removed first, so repeated sends never stack two
     * timers.
     */
    private fun startCountdown() {
        countdownDisposable?.dispose()
        countdownDisposable?.let { getDisposables()!!.remove(it) }
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(RxSchedulers.mainScheduler())
            .subscribe { time ->
                val remain = 60 - time
                if (remain < 0) {
                    resetSendCodeButton()
                } else {
                    requireView().findViewById<TextView>(R.id.sendCode)!!.text = resources.getString(
                        R.string.count_down_second, remain.toString()
                    )
                }
            }
        getDisposables()!!.add(countdownDisposable!!)
    }

    /**
     * The timer is stopped before the isAdded check, so a tick that arrives after detach only
     * stops it and leaves the views alone.
     */
    private fun resetSendCodeButton() {
        countdownDisposable?.let {
            it.dispose()
            getDisposables()!!.remove(it)
        }
        if (!isAdded) {
            return
        }
        requireView().findViewById<TextView>(R.id.sendCode)!!.setText(R.string.txt_get_again)
        requireView().findViewById<TextView>(R.id.sendCode)!!.isClickable = true
    }

    /**
     * Phone mode shows the phone and code group and hides forget-password, and password mode does
     * the reverse; the toggle text names the other mode.
     */
    private fun updateLoginTypeViews(type: LoginType) {
        if (type == LoginType.PHONE) {
            requireView().findViewById<TextView>(R.id.changeLoginType)!!
                .setText(R.string.txt_login_password)
            requireView().findViewById<TextView>(R.id.forgetPwd)!!.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.photoLayout)!!.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.pwdLayout)!!.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.changeLoginType)!!
                .setText(R.string.txt_login_code)
            requireView().findViewById<TextView>(R.id.forgetPwd)!!.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.photoLayout)!!.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.pwdLayout)!!.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        KeyboardUtils.removeKeyboardListener(activity!!.window)
    }

    companion object Factory {
        /**
         * Stores the mode's int value under "login_type", which onViewCreated reads back.
         */
        fun newInstance(loginType: LoginType): LoginUserFragment {
            val fragment = LoginUserFragment()
            val bundle = Bundle()
            bundle.putInt("login_type", loginType.value)
            fragment.arguments = bundle
            return fragment
        }
    }
}
