/*
 * Shows the search screen. start() opens it with a push-right animation, and finish() closes it
 * with a push-left animation. onCreate inflates the layout and puts a SearchFragment into
 * content_frame, but only on a fresh start.
 */
package com.kwai.bigshot.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.kwai.bigshot.base.BaseActivity
import com.kwai.bigshot.ui.search.fragment.SearchFragment
import com.drarotro.R

class SearchActivity : BaseActivity() {

    companion object {

        fun start(activity: Activity) {
            val i = Intent(activity, SearchActivity::class.java)
            activity.startActivity(i)
            activity.overridePendingTransition(R.anim.activity_push_right_in,
                    R.anim.activity_push_right_out)
        }

    }

    override fun getPageName(): String {
        return "SEARCH"
    }

    override fun isNotchEnabled(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        // After recreation the fragment manager restores the tagged fragment on its own, so adding
        // it again here would stack a second SearchFragment.
        if (savedInstanceState == null) supportFragmentManager
                .beginTransaction()
                .add(R.id.content_frame, SearchFragment.create(), "frag_search")
                .commitAllowingStateLoss()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_push_left_in, R.anim.activity_push_left_out)
    }
}
