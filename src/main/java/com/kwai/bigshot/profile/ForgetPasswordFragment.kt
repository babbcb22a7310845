package com.kwai.bigshot.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.kwai.bigshot.base.BaseFragment
import com.kwai.bigshot.login.LoginValidator
import com.kwai.common.lang.StringUtils
import com.kwai.modules.middleware.annotation.LayoutId
import com.kwai.modules.toast.Toaster
import com.drarotro.R
import com.drarotro.bean.CountryBean

/**
 * First step of a password reset: the account (a phone number with its area code, or an email
 * address) is entered here, then ResetPasswordActivity sends the code and takes the new password.
 */
@LayoutId(R.layout.frg_forget_password)
class ForgetPasswordFragment : BaseFragment() {

    private var areaCode: String = "86"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val areaCodeView = view.findViewById<TextView>(R.id.areaCodeTextView)!!
        areaCodeView.text = LoginValidator.withPlusPrefix(areaCode)
        areaCodeView.setOnClickListener {
            // Request code 101, as the login form uses for the same picker.
            startActivityForResult(Intent(context, AreaCodeActivity::class.java), 101)
        }
        view.findViewById<View>(R.id.btnClose)!!.setOnClickListener { activity?.finish() }
        view.findViewById<View>(R.id.btnNext)!!.setOnClickListener { onNextClick() }
    }

    private fun onNextClick() {
        val account = requireView().findViewById<EditText>(R.id.etAccount)!!.text.toString().trim()
        // The same rule as the password login: digits (a phone number) or an email address.
        if (StringUtils.isEmpty(account) ||
            (!LoginValidator.isDigitsOnly(account) && !LoginValidator.isEmailValid(account))
        ) {
            Toaster.showShortRes(R.string.login_no_hava_login_name)
            return
        }
        ResetPasswordActivity.start(requireActivity(), areaCode, account)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            val countryBean = data?.getSerializableExtra("AREA_BEAN") as? CountryBean ?: return
            areaCode = countryBean.getCountryCode()
            requireView().findViewById<TextView>(R.id.areaCodeTextView)!!.text = countryBean.countryDisplay
        }
    }

    override fun getPageName(): String = "FORGET_PASSWORD"

    companion object {
        fun newInstance(): ForgetPasswordFragment {
            return ForgetPasswordFragment()
        }
    }
}
