/*
 * Bundles the export settings presenter with the editor's feature presenters, such as filter,
 * music, text, sticker, speed, transition and ratio, into a single BasePresenter2. The export
 * screen can then drive them as one unit instead of wiring each presenter separately.
 */
package com.kwai.bigshot.videoeditor.export

import com.kwai.bigshot.videoeditor.presenter.adjustColor.AdjustColorPresenter
import com.kwai.bigshot.videoeditor.presenter.decoration.DecorationPresenter
import com.kwai.bigshot.videoeditor.presenter.effect.EffectPresenter
import com.kwai.bigshot.videoeditor.presenter.evolved.EvolvedPresenter
import com.kwai.bigshot.videoeditor.presenter.filter.FilterPresenter
import com.kwai.bigshot.videoeditor.presenter.materialSuit.SuitDialogLauncherPresenter
import com.kwai.bigshot.videoeditor.presenter.music.MusicPanelPresenter
import com.kwai.bigshot.videoeditor.presenter.ratio.RatioPresenter
import com.kwai.bigshot.videoeditor.presenter.record.RecordPresenter
import com.kwai.bigshot.videoeditor.presenter.speed.SpeedPresenter
import com.kwai.bigshot.videoeditor.presenter.sticker.StickerPresenter
import com.kwai.bigshot.videoeditor.presenter.text.TextPresenter
import com.kwai.bigshot.videoeditor.presenter.transition.TransitionPresenter
import com.kwai.bigshot.videoeditor.presenter.volume.AudioVolumeLauncherPresenter
import com.smile.gifmaker.mvps.presenter.BasePresenter2

class ExportPresenterGroup : BasePresenter2() {
    init {
        // The children are registered in the constructor, so every instance carries the same
        // fifteen presenters in this fixed order. Adding or removing a feature panel here changes
        // what the group drives.
        addPresenter(ExportSettingPresenter())
        addPresenter(FilterPresenter())
        addPresenter(MusicPanelPresenter())
        addPresenter(TextPresenter())
        addPresenter(StickerPresenter())
        addPresenter(EffectPresenter())
        addPresenter(DecorationPresenter())
        addPresenter(SpeedPresenter())
        addPresenter(AdjustColorPresenter())
        addPresenter(SuitDialogLauncherPresenter())
        addPresenter(EvolvedPresenter())
        addPresenter(AudioVolumeLauncherPresenter())
        addPresenter(RecordPresenter())
        addPresenter(TransitionPresenter())
        addPresenter(RatioPresenter())
    }
}
