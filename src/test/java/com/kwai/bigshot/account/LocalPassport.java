package com.kwai.bigshot.account;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotro.stubserver.StubServer;
import com.facebook.soloader.SoLoader;
import com.kwai.component.account.AccountSdk;
import com.kwai.component.account.TokenProvider;
import com.kwai.component.account.data.TokenInfo;
import com.kwai.modules.AppGlobals;
import com.kwai.modules.imageloader.impl.strategy.fresco.FrescoInitializer;

import java.util.Collections;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test help: the passport SDK on the local server (the app's own passport host is fixed), with the app's token; the server tests' waits. */
public final class LocalPassport {
    private LocalPassport() {
    }

    /** Points the account SDK at the stub server after the app's own background account init has run. */
    public static void start() throws InterruptedException {
        // As on a phone, the manifest's Fresco provider runs before the screens (Robolectric creates no providers).
        SoLoader.setInTestMode();
        Robolectric.setupContentProvider(FrescoInitializer.class, "com.drarotro.fresco-init");
        start(() -> AccountManager.Companion.getDelegate().getTokenInfo());
    }

    /** A new passport user with this phone, logged in to the app. */
    public static void loginNewUser(String phone) throws Throwable {
        AccountManager.getInstance().saveToken(newUser(phone));
    }

    /** Runs the request (io thread, answer on the main looper) and returns its one value. */
    public static <T> T await(Observable<T> request) throws Throwable {
        TestObserver<T> observer = request.test();
        waitFor(() -> observer.valueCount() > 0 || observer.errorCount() > 0);
        if (observer.errorCount() > 0) {
            throw observer.errors().get(0);
        }
        observer.assertValueCount(1);
        return observer.values().get(0);
    }

    /** Runs the main looper until the condition holds (30 s at most: the server tests wait that long on a loaded machine). */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Counted, not clocked: where this package is instrumented, System.currentTimeMillis is the paused looper's clock.
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    // --- added for dedupe
    /** As start(), with these tokens and without the Fresco provider; the app's global context set as at start. */
    public static void start(Supplier<TokenInfo> tokens) throws InterruptedException {
        AppGlobals.setGlobalContext(RuntimeEnvironment.getApplication());
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("AppInit-async")) {
                thread.join(10000);
            }
        }
        String base = StubServer.start();
        AccountSdk.getInstance().init(RuntimeEnvironment.getApplication(),
                com.kwai.component.account.AccountManager.newBuilder()
                .setTokenProvider(new TokenProvider() {
                    @Override
                    public TokenInfo getTokenInfo() {
                        return tokens.get();
                    }

                    @Override
                    public boolean isTokenExpired() {
                        return false;
                    }
                })
                .setHosts(Collections.singletonList(base.substring("http://".length(), base.length() - 1)))
                .setHttpsEnabled(false)
                .setAppId("vni").setSubAppId("Android_phone").setAppPlatform("ANDROID_PHONE")
                .setServiceId("vni.api").setAppVersion("45").setChannel("test").setDeviceId("ANDROID_test")
                .build());
    }

    /** A new passport user with this phone (signed up by SMS code); its tokens, the app's account left as it is. */
    public static TokenInfo newUser(String phone) throws Throwable {
        await(AccountSdk.getInstance().getApi().sendSmsCode(1, phone, "+86"));
        return await(AccountSdk.getInstance().getApi()
                .loginWithMobileCode("+86", phone, StubServer.issuedCode(phone))).token;
    }

    /** Runs the main looper until a view whose text contains this text shows under root; that view, or null. */
    public static View waitFor(View root, String text) throws InterruptedException {
        View[] found = new View[1];
        waitFor(() -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
