/*
 * Lists the fee kinds, each paired with an integer equal to its declaration position.
 */
package com.kwai.bigshot.materialcenter.model

enum class FeeType(value: Int) {
    FREE(0),
    BUY(1),
    VIP(2),
    SYSTEM(3);
}
