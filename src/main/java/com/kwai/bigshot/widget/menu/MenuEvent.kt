package com.kwai.bigshot.widget.menu

/**
 * Each event is a singleton, so equality is identity; a new subclass must be handled by every
 * exhaustive when. Clicks send these to the listeners set in setListeners.
 */
sealed class MenuEvent {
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
}
