/*
 * Gives InitCallback implementers do-nothing defaults, so a subclass overrides only the hooks it
 * needs: no coordinate map, empty start and finish callbacks, and debug mode off.
 */
package com.sankuai.erp.component.appinit.api;

import com.sankuai.erp.component.appinit.common.ChildInitTable;
import com.sankuai.erp.component.appinit.common.InitCallback;
import com.sankuai.erp.component.appinit.common.InitInfo;

import java.util.List;
import java.util.Map;

/**
 * @ClassName: com.sankuai.erp.component.appinit.api.SimpleAppInitCallback
 */
public abstract class SimpleAppInitCallback implements InitCallback {

    @Override
    public Map<String, String> getCoordinateAheadOfMap() {
        // The default supplies no map at all: null, not an empty map.
        return null;
    }

    @Override
    public void onInitStart(boolean isMainProcess, String childName) {

    }

    @Override
    public void onInitFinished(boolean isMainProcess, String childName, List<ChildInitTable> tables, List<InitInfo> summarizes) {

    }

    @Override
    public boolean isDebug() {
        // Debug mode stays off unless a subclass overrides this.
        return false;
    }
}
