/*
 * Checks that the saved forms of a recording and of a sticker layer convert back into model
 * objects. ReCodeModelVo.toRecodeModel must keep the recording's position and range.
 * StickerConfigVo.getStickerConfig must give a LayerInfo with the saved edges and the sticker
 * models it holds.
 */
package com.drarotro.VNICore.Model.saveModel;

import static org.junit.Assert.assertEquals;

import com.drarotro.VNICore.Model.LayerInfo;
import com.drarotro.VNICore.Model.RecodeModel;

import io.realm.RealmList;

import org.junit.Test;

public class SavedModelTest {
    /**
     * Unlike the other helpers here, this one takes the time scale as an argument; the ranges
     * below pass 1000.
     */
    private static CMTimeVo time(long value, long scale) {
        CMTimeVo vo = new CMTimeVo();
        vo.setValue(value);
        vo.setTimeScale(scale);
        return vo;
    }

    private static CMTimeRangeVo range(long start, long duration) {
        CMTimeRangeVo vo = new CMTimeRangeVo();
        vo.setStartTime(time(start, 1000));
        vo.setDuration(time(duration, 1000));
        return vo;
    }

    @Test
    public void recordingAndStickerComeBackFromTheirSavedForms() {
        ReCodeModelVo recode = new ReCodeModelVo();
        recode.setFilePath("/voice.m4a");
        recode.setAtTime(time(4000, 1000));
        recode.setTimeRange(range(500, 2000));
        RecodeModel model = recode.toRecodeModel();
        // atTime 4000 at scale 1000 reads as 4.0 s.
        assertEquals(4.0, model.getAtTime().getSecond(), 1e-9);
        // End time is start plus duration: 500 + 2000 = 2500 ms.
        assertEquals(2500, model.getTimeRange().getEndTime().getMs());

        StickerModelVo picture = new StickerModelVo();
        picture.setPicPath("/a.png");
        picture.setOrigonTimeRange(range(0, 1000));
        StickerConfigVo config = new StickerConfigVo();
        config.setLeft(1);
        config.setTop(2);
        config.setRight(3);
        config.setBottom(4);
        config.setStickerModelVos(new RealmList<>(picture));
        LayerInfo layer = config.getStickerConfig();
        // The integer edges set on the config come back as floats: top 2 and right 3.
        assertEquals(2f, layer.getTop(), 0);
        assertEquals(3f, layer.getRight(), 0);
        // The sticker list of the layer holds the picture model, with its path kept.
        assertEquals("/a.png", layer.getStickerModels().get(0).getPicPath());
    }
}
