// Stand-in for the Kanas analytics SDK's JsPage: the JSON a web page passes to KanasJsInterface.
package com.kwai.kanas.js;

import com.google.gson.JsonElement;

public class JsPage extends JsParams {
    public String page;
    public int status;
    public JsonElement pageParams;
    public JsonElement content;
}
