/*
 * Exercises the subtitle text parser and the template upgrader on small sticker models built by
 * one helper. The parser tests turn a sticker plus an optional style bean into an SdkTextModel.
 * They check that the asset id and font path are copied and that the stroke width follows the
 * key-frame scale. Auto-wrap is expected true for a bare subtitle and false for a text sticker or
 * for a subtitle with a bean. A second path reads a style folder's info.json into a TextBean whose
 * relative image path is resolved against that folder. The upgrade test runs a version-1 project
 * through TemplateUpgrade and checks the rewritten scales.
 */
package com.kwai.video.editorsdk2.spark.subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kwai.video.editorsdk2.spark.proto.nano.BaseAssetModel;
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels;
import com.kwai.video.editorsdk2.spark.proto.nano.SparkTemplateModels;
import com.kwai.video.editorsdk2.spark.proto.nano.SubtitleStickerModel;
import com.kwai.video.editorsdk2.spark.subtitle.engine.TextBean;
import com.kwai.video.editorsdk2.spark.template.SparkTemplateInfo;
import com.kwai.video.editorsdk2.spark.util.TemplateUpgrade;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextModelParserTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds a sticker of the given type with id 9 and one key frame whose scaleX is the given
     * value. It has text "hi" in font f1 at scale 1 and one stroke of width 3. Each test varies
     * only the type and scaleX.
     */
    private static SubtitleStickerModel.SubtitleStickerAssetModel sticker(String type, double scaleX) {
        SubtitleStickerModel.SubtitleStickerAssetModel model = new SubtitleStickerModel.SubtitleStickerAssetModel();
        model.type = type;
        model.base = new BaseAssetModel.BaseModel();
        model.base.id = 9;
        BaseAssetModel.KeyFrame frame = new BaseAssetModel.KeyFrame();
        frame.assetTransform = new BaseAssetModel.AssetTransform();
        frame.assetTransform.scaleX = scaleX;
        model.keyFrames = new BaseAssetModel.KeyFrame[]{frame};
        model.textModel = new SubtitleStickerModel.TextModel();
        model.textModel.text = "hi";
        model.textModel.fontId = "f1";
        model.textModel.scale = 1;
        SubtitleStickerModel.Stroke stroke = new SubtitleStickerModel.Stroke();
        stroke.width = 3;
        model.textModel.stroke = new SubtitleStickerModel.Stroke[]{stroke};
        return model;
    }

    @Test
    public void parsesModelWithStrokesFontAndWrap() {
        // The font map resolves the sticker's fontId f1 to the path that is expected in fontPath.
        SdkTextModels.SdkTextModel model = TextModelParser.INSTANCE.parseTextModel(
                new SubtitleParam(sticker(TextModelParser.TYPE_STICKER_SUBTITLE, 150), null),
                Collections.singletonMap("f1", "/fonts/a.ttf"));
        assertEquals(9, model.assetId);
        assertEquals("/fonts/a.ttf", model.fontPath);
        assertEquals(5.0, model.stroke[0].width, 1e-9); // ceil(3 * 150 / 100)
        assertTrue(model.autoWrap);
        // The same sticker shape, but as a text type at scale 100 and with an empty font map, must
        // come out with autoWrap false.
        assertFalse(TextModelParser.INSTANCE.parseTextModel(
                new SubtitleParam(sticker(TextModelParser.TYPE_STICKER_TEXT, 100), null), Collections.emptyMap()).autoWrap);
    }

    @Test
    public void textBeanPathsAreTakenFromTheStyleFolder() throws Exception {
        File dir = folder.newFolder("style");
        // info.json sets a colour, a background image given relative to the folder, and an 80x40
        // box; the box later shows up as the background's drawable size.
        Files.write(new File(dir, "info.json").toPath(),
                "{\"text_color\":\"#ff0000\",\"drawable_background\":{\"image_path\":\"bg.png\"},\"box\":{\"width\":80,\"height\":40}}"
                        .getBytes(StandardCharsets.UTF_8));
        // The second argument becomes the bean's text.
        TextBean bean = TextModelParser.INSTANCE.parseTextBean(dir.getPath(), "default");
        assertEquals("default", bean.getText());
        // bg.png is joined to the folder path with a slash.
        assertEquals(dir.getPath() + "/bg.png", bean.getDrawableBackground().getImagePath());

        // With the bean supplied, the model takes its colour and background size from info.json,
        // and autoWrap is false even though the type is subtitle.
        SdkTextModels.SdkTextModel model = TextModelParser.INSTANCE.parseTextModel(
                new SubtitleParam(sticker(TextModelParser.TYPE_STICKER_SUBTITLE, 100), bean), Collections.emptyMap());
        assertEquals("#ff0000", model.textColor);
        assertEquals(80, model.drawableBackground.drawableSize.width);
        assertFalse(model.autoWrap);
        assertEquals(1.2, TextModelParser.INSTANCE.parseBubbleWordScale(2, 100), 1e-6);
    }

    @Test
    public void upgradeRescalesOldSubtitlesToTheShorterSide() {
        SparkTemplateModels.SparkTemplateProject project = new SparkTemplateModels.SparkTemplateProject();
        project.projectVersion = 1;
        project.subtitleStickerAssetModels = new SubtitleStickerModel.SubtitleStickerAssetModel[]{
                sticker(TextModelParser.TYPE_STICKER_SUBTITLE, 40), sticker(TextModelParser.TYPE_STICKER_TEXT, 150)};
        // A width of 1080 and a height of 1920 make the width the shorter side, the one the test
        // name refers to.
        SparkTemplateInfo info = new SparkTemplateInfo(project);
        info.setProjectWidth(1080);
        info.setProjectHeight(1920);
        // upgrade changes the models in place, so the assertions read the same project object
        // afterwards.
        TemplateUpgrade.INSTANCE.upgrade(info);
        assertEquals(150.0, project.subtitleStickerAssetModels[0].keyFrames[0].assetTransform.scaleY, 1e-9);
        // The text sticker's key-frame scaleX of 150 is expected to end up as textModel.scale 1.5,
        // up from the helper's 1.
        assertEquals(1.5, project.subtitleStickerAssetModels[1].textModel.scale, 1e-9);
    }
}
