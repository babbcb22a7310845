// A stand-in for ClipKit's post job failure: the export error, with the engine's code.
package com.kwai.video.clipkit.post;

import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException;

public class ClipPostException extends Exception {
    public final EditorSdk2InternalErrorException exportException;

    public ClipPostException(EditorSdk2InternalErrorException exportException) {
        super(exportException);
        this.exportException = exportException;
    }
}
