/*
 * Fills the shared music list fragment's hooks for audio effects with its own preferences key,
 * material kind and adapter, and reacts to the presenter's results. Channel lists become tabs.
 * Each page of effects gets the selected effect's progress copied onto its matching entry. The
 * remote list is used to reconcile the locally kept effects, and files whose resource URL changed
 * are removed. Once data is loaded, it asks the presenter for the current suit's default channels.
 */
package com.drarotro.videostudio.ui.editor.view

import android.text.TextUtils
import android.util.Log
import com.kwai.bigshot.material.db.entity.MaterialEntityType
import com.kwai.bigshot.materialcenter.viewmodel.CurrentSuit
import com.kwai.bigshot.utils.MaterialType
import com.kwai.bigshot.utils.PathUtil
import com.drarotro.videostudio.adapter.MusicListAdapter
import com.drarotro.videostudio.bean.MusicBean
import com.drarotro.videostudio.bean.MusicList
import com.drarotro.videostudio.bean.MusicTypeList
import java.io.File

class MusicEffectFragment : MusicBaseFragment(MaterialEntityType.AUDIO_EFFECT) {
    override fun getPreferencesKey(): String = "download_music_effect"
    override fun getMaterialKind(): Int = 2

    override fun prepareData() {}
    override fun isLocalEnabled(): Boolean {
        return false
    }

    override fun createAdapter(): MusicListAdapter {
        return MusicListAdapter(appContext, currentList, true)
    }

    override fun showMusicTypes(typeListBean: MusicTypeList) {
        val channels = typeListBean.channels
        setupTabs(channels, true)
    }

    override fun showMusicAt(page: Int, requestId: Long, musicListBean: MusicList, pageSize: Int) {
        for (musicBean in musicListBean.musics) {
            Log.e("musicName", musicBean.title)
        }
        // Matches the selected effect by title and duration, not by id, and copies its progress
        // fields onto the first match before the page goes to loadMusicList.
        if (selectedBean != null) {
            for (musicBean in musicListBean.musics) {
                val duration = musicBean.duration
                if (musicBean.title == selectedBean?.title && duration == selectedBean?.duration) {
                    musicBean.totleProgress = selectedBean?.totleProgress ?: 0
                    musicBean.progress = selectedBean?.progress ?: 0
                    break
                }
            }
        }
        loadMusicList(page, requestId, musicListBean.musics, pageSize)
    }

    override fun showMusicList(musicTypeList: MusicList) {
        // Rebuilds localMusicList from a copy and keeps the local order. An entry with a nonzero
        // id survives only if the remote list has the same id.
        val localMusic: MutableList<MusicBean> = ArrayList()
        localMusicList?.let { localMusic.addAll(it) }
        localMusicList?.clear()
        for (bean in localMusic) {
            // Entries without an id are kept as they are
            if (bean.id == 0L) {
                localMusicList?.add(bean)
                continue
            }
            for (remoteBean in musicTypeList.musics) {
                if (bean.id == remoteBean.id) {
                    // A changed resource URL means the stored file is stale, so it is deleted and
                    // the remote entry takes its place.
                    if (bean.resourceUrl != remoteBean.resourceUrl) {
                        val deletePath = File(PathUtil.getMaterialFilePath(bean.resourceUrl, MaterialType.SOUND_EFFECT))
                        if (deletePath.exists()) {
                            deletePath.delete()
                        }
                        localMusicList?.add(remoteBean)
                    } else {
                        localMusicList?.add(bean)
                    }
                    break
                }
            }
        }
        // Takes a snapshot of the music material directory. File.listFiles gives null if the
        // directory cannot be listed.
        downloadedFiles = File(PathUtil.getMusicMaterialDir()).listFiles()
        // With nothing local left, recent is disabled and the page lists are rebuilt. Otherwise
        // the first adapter just gets the new list.
        if (localMusicList == null || localMusicList?.size == 0) {
            recentEnabled = false
            rebuildPageLists()
        } else if (adapters.isNotEmpty()) {
            (adapters[0] as MusicListAdapter).setMusicList(localMusicList)
        }
        // The selection keeps playing only if an entry with the same title and duration is still
        // local. Otherwise it is cleared.
        var selectedInLocal = false
        if (selectedBean != null && localMusicList != null) {
            for (bean in localMusicList!!) {
                if (TextUtils.equals(bean.title, selectedBean?.title) && TextUtils.equals(bean.duration, selectedBean!!.duration)) {
                    selectedInLocal = true
                    break
                }
            }
        }
        if (selectedInLocal) playSelected() else selectedBean = null
    }

    override fun refreshList() {
        rebuildPageLists()
        playSelected()
    }

    override fun onDataLoaded() {
        // The suit id and name are null when no current suit is set.
        musicPresenter?.loadDefaultMusicChannels(3, (viewModel.currentSuitLiveData.value as CurrentSuit?)?.suitId, (viewModel.currentSuitLiveData.value as CurrentSuit?)?.suitName)
    }
}
