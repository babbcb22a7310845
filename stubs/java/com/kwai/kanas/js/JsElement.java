// Stand-in for the Kanas analytics SDK's JsElement: the JSON a web page passes to KanasJsInterface.
package com.kwai.kanas.js;

import com.google.gson.JsonElement;

public class JsElement extends JsParams {
    public String action;
    public JsonElement elementParams;
    public JsonElement content;
}
