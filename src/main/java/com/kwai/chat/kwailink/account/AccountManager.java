/*
 * Keeps the single current account in memory and mirrors it as JSON in the private
 * "kwailink_account" preferences under "pref_current_account". The first getInstance call reads
 * that entry and reports it through the static listener. login builds a replacement account,
 * writes it with commit and reports the change, while logout deletes the entry. Session key
 * updates only touch the in-memory account, so they reach storage only with the next login.
 */
package com.kwai.chat.kwailink.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.kwai.chat.components.utils.NumberUtils;
import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.debug.DebugLog;
import com.kwai.chat.kwailink.utils.ByteConverter;

import java.util.Arrays;

/**
 * 直接操作sp
 */
public class AccountManager {

    private static volatile AccountManager instance;

    private static AccountListener listener;

    private Account2 account;

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * The load happens here, so a listener set after the first getInstance call never gets
     * onAccountLoaded.
     */
    private AccountManager() {
        loadAccount();
    }

    public static synchronized void setListener(AccountListener l) {
        listener = l;
    }

    /**
     * With no stored entry the account stays null, and every getter below then returns null, false
     * or 0.
     */
    private void loadAccount() {
        String json = KwaiLinkGlobal.getContext().getSharedPreferences("kwailink_account",
                Context.MODE_PRIVATE)
                .getString("pref_current_account", "");

        if (!android.text.TextUtils.isEmpty(json)) {
            account = new Account2(json);
            AccountListener l = listener;
            if (l != null) l.onAccountLoaded(account);
        }
    }

    private void setCurrentAccount(Account2 a) {
        try {
            // The field is replaced before the write, so memory keeps the new value even if
            // persisting fails; any failure, including a null context, is logged and swallowed.
            account = a;
            SharedPreferences.Editor editor = KwaiLinkGlobal.getContext().getSharedPreferences("kwailink_account", Context.MODE_PRIVATE).edit();
            if (account != null) {
                editor.putString("pref_current_account", account.toString()).commit();
            } else {
                editor.remove("pref_current_account").commit();
            }
        } catch (Throwable e) {
            DebugLog.warn("KwaiLinkAccountManager",
                    "setCurrentAccount exception " + e.getMessage());
        }
    }

    public boolean isLoggedIn() {
        // Being logged in means holding a non-empty session key, not a service token.
        return (account != null && !account.isSessionKeyEmpty());
    }

    public boolean hasServiceToken() {
        return (account != null && !account.isServiceTokenEmpty());
    }

    public void setSessionKey(byte[] sessionKey) {
        if (account != null) {
            account.setSessionKey(sessionKey);
        } else {
            DebugLog.verbose("KwaiLinkAccountManager", "setSessionKey but curAccount is null");
        }
    }

    public byte[] getSessionKey() {
        return account != null ? account.getSessionKey() : null;
    }

    public byte[] getSecurityBytes() {
        return account != null ? account.getSecurityBytes() : null;
    }

    public byte[] getServiceTokenBytes() {
        return account != null ? account.getServiceTokenBytes() : null;
    }

    public long getUserId() {

        return account != null ? account.getUserId() : 0;
    }

    public void login(String userId, String serviceToken, String sSecurity) {
        DebugLog.verbose("KwaiLinkAccountManager", "login " + Arrays.toString(ByteConverter.toBytes(userId)));
        byte[] sessionKey = null;
        if (account != null) {
            sessionKey = account.getSessionKey();
        }

        if (TextUtils.isEmpty(serviceToken)) {
            DebugLog.verbose("KwaiLinkAccountManager", "login but ST is empty");
            return;
        }

        if (TextUtils.isEmpty(sSecurity)) {
            DebugLog.verbose("KwaiLinkAccountManager", "login but sSecurity is empty");
            return;
        }

        // The same token again is a no-op: nothing is written and the listener is not called, even
        // if userId or sSecurity differ.
        if (account != null && serviceToken.equals(account.getServiceToken())) {
            DebugLog.verbose("KwaiLinkAccountManager", " ST is not changed, return.");
            return;
        }

        Account2 newAccount = new Account2();
        newAccount.setUserId(NumberUtils.parseLong(userId, 0L));
        newAccount.setServiceToken(serviceToken);
        newAccount.setSecurity(sSecurity);
        // The new account keeps the previous session key, so isLoggedIn gives the same answer
        // across a token change.
        newAccount.setSessionKey(sessionKey);
        setCurrentAccount(newAccount);

        AccountListener l = listener;
        // account now points at newAccount, so the listener receives the account just stored.
        if (l != null) l.onAccountChanged(account);
    }

    public void logout() {
        // Clears memory and removes the stored entry; the listener is not told.
        setCurrentAccount(null);
    }

    public interface AccountListener {
        void onAccountLoaded(Account2 account);

        void onAccountChanged(Account2 account);
    }
}
