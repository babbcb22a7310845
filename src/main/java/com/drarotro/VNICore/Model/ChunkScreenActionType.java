package com.drarotro.VNICore.Model;

/** The camera move played over a chunk (pictures zoom in slowly); codes in the smart-film panel's tab order. */
public enum ChunkScreenActionType {
    ChunkScreenActionType_None(0),
    ChunkScreenActionType_Zoom_In(1),
    ChunkScreenActionType_Zoom_Out(2),
    ChunkScreenActionType_Top_Translate(3),
    ChunkScreenActionType_Bottom_Translate(4),
    ChunkScreenActionType_Left_Translate(5),
    ChunkScreenActionType_Right_Translate(6);

    public final int value;

    ChunkScreenActionType(int value) {
        this.value = value;
    }

    /** The action stored under this code; an unknown code reads as no action. */
    public static ChunkScreenActionType getScreenType(int value) {
        for (ChunkScreenActionType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return ChunkScreenActionType_None;
    }
}
