// Stand-in for the AppInit library's ChildInitTable: the init items of one module (coordinate),
// as the generated *ChildInitTable classes fill it.
package com.sankuai.erp.component.appinit.common;

import java.util.ArrayList;

public class ChildInitTable extends ArrayList<InitInfo> {
    /** Tables run in ascending priority. */
    protected int priority;
    private String coordinate;
    private String dependencies;
    /** Milliseconds that the onCreate calls of this table's items took. */
    public long time;

    public int getPriority() {
        return priority;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getDependencies() {
        return dependencies;
    }

    public void setDependencies(String dependencies) {
        this.dependencies = dependencies;
    }
}
