package com.kwai.bigshot.model

/**
 * Frame shape of a script template. value is the server's "orientation" code: 0 is vertical 9:16,
 * 1 (the default) horizontal 16:9; the other shapes come from the editor's ratio choices.
 */
enum class ScriptOrientation(val value: Int) {
    VERTICAL_9_X_16(0),
    HORIZONTAL_16_X_9(1),
    VERTICAL_1_X_1(2),
    VERTICAL_3_X_4(3),
    VERTICAL_4_X_5(4),
    VERTICAL_6_X_7(5),
    HORIZONTAL_4_X_3(6),
    HORIZONTAL_21_X_9(7),
    ORIGIN(999),
}
