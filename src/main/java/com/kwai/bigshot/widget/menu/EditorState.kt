package com.kwai.bigshot.widget.menu

/**
 * Passed through updateEditorState to the menu controller.
 */
sealed class EditorState {
    object MainNoSelection : EditorState()

    object MainMultiSelection : EditorState()

    object NonTextPrimarySelected : EditorState()

    object TextPrimarySelected : EditorState()

    object ScriptMultiSyllableSelected : EditorState()

    object ScriptSingleSyllableSelected : EditorState()

    object ScriptSubtitleSelected : EditorState()

    object MultiTrackMultiSelection : EditorState()

    // States of the editor's menu, handled by EditMenuController.onEditorStateChanged

    object Idle : EditorState()

    object EditRequested : EditorState()

    object ClipSelected : EditorState()

    object AudioSelected : EditorState()

    object TextSelected : EditorState()

    object StickerSelected : EditorState()

    object EffectSelected : EditorState()

    object FilterSelected : EditorState()
}
