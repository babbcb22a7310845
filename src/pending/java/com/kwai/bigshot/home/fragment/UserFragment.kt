/*
 * Shows the user page layout and checks login each time the page becomes visible: from onResume
 * while not hidden, and from onHiddenChanged when shown. Logged-in users see the page with no
 * prompt.
 */
package com.kwai.bigshot.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.home.viewmodel.MainPageViewModel
import com.kwai.bigshot.login.LoginActivity
import com.drarotro.R

class UserFragment : Fragment() {

    /**
     * Starts false in every new instance, flips on each logged-out check, and stays untouched
     * while logged in.
     */
    private var loginPrompted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_user, container, false)
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            promptLoginIfNeeded()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            promptLoginIfNeeded()
        }
    }

    // 未登录时交替处理：先打开登录页，下一次则让 MainPageViewModel 选中 "profile"
    private fun promptLoginIfNeeded() {
        if (!AccountManager.getInstance().isLogin()) {
            // For example, while logged out: the first show launches login and sets the flag true;
            // on returning still logged out, onResume selects "profile" and resets it to false; a
            // third show launches login again.
            if (!loginPrompted) {
                LoginActivity.launch(context!!)
                loginPrompted = true
            } else {
                ViewModelProvider(activity!!)
                    .get(MainPageViewModel::class.java)
                    .selectTab("profile")
                loginPrompted = false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
