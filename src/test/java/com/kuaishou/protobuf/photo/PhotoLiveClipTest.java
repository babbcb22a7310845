package com.kuaishou.protobuf.photo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A live clip message read through its descriptor, as text printing does. */
public class PhotoLiveClipTest {

    @Test
    public void clipPrintsItsFieldsAsText() {
        PhotoLiveClip.LiveClip clip = PhotoLiveClip.LiveClip.newBuilder().setLiveStreamId(42L).build();

        assertEquals("live_stream_id: 42\n", clip.toString());
    }
}
