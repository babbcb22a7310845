// Stand-in for the Kanas analytics SDK's JsTask: the JSON a web page passes to KanasJsInterface.
package com.kwai.kanas.js;

import com.google.gson.JsonElement;

public class JsTask extends JsParams {
    public String action;
    public int taskType;
    public int status;
    public int operationType;
    public String sessionId;
    public JsonElement elementParams;
    public JsonElement content;
}
