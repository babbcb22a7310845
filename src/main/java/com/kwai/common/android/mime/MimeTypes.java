/*
 * Gives out one lazily created MimeTypes instance whose lookups go to MimeLookup. A URL maps to a
 * MIME type, and a MIME string is first resolved to an entry whose type is then tested as
 * supported or alternate.
 */
package com.kwai.common.android.mime;

import android.webkit.MimeTypeMap;

import com.kwai.common.util.SingletonHolder;

/**
 * Looks up mime types
 */
public class MimeTypes {
    private static SingletonHolder<MimeTypes> instanceHolder =
            new SingletonHolder<MimeTypes>() {
                @Override
                protected MimeTypes create() {
                    return createMimeTypes();
                }

                protected MimeTypes createMimeTypes() {
                    return new MimeTypes();
                }
            };

    private final MimeTypeMap mimeTypeMap;

    private MimeTypes() {
        this.mimeTypeMap = MimeTypeMap.getSingleton();
    }

    public static MimeTypes getInstance() {
        return instanceHolder.get();
    }

    public String getMimeType(String url) {
        return MimeLookup.getMimeType(url);
    }

    public boolean hasSupportedType(String mime) {
        MimeLookup.MimeEntry entry = MimeLookup.findEntry(mime);
        // A MIME string with no entry counts as neither supported nor alternate.
        if(entry == null) {
            return false;
        }
        // The check tests the entry's own mimeType, not the string that was passed in.
        return MimeLookup.isSupportedType(entry.mimeType);
    }

    public boolean hasAlternateType(String mime) {
        MimeLookup.MimeEntry entry = MimeLookup.findEntry(mime);
        if(entry == null) {
            return false;
        }
        return MimeLookup.isAlternateType(entry.mimeType);
    }
}
