/*
 * Defines the closed set of menu actions passed between the editor menu and its host.
 * VniEditorMenu hands the event of a tapped or long-pressed MenuItem2 to the host's click or
 * long-click listener, and asks the host's text getter for a pair of ints for a given event. Items
 * whose event is null only change the controller's state and send nothing to the host.
 */
package com.kwai.bigshot.widget.menu

/**
 * Because the class is sealed, a Kotlin `when` expression over MenuEvent can be exhaustive with no
 * else branch. Adding an object here therefore makes every such exhaustive `when` fail to compile
 * until it handles the new case.
 */
sealed class MenuEvent {
    /**
     * Each event is a stateless object singleton, so events carry no payload and compare by
     * identity. Details such as which clip or text was tapped are not part of the event itself.
     */
    object Volume : MenuEvent()

    object AudioFade : MenuEvent()

    object SoundEffect : MenuEvent()

    object AudioBeat : MenuEvent()

    object Speed : MenuEvent()

    object StickerEdit : MenuEvent()

    object Replace : MenuEvent()

    object Edit : MenuEvent()

    object Transition : MenuEvent()

    object SubtitleAnimation : MenuEvent()

    object SubtitleBlackBorder : MenuEvent()

    object SubtitleScope : MenuEvent()

    object SubtitleStyle : MenuEvent()

    object ColorGrading : MenuEvent()

    object ColorCorrectionLut : MenuEvent()

    object ColorCorrectionManual : MenuEvent()

    object Delete : MenuEvent()

    object Crop : MenuEvent()

    object Picture : MenuEvent()

    object PictureEdit : MenuEvent()

    object LayoutImportCover : MenuEvent()

    object DeleteImage : MenuEvent()

    object CropCover : MenuEvent()

    object ImportCover : MenuEvent()

    object DeleteCoverImage : MenuEvent()

    object Intro : MenuEvent()

    object Outro : MenuEvent()

    object Share : MenuEvent()

    object HaloDefault : MenuEvent()

    object AudioEdit : MenuEvent()

    object FillerWordDelete : MenuEvent()

    object Reverse : MenuEvent()

    object Default : MenuEvent()

    // Events of the editor's menu (MenusManager handles these; EditMenuController sends them)

    object ClickChunk : MenuEvent()

    object ChunkSubtitle : MenuEvent()

    object MuteChunk : MenuEvent()

    object RefreshChunk : MenuEvent()

    object ImportPhoto : MenuEvent()

    object ImportVideo : MenuEvent()

    object SelectDubbing : MenuEvent()

    object ClearDubbingSelection : MenuEvent()

    object RefreshAudio : MenuEvent()

    object AiDubbing : MenuEvent()

    object RecordPanel : MenuEvent()

    object SelectSubtitle : MenuEvent()

    object ClearSubtitleSelection : MenuEvent()

    object FilterPanel : MenuEvent()

    object PicTunePanel : MenuEvent()

    object TextPanel : MenuEvent()

    object AddText : MenuEvent()

    object ClearTextSelection : MenuEvent()

    object DecorationPanel : MenuEvent()

    object ClearDecorationSelection : MenuEvent()

    object StickerPanel : MenuEvent()

    object AddSticker : MenuEvent()

    object ClearStickerSelection : MenuEvent()

    object EffectPanel : MenuEvent()

    object ClearEffectSelection : MenuEvent()

    object SpeedPanel : MenuEvent()

    object AddMusic : MenuEvent()

    object MusicVolumeNode : MenuEvent()

    object Watermark : MenuEvent()

    object SuitPanel : MenuEvent()

    // Items of EditMenuController's selection and submenus (MenusManager handles these too; Background and
    // FilterDelete have no handler in the editor, see the README)

    object EditVolume : MenuEvent()

    object Zoom : MenuEvent()

    object Size : MenuEvent()

    object Background : MenuEvent()

    object ClipVolume : MenuEvent()

    object ClipDelete : MenuEvent()

    object ClipCut : MenuEvent()

    object ClipCopy : MenuEvent()

    object AudioVolume : MenuEvent()

    object AudioDelete : MenuEvent()

    object TextDelete : MenuEvent()

    object TextCopy : MenuEvent()

    object StickerDelete : MenuEvent()

    object StickerCopy : MenuEvent()

    object EffectDelete : MenuEvent()

    object FilterDelete : MenuEvent()
}
