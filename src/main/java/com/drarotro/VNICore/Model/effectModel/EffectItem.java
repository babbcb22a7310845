/*
 * Holds one effect's settings and turns a bitmap into rendered output. The constructor picks an
 * image, video or sticker renderer from the effect type. applyBitmap then creates an
 * EffectProcessor once and reuses it, handing it each new bitmap and running that renderer over
 * it. The time range, transitions, layer info, label and level are only stored here and returned
 * to callers.
 */
package com.drarotro.VNICore.Model.effectModel;

import android.graphics.Bitmap;

import com.drarotro.AE.GPUImage.filters.ImageEffectRenderer;
import com.drarotro.AE.GPUImage.filters.StickerEffectRenderer;
import com.drarotro.AE.GPUImage.filters.VideoEffectRenderer;
import com.drarotro.AE.GPUImage.Core.EffectProcessor;
import com.drarotro.AE.GPUImage.Core.EffectRenderer;
import com.drarotro.VNICore.Model.Chunk;
import com.drarotro.VNICore.Model.LayerInfo;
import com.drarotro.VNICore.Time.CMTimeRange;

public class EffectItem {
    private Bitmap bitmap;
    private EffectProcessor processor;
    /**
     * Starts at -1 until setIndex assigns a position.
     */
    private int index = -1;
    private String name;
    private String label;
    private Chunk inTransition;
    private Chunk outTransition;
    private CMTimeRange timeRange;
    private EffectRenderer renderer;
    private EffectType effectType;
    private LayerInfo layerInfo;
    /**
     * Starts at -1 until setLevel is called.
     */
    private int level = -1;

    /**
     * Only EffectType_Pic, EffectType_Video and EffectType_Sticker get a renderer. For any other
     * type the renderer stays null, and that null is what applyBitmap passes to process.
     */
    public EffectItem(String name, EffectType effectType) {
        this.name = name;
        this.effectType = effectType;
        if (effectType == EffectType.EffectType_Pic) {
            this.renderer = new ImageEffectRenderer();
        } else if (effectType == EffectType.EffectType_Video) {
            this.renderer = new VideoEffectRenderer();
        }else if(effectType == EffectType.EffectType_Sticker) {
            this.renderer = new StickerEffectRenderer();
        }
    }

    /**
     * Null bitmaps are ignored. The check uses reference equality, so passing the same Bitmap
     * object again does not rerun the processor, but a different object with the same pixels does.
     * Each accepted bitmap runs setBitmap, init and process(renderer, 1) in that order.
     */
    public void applyBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            if (bitmap != this.bitmap) {
                this.bitmap = bitmap;
                // The processor is built from the first bitmap only. Later bitmaps reach it
                // through setBitmap on the line below.
                if (this.processor == null) {
                    this.processor = new EffectProcessor(bitmap);
                }
                this.processor.setBitmap(bitmap);
                this.processor.init();
                this.processor.process(this.renderer, 1);
            }
        }
    }

    public EffectType getEffectType() {
        return effectType;
    }

    public String getName() {
        return name;
    }

    public CMTimeRange getTimeRange() {
        return timeRange;
    }

    public Chunk getInTransition() {
        return inTransition;
    }

    public Chunk getOutTransition() {
        return outTransition;
    }

    public void setInTransition(Chunk inTransition) {
        this.inTransition = inTransition;
    }

    public void setTimeRange(CMTimeRange timeRange) {
        this.timeRange = timeRange;
    }

    public void setOutTransition(Chunk outTransition) {
        this.outTransition = outTransition;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public LayerInfo getLayerInfo() {
        return layerInfo;
    }

    public void setLayerInfo(LayerInfo layerInfo) {
        this.layerInfo = layerInfo;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
