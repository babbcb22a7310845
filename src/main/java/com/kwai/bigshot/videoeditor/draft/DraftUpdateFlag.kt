/*
 * Draft states, each holding a fixed integer value from 0 to 4.
 */
package com.kwai.bigshot.videoeditor.draft

enum class DraftUpdateFlag(val value: Int) {

    NEW_VERSION(0),
    OLD_VERSION(1),
    TRANSFORMING(2),
    TRANSFORM_SUCCESS(3),
    TRANSFORM_FAIL(4),
}
