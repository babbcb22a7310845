/*
 * Round-trips a PartialUpdateDesc through protobuf nano bytes to check that its members act as a
 * oneof. Setting the colour filter description after a layer effect leaves only the filter. The
 * filter's progress, direction, intensity and resource path all come back unchanged.
 */
package com.kwai.video.editorsdk2.model.nano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.nano.MessageNano;

import org.junit.Test;

public class EditorSdk2UpdateTest {
    @Test
    public void partialUpdateKeepsTheOneMemberSetThroughTheWire() throws Exception {
        EditorSdk2Update.ColorFilterParamUpdateDesc filter = new EditorSdk2Update.ColorFilterParamUpdateDesc();
        filter.filterParams = new EditorSdk2.ColorFilterParam();
        filter.filterParams.intensity = 80;
        filter.filterParams.resourceFiles = new String[]{"/lut.png"};
        filter.progress = 0.25f;
        filter.leftToRight = true;

        EditorSdk2Update.PartialUpdateDesc update = new EditorSdk2Update.PartialUpdateDesc();
        EditorSdk2Ae2.AE2LayerEffectUpdateDesc effect = new EditorSdk2Ae2.AE2LayerEffectUpdateDesc();
        effect.layerId = 7;
        update.setLayerEffectUpdateDesc(effect);
        update.setColorFilterParamUpdateDesc(filter); // replaces the layer effect: one member at a time

        // toByteArray followed by parseFrom gives a fresh instance, so the has-checks see only
        // what was encoded, not the setters' in-memory state.
        EditorSdk2Update.PartialUpdateDesc read = EditorSdk2Update.PartialUpdateDesc.parseFrom(MessageNano.toByteArray(update));
        assertTrue(read.hasColorFilterParamUpdateDesc());
        assertFalse(read.hasLayerEffectUpdateDesc());
        // 0.25 is exact in binary floating point, which is why a zero delta is enough here.
        assertEquals(0.25f, read.getColorFilterParamUpdateDesc().progress, 0);
        assertTrue(read.getColorFilterParamUpdateDesc().leftToRight);
        assertEquals(80.0, read.getColorFilterParamUpdateDesc().filterParams.intensity, 1e-9);
        assertEquals("/lut.png", read.getColorFilterParamUpdateDesc().filterParams.resourceFiles[0]);
    }
}
