/*
 * Maps each EditorDialogType to the layout resource and presenter that make up that editor panel,
 * and returns them as an EditorDialogModel. EditorDialog.create is the caller: it inflates the
 * layout id, and show later creates and binds the presenter. The mapping is one stateless when
 * expression, so adding a panel type means adding a branch here along with its layout and
 * presenter class.
 */
package com.drarotro.videostudio.ui.dialog

import com.kwai.bigshot.videoeditor.export.ExportSettingDialogPresenter
import com.kwai.bigshot.videoeditor.presenter.adjustColor.AdjustColorDialogPresenter
import com.kwai.bigshot.videoeditor.presenter.decoration.DecorationDialogPresenter
import com.kwai.bigshot.videoeditor.presenter.effect.VideoEffectDialogPresenter
import com.kwai.bigshot.videoeditor.presenter.evolved.EvolvedDialogPresenter
import com.kwai.bigshot.videoeditor.presenter.filter.FilterDialogPresenter
import com.kwai.bigshot.videoeditor.presenter.materialSuit.MaterialSuitDialogPresenter
import com.kwai.bigshot.videoeditor.presenter.music.MusicDialogPresenter
import com.kwai.bigshot.videoeditor.presenter.ratio.RatioDialogPresenter
import com.kwai.bigshot.videoeditor.presenter.record.RecordDialogPresenter
import com.kwai.bigshot.videoeditor.presenter.speed.SpeedDialogPresenter
import com.kwai.bigshot.videoeditor.presenter.sticker.StickerDialogPresenter
import com.kwai.bigshot.videoeditor.presenter.text.TextDialogPresenter
import com.kwai.bigshot.videoeditor.presenter.transition.TransitionDialogPresenter
import com.kwai.bigshot.videoeditor.presenter.volume.AudioVolumeDialogPresenter
import com.drarotro.R

class DialogModelProvider {

    /**
     * Named Factory, so callers may reach createModel either directly through the class or as
     * DialogModelProvider.Factory.
     */
    companion object Factory {

        /**
         * Builds a new presenter on every call rather than reusing one. This matters because
         * EditorDialog destroys and drops its presenter on dismiss, and it means two dialogs of
         * the same type never share a presenter instance.
         */
        fun createModel(type: EditorDialogType): EditorDialogModel {
            // Every current EditorDialogType constant has a branch here. The trailing else, which
            // throws a RuntimeException, is reached only for a constant added to the enum without
            // a matching branch.
            return when (type) {
                // EXPORT_SETTINGS is the one type that EditorDialog.show animates into view.
                EditorDialogType.EXPORT_SETTINGS -> EditorDialogModel(
                    R.layout.fragment_export_setting,
                    ExportSettingDialogPresenter()
                )
                EditorDialogType.ADJUST_COLOR -> EditorDialogModel(
                    R.layout.fragment_edit_filter,
                    AdjustColorDialogPresenter()
                )
                EditorDialogType.AUDIO_VOLUME -> EditorDialogModel(
                    R.layout.fragment_volume_change,
                    AudioVolumeDialogPresenter()
                )
                EditorDialogType.EVOLVED -> EditorDialogModel(
                    R.layout.fragment_track_evolved,
                    EvolvedDialogPresenter()
                )
                EditorDialogType.FILTER -> EditorDialogModel(
                    R.layout.frg_lookup_edit,
                    FilterDialogPresenter()
                )
                EditorDialogType.MATERIAL_SUIT -> EditorDialogModel(
                    R.layout.fragment_edit_material_suit,
                    MaterialSuitDialogPresenter()
                )
                EditorDialogType.MUSIC -> EditorDialogModel(
                    R.layout.fragment_music_type,
                    MusicDialogPresenter()
                )
                EditorDialogType.RATIO -> EditorDialogModel(
                    R.layout.ratio_dialog_layout,
                    RatioDialogPresenter()
                )
                EditorDialogType.RECORD -> EditorDialogModel(
                    R.layout.fragment_music_record,
                    RecordDialogPresenter()
                )
                EditorDialogType.SPEED -> EditorDialogModel(
                    R.layout.speed_dialog_layout,
                    SpeedDialogPresenter()
                )
                EditorDialogType.STICKER -> EditorDialogModel(
                    R.layout.fragment_sticker,
                    StickerDialogPresenter()
                )
                EditorDialogType.TEXT -> EditorDialogModel(
                    R.layout.fragment_typeset_text,
                    TextDialogPresenter()
                )
                EditorDialogType.TRANSITION -> EditorDialogModel(
                    R.layout.view_transition_menu,
                    TransitionDialogPresenter()
                )
                // VIDEO_DECORATION inflates the same fragment_typeset_text layout as TEXT and
                // differs only in its presenter, so a change to that layout affects both panels.
                EditorDialogType.VIDEO_DECORATION -> EditorDialogModel(
                    R.layout.fragment_typeset_text,
                    DecorationDialogPresenter()
                )
                EditorDialogType.VIDEO_EFFECT -> EditorDialogModel(
                    R.layout.video_effect_dialog_layout,
                    VideoEffectDialogPresenter()
                )
                else -> throw RuntimeException("unknown type.")
            }
        }
    }
}
