package com.velbeno.gifshow.models;

/**
 * An empty slot of the selection (template mode): no file yet, only the clip length the slot asks for.
 */
public class EmptyQMedia extends QMedia {

    public EmptyQMedia() {
        this(0L);
    }

    public EmptyQMedia(long clipDuration) {
        super(-1, "", 0, 0, TYPE_VIDEO);
        mClipDuration = clipDuration;
    }

    @Override
    public long getClipDuration() {
        return mClipDuration;
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
