/*
 * Carries the outcome of building a project from a template, either as an error or as a filled-in
 * success. The no-argument constructor leaves every field at its default, and the caller then sets
 * the project, slots, render positions, video size and template type one by one. The error
 * constructor sets only the error type, code and message. A failure therefore returns null for the
 * project and lists and zero for the size.
 */
package com.kwai.video.editorsdk2;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.util.List;

/** A template build result; the three-argument form is a failure (error type, code, message). */
public class EditorSdk2MvCreationResultImpl implements EditorSdk2MvCreationResult {
    /**
     * These are the two template kinds a result can come from. templateType stays null until
     * setTemplateType is called.
     */
    public enum TemplateType { TEMPLATE_TYPE_MV, TEMPLATE_TYPE_SPARK }

    private int errorType;
    private int errorCode;
    private String errorMessage;
    private EditorSdk2.VideoEditorProject project;
    private List<EditorSdk2MvAsset> mvAssets;
    private List<Integer> renderPosList;
    private int videoWidth;
    private int videoHeight;
    private TemplateType templateType;

    /**
     * Error type and code stay 0 here, so a success result reports zero for both.
     */
    public EditorSdk2MvCreationResultImpl() {
    }

    public EditorSdk2MvCreationResultImpl(int errorType, int errorCode, String errorMessage) {
        this.errorType = errorType;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorType() { return errorType; }
    public int getErrorCode() { return errorCode; }
    public String getErrorMessage() { return errorMessage; }
    public EditorSdk2.VideoEditorProject getProject() { return project; }
    public void setProject(EditorSdk2.VideoEditorProject project) { this.project = project; }
    public List<EditorSdk2MvAsset> getMvAssets() { return mvAssets; }
    public void setMvAssets(List<EditorSdk2MvAsset> mvAssets) { this.mvAssets = mvAssets; }
    public List<Integer> getRenderPosList() { return renderPosList; }
    public void setRenderPosList(List<Integer> renderPosList) { this.renderPosList = renderPosList; }
    public int getVideoWidth() { return videoWidth; }
    public void setVideoWidth(int videoWidth) { this.videoWidth = videoWidth; }
    public int getVideoHeight() { return videoHeight; }
    public void setVideoHeight(int videoHeight) { this.videoHeight = videoHeight; }
    public TemplateType getTemplateType() { return templateType; }
    public void setTemplateType(TemplateType templateType) { this.templateType = templateType; }
}
