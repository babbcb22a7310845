/*
 * Hosts an attend list fragment under a toolbar, reading a uid and an attend type from the
 * launching intent. start() writes those two extras under the same keys that onCreate reads, so
 * the keys must stay in sync; the type picks both the title text and the argument passed on to
 * AttendListFragment.
 */
package com.drarotro.ui.mine.newmine.attend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.kwai.bigshot.base.BaseActivity
import com.kwai.common.android.StatusBarUtil
import com.kwai.modules.AppGlobals
import com.drarotro.R

class FollowListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_fragment_layout)
        StatusBarUtil.setupStatusBar(this, true)
        val uid = intent.getStringExtra("uid")
        // Defaults to 1 when the extra is absent, which selects the follow title below; uid has no
        // default and may be null.
        val type = intent.getIntExtra("attend_type", 1)

        // The !! throws if the layout lacks title_view.
        findViewById<TextView>(R.id.title_view)!!.text = if (type == 1) {
            AppGlobals.getGlobalContext().getString(R.string.user_follow)
        } else {
            AppGlobals.getGlobalContext().getString(R.string.user_fans)
        }

        findViewById<Toolbar>(R.id.title_bar)!!.apply {
            navigationIcon = AppGlobals.getGlobalContext().getDrawable(R.drawable.navbar_back)
            setNavigationOnClickListener { finish() }
        }

        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved.
        supportFragmentManager.beginTransaction()
            .add(
                R.id.fragment_container,
                AttendListFragment.newInstance(
                    uid,
                    type
                ),
                "FOLLOW_FRAGMENT_TAG"
            )
            .commitAllowingStateLoss()
    }

    override fun getValue2(): String {
        return "FOLLOW"
    }

    override fun useSystemContentView(): Boolean {
        return true
    }


    companion object {
        fun start(context: Context, uid: String, type: Int) {
            val intent = Intent(context, FollowListActivity::class.java).apply {
                putExtra("uid", uid)
                putExtra("attend_type", type)
            }
            context.startActivity(intent)
        }
    }
}
