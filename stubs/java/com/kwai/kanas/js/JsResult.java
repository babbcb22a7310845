// Stand-in for the Kanas analytics SDK's JsResult: the reply handed to a web page's callback.
package com.kwai.kanas.js;

public class JsResult {
    public int result;
    public String error_msg;
}
