/*
 * Turns an account JSON object into an AccountResponse by reading each key by hand rather than
 * through Gson's field mapping. Top-level token fields are packed into one TokenInfo, and the
 * nested snsProfile goes back through the context. The result and error fields inherited from
 * BaseResponse are filled last. deserialize only forwards to parseAccountResponse.
 */
package com.kwai.component.account.http.response;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.kwai.common.json.JsonUtils2;
import com.kwai.component.account.AccountSdk;
import com.kwai.component.account.data.TokenInfo;

import java.lang.reflect.Type;

public class AccountResponseDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {

        return parseAccountResponse(json, typeOfT, context);
    }

    public AccountResponse parseAccountResponse(JsonElement json, Type typeOfT,
                                                final JsonDeserializationContext context)
            throws JsonParseException {
        // 响应中含有 token，不输出内容
        Log.e("LoginM2udev@test", "deserialize account");
        // The cast requires a JSON object; an array, a primitive or JsonNull here throws
        // ClassCastException.
        JsonObject jsonObject = (JsonObject) json;

        boolean isNewUser = JsonUtils2.getBoolean(jsonObject, "isNewUser", false); // 判断是否是新用户

        // The service token's key is not fixed: it is asked of the account manager each time
        // parsing runs.
        String service_token = JsonUtils2.getString(jsonObject, AccountSdk.getInstance().getAccountManager().getTokenKey(), ""); // 登录 token
        String ssecurity = JsonUtils2.getString(jsonObject, "ssecurity", "");
        String passToken = JsonUtils2.getString(jsonObject, "passToken", "");

        // 取当前用户的 user_id
        String uid = JsonUtils2.getString(jsonObject, "userId", "");
        TokenInfo tokenInfo = new TokenInfo(service_token, ssecurity, passToken, uid);

        JsonElement userProfileJson = JsonUtils2.getJsonElement(jsonObject, "snsProfile");

        AccountResponse account = new AccountResponse();
        account.isNewUser = isNewUser;
        account.exist = JsonUtils2.getBoolean(jsonObject, "exist", false);
        account.token = tokenInfo;
        // An absent snsProfile leaves profile null; otherwise the context applies SnsProfile's own
        // SerializedName keys.
        account.profile = (userProfileJson == null ? null : context.deserialize(userProfileJson, SnsProfile.class));
        account.mResult = JsonUtils2.getInt(jsonObject, "result", 0);
        // Only error_msg is read here, so a payload using error_message leaves the default empty
        // string, unlike plain Gson mapping of BaseResponse.
        account.mErrorMessage = JsonUtils2.getString(jsonObject, "error_msg", "");

        return account;
    }
}
