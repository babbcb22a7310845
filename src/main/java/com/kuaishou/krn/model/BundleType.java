package com.kuaishou.krn.model;

/**
 * Where a page's bundle came from; reports send the ordinal.
 */
public enum BundleType {
    INTERNAL,
    DOWNLOADED,
    DOWNLOADING
}
