/*
 * Static helpers for the album's media lists. They sum and format durations, set clip durations
 * per item, drop null, missing and duplicate items, turn tab types into a tab mode, and stop an
 * activity when the album component is not initialized.
 */
package com.velbeno.gifshow.album.util

import android.app.Activity
import android.graphics.Typeface
import android.widget.Toast
import com.velbeno.gifshow.album.R
import com.velbeno.gifshow.album.impl.AlbumComponent
import com.velbeno.gifshow.album.vm.viewdata.ViewData
import com.velbeno.gifshow.album.vm.viewdata.isVideoType
import com.velbeno.utility.Log
import com.velbeno.utility.TextUtils
import com.velbeno.utility.TypefaceUtils
import java.io.File
import java.util.HashSet
import java.util.LinkedList

object MediaUtils {

    private const val TAG = "Util"

    private const val SUGGEST_CLIP_DURATION_LIMIT = 4000

    val dinTypeface: Typeface
        get() = TypefaceUtils.getTypeface("alte-din.ttf", CommonUtil.getContext())

    fun getTotalDuration(result: List<ViewData>?): Long {
        var totalDuration = 0L
        if (result == null) {
            return totalDuration
        }

        result.forEach {
            totalDuration += it.clipDuration
        }
        //subtraction split time
        totalDuration -= (result.size * 490L)
        Log.i(TAG, "getTotalDuration: total=$totalDuration")
        return totalDuration
    }

    /**
     * update item's clip duration
     */
    fun updateClipDuration(item: ViewData) {
        if (item.isVideoType) {
            // A 10000 ms video gets 4000; a 3000 ms video keeps 3000.
            item.clipDuration = Math.min(item.duration, SUGGEST_CLIP_DURATION_LIMIT.toLong())
        } else {
            //image has 2500ms duration
            item.clipDuration = 2500L
        }
    }

    @JvmStatic
    fun formatDuration(duration: Long): String {
        // 1234 gives "1.2"; the default locale picks the decimal separator.
        return String.format("%.1f", duration.toFloat() * 1.0 / 1000)
    }

    fun getSelectedDuration(useClipDuration: Boolean, result: List<ViewData>?): Long {
        var totalDuration = 0L
        if (useClipDuration) {
            Log.i(TAG, "getSelectMediasTotalDuration: using sdk way")
            totalDuration = getTotalDuration(result)
        } else {
            // Without clip durations, raw durations are summed with no per-item deduction.
            result?.forEach {
                totalDuration += it.duration
            }
        }
        return totalDuration
    }

    /**
     * check whether the item is bad media info
     */
    fun isBadMediaInfo(item: ViewData?): Boolean {
        // Checks stop at the first failure, in this order: null item, empty path, then no file on
        // disk.
        when {
            item == null -> {
                Log.e(TAG, "isBadMediaInfo: wrong item is null")
            }
            TextUtils.isEmpty(item.path) -> {
                Log.e(TAG, "isBadMediaInfo: wrong item empty path " + item)
            }
            !File(item.path).exists() -> {
                Log.e(TAG, "isBadMediaInfo: path is not exist path=" + item.path)
            }
            else -> {
                return false
            }
        }
        return true
    }

    /**
     * remove the duplicate from list
     */
    fun removeDuplicates(list: List<ViewData?>?): List<ViewData> {
        val filterPathSet = HashSet<String>(list?.size ?: 0)
        val result = LinkedList<ViewData>()
        list?.filterNotNull()?.forEach {
            if (isBadMediaInfo(it)) return@forEach
            if (!filterPathSet.contains(it.path)) {
                result.add(it)
            } else {
                Log.i(TAG, "removeDuplicate: duplicate ${it.path}")
            }
            // The path is recorded either way, so only the first item per path is kept, in input
            // order; a null list gives an empty result.
            filterPathSet.add(it.path)
        }
        return result

    }

    /**
     * resolve the tab mode from the album tab types (0 image, 1 video)
     * @return tab mode: 0 image, 1 video, 2 all
     */
    fun resolveTabMode(albumTab: IntArray?): Int {
        var hasImage = false
        var hasVideo = false
        val tabMode: Int

        albumTab?.forEach {
            Log.i(TAG, "input albumTab $it")
            // Any other value returns 2 at once, e.g. [0, 5].
            when (it) {
                0 -> hasImage = true
                1 -> hasVideo = true
                else -> return 2
            }
        }

        // [0] gives 0 and [0, 1] gives 2. A null or empty array sets neither flag and gives 1.
        tabMode = if (hasImage && hasVideo) {
            2
        } else if (hasImage) {
            0
        } else {
            1
        }
        return tabMode
    }

    @JvmStatic
    fun isVideoData(selectableData: ViewData): Boolean {
        return selectableData.isVideoType
    }

    /**
     * 相册专辑初始化校验
     */
    @JvmStatic
    fun ensureAlbumInitialized(activity: Activity?): Boolean {
        // 确保组件初始化
        if (!AlbumComponent.isInitialized) {
            // The activity is finished and false tells the caller to stop.
            Toast.makeText(
                activity,
                activity?.getString(R.string.ksalbum_album_component_not_init) ?: "",
                Toast.LENGTH_SHORT
            ).show()
            activity?.finish()
            return false
        }
        return true
    }
}
