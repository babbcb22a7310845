/*
 * One process-wide instance stores the configuration and an AccountApiImpl built from it; init
 * must run before either getter, which otherwise throws IllegalStateException.
 */
package com.kwai.component.account;

import android.content.Context;

import com.kwai.component.account.http.api.AccountApi;
import com.kwai.component.account.http.api.AccountApiImpl;

/**
 * The account SDK's entry: the app initialises it once with its AccountManager configuration,
 * then reaches the passport through getApi().
 */
public class AccountSdk {

    private static final AccountSdk INSTANCE = new AccountSdk();

    private AccountManager accountManager;
    private AccountApi api;

    private AccountSdk() {
    }

    public static AccountSdk getInstance() {
        return INSTANCE;
    }

    /**
     * A second call replaces both the configuration and the api built from it.
     */
    public synchronized void init(Context context, AccountManager accountManager) {
        this.accountManager = accountManager;
        this.api = new AccountApiImpl(accountManager);
    }

    public AccountManager getAccountManager() {
        checkInit();
        return accountManager;
    }

    public AccountApi getApi() {
        checkInit();
        return api;
    }

    /**
     * Only api is tested: init sets both fields together, so a non-null api means the
     * configuration is set too.
     */
    private void checkInit() {
        if (api == null) {
            throw new IllegalStateException("AccountSdk.init was not called");
        }
    }
}
