/*
 * Shows the password reset form for an account, taking the area code and account name from the
 * launching intent.
 */
package com.kwai.bigshot.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.kwai.bigshot.login.LoginBackgroundActivity
import com.drarotro.R

class ResetPasswordActivity : LoginBackgroundActivity() {
    companion object {
        fun start(context: Activity, areaCode: String, accountName: String) {
            val intent = Intent(context, ResetPasswordActivity::class.java)
            intent.putExtra("area_code", areaCode)
            intent.putExtra("account", accountName)
            // Request code 101 is the one ForgetPasswordActivity passes to finishActivity, so that
            // activity can close this screen when it was the one that launched it.
            context.startActivityForResult(intent, 101)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val account = intent.getStringExtra("account")
        val areaCode = intent.getStringExtra("area_code")
        // If either extra is missing, the screen finishes at once without a form. The fragment is
        // added only on first creation, since a restored one already exists.
        if (account != null && areaCode != null) {
            if (savedInstanceState == null) {
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.content_frame, ResetPasswordFragment.newInstance(areaCode, account), "reset_pwd")
                    .commitAllowingStateLoss()
            }
        } else {
            finish()
        }
    }

}
