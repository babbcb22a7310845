package com.drarotro.VNICore.Model;

/** The camera move played over a chunk (pictures zoom in slowly). */
public enum ChunkScreenActionType {
    ChunkScreenActionType_None(0),
    ChunkScreenActionType_Zoom_In(1);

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
