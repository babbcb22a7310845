/*
 * Response type whose data payload is one ExtraBean, on top of RespBean's fields.
 */
package com.drarotro.bean;

public class ScriptDetailBean extends RespBean {
    ExtraBean data;

    public ExtraBean getData() {
        return data;
    }

    public void setData(ExtraBean data) {
        this.data = data;
    }


}
