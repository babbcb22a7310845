// Stand-in for the Kanas analytics SDK's JsParams: the JSON a web page passes to KanasJsInterface.
package com.kwai.kanas.js;

public class JsParams {
    public String callback;
}
