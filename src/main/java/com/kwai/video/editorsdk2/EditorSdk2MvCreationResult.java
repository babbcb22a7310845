package com.kwai.video.editorsdk2;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.util.List;

/** What building a project from a template gave: the project and its slots, or an error. */
public interface EditorSdk2MvCreationResult {
    int getErrorType();
    int getErrorCode();
    String getErrorMessage();
    EditorSdk2.VideoEditorProject getProject();
    List<EditorSdk2MvAsset> getMvAssets();
    List<Integer> getRenderPosList();
    int getVideoWidth();
    int getVideoHeight();
    EditorSdk2MvCreationResultImpl.TemplateType getTemplateType();
}
