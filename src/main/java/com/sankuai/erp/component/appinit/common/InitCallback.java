/*
 * Declares hooks called before and after initialization, each told whether this is the main
 * process and given a child name; the finish hook also receives the tables and InitInfo summaries.
 */
package com.sankuai.erp.component.appinit.common;

import java.util.List;
import java.util.Map;

public interface InitCallback {
    Map<String, String> getCoordinateAheadOfMap();

    /**
     * 是否开启调试
     */
    boolean isDebug();

    /**
     * 初始化前回调
     */
    void onInitStart(boolean isMainProcess, String childName);

    /**
     * 初始化后回调
     */
    void onInitFinished(boolean isMainProcess, String childName, List<ChildInitTable> tables, List<InitInfo> summarizes);
}
