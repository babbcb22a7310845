/*
 * Renders subtitle text models under Robolectric's native graphics mode, where Canvas, Paint and
 * Bitmap produce real pixels. RenderStatus is driven directly to check line breaking against a box
 * width. SubtitleRenderer.render is checked by counting painted pixels and by sampling where a
 * background image lands.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.SizeF;

import com.kwai.video.editorsdk2.spark.proto.nano.BaseAssetModel;
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubtitleRendererTest {
    /**
     * Builds a minimal white model at scale 1 with alignType 1 and an empty display range; only
     * the text and the wrap flag vary.
     */
    private static SdkTextModels.SdkTextModel model(String text, boolean wrap) {
        SdkTextModels.SdkTextModel model = new SdkTextModels.SdkTextModel();
        model.text = text;
        model.autoWrap = wrap;
        model.scale = 1;
        model.alignType = 1;
        model.textColor = "#ffffff";
        model.displayRange = new BaseAssetModel.TimeRangeModel();
        return model;
    }

    @Test
    public void wrappedTextStaysInsideTheBox() {
        // A 120-wide box is narrow for seven words, so wrapping must split them and the measured
        // width must stay within 120.
        RenderStatus status = new RenderStatus(model("one two three four five six seven", true), new SizeF(120, 1000), 100);
        SizeF size = status.populateLines();
        assertTrue(status.getLines().size() > 1);
        assertTrue(size.getWidth() <= 120);
        // Without autoWrap the same text stays on one line in the same narrow box.
        RenderStatus unwrapped = new RenderStatus(model("one two three four five six seven", false), new SizeF(120, 1000), 100);
        unwrapped.populateLines();
        assertEquals(1, unwrapped.getLines().size());
        // An explicit newline still splits the text in two even with wrapping off.
        RenderStatus twoLines = new RenderStatus(model("a\nb", false), new SizeF(500, 500), 100);
        twoLines.populateLines();
        assertEquals(2, twoLines.getLines().size());
    }

    @Test
    public void renderDrawsTheTextOnTheCanvas() {
        Bitmap bitmap = Bitmap.createBitmap(720, 400, Bitmap.Config.ARGB_8888);
        new SubtitleRenderer().render(model("Hello", false), new Canvas(bitmap), 100);
        // Every second pixel in both directions is sampled, a quarter of the bitmap. Any non-zero
        // ARGB value counts as painted, including a partly transparent one.
        int painted = 0;
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                if (bitmap.getPixel(x, y) != 0) painted++;
            }
        }
        assertTrue(painted > 0);
    }

    @Test
    public void firstRenderDrawsTheBackgroundImage() throws Exception {
        // The background is written as a real PNG file, since the model refers to it only by path.
        File png = File.createTempFile("background", ".png");
        Bitmap image = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SdkTextModels.SdkTextModel model = model("Hello", false);
        model.drawableBackground = new SdkTextModels.SdkDrawableBackground();
        model.drawableBackground.imagePath = png.getPath();
        model.drawableBackground.drawableSize = new SdkTextModels.Size();
        model.drawableBackground.drawableSize.width = 200;
        model.drawableBackground.drawableSize.height = 200;
        // The frame has the same 720x400 size as in the previous test, and the sample point (265,
        // 105) lies 5 px inside the image's top-left corner.
        Bitmap frame = Bitmap.createBitmap(720, 400, Bitmap.Config.ARGB_8888);
        new SubtitleRenderer().render(model, new Canvas(frame), 100);
        // the image is centred: 200x200 on 720x400 covers (260, 100) to (460, 300)
        assertEquals(Color.RED, frame.getPixel(265, 105));
    }
}
