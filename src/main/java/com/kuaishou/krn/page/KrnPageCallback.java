package com.kuaishou.krn.page;

/**
 * What a KRN page asks of the activity that hosts it.
 */
public interface KrnPageCallback {
    void showBotInfo(boolean botInfo);

    void setPageTitle(String title);
}
