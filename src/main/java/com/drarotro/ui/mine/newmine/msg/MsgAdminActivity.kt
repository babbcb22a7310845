/*
 * Opens a titled toolbar screen hosting MsgAdminListFragment, with the same layout, status bar and
 * back-button setup as MsgLikeActivity.
 */
package com.drarotro.ui.mine.newmine.msg

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.kwai.bigshot.newmine.msg.MsgAdminListFragment
import com.kwai.common.android.StatusBarUtil
import com.kwai.modules.AppGlobals
import com.kwai.modules.middleware.activity.BActivity
import com.drarotro.R

class MsgAdminActivity : BActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MsgAdminActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.actiivty_titlebar_fragment_layout)
        StatusBarUtil.setupStatusBar(this,true)

        // The title comes from the system string resource, read through the global application
        // context rather than this activity.
        findViewById<TextView>(R.id.title_view)?.text = AppGlobals.getGlobalContext().getString(R.string.system)

        findViewById<Toolbar>(R.id.title_bar)?.apply {
            navigationIcon = AppGlobals.getGlobalContext().getDrawable(R.drawable.navbar_back)
            setNavigationOnClickListener { finish() }
        }

        // Guarding on a null savedInstanceState keeps a recreated activity from adding a duplicate
        // fragment, since the fragment manager restores the earlier one.
        if (savedInstanceState == null) {
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, MsgAdminListFragment(), "MSG_ADMIN_FRAGMENT_TAG")
            .commitAllowingStateLoss()
        }
    }

    override fun getValue2(): String {
        return ""
    }

    override fun useSystemContentView(): Boolean {
        return true
    }
}
