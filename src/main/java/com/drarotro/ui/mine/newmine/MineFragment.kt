package com.drarotro.ui.mine.newmine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.account.AccountState
import com.kwai.bigshot.base.BaseFragment
import com.kwai.bigshot.model.UserProfileData
import com.kwai.bigshot.net.BigshotApi
import com.kwai.bigshot.net.parameter.AttendParam
import com.kwai.bigshot.network.ApiServiceHolder
import com.kwai.bigshot.newmine.MineDataViewModel
import com.kwai.bigshot.newmine.MineInfoViewModel
import com.kwai.bigshot.newmine.MineWorkListFragment
import com.kwai.bigshot.newmine.msg.MyMsgActivity
import com.kwai.bigshot.newmine.msg.UnReadDataMsgData
import com.kwai.bigshot.setting.SettingActivity
import com.kwai.bigshot.setting.SettingUserActivity
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.module.data.dto.BaseDTO
import com.kwai.module.data.dto.BaseResponse
import com.kwai.modules.arch.observer.BaseObserver
import com.kwai.modules.middleware.annotation.LayoutId
import com.kwai.modules.toast.Toaster
import com.drarotro.R
import com.drarotro.databinding.FragmentMineLayoutBinding
import com.drarotro.guard.ChainCallback
import com.drarotro.guard.InterceptorChain
import com.drarotro.guard.LoginInterceptor
import com.drarotro.ui.mine.newmine.attend.AttendData
import com.drarotro.ui.mine.newmine.attend.FollowListActivity
import com.drarotro.ui.mine.newmine.msg.MsgLikeActivity

/**
 * The profile page: the home screen's profile tab (the signed-in user), and a user's page in the feed's
 * author panel and in UserActivity. The header binds a MineInfoViewModel; the pager holds the user's works
 * (and, on the own page, the collected works), whose presenter loads the profile into the activity's
 * MineDataViewModel, which this page shows.
 */
@LayoutId(R.layout.fragment_mine_layout)
class MineFragment : BaseFragment(), MineContract.MinePresenter {

    /** A parent that shows this page in a panel, asked to bring the panel up. */
    interface Callback2 {
        fun showShareDialog()
    }

    /** The shown user's id as given: "0" or empty is the signed-in user. */
    var userId: String? = null
        private set
    private var isMainTab = true
    private var isHost = true
    private var attendData: AttendData? = null
    private var binding: FragmentMineLayoutBinding? = null
    private var infoViewModel: MineInfoViewModel? = null
    private var unreadData: UnReadDataMsgData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = arguments?.getString(KEY_USER_ID)
        isMainTab = arguments?.getBoolean(KEY_MAIN_TAB, true) ?: true
        isHost = arguments?.getBoolean(KEY_HOST, true) ?: true
        attendData = arguments?.getSerializable(KEY_ATTEND) as? AttendData
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = MineInfoViewModel(isHost, attendData)
        infoViewModel = model
        binding = DataBindingUtil.bind(view)
        binding?.setHandler(this)
        binding?.setInfoViewModel(model)
        binding?.lifecycleOwner = viewLifecycleOwner
        showSignedInUser()

        ViewModelProvider(requireActivity()).get(MineDataViewModel::class.java).userProfileLiveData
            .observe(viewLifecycleOwner, Observer<UserProfileData> { profile ->
                // The works list loads the profile of the user it lists, which is this page's user.
                if (profile != null && isShownUser(profile.userInfo?.userId)) {
                    model.setUserProfileData(profile)
                }
            })
        if (isHost) {
            AccountManager.getInstance().observeLogin(viewLifecycleOwner, Observer<AccountState> {
                showSignedInUser()
                loadUnreadData()
            })
        }
        binding?.mineViewPager?.adapter = WorksPagerAdapter()
    }

    /** On the own page the account's user shows at once; the works list's profile fills in the counts (signed out, none). */
    private fun showSignedInUser() {
        if (!isHost) {
            return
        }
        val user = AccountManager.getInstance().getUser() ?: return
        val model = infoViewModel ?: return
        if (model.getUserProfileData() == null || !AccountManager.getInstance().isLogin()) {
            model.setUserProfileData(UserProfileData(userInfo = user))
        } else {
            model.updateUserInfo(user)
        }
    }

    private fun isShownUser(id: String?): Boolean {
        return if (isHost) id == AccountManager.getInstance().getUserId() else id == shownUserId()
    }

    private fun shownUserId(): String {
        val id = userId
        return if (isHost || id.isNullOrEmpty() || id == "0") AccountManager.getInstance().getUserId() ?: "" else id
    }

    override fun onResume() {
        super.onResume()
        loadUnreadData()
    }

    /** The own page asks the server for the signed-in user's unread message counts; signed out, there are none. */
    private fun loadUnreadData() {
        if (!isHost) {
            return
        }
        if (!AccountManager.getInstance().isLogin()) {
            showUnreadData(UnReadDataMsgData(0, 0, 0, 0))
            return
        }
        RxSchedulers.subscribeIo(ApiServiceHolder.get().get(BigshotApi::class.java).getUnreadMessages(),
            object : BaseObserver<BaseResponse<UnReadDataMsgData>>() {
                override fun onNext(t: BaseResponse<UnReadDataMsgData>) {
                    t.data?.let { showUnreadData(it) }
                }
            })
    }

    fun showUnreadData(data: UnReadDataMsgData) {
        unreadData = data
        // What the messages screen lists: likes and system messages (new fans show on the fans count).
        val count = data.like + data.adminMsgCnt
        binding?.mineRtvMsgTip?.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding?.inclMineUserInfo?.mineFansUnread?.visibility = if (data.follow > 0) View.VISIBLE else View.GONE
    }

    /** Runs action once the user is signed in (the login screen first when not). */
    private fun afterLogin(action: () -> Unit) {
        InterceptorChain.getInstance().setCallback(object : ChainCallback {
            override fun onComplete2() {
                action()
            }
        }).addInterceptor(LoginInterceptor(requireContext())).proceed()
    }

    override fun onLikesClick() {
        afterLogin { MsgLikeActivity.start(requireContext()) }
    }

    override fun onFollowClick(view: View, infoViewModel: MineInfoViewModel?) {
        val profile = infoViewModel?.getUserProfileData() ?: return
        val uid = profile.userInfo?.userId ?: return
        afterLogin {
            val api = ApiServiceHolder.get().get(BigshotApi::class.java)
            // The status the button shows (the list row's first): 1 and 3 are followed (3: each other);
            // following again unfollows.
            val status = attendData?.followStatus ?: profile.followStatus
            val followed = status == 1 || status == 3
            val request = if (followed) api.unfollowUser(AttendParam(uid)) else api.followUser(AttendParam(uid))
            RxSchedulers.subscribeIo(request, object : BaseObserver<BaseResponse<BaseDTO>>() {
                override fun onNext(t: BaseResponse<BaseDTO>) {
                    if (t.status == 0) {
                        // The server's profile after the change: its follow status and counts.
                        RxSchedulers.subscribeIo(api.getUserProfile(uid), object : BaseObserver<BaseResponse<UserProfileData>>() {
                            override fun onNext(t: BaseResponse<UserProfileData>) {
                                val changed = t.data ?: return
                                infoViewModel.updateFollowStatus(changed.followStatus)
                                infoViewModel.setUserProfileData(changed)
                            }
                        })
                    } else {
                        Toaster.showShort(t.message)
                    }
                }
            })
        }
    }

    override fun onEditProfileClick() {
        if (isHost) {
            afterLogin { SettingUserActivity.start(requireContext()) }
        } else {
            activity?.onBackPressed()
        }
    }

    override fun onMessageClick() {
        afterLogin { MyMsgActivity.start(requireActivity(), unreadData, REQUEST_MESSAGES) }
    }

    override fun onWorksClick() {
        binding?.mineViewPager?.currentItem = 0
    }

    override fun onDraftsClick() {
        // The own page's second tab: the collected works.
        if (isHost) {
            binding?.mineViewPager?.currentItem = 1
        }
    }

    override fun onFollowListClick() {
        FollowListActivity.start(requireContext(), shownUserId(), 1)
    }

    override fun onFansListClick() {
        FollowListActivity.start(requireContext(), shownUserId(), 2)
    }

    override fun onSettingsClick() {
        if (isHost) {
            startActivityForResult(Intent(requireContext(), SettingActivity::class.java), SettingActivity.requestCode)
        } else {
            (parentFragment as? Callback2)?.showShareDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_MESSAGES && resultCode == Activity.RESULT_OK) {
            (data?.getSerializableExtra("msg_params") as? UnReadDataMsgData)?.let { showUnreadData(it) }
        }
        childFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    private inner class WorksPagerAdapter :
        FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = if (isHost) 2 else 1

        override fun getItem(position: Int): Fragment =
            MineWorkListFragment.create(shownUserId(), position == 1, isHost)
    }

    companion object Factory {
        private const val KEY_USER_ID = "user_id"
        private const val KEY_MAIN_TAB = "is_main_tab"
        private const val KEY_HOST = "is_host"
        private const val KEY_ATTEND = "attend_data"
        private const val REQUEST_MESSAGES = 3

        /** The factory under the name the feed's author panel (BrowseVideoFragment) uses. */
        val FACTORY: Factory
            get() = this

        @JvmStatic
        fun newInstance(userId: String?, isMainTab: Boolean, isHost: Boolean = false): MineFragment {
            return newInstanceWithAttend(userId, isMainTab, null, isHost)
        }

        @JvmStatic
        fun newInstanceWithAttend(userId: String?, isMainTab: Boolean, attendData: AttendData?, isHost: Boolean): MineFragment {
            val fragment = MineFragment()
            fragment.arguments = Bundle().apply {
                putString(KEY_USER_ID, userId)
                putBoolean(KEY_MAIN_TAB, isMainTab)
                putBoolean(KEY_HOST, isHost)
                putSerializable(KEY_ATTEND, attendData)
            }
            return fragment
        }
    }
}
