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

    // The names the editor's Java side (ChunkEditor, TypesetManager) pushes; the controller treats each like the
    // state beside it: a chunk as a clip, a text/video/special typeset as text/sticker/effect, audio and record
    // editing as audio.

    object ChunkSelected : EditorState()

    object TextTypesetState : EditorState()

    object VideoTypesetState : EditorState()

    object SpecialTypesetState : EditorState()

    object AudioEditState : EditorState()

    object RecordEditState : EditorState()
}
