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
}
