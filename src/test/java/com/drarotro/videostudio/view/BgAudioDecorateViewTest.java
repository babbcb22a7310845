package com.drarotro.videostudio.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A background-audio bar without a content view saves no margin and does not crash. */
@RunWith(RobolectricTestRunner.class)
public class BgAudioDecorateViewTest {

    @Test
    public void saveOriginalMarginWithoutAContentViewKeepsTheMargin() {
        BgAudioDecorateView bar = new BgAudioDecorateView();
        bar.originalLeftMargin = 12;

        bar.saveOriginalMargin();

        assertEquals(12, bar.originalLeftMargin);
    }
}
