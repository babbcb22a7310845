/*
 * Fills an Injectors registry with thirty presenter-to-injector pairs in one call. They cover
 * fifteen editor features: export, color adjustment, decoration, effect, evolved, filter, material
 * suit, music, ratio, record, speed, sticker, text, transition and audio volume. Each feature
 * registers a dialog presenter followed by one companion presenter. Every pair is keyed by the
 * presenter's class literal and gets a freshly constructed injector object. The pairing is fixed
 * by the code, not by matching names, so several presenters use an injector whose name differs
 * from their own.
 */
package com.kwai.bigshot;

import com.kwai.bigshot.videoeditor.export.ExportSettingDialogPresenter;
import com.kwai.bigshot.videoeditor.export.ExportSettingDialogPresenterInjector;
import com.kwai.bigshot.videoeditor.export.ExportSettingPresenter;
import com.kwai.bigshot.videoeditor.export.ExportSettingPresenterInjector;
import com.kwai.bigshot.videoeditor.presenter.adjustColor.AdjustColorDialogPresenter;
import com.kwai.bigshot.videoeditor.presenter.adjustColor.AdjustColorDialogPresenterInjector;
import com.kwai.bigshot.videoeditor.presenter.adjustColor.AdjustColorPresenter;
import com.kwai.bigshot.videoeditor.presenter.adjustColor.AdjustColorPresenterBaseInjector;
import com.kwai.bigshot.videoeditor.presenter.decoration.DecorationDialogPresenter;
import com.kwai.bigshot.videoeditor.presenter.decoration.DecorationDialogPresenterInjector;
import com.kwai.bigshot.videoeditor.presenter.decoration.DecorationPresenter;
import com.kwai.bigshot.videoeditor.presenter.decoration.DecorationPresenterBaseInjector;
import com.kwai.bigshot.videoeditor.presenter.effect.EffectPresenter;
import com.kwai.bigshot.videoeditor.presenter.effect.VideoEffectDialogPresenter;
import com.kwai.bigshot.videoeditor.presenter.effect.VideoEffectDialogPresenterInjector;
import com.kwai.bigshot.videoeditor.presenter.effect.VideoEffectPresenterBaseInjector;
import com.kwai.bigshot.videoeditor.presenter.evolved.EditorViewModelInjector;
import com.kwai.bigshot.videoeditor.presenter.evolved.EvolvedDialogPresenter;
import com.kwai.bigshot.videoeditor.presenter.evolved.EvolvedDialogPresenterInjector;
import com.kwai.bigshot.videoeditor.presenter.evolved.EvolvedPresenter;
import com.kwai.bigshot.videoeditor.presenter.filter.FilterDialogPresenter;
import com.kwai.bigshot.videoeditor.presenter.filter.FilterDialogPresenterInjector;
import com.kwai.bigshot.videoeditor.presenter.filter.FilterPresenter;
import com.kwai.bigshot.videoeditor.presenter.filter.FilterPresenterInjector;
import com.kwai.bigshot.videoeditor.presenter.materialSuit.MaterialSuitDialogPresenter;
import com.kwai.bigshot.videoeditor.presenter.materialSuit.MaterialSuitDialogPresenterInjector;
import com.kwai.bigshot.videoeditor.presenter.materialSuit.MaterialSuitEditorInjector;
import com.kwai.bigshot.videoeditor.presenter.materialSuit.SuitDialogLauncherPresenter;
import com.kwai.bigshot.videoeditor.presenter.music.MusicDialogPresenter;
import com.kwai.bigshot.videoeditor.presenter.music.MusicDialogPresenterInjector;
import com.kwai.bigshot.videoeditor.presenter.music.MusicEditorInjector;
import com.kwai.bigshot.videoeditor.presenter.music.MusicPanelPresenter;
import com.kwai.bigshot.videoeditor.presenter.ratio.RatioDialogPresenter;
import com.kwai.bigshot.videoeditor.presenter.ratio.RatioDialogPresenterInjector;
import com.kwai.bigshot.videoeditor.presenter.ratio.RatioEditorInjector;
import com.kwai.bigshot.videoeditor.presenter.ratio.RatioPresenter;
import com.kwai.bigshot.videoeditor.presenter.record.RecordDialogPresenter;
import com.kwai.bigshot.videoeditor.presenter.record.RecordDialogPresenterInjector;
import com.kwai.bigshot.videoeditor.presenter.record.RecordEditorViewModelInjector;
import com.kwai.bigshot.videoeditor.presenter.record.RecordPresenter;
import com.kwai.bigshot.videoeditor.presenter.speed.SpeedDialogPresenter;
import com.kwai.bigshot.videoeditor.presenter.speed.SpeedDialogPresenterInjector;
import com.kwai.bigshot.videoeditor.presenter.speed.SpeedEditorViewModelInjector;
import com.kwai.bigshot.videoeditor.presenter.speed.SpeedPresenter;
import com.kwai.bigshot.videoeditor.presenter.sticker.StickerDialogPresenter;
import com.kwai.bigshot.videoeditor.presenter.sticker.StickerDialogPresenterInjector;
import com.kwai.bigshot.videoeditor.presenter.sticker.StickerEditorViewModelInjector;
import com.kwai.bigshot.videoeditor.presenter.sticker.StickerPresenter;
import com.kwai.bigshot.videoeditor.presenter.text.TextDialogPresenter;
import com.kwai.bigshot.videoeditor.presenter.text.TextDialogPresenterInjector;
import com.kwai.bigshot.videoeditor.presenter.text.TextPresenter;
import com.kwai.bigshot.videoeditor.presenter.text.TextPresenterInjector;
import com.kwai.bigshot.videoeditor.presenter.transition.TransitionDialogPresenter;
import com.kwai.bigshot.videoeditor.presenter.transition.TransitionDialogPresenterInjector;
import com.kwai.bigshot.videoeditor.presenter.transition.TransitionPresenter;
import com.kwai.bigshot.videoeditor.presenter.transition.TransitionPresenterInjector;
import com.kwai.bigshot.videoeditor.presenter.volume.AudioVolumeDialogPresenter;
import com.kwai.bigshot.videoeditor.presenter.volume.AudioVolumeDialogPresenterInjector;
import com.kwai.bigshot.videoeditor.presenter.volume.AudioVolumeLauncherPresenter;
import com.kwai.bigshot.videoeditor.presenter.volume.AudioVolumeLauncherPresenterInjector;
import com.smile.gifshow.annotation.inject.Injectors;

public final class PresenterInjectorRegistrar {

    /**
     * Takes the registry from the caller and only calls register on it. This class keeps no state
     * of its own, and nothing here guards against a second call. Adding a presenter means adding a
     * line here that pairs its exact class with its injector.
     */
    public static final void registerPresenters(Injectors injectors
    ) {
        // The export pair comes first. Its injector names match their presenters.
        injectors.register(ExportSettingDialogPresenter.class, new ExportSettingDialogPresenterInjector());
        injectors.register(ExportSettingPresenter.class, new ExportSettingPresenterInjector());
        injectors.register(AdjustColorDialogPresenter.class, new AdjustColorDialogPresenterInjector());
        // AdjustColorPresenter is bound to a base injector rather than one named after the
        // presenter itself.
        injectors.register(AdjustColorPresenter.class, new AdjustColorPresenterBaseInjector());
        injectors.register(DecorationDialogPresenter.class, new DecorationDialogPresenterInjector());
        injectors.register(DecorationPresenter.class, new DecorationPresenterBaseInjector());
        injectors.register(VideoEffectDialogPresenter.class, new VideoEffectDialogPresenterInjector());
        // EffectPresenter gets VideoEffectPresenterBaseInjector. The key is the class literal, so
        // the differing names do not affect the pairing.
        injectors.register(EffectPresenter.class, new VideoEffectPresenterBaseInjector());
        injectors.register(EvolvedDialogPresenter.class, new EvolvedDialogPresenterInjector());
        // EvolvedPresenter is served by EditorViewModelInjector. A rename on either side must keep
        // this pairing.
        injectors.register(EvolvedPresenter.class, new EditorViewModelInjector());
        injectors.register(FilterDialogPresenter.class, new FilterDialogPresenterInjector());
        injectors.register(FilterPresenter.class, new FilterPresenterInjector());
        injectors.register(MaterialSuitDialogPresenter.class, new MaterialSuitDialogPresenterInjector());
        // The companion for material suit is SuitDialogLauncherPresenter, paired with
        // MaterialSuitEditorInjector.
        injectors.register(SuitDialogLauncherPresenter.class, new MaterialSuitEditorInjector());
        injectors.register(MusicDialogPresenter.class, new MusicDialogPresenterInjector());
        // MusicPanelPresenter pairs with MusicEditorInjector. As in the ratio, record, speed and
        // sticker lines below, the injector is named after an editor or view model rather than the
        // presenter.
        injectors.register(MusicPanelPresenter.class, new MusicEditorInjector());
        injectors.register(RatioDialogPresenter.class, new RatioDialogPresenterInjector());
        injectors.register(RatioPresenter.class, new RatioEditorInjector());
        injectors.register(RecordDialogPresenter.class, new RecordDialogPresenterInjector());
        injectors.register(RecordPresenter.class, new RecordEditorViewModelInjector());
        injectors.register(SpeedDialogPresenter.class, new SpeedDialogPresenterInjector());
        injectors.register(SpeedPresenter.class, new SpeedEditorViewModelInjector());
        injectors.register(StickerDialogPresenter.class, new StickerDialogPresenterInjector());
        injectors.register(StickerPresenter.class, new StickerEditorViewModelInjector());
        injectors.register(TextDialogPresenter.class, new TextDialogPresenterInjector());
        // The text and transition pairs use injectors named after their presenters.
        injectors.register(TextPresenter.class, new TextPresenterInjector());
        injectors.register(TransitionDialogPresenter.class, new TransitionDialogPresenterInjector());
        injectors.register(TransitionPresenter.class, new TransitionPresenterInjector());
        injectors.register(AudioVolumeDialogPresenter.class, new AudioVolumeDialogPresenterInjector());
        // The audio volume launcher pair closes the list. Its injector carries the presenter's own
        // name.
        injectors.register(AudioVolumeLauncherPresenter.class, new AudioVolumeLauncherPresenterInjector());
    }

}
