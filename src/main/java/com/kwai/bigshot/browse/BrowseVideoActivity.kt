/*
 * Full-screen video browsing screen, opened with a user ID and a starting feed, or for a result
 * with a profile and a feed list. The extras are passed unchanged to BrowseVideoFragment. The feed
 * list goes through BrowseFeedCache instead of the intent. onDestroy clears that cache and
 * releases the shared VodPlayerPool, which the activity also gives the debug overlay view.
 */
package com.kwai.bigshot.browse

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.kwai.bigshot.base.BaseActivity
import com.kwai.bigshot.model.FeedInfo
import com.kwai.bigshot.model.UserProfileData
import com.kwai.bigshot.player.VodPlayerPool
import com.kwai.video.kwaiplayer_debug_tools.debuginfo.KwaiPlayerDebugInfoView
import com.drarotro.R

class BrowseVideoActivity : BaseActivity(), BrowseVideoFragment.ResultCallback {

    companion object Launcher {
        /**
         * user_id is left out when the ID is null or empty, but init_feedinfo is always put, even
         * when it is null.
         */
        fun launch(context: Context, userId: String?, feedInfo: FeedInfo?) {
            val intent = Intent(context, BrowseVideoActivity::class.java)
            val bundle = Bundle()
            if (!TextUtils.isEmpty(userId)) {
                bundle.putString("user_id", userId)
            }
            bundle.putSerializable("init_feedinfo", feedInfo)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        fun launchForResult(context: Activity, userProfile: UserProfileData, feedInfos: ArrayList<FeedInfo>,
                            initFeedInfo: FeedInfo, requestCode: Int) {
            // The list is put in BrowseFeedCache before the activity starts, so the new screen
            // reads it from there rather than from the bundle.
            BrowseFeedCache.replaceFeeds(feedInfos)
            val intent = Intent(context, BrowseVideoActivity::class.java)
            val bundle = Bundle()
            bundle.putString("user_id", userProfile.userInfo?.userId)
            bundle.putSerializable("user_profile", userProfile)
            bundle.putSerializable("init_feedinfo", initFeedInfo)
            intent.putExtras(bundle)
            context.startActivityForResult(intent, requestCode)
        }
    }

    private var TAG = "BrowseVideoActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_browse_video)

        // Skipped on recreation because the fragment manager restores the fragment itself; adding
        // it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.content_frame, BrowseVideoFragment.newInstance(intent.extras ?: Bundle()), "BrowseVideoFragment")
                    .commitAllowingStateLoss()
        }

        val debugInfoView = findViewById<KwaiPlayerDebugInfoView>(R.id.vod_player_debug_info)!!
        VodPlayerPool.instance.setDebugInfoView(debugInfoView)
    }

    /**
     * Called by the fragment; with resultOk the original launch intent is returned as the
     * RESULT_OK data, otherwise the default result is left as is.
     */
    override fun onBackPressed(resultOk: Boolean) {
        if (resultOk) {
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        BrowseFeedCache.clearFeeds()
        VodPlayerPool.instance.release()
    }

    override fun isNotchEnabled(): Boolean {
       return true
    }


}
