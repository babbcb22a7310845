// Stand-in for the Azeroth SDK's DefaultCallAdapter: reads the {"result", "error_msg", "data"}
// reply; result 1 is success, and "data" (or, without it, the whole reply) becomes the asked class.
package com.kwai.middleware.azeroth.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kwai.middleware.azeroth.utils.CommonUtils;
import com.kwai.middleware.azeroth.utils.JsonUtils;

import java.io.IOException;

public class DefaultCallAdapter implements CallAdapter {
    @Override
    public <T> T adapt(String body, Class<T> type) throws IOException {
        JsonObject json = JsonUtils.JSON_PARSER.parse(body).getAsJsonObject();
        if (JsonUtils.optLong(json, "result", 0) != 1) {
            throw new IOException("result " + JsonUtils.optString(json, "result", "")
                    + ": " + JsonUtils.optString(json, "error_msg", ""));
        }
        JsonElement data = JsonUtils.optElement(json, "data");
        return CommonUtils.GSON.fromJson(data != null ? data : json, type);
    }
}
