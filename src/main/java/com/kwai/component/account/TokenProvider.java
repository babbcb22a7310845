package com.kwai.component.account;

import com.kwai.component.account.data.TokenInfo;

/**
 * Where the account SDK reads the signed-in user's tokens from (the app keeps them).
 */
public interface TokenProvider {

    TokenInfo getTokenInfo();

    boolean isTokenExpired();
}
