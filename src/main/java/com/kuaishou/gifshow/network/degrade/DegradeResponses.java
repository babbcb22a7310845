/*
 * Builds an OkHttp response locally for a request instead of sending it. The status is always 200,
 * and the JSON body holds a result code and, if given, an error message, so the caller reads it
 * like an ordinary reply.
 */
package com.kuaishou.gifshow.network.degrade;

import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DegradeResponses {

    public static Response buildFakeResponse(Request request, int resultCode, String errorMsg) {
        return new Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("Fake response due to degradation.")
                .body(ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), buildErrorBody(resultCode, errorMsg)))
                .build();
    }

    private static String buildErrorBody(int resultCode, String errorMsg) {
        JsonObject object =  new JsonObject();
        object.addProperty("result", resultCode);
        // A null errorMsg leaves the error_msg key out rather than writing a JSON null.
        if (errorMsg != null) {
            object.addProperty("error_msg", errorMsg);
        }
        return object.toString();
    }
}
