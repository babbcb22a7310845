/*
 * Named moments in the app's life, such as cold start, login, network change or busy time.
 */
package com.kuaishou.gifshow.network.degrade;

public enum RequestTiming {
    DEFAULT,
    COLD_START,
    ON_HOME_PAGE_CREATED,
    ON_FOREGROUND,
    ON_BACKGROUND,
    LOGIN,
    LOGOUT,
    AFTER_STARTUP,
    AFTER_ABTEST,
    NETWORK_CHANGED,
    BUSY_TIME,
    BUSY_TIME_NON_DEFAULT;
}
