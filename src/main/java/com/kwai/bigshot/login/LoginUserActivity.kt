/*
 * Hosts the user login fragment for the login type passed in the launch intent. Both launchers
 * start the activity for result with request code 100 and an enter animation. It closes itself
 * once AccountManager reports a logged-in state, and finish hides the soft keyboard and plays the
 * exit animation.
 */
package com.kwai.bigshot.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.kwai.bigshot.account.AccountManager
import com.kwai.common.android.DensityUtils
import com.drarotro.R

class LoginUserActivity : LoginBackgroundActivity() {

    companion object Launcher {
        /**
         * Lives in the companion, so it is shared by all instances and remembers the last type
         * used.
         */
        private var currentLoginType = LoginType.PHONE

        fun start(context: Activity) {
            val intent = Intent(context, LoginUserActivity::class.java)
            intent.putExtra("login_type", LoginType.PHONE.value)

            context.startActivityForResult(intent, 100)
            context.overridePendingTransition(R.anim.activity_enter, 0)
        }

        fun startWithType(context: Activity, loginType: LoginType) {
            val intent = Intent(context, LoginUserActivity::class.java)
            intent.putExtra("login_type", loginType.value)

            context.startActivityForResult(intent, 100)
            context.overridePendingTransition(R.anim.activity_enter, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no extra, the last used type is kept (initially PHONE). An unknown value throws
        // from fromValue.
        currentLoginType = LoginType.fromValue(intent.getIntExtra("login_type", currentLoginType.value))
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one.
        if (savedInstanceState == null) {
        LoginUserFragment.newInstance(currentLoginType).run {
            supportFragmentManager.beginTransaction()
                .add(R.id.content_frame, this, "user_login")
                .commitAllowingStateLoss()
        }
        }

        // The observer is tied to this activity's lifecycle, so any login, including one from the
        // fragment, closes the screen.
        AccountManager.getInstance().observeLogin(this) {
            if (it.isLogin) {
                finish()
            }
        }
    }

    override fun getPageName(): String = "LOGIN_PASSWORD"

    override fun finish() {
        // The soft input is hidden while the window is still present, before super.finish.
        DensityUtils.hideSoftInput(this)
        super.finish()
        overridePendingTransition(0, R.anim.activity_exit)
    }
}
