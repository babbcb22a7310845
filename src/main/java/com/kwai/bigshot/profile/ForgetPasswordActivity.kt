/*
 * Hosts the password recovery form. Once a ResetPwdEvent is posted on the event bus, it closes
 * itself together with a reset screen it launched.
 */
package com.kwai.bigshot.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kwai.bigshot.login.LoginBackgroundActivity
import com.drarotro.R

class ForgetPasswordActivity : LoginBackgroundActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ForgetPasswordActivity::class.java)
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment, so adding it again would
        // duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.content_frame, ForgetPasswordFragment.newInstance(), "forget_pwd")
                .commitAllowingStateLoss()
        }
        // The observer is tied to this activity's lifecycle and is removed when the activity is
        // destroyed.
        LiveEventBus.get(ResetPwdEvent::class.java)
            .observe(this, Observer<ResetPwdEvent> {
                // also closes ResetPasswordActivity, which is started with request code 101
                finishActivity(101)
                finish()
            })
    }

    override fun getPageName(): String = "RETRIEVE_PASSWORD"

}
