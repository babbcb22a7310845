/*
 * Response type whose data payload is one TopScriptsBean, on top of RespBean's fields.
 */
package com.drarotro.bean;

public class ScriptHomePageDataBean extends RespBean{
    private TopScriptsBean data;

    public TopScriptsBean getData() {
        return data;
    }

    public void setData(TopScriptsBean data) {
        this.data = data;
    }
}
