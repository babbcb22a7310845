/*
 * Hosts the area-code picker fragment over the login background screen. It is always opened for a
 * result, from either an activity or a fragment, so the result returns to whichever one started
 * it.
 */
package com.kwai.bigshot.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.kwai.bigshot.login.LoginBackgroundActivity
import com.drarotro.R

class AreaCodeActivity : LoginBackgroundActivity() {

    companion object {
        @JvmStatic
        fun start(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, AreaCodeActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun start(fragment: Fragment, requestCode: Int) {
            val intent = Intent(fragment.context, AreaCodeActivity::class.java)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on first creation: after recreation the fragment manager restores the "area"
        // fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
        supportFragmentManager.beginTransaction().also {
            it.add(R.id.content_frame, AreaCodeFragment.newInstance(), "area")
        }.commitAllowingStateLoss()
        }

    }
}
