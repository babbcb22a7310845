/*
 * Builds editor projects from template folders and checks the values EditorSdk2MvUtils derives.
 * The first test writes a full template of settings, assets, config and media files, then checks
 * the project's durations, blend and key values, sub-assets, photo rules and render positions. The
 * second checks the error codes for a folder without config.json and for an empty path. The last
 * two compute crop options from sizes and copy them to every sub-asset whose external id matches.
 */
package com.kwai.video.editorsdk2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditorSdk2MvUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes UTF-8 text as a file in the template folder.
     */
    private void write(File dir, String name, String text) throws Exception {
        Files.write(new File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void mvTemplateBuildsProjectFromSettingsAndAssets() throws Exception {
        File dir = folder.newFolder("mv");
        // A 4500 ms duration, blend mode 1, key 7 and one edit photo at 1200 ms whose rule skips
        // face.
        write(dir, "settings.json", "{\"backgroundVideo\":\"bg.png\",\"blendMode\":1,\"width\":720,\"height\":1280,"
                + "\"duration\":4500,\"decryptKey\":7,\"editPhotos\":[{\"time\":1200,\"rule\":{\"skip\":{\"face\":1}}}]}");
        // One replaceable asset whose visibleTime list holds five values.
        write(dir, "assets.json", "[{\"id\":\"a1\",\"p\":\"photo.jpg\",\"w\":720,\"h\":1280,\"replaceable\":true,"
                + "\"visibleTime\":[1.0,3.5,5.0,6.0,7.0]}]");
        write(dir, "config.json", "{}");
        write(dir, "bg.png", "x");
        write(dir, "photo.PNG", "x"); // listed as photo.jpg: found through the image suffix fallback

        EditorSdk2MvCreationResult result = EditorSdk2MvUtils.createProjectWithTemplate(dir.getPath(), 3);

        assertEquals(EditorSdk2MvCreationResultImpl.TemplateType.TEMPLATE_TYPE_MV, result.getTemplateType());
        EditorSdk2.VideoEditorProject project = result.getProject();
        // 4500 ms becomes 4.5 s.
        assertEquals(4.5, project.trackAssets[0].clippedRange.duration, 1e-9);
        assertEquals(1, project.trackAssets[0].alphaInfo);
        assertEquals(7, project.kwaiMvParam.encyptedMethod);
        // Five values give two sub-assets, the pairs 1.0..3.5 and 5.0..6.0; the trailing 7.0 forms
        // none.
        assertEquals(2, project.animatedSubAssets.length);
        assertEquals(5.0, project.animatedSubAssets[1].displayRange.start, 1e-9);
        // 6.0 - 5.0 gives the second range's duration of 1.0.
        assertEquals(1.0, project.animatedSubAssets[1].displayRange.duration, 1e-9);
        assertTrue(project.animatedSubAssets[0].assetPath.endsWith("photo.PNG"));
        assertEquals("face", project.kwaiMvParam.mvPhotoInfos[0].rules[0].key);
        // The edit photo's time, 1200, is the first render position.
        assertEquals(1200, (int) result.getRenderPosList().get(0));
        assertTrue(result.getMvAssets().get(0).isReplaceable());
    }

    @Test
    public void missingConfigGivesContentError() throws Exception {
        File dir = folder.newFolder("bad");
        write(dir, "settings.json", "{\"backgroundVideo\":\"bg.png\"}");
        write(dir, "assets.json", "[]");
        // This folder has no config.json; -50001 is what an empty path gives.
        assertEquals(-50002, EditorSdk2MvUtils.createProjectWithTemplate(dir.getPath(), 0).getErrorCode());
        assertEquals(-50001, EditorSdk2MvUtils.createProjectWithTemplate("", 0).getErrorCode());
    }

    @Test
    public void cropFillTakesLargerScaleAndFitTheSmaller() {
        // Sizes 1000x500 and 500x500 give side ratios of one half and one; fill takes the larger,
        // read as 100 percent, and fit takes the smaller, 50.
        EditorSdk2.CropOptions fill = EditorSdk2MvUtils.getCropOptionsByReplaceableAssetSize(1000, 500, 500, 500, 0x10);
        assertEquals(100.0, fill.transform.scaleX, 1e-9);
        EditorSdk2.CropOptions fit = EditorSdk2MvUtils.getCropOptionsByReplaceableAssetSize(1000, 500, 500, 500, 0x20);
        assertEquals(50.0, fit.transform.scaleY, 1e-9);

        // A 100x50 text area at (200, 250) on a 1000x1000 canvas, for a 500x250 text image.
        EditorSdk2.CropOptions text = EditorSdk2MvUtils.getCropOptionsByAssetRectangle(1000, 1000, 200, 250, 100, 50, 500, 250);
        // The 100 px area over the 500 px text image is a fifth, read as 20 percent.
        assertEquals(20.0, text.transform.scaleX, 1e-9);
        assertEquals(300.0, text.transform.positionX, 1e-9);
        assertEquals(500.0, text.transform.positionY, 1e-9);
    }

    @Test
    public void cropOptionsAreCopiedToEveryMatchingAsset() {
        EditorSdk2.VideoEditorProject project = new EditorSdk2.VideoEditorProject();
        project.animatedSubAssets = new EditorSdk2.AnimatedSubAsset[]{new EditorSdk2.AnimatedSubAsset(), new EditorSdk2.AnimatedSubAsset()};
        project.animatedSubAssets[0].externalAssetId = "r";
        project.animatedSubAssets[1].externalAssetId = "other";
        EditorSdk2.CropOptions crop = EditorSdk2MvUtils.getCropOptionsByReplaceableAssetSize(100, 100, 50, 50, 0);
        // Only the sub-asset with id r gets the crop.
        EditorSdk2MvUtils.setCropOptionsForAllMatchedAnimatedSubAssets(project, "r", crop);
        assertEquals(50, project.animatedSubAssets[0].cropOptions.width);
        // It gets a copy, not the same object, so later changes to crop don't reach the project.
        assertTrue(project.animatedSubAssets[0].cropOptions != crop);
        // The unmatched sub-asset keeps no crop options.
        assertEquals(null, project.animatedSubAssets[1].cropOptions);
    }
}
