package com.drarotro.VNICore.Model.effectModel;

/** The kind of an effect layer; its number is what a draft (EffectAdapterVo.effectType) keeps. */
public enum EffectType {
    EffectType_Unknown(0),
    EffectType_Pic(1),
    EffectType_Video(2),
    EffectType_Sticker(3);

    private final int value;

    EffectType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type stored under that number; unknown numbers give EffectType_Unknown. */
    public static EffectType getEffect(int value) {
        for (EffectType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return EffectType_Unknown;
    }
}
