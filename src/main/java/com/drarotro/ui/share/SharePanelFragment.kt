/*
 * Fragment that hosts a ShareContainerView, passes its ShareMenu to it and reports a panel-show
 * event with the menu's track params. A tap on the root area closes the panel, either through a
 * PanelCloseListener or by removing the fragment itself.
 */
package com.drarotro.ui.share

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.kwai.modules.middleware.annotation.LayoutId
import com.kwai.modules.middleware.fragment.BFragment
import com.kwai.report.ReportManager
import com.drarotro.R
import com.drarotro.R2

@LayoutId(R.layout.fragment_share_panel)
open class SharePanelFragment() : BFragment() {


    companion object Factory {
        /**
         * The config is kept in an instance field and has to be set before onViewCreated reads it.
         */
        fun create(shareConfig: ShareMenu): SharePanelFragment {
            val panelFragment = SharePanelFragment()
            panelFragment.setShareConfig2(shareConfig)
            return panelFragment
        }
    }

    private var shareConfig: ShareMenu? = null


    interface PanelCloseListener {
        fun onClose()
    }

    private var listener: PanelCloseListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context is checked first and the parent fragment second.
        if (context is PanelCloseListener) {
            listener = context
        }
        if (listener == null && parentFragment is PanelCloseListener) {
            listener = parentFragment as PanelCloseListener
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The config may be null here, and ShareContainerView.setShareConfig returns early in that
        // case.
        requireView().findViewById<ShareContainerView>(R2.Id.share_container_view)!!
            .setShareConfig(shareConfig)
        requireView().findViewById<RelativeLayout>(R2.Id.share_container_root)!!
            .setOnClickListener {
                // Without a listener the fragment removes itself. commitAllowingStateLoss lets
                // this commit run even after state has been saved.
                if (listener != null) {
                    listener?.onClose()
                } else {
                    parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                }

            }
        val bundle = Bundle()
        // Each track param is copied into the Bundle as a string extra for the PANEL_SHARE show
        // report.
        shareConfig?.getTrackParams()?.entries?.forEach {
            bundle.putString(it.key, it.value)
        }

        ReportManager.reportElementShowWithParams("PANEL_SHARE", bundle)
    }

    fun setShareConfig2(shareConfig: ShareMenu) {
        this.shareConfig= shareConfig
    }

    override fun getValue2(): String {
        return ""

    }
}
