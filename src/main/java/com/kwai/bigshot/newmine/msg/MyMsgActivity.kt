package com.kwai.bigshot.newmine.msg

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.kwai.common.android.StatusBarUtil
import com.kwai.modules.AppGlobals
import com.kwai.modules.middleware.activity.BActivity
import com.drarotro.R
import com.drarotro.ui.mine.newmine.msg.MsgAdminActivity
import com.drarotro.ui.mine.newmine.msg.MsgLikeActivity
import kotlinx.android.synthetic.main.activity_msg_layout.*

class MyMsgActivity : BActivity() {

    override fun useSystemContentView(): Boolean {
        return true
    }

    override fun getValue2(): String {
        return ""
    }

    companion object Navigator {
        fun start(context: Activity, data: UnReadDataMsgData?, requestCode: Int) {
            val intent = Intent(context, MyMsgActivity::class.java)
            if (data != null) {
                intent.putExtra("msg_params", data)
            }
            context.startActivityForResult(intent, requestCode)
        }
    }

    private var unReadData: UnReadDataMsgData? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_msg_layout)
        StatusBarUtil.setStatusBarDark(this, true)
        val param = intent.getSerializableExtra("msg_params")
        if (param is UnReadDataMsgData) {
            Log.d("devuser_tag", "msg ___   ${param.like}   ${param.adminMsgCnt}")
            unReadData = param
            btn_message_like.setUnread(unReadData?.like ?: 0)
            btn_message_system.setUnread(unReadData?.adminMsgCnt ?: 0)
        }
        title_view?.text = AppGlobals.getGlobalContext().getString(R.string.txt_message)
        msg_title_bar.navigationIcon = AppGlobals.getGlobalContext().getDrawable(R.drawable.navbar_back)
        msg_title_bar.setNavigationOnClickListener {
            finish()
        }
        btn_message_like.setOnClickListener {
            btn_message_like.setUnread(0)
            unReadData?.like = 0
            MsgLikeActivity.start(this)
        }
        btn_message_system.setOnClickListener {
            btn_message_system.setUnread(0)
            unReadData?.adminMsgCnt = 0
            MsgAdminActivity.start(this)
        }
    }

    override fun finish() {
        val intent = Intent().apply {
            putExtra("msg_params", unReadData)
        }
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }
}
