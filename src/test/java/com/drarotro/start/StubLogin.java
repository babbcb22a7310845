package com.drarotro.start;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.drarotro.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.net.BigshotApi;
import com.kwai.common.codec.FileMd5;
import com.kwai.bigshot.network.ApiServiceHolder;
import com.kwai.component.account.data.TokenInfo;

import java.net.HttpURLConnection;
import java.net.URL;

/** Signs a catalogue user in at the local passport (the password sent as the login form sends it, its MD5) and hands the tokens and the profile to the app's account. */
public final class StubLogin {

    private StubLogin() {
    }

    public static void as(String userId, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.baseUrl() + "pass/vni/login/username").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("username=" + userId + "&password=" + FileMd5.md5Hex(password)).getBytes(UTF_8));
        JsonObject o = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), UTF_8)).getAsJsonObject();
        AccountManager account = AccountManager.getInstance();
        account.saveToken(new TokenInfo(o.get("vni.api_st").getAsString(), o.get("ssecurity").getAsString(),
                o.get("passToken").getAsString(), userId));
        account.updateUserInfo(ApiServiceHolder.Companion.get().get(BigshotApi.class)
                .getUserProfile("0", -1).blockingFirst().getData().getUserInfo());
    }
}
