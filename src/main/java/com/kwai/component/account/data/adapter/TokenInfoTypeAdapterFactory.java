/*
 * Adjusts TokenInfo JSON around Gson's default conversion. On write it adds a count of the entries
 * in the "custom" object. On read it copies the object stored under the account manager's token
 * key into "token" before parsing.
 */
package com.kwai.component.account.data.adapter;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.kwai.component.account.AccountSdk;
import com.kwai.component.account.data.TokenInfo;

import java.util.Map.Entry;
import java.util.Set;

/**
 * Type adapter factory for {@link TokenInfo}.
 */
public class TokenInfoTypeAdapterFactory extends CustomizedTypeAdapterFactory<TokenInfo> {

	private TokenInfoTypeAdapterFactory() {
		super(TokenInfo.class);
	}

	@Override
	protected void beforeWrite(TokenInfo value, JsonElement jsonElement) {

		Log.w("TokenInfo", "beforeWrite->" + value.toString());

		// The size is counted before it is added, so a "custom" object with 3 entries gets size 3
		// and then holds 4 entries; "custom" must be present as an object.
		JsonObject custom = jsonElement.getAsJsonObject().get("custom").getAsJsonObject();
		Set<Entry<String, JsonElement>> entrySet = custom.entrySet();
		custom.add("size", new JsonPrimitive(entrySet.size()));
	}

	@Override
	protected void beforeRead(JsonElement jsonElement) {
		// The token key is looked up at read time, so the account manager must have it before any
		// TokenInfo is parsed; the entry under the original key stays in the tree.
		JsonElement account = jsonElement.getAsJsonObject()
			.get(AccountSdk.getInstance().getAccountManager().getTokenKey());
		jsonElement.getAsJsonObject()
			.add("token", account.getAsJsonObject());

	}
}
