/*
 * Base activity for login screens. It sets the background layout, calls
 * StatusBarUtil.setLightStatusBar with false, and on first creation adds a BackgroundVideoFragment
 * with no container. As that fragment's VideoProvider, it returns the bg_video view from this
 * layout, so subclasses add their own content after super.onCreate.
 */
package com.kwai.bigshot.login

import android.os.Bundle
import com.kwai.bigshot.base.BaseActivity
import com.kwai.common.android.StatusBarUtil
import com.drarotro.R
import com.drarotro.R2
import com.drarotro.view.videoplayer.EmptyControlVideo

abstract class LoginBackgroundActivity : BaseActivity(), BackgroundVideoFragment.VideoProvider {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_background)
        StatusBarUtil.setLightStatusBar(this, false)
        // On recreation the "bg_video" fragment is restored by the fragment manager, so it is
        // added only on first creation.
        if (savedInstanceState == null) {
            getContext2()
        }
    }

    private fun getContext2() {
        val fragment = BackgroundVideoFragment.newInstance()
        supportFragmentManager.beginTransaction()
                .add(fragment, "bg_video")
                .commitAllowingStateLoss()
    }

    override fun getVideoView(): EmptyControlVideo? {
        // findViewById gives null when the current layout has no bg_video view, and the fragment
        // then plays nothing.
        return findViewById(R2.Id.bg_video)
    }

    /**
     * Returns true for the base class's isNotchEnabled hook.
     */
    protected override fun isNotchEnabled(): Boolean {
        return true
    }
}
