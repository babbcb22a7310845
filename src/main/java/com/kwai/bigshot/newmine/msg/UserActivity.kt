package com.kwai.bigshot.newmine.msg

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.kwai.bigshot.base.BaseActivity
import com.kwai.common.android.StatusBarUtil
import com.drarotro.R
import com.drarotro.ui.mine.newmine.MineFragment
import com.drarotro.ui.mine.newmine.attend.AttendData

class UserActivity : BaseActivity() {
    private var mineFragment: MineFragment? = null
    override fun useSystemContentView(): Boolean {
        return true
    }

    private var userId: String? = null
        get() {
            if (field == null) {
                field = intent.getStringExtra("userId")
            }
            return field
        }

    companion object Navigator {
        /** The navigator under the names the feed's author link and the router use. */
        val navigator: Navigator
            get() = this

        fun launch(context: Context, userId: String?) = start(context, userId)

        fun navigate(context: Context, userId: String?) = start(context, userId)

        fun start(context: Context, userId: String?) {
            val intent = Intent(context, UserActivity::class.java)
            val uid = userId ?: ""
            intent.putExtra("userId", uid)
            context.startActivity(intent)
        }

        fun start(context: Context, userId: String?, attendData: AttendData?) {
            val intent = Intent(context, UserActivity::class.java)
            val uid = userId ?: ""
            intent.putExtra("userId", uid)
            intent.putExtra("attendData", attendData)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarDark(this, true)
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.color_f8f8f8))
        userId = userId
        val attendData = intent.getSerializableExtra("attendData")
        setContentView(R.layout.activity_me)
        StatusBarUtil.setStatusBarDark(this, true)
        mineFragment = if (attendData == null) {
            MineFragment.Factory.newInstance(userId, isMainTab = false)
        } else {
            MineFragment.Factory.newInstanceWithAttend(userId, false, attendData as AttendData?, false)
        }
        supportFragmentManager.beginTransaction().add(R.id.content_frame, mineFragment!!).commitAllowingStateLoss()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mineFragment?.onActivityResult(requestCode, resultCode, data)
    }
}
