/*
 * Keeps six color-adjustment values as ints and converts them to and from engine and display
 * scales. Brightness, contrast, saturation and color temperature are stored with a neutral value
 * of 100. Highlight and shadow are stored with a neutral value of 0. The report getters and
 * covertToUIValue subtract the offset so that every value reads 0 when neutral. covertValue maps
 * an engine float onto the stored scale.
 */
package com.drarotro.videostudio.bean;

import com.drarotro.VNICore.Model.PaletteType;

import java.io.Serializable;

public class ToningItemBean implements Serializable {
    private int lightValue;
    private int contrastValue;
    private int saturationValue;
    private int highlightValue;
    private int shadowValue;
    private int colorTemperatureValue;

    {
        lightValue = 100;
        contrastValue = 100;
        saturationValue = 100;
        highlightValue = 0;
        shadowValue = 0;
        colorTemperatureValue = 100;
    }

    public int getLightValue() {
        return lightValue;
    }
    /**
     * Removes the 100 offset, so a stored 130 reports as 30 and 70 reports as -30.
     */
    public int getReportLightValue() {
        return lightValue-100;
    }

    public void setLightValue(int lightValue) {
        this.lightValue = lightValue;
    }

    public int getContrastValue() {
        return contrastValue;
    }
    public int getReportContrastValue() {
        return contrastValue-100;
    }
    public void setContrastValue(int contrastValue) {
        this.contrastValue = contrastValue;
    }

    public int getSaturationValue() {
        return saturationValue;
    }

    public int getReportSaturationValue() {
        return saturationValue-100;
    }
    public void setSaturationValue(int saturationValue) {
        this.saturationValue = saturationValue;
    }

    public int getHighlightValue() {
        return highlightValue;
    }
    /**
     * Highlight has no offset, so the stored value is reported as is.
     */
    public int getReportHighlightValue() {
        return getHighlightValue();
    }
    public void setHighlightValue(int highlightValue) {
        this.highlightValue = highlightValue;
    }

    public int getShadowValue() {
        return shadowValue;
    }
    public int getReportShadowValue() {
        return getShadowValue();
    }
    public void setShadowValue(int shadowValue) {
        this.shadowValue = shadowValue;
    }

    public int getColorTemperatureValue() {
        return colorTemperatureValue;
    }
    public int getReportColorTemperatureValue() {
        return colorTemperatureValue-100;
    }
    public void setColorTemperatureValue(int colorTemperatureValue) {
        this.colorTemperatureValue = colorTemperatureValue;
    }

    /**
     * Turns an engine float into a stored int. The four offset types become value*100+100, so 0.25
     * gives 125. Shadow and highlight become value*100, so -0.5 gives -50. The int cast truncates
     * toward zero, so 0.257 brightness gives 125. Any other type yields 100, and a null type
     * throws NullPointerException when the switch runs.
     */
    public static int covertValue(PaletteType type,float value) {
        int result = 0;
        switch (type) {
            case PaletteType_Brightness:
            case PaletteType_Contrast:
            case PaletteType_Saturation:
            case PaletteType_ColorTemperature:
                result = (int) (value*100+100);
                break;
            case PaletteType_Shadow:
            case PaletteType_HighLight:
                result = (int) (value*100);
                break;
            default:
                result = 100;
                break;
        }
        return result;
    }

    /**
     * Returns the zero-based display value, matching the report getters. For example, a contrast
     * of 85 gives -15. Types not listed fall through to 0, and a null type throws
     * NullPointerException at the switch.
     */
    public int covertToUIValue(PaletteType type) {
        int result = 0;
        switch (type) {
            case PaletteType_Brightness:
                return lightValue-100;
            case PaletteType_Contrast:
                return contrastValue-100;
            case PaletteType_Saturation:
                return saturationValue-100;
            case PaletteType_ColorTemperature:
                return colorTemperatureValue-100;
            case PaletteType_Shadow:
                return shadowValue;
            case PaletteType_HighLight:
                return highlightValue;
        }
        return result;
    }
}
