/*
 * Media file entry, either image or video, with a path and a numeric time string. Sorting uses
 * compareTo, which hands off to compareByTime to put newer items first.
 */
package com.drarotro.bean;

public class FileItem implements Comparable {

    /**
     * Each type carries a fixed numeric code: Image 0, Video 1.
     */
    public static enum Type {

        Image(0),
        Video(1);

        private final int code;

        Type(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }


    /**
     * Raw Comparable forces a cast, so comparing against anything that is not a FileItem throws
     * ClassCastException.
     */
    public int compareTo(Object paramObject) {
        return compareByTime((FileItem) paramObject);
    }

    private Type mediaType;
    private String path;
    private String time;

    public String getPath() {
        return this.path;
    }


    public String getTime() {
        return this.time;
    }

    public int compareByTime(FileItem paramFileItem) {
        // Newest first: this time 100 against other 200 gives a positive result, so this item sorts after. A
        // null or non-numeric time throws NumberFormatException.
        return Long.compare(Long.valueOf(paramFileItem.getTime()).longValue(), Long.valueOf(this.time).longValue());
    }

    /**
     * Any mediaType other than Image, including null, is printed as video.
     */
    public String toString() {
        if (mediaType == Type.Image) {
            return "{mediaType: image, mediaPath: " + this.path + "}";
        } else {
            return "{mediaType: video, mediaPath: " + this.path + "}";
        }

    }
}
