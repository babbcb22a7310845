// Stand-in for the AppInit library's AppInitApiUtils: the order-and-time log that the app's
// init callback prints.
package com.sankuai.erp.component.appinit.api;

import com.sankuai.erp.component.appinit.common.ChildInitTable;
import com.sankuai.erp.component.appinit.common.InitInfo;

import java.util.List;

public final class AppInitApiUtils {
    private AppInitApiUtils() {
    }

    public static String getInitOrderAndTimeLog(List<ChildInitTable> tables, List<InitInfo> items) {
        StringBuilder sb = new StringBuilder("tables:");
        long total = 0;
        for (ChildInitTable table : tables) {
            sb.append(' ').append(table.getCoordinate()).append('(').append(table.time).append("ms)");
            total += table.time;
        }
        sb.append("; order:");
        int index = 0;
        for (InitInfo item : items) {
            sb.append("\n  ").append(++index).append(". ").append(item.id)
                    .append(" [").append(item.process).append("] ").append(item.time).append("ms");
        }
        return sb.append("\ntotal ").append(total).append("ms").toString();
    }
}
