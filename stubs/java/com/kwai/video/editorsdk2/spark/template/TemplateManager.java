// A stand-in for the EditorSdk2 engine's Spark template manager (native). It reads a template
// folder's "project" file as a SparkTemplateProject, upgrades it, and builds an empty project of
// the template's size and length; the engine's track and effect building is not done.
package com.kwai.video.editorsdk2.spark.template;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kwai.video.editorsdk2.spark.proto.nano.SparkTemplateModels;
import com.kwai.video.editorsdk2.spark.util.TemplateUpgrade;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class TemplateManager {
    private static volatile LogInterface sLogInterface;
    private final ExtraInterface extraInterface;

    public TemplateManager(ExtraInterface extraInterface, LogInterface logInterface) {
        this.extraInterface = extraInterface;
        sLogInterface = logInterface;
    }

    public static LogInterface logInterface() {
        return sLogInterface;
    }

    public SparkTemplateInfo parseTemplateData(String templateDir) throws IOException {
        byte[] data = Files.readAllBytes(new File(templateDir, "project").toPath());
        SparkTemplateModels.SparkTemplateProject project = SparkTemplateModels.SparkTemplateProject.parseFrom(data);
        SparkTemplateInfo info = new SparkTemplateInfo(project);
        info.setProjectWidth(project.width);
        info.setProjectHeight(project.height);
        info.setProjectDuration(project.duration);
        info.setResDir(templateDir);
        TemplateUpgrade.INSTANCE.upgrade(info);
        return info;
    }

    public EditorSdk2.VideoEditorProject setTemplateData(SparkTemplateInfo info, double startTime) {
        EditorSdk2.VideoEditorProject project = new EditorSdk2.VideoEditorProject();
        project.projectOutputWidth = info.getProjectWidth();
        project.projectOutputHeight = info.getProjectHeight();
        return project;
    }
}
