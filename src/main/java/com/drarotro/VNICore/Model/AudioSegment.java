/*
 * Builds a media segment for an audio track: the constructor fills inherited segment fields from
 * its arguments and tags the segment as audio, and toString prints the file path or "null" without
 * dereferencing a missing file.
 */
package com.drarotro.VNICore.Model;

import com.drarotro.VNICore.Time.TimeMapping;

public class AudioSegment extends MediaSegment {

    public MediaFile audioFile;

    public AudioSegment(boolean empty, MediaFile audioFile, int trackId, TimeMapping timeMapping, String mediaUrl){
        super();

        this.empty = empty;
        this.audioFile = audioFile;
        this.trackId = trackId;
        this.timeMapping = timeMapping;
        this.mediaUrl = mediaUrl;
        // Assigned after super() has run, so whatever the superclass constructor left in mediaType
        // is replaced by audio.
        mediaType = MediaType.MEDIA_TYPE_Audio;
    }

    @Override
    public String toString() {
        return "AudioSegment{" + "audioFile=" + (audioFile != null ? audioFile.getPath() : "null") +
                ", empty=" + empty +
                ", trackId=" + trackId +
                ", timeMapping=" + timeMapping +
                '}';
    }
}
