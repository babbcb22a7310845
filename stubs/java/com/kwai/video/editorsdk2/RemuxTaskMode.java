// A stand-in for the EditorSdk2 engine's remux mode (the remuxer is native).
package com.kwai.video.editorsdk2;

public enum RemuxTaskMode { STREAM_COMBINE, CONCAT }
