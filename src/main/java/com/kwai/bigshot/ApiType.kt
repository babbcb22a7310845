/*
 * Enumerates four API environments with Int values 0 to 3; the companion object is empty.
 */
package com.kwai.bigshot

enum class ApiType(val value: Int) {
    ONLINE(0),
    BETA(1),
    SANDBOX(2),
    STAGING(3);

    companion object
}
