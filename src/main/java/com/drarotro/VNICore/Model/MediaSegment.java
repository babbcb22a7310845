package com.drarotro.VNICore.Model;

import com.drarotro.VNICore.Time.TimeMapping;

/** A piece of one track: which media plays, and how its source time maps onto the timeline. */
public class MediaSegment {
    public boolean empty;
    public int trackId;
    public TimeMapping timeMapping;
    public String mediaUrl;
    public MediaType mediaType;

    public MediaSegment() {
    }
}
