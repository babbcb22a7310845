/*
 * Reports a SWITCH_TAB click event, with the selected tab's name under switch_to, each time the
 * home layout reports a tab selection.
 */
package com.kwai.bigshot.home.fragment

import com.kwai.report.ReportManager
import com.drarotro.ui.widget.KwaiHomeLayout

class TabSwitchListener : KwaiHomeLayout.OnFragmentSelectedListener {

    override fun onFragmentSelected(id: String, tabName: String) {
        val params: MutableMap<String, String> = HashMap()
        params["switch_to"] = tabName
        ReportManager.reportClickEvent("SWITCH_TAB", params)
    }
}
