/*
 * Read-only holder for a name string and a boolean flag, which default to null and false.
 */
package com.drarotro.bean;

public class NameFlagBean {
    private String name;
    private boolean flag;

    public String getName() {
        return name;
    }

    public boolean isFlag() {
        return flag;
    }
}
