package com.kwai.bigshot.debug

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.base.BaseActivity
import com.kwai.bigshot.net.NetworkConfig
import com.kwai.modules.toast.Toaster
import com.drarotro.R

class DebugActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug)
        var index = 0
        // Maps the current base URL to a spinner position; an unlisted URL leaves position 0.
        when (NetworkConfig.getApiBaseUrl()) {
            "https://dev-server.example/api/v1/" -> index = 0
            "https://main-server.example/api/v1/" -> index = 1
            "https://rc-server.example/api/v1/" -> index = 2
            "https://qa-server.example/api/v1/" -> index = 3
        }
        // These positions assume the spinner lists the hosts in the same order.
        findViewById<Spinner>(R.id.sp_sever_host)!!.setSelection(index)

        initSpinnerListener()
    }

    private fun initSpinnerListener() {
        val spinner = findViewById<Spinner>(R.id.sp_sever_host)!!
        spinner.onItemSelectedListener = SpinnerItemListener(spinner.selectedItemPosition)
    }

    /** [shown] is the row the spinner shows; the spinner's own report of it (on its first layout) changes nothing. */
    internal class SpinnerItemListener(private var shown: Int) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?,
                                    view: View?,
                                    position: Int,
                                    id: Long) {
            if (position == shown) {
                return
            }
            shown = position
            // The row's text is taken as the new host, from the adapter: Android passes no row view
            // (null) when the spinner has not been laid out yet.
            val serverHost: String? = parent?.getItemAtPosition(position)?.toString()
            if (serverHost != null) {
                NetworkConfig.setServerHost(serverHost)
                // Each host change also logs the account out.
                AccountManager.getInstance().logout()
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Asks for a restart whenever this screen is destroyed, whether or not the host changed.
        Toaster.showShort("请重启应用")
    }

    override fun useSystemContentView(): Boolean {
        return false
    }
}
