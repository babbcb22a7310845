/*
 * Login screen built on the video-background base activity. On first creation it adds
 * LoginFragment to content_frame, then observes AccountManager's login state, registering push
 * tokens and finishing once a logged-in state arrives. launch starts it from any Context, and its
 * enter animation is paired with the exit animation played in finish.
 */
package com.kwai.bigshot.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.account.AccountState
import com.drarotro.R
import com.velbeno.gifshow.push.PushManager

class LoginActivity : LoginBackgroundActivity() {
    /**
     * Runs for every emitted AccountState, but only a logged-in state triggers push registration
     * and finish.
     */
    private val accountObserver = Observer<AccountState> {
        if (it.isLogin) {
            PushManager.getInstance().registerTokensWhenReady()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the "login" fragment itself, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.content_frame, LoginFragment.newInstance(), "login")
                    .commitAllowingStateLoss()
        }
        // The activity is passed as lifecycle owner, and onDestroy also removes the observer
        // explicitly.
        AccountManager.getInstance().observeLogin(this, accountObserver)
    }

    override fun finish() {
        super.finish()
        // Every finish, including the one after login, plays activity_exit with no enter animation
        // for the screen below.
        overridePendingTransition(0, R.anim.activity_exit)
    }

    override fun onDestroy() {
        super.onDestroy()
        AccountManager.getInstance().removeLoginObserver(accountObserver)
    }

    /**
     * Supplies the constant "LOGIN" for the base class's getValue2 hook.
     */
    override fun getValue2(): String {
        return "LOGIN"
    }

    companion object LoginLauncher {
        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity, and has no
            // transition to override.
            val isActivity = context is Activity
            if(!isActivity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            if (isActivity) {
                (context as Activity).overridePendingTransition(R.anim.activity_enter, 0)
            }
        }

        /** The launcher under the name the editor and the older home pages call. */
        @JvmStatic
        fun start(context: Context) = launch(context)
    }
}
