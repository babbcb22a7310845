package com.drarotro.VNICore.Model;

/** What a chunk holds: a video or picture (default), or a generated black or white screen. */
public enum ChunkType {
    ChunkType_Default(0),
    ChunkType_Black(1),
    ChunkType_White(2);

    public final int value;

    ChunkType(int value) {
        this.value = value;
    }

    /** The type stored under this code; an unknown code reads as the default type. */
    public static ChunkType chunkType(int value) {
        for (ChunkType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return ChunkType_Default;
    }
}
