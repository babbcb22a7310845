/*
 * Shows a volume slider panel inside EditorActivity. After the view is created, ButterKnife binds
 * the views, the listeners are set up and the starting volume is read from the "arg_volume"
 * argument, or 0 when there are no arguments. Slider changes are scaled and sent to the activity's
 * typesetManager. The panel hides itself on confirm and unbinds its views in onDestroyView.
 */
package com.kwai.bigshot.videoeditor

import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.kwai.bigshot.base.BaseFragment
import com.drarotro.R
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.util.StringUtil2
import com.drarotro.videostudio.view.MusicVolumeBar2

class VolumeChangeFragment : BaseFragment() {
    private var unbinder: Unbinder? = null

    @BindView(R.id.layout_music_volumebar)
    lateinit var volumeBar: MusicVolumeBar2

    @BindView(R.id.txt_music_volume)
    lateinit var volumeText: TextView

    @BindView(R.id.img_ok_music_volume)
    lateinit var volumeConfirm: TextView

    override fun getLayoutId(): Int {
        return R.layout.fragment_volume_change
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)
        getContext2()
        applyArgumentVolume()
    }

    private fun getContext2() {
        volumeBar.setVolumeCallBack(object : MusicVolumeBar2.VolumeListener {
            override fun onVolumeChanged(f: Float) {
                // The bar fraction is scaled by 1.5: f = 0.5 gives 0.75, and the label formats 75
                // with no decimals plus "%".
                val value = 1.5f * f
                // Assumes the host activity is EditorActivity; the cast throws otherwise.
                val activity = activity as EditorActivity
                volumeText.text = StringUtil2.formatNumber(value.toDouble() * 100, 0) + "%"
                // With editState 2 only the selected chunk's volume changes; any other state sets
                // the overall volume.
                if (activity.editState == 2) {
                    val selectedChunkId: String =
                        activity.mVideoEffect.getChunk(activity.selectedIndex).getChunkId()
                    activity.typesetManager.setChunkVolume(selectedChunkId, value)
                } else {
                    activity.typesetManager.setVolume(value)
                }
            }
        })
        volumeConfirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val activity = activity as EditorActivity
                activity.typesetManager.showVolumePanel(false)
            }
        })
    }

    private fun applyArgumentVolume() {
        if (arguments != null) {
            this.setVolume(arguments!!.getFloat("arg_volume"))
        } else {
            this.setVolume(0f)
        }
    }

    /**
     * Shows f times 100 without the 1.5 factor and moves the bar, but sends nothing to
     * typesetManager. It needs the views already bound.
     */
    fun setVolume(f: Float) {
        volumeText.text = StringUtil2.formatNumber(f.toDouble() * 100, 0) + "%"
        volumeBar.setProgress(f)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (unbinder != null) {
            unbinder!!.unbind()
        }
    }

    companion object {
    }
}
