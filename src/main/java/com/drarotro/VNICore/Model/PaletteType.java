package com.drarotro.VNICore.Model;

/**
 * 调色效果类型
 */
public enum PaletteType {
    /**亮度*/
    PaletteType_Brightness,
    /**对比度*/
    PaletteType_Contrast,
    /**饱和度*/
    PaletteType_Saturation,
    /**阴影*/
    PaletteType_Shadow,
    /**高光*/
    PaletteType_HighLight,
    /**色温*/
    PaletteType_ColorTemperature;
}
