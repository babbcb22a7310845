/*
 * Response type carrying two script lists, data and scripts; only scripts is guarded against bad
 * input.
 */
package com.drarotro.bean;

import java.util.ArrayList;
import java.util.List;

public class ScriptHomePageDataBeanForType extends RespBean {
    List<ScriptBean> data;
    List<ScriptBean> scripts;

    public List<ScriptBean> getData() {
        return data;
    }

    public void setData(List<ScriptBean> data) {
        this.data = data;
    }

    public List<ScriptBean> getScripts() {
        // Never returns null: a missing list becomes empty, and a list whose first entry is null
        // is replaced whole, so [null, a] becomes [].
        if (scripts == null) {
            scripts = new ArrayList<>();
        }
        if (scripts.size() > 0 && scripts.get(0) == null) {
            scripts = new ArrayList<>();
        }
        return scripts;
    }

    public void setScripts(List<ScriptBean> scripts) {
        this.scripts = scripts;
    }
}
