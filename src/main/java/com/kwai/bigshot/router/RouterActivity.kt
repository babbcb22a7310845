package com.kwai.bigshot.router

import android.os.Bundle
import android.util.Base64
import com.kwai.bigshot.base.BaseActivity
import com.kwai.bigshot.home.MainActivity
import com.kwai.bigshot.krn.KrnVniActivity
import com.kwai.bigshot.login.LoginActivity
import com.kwai.bigshot.newmine.msg.UserActivity
import com.kwai.bigshot.photopick.PhotoPickActivity
import com.kwai.bigshot.update.MarketLauncher
import com.drarotro.application.VniApplication
import com.drarotro.chat.comment.WebViewActivity
import com.drarotro.ui.payment.VipCardActivity

class RouterActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getContext2()
    }

    private fun getContext2() {
        val data = intent.data
        // Only URIs with scheme vni and a non-null host are routed; a host matching no branch
        // starts nothing but still reaches finish.
        if (data != null && data.scheme == "vni" && data.host != null) {
            when (data.host) {
                "main" -> openMainTab()
                "login" -> {
                    ensureMainActivity()
                    openLogin()
                }
                "users" -> {
                    ensureMainActivity()
                    openUserPage()
                }
                "krn" -> {
                    ensureMainActivity()
                    openKrnPage()
                }
                "album" -> {
                    ensureMainActivity()
                    openAlbumPage()
                }
                "apply_material" -> {
                    ensureMainActivity()
                    openAlbumPage()
                }
                "web" -> {
                    ensureMainActivity()
                    openWebPage()
                }
                "openvip" -> {
                    ensureMainActivity()
                    openVipCard()
                }
                "market" -> {
                    ensureMainActivity()
                    MarketLauncher.launchAppDetail(this, packageName)
                }
            }
            // Runs after whichever branch ran, so this activity ends once the target screen has
            // been started.
            finish()
        }
    }

    private fun ensureMainActivity() {
        var bHasMain = false
        val app = VniApplication.getInstance()
        // Each entry is checked for the substring MainActivity, so any name containing it counts
        // as present.
        val list = app.featureManager.service.activeActivities
        for (value in list) {
            if (value.contains("MainActivity")) {
                bHasMain = true
                break
            }
        }

        if (!bHasMain) {
            openMainTab()
        }
    }

    private fun openMainTab() {
        val tabId = intent.data?.getQueryParameter("tabId") ?: "create"
        val subTabId = intent.data?.getQueryParameter("subTabId") ?: ""
        MainActivity.startMain(this, tabId, subTabId)
    }

    private fun openKrnPage() {
        KrnVniActivity.launch(this, intent)
        finish()
    }

    private fun openLogin() {
        LoginActivity.launch(this)
    }

    private fun openAlbumPage() {
        val data = intent.data ?: return
        if (data.host == "album") {
            val templateJsonPath = data.getQueryParameter("template_json_path") ?: ""
            val scriptJson = data.getQueryParameter("script_json") ?: ""
            val from = data.getQueryParameter("from")
            PhotoPickActivity.startTemplate(this, templateJsonPath, scriptJson, from)
        } else if (data.host == "apply_material") {
            // A missing or non-numeric type stays -1: type=abc throws NumberFormatException, which
            // is caught and printed, leaving -1.
            var type = -1
            try {
                type = data.getQueryParameter("type")?.toInt() ?: -1
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val id = data.getQueryParameter("id") ?: ""
            val from = data.getQueryParameter("from")
            PhotoPickActivity.startMaterial(this, id, type, from)
        }
    }

    /**
     * userId is null when the query omits it.
     */
    private fun openUserPage() = UserActivity.Navigator.start(this, intent.data?.getQueryParameter("userId"))

    private fun openWebPage() {
        // The url parameter carries Base64 text; its bytes are decoded and read as UTF-8 to get
        // the address, and nothing opens without the parameter.
        val url = (intent.data?.getQueryParameter("url")?.toByteArray()) ?: return
        var realUrl = Base64.decode(url, Base64.DEFAULT).toString(charset("UTF-8"))
        WebViewActivity.openUrl(this, realUrl)
    }

    private fun openVipCard() {
        // source, material_id and material_type pass to VipCardActivity as read, each null when
        // absent from the query.
        intent?.data?.apply {
            val source = getQueryParameter("source")
            val materialId = getQueryParameter("material_id")
            val materialType = getQueryParameter("material_type")
            VipCardActivity.start(this@RouterActivity, source, materialId, materialType)
        }
    }
}
