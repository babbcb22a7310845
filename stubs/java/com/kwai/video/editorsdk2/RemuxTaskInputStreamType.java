// A stand-in for the EditorSdk2 engine's remux stream type (the remuxer is native).
package com.kwai.video.editorsdk2;

public enum RemuxTaskInputStreamType { AUDIO, VIDEO, ALL }
