package com.kwai.modules.imageloader;

/**
 * Request priority for an image load.
 */
public enum Priority {
    LOW,
    MEDIUM,
    NORMAL,
    IMMEDIATE,
    HIGH
}
