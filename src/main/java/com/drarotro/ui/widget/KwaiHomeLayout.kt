/*
 * Hosts a tab strip whose tabs each stand for a BaseTab and switches fragments in a shared
 * container as the selection changes. The constructor inflates the host layout and finds the
 * TabLayout. bindTabs must run first: it stores the FragmentManager, registers the selection
 * listener, and adds one tab per BaseTab. Each tab's BaseTab is kept as its custom view's tag, and
 * each fragment is tagged with its tabId, so selectTab, hasFragment, updateTabArgs and both
 * callbacks look tabs and fragments up by that id. Selecting a tab shows its fragment, creating it
 * the first time, and leaving a tab hides its fragment.
 */
package com.drarotro.ui.widget

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayout
import com.kwai.bigshot.home.fragment.BaseTab
import com.kwai.bigshot.home.fragment.FragmentTab
import com.drarotro.R

class KwaiHomeLayout : LinearLayout {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Inflates main_tab_host_layout attached to this view and assigns tabLayout here, so it is set
     * before any method can use it; the two-argument constructor delegates here with defStyleAttr
     * 0.
     */
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val inflater = LayoutInflater.from(context)
        val layoutView = inflater.inflate(R.layout.main_tab_host_layout, this, true)
        tabLayout = layoutView.findViewById(R.id.main_tab_layout)!!
    }

    /**
     * Stays null until bindTabs runs; until then hasFragment returns false and the tab callbacks
     * find no fragment to add, show or hide.
     */
    private var fragmentManager: FragmentManager? = null
    private var tabLayout: TabLayout

    fun bindTabs(fragmentManager: FragmentManager, tabList: ArrayList<BaseTab>, onFragmentSelected: OnFragmentSelectedListener) {
        this.fragmentManager = fragmentManager
        // The listener is registered before any tab is added, so every selection made below,
        // including the final select() call, passes through it.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            // Undoes the selected styling: the title loses fake bold and the dot is hidden.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                //更新tab文字样式
                tab?.customView?.findViewById<TextView>(R.id.tab_title)?.let { titleView ->
                    titleView.resources?.let {
                        Log.e(logTag, "onTabUnselected :: it $it")
                        titleView.paint?.isFakeBoldText = false

                        tab?.customView?.findViewById<View>(R.id.dot)?.visibility = View.GONE
                    }
                }

                // The hide is posted to the main looper, so it runs after this callback returns
                // instead of inside the tab switch, in its own transaction.
                Handler(context.mainLooper).post {
                    val manager = this@KwaiHomeLayout.fragmentManager
                    val transaction = manager?.beginTransaction()
                    val baseTab: BaseTab? = tab?.customView?.tag as? BaseTab
                    // The fragment is found by the tabId it was added under in onTabSelected; if
                    // it was never created, nothing is hidden or committed.
                    val curTabFragment = manager?.findFragmentByTag(baseTab?.tabId)
                    curTabFragment?.let { fragment ->
                        Log.e(logTag, "onTabUnselected hide fragment $fragment")
                        transaction?.hide(fragment)
                        transaction?.commitAllowingStateLoss()
                    }
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                tab?.customView?.findViewById<TextView>(R.id.tab_title)?.let {
                    if (it.resources != null) {
                        //更新tab文字样式
                        it.paint?.isFakeBoldText = true

                        tab.customView?.findViewById<View>(R.id.dot)?.visibility = View.VISIBLE

                    }
                }


                // Fragments are looked up by tabId, which comes from the BaseTab stored in the
                // tab's view tag by bindTabs.
                val manager = this@KwaiHomeLayout.fragmentManager
                val transaction = manager?.beginTransaction()
                val baseTab: BaseTab? = tab?.customView?.tag as? BaseTab
                val curTabFragment = manager?.findFragmentByTag(baseTab?.tabId)
                // The listener is told before the transaction is committed; if the tag holds no
                // BaseTab it receives empty strings for both id and name.
                onFragmentSelected.onFragmentSelected(baseTab?.tabId ?: "", baseTab?.tabName ?: "")
                // On a tab's first selection no fragment carries its tabId, so one is created,
                // added to main_tab_container under that tag and shown; later selections only show
                // the existing one.
                if (curTabFragment == null) {
                    // If no fragment can be made, the method returns and the transaction is never
                    // committed.
                    val fragment = baseTab?.createFragment() ?: return
                    transaction?.add(R.id.main_tab_container, fragment, baseTab.tabId)?.show(fragment)
                } else {
                    transaction?.show(curTabFragment)
                }
                transaction?.commitAllowingStateLoss()
            }
        })

        // Ends as the index of the last tab with isDefaultShow set, or 0 if none is; for tabs A, B
        // (default), C (default) it ends as 2.
        var defaultShowIndex = 0
        tabList.forEachIndexed { index, baseTab ->
            val tabView = LayoutInflater.from(tabLayout.context).inflate(R.layout.main_tab_item_layout, null)
            val tab= tabLayout.newTab()
            val titleView = tabView.findViewById<TextView>(R.id.tab_title)!!
            titleView.text = baseTab.tabName

            if (baseTab.isDefaultShow) {
                titleView.paint.isFakeBoldText = true
                tabView.findViewById<View>(R.id.dot)!!.visibility=View.VISIBLE
                defaultShowIndex = index
            } else {
                titleView.paint.isFakeBoldText = false
                tabView.findViewById<View>(R.id.dot)!!.visibility=View.GONE
            }
            tab.customView = tabView
            // This tag is what both callbacks, selectTab and updateTabArgs read back to find the
            // tab's BaseTab.
            tab.customView?.tag = baseTab
             tabLayout.addTab(tab)
        }

        val tab = tabLayout.getTabAt(defaultShowIndex)
        tab?.select()
    }

    /**
     * Selects every tab whose BaseTab has this tabId, which requires every tab's view tag to hold
     * a BaseTab, as bindTabs sets it; selecting the already selected tab goes to onTabReselected,
     * which does nothing.
     */
    fun selectTab(tabId: String) {
        tabLayout.let {
            for (i in 0 until it.tabCount) {
                val tab = it.getTabAt(i)
                val baseTab = tab?.customView?.tag as BaseTab
                if (baseTab.tabId == tabId) {
                    tabLayout.getTabAt(i)?.select()
                }
            }
        }
    }

    /**
     * True only once a fragment has been added under this tag, which happens on a tab's first
     * selection.
     */
    fun hasFragment(tag: String): Boolean {
        val fragment = fragmentManager?.findFragmentByTag(tag)
        return fragment != null
    }

    /**
     * Only tabs whose tag is a FragmentTab are updated, and every such tab with a matching tabId
     * gets the new Bundle.
     */
    fun updateTabArgs(tabId: String, newArgs: Bundle) {
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            val baseTab = tab?.customView?.tag
            if(baseTab is FragmentTab){
                if (baseTab.tabId == tabId) {
                    baseTab.setArgs(newArgs)
                }
            }
        }
    }

    interface OnFragmentSelectedListener {
        fun onFragmentSelected(tabId: String, tabName: String)
    }

    companion object {
        private var logTag = "KwaiHomeLayout"
    }
}
