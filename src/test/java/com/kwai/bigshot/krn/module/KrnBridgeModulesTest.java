/*
 * Builds the native modules of the KrnPackage and KrnStoragePackage that the app's KRN host
 * registers, keyed by module name, and calls them as a page would. Before each test,
 * KrnAppStart.run sets up the host, and a plain ReactApplicationContext over the application is
 * enough to create the modules. Callback answers are collected in one list in call order, and the
 * tests assert on their positions, so the order of calls in each test fixes what each index means.
 */
package com.kwai.bigshot.krn.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.kuaishou.krn.KrnManager;
import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.account.User;
import com.kwai.bigshot.krn.KrnAppStart;
import com.kwai.bigshot.krn.module.provider.KrnPackage;
import com.kwai.bigshot.krn.module.storage.KrnStoragePackage;
import com.kwai.component.account.data.TokenInfo;
import com.kwai.middleware.azeroth.utils.DeviceIDUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bridge modules that the app's KRN host registers answer pages from the app's own state. */
@RunWith(RobolectricTestRunner.class)
public class KrnBridgeModulesTest {
    /**
     * Filled in before each test; a later module with the same name replaces an earlier one.
     */
    private final Map<String, NativeModule> modules = new HashMap<>();
    /**
     * Copy-on-write, because callbacks may arrive from the module thread or the main looper while
     * the test reads the list.
     */
    private final List<Object> answers = new CopyOnWriteArrayList<>();

    @Before
    public void modulesOfTheAppsHost() throws Exception {
        KrnAppStart.run();
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        for (ReactPackage p : KrnManager.get().getInitParams().getReactPackages()) {
            // Only the app's own packages are kept; other packages in the host's list are not
            // built.
            if (p instanceof KrnPackage || p instanceof KrnStoragePackage) {
                for (NativeModule module : p.createNativeModules(context)) {
                    modules.put(module.getName(), module);
                }
            }
        }
    }

    @Test
    public void theHostRegistersEveryBridgeModule() {
        // containsAll allows further modules beyond these seven.
        assertTrue(modules.keySet().containsAll(
                Arrays.asList("Device", "Account", "Material", "Template", "KRNAppState", "KRNStorage", "KwaiPlayer")));
    }

    @Test
    public void accountAndDeviceAnswerForTheSignedInUser() {
        AccountManager account = AccountManager.getInstance();
        // Logging out first makes the first pair of answers false, whatever an earlier test left
        // signed in.
        account.logout();
        AccountModule module = (AccountModule) modules.get("Account");
        module.isLoggedIn(args -> answers.add(args[0]));
        module.isVip(args -> answers.add(args[0]));
        // The cookie check below expects userId 42 and passToken pass, which come from this token.
        account.saveToken(new TokenInfo("t", "s", "pass", "42"));
        User user = new User();
        // setIsVip(1) is what makes isVip answer true in the second pair.
        user.setIsVip(1);
        account.updateUserInfo(user);
        module.isLoggedIn(args -> answers.add(args[0]));
        module.isVip(args -> answers.add(args[0]));
        DeviceModule device = (DeviceModule) modules.get("Device");
        device.getCookie(args -> answers.add(args[0]));
        device.getDeviceId(args -> answers.add(args[0]));
        device.getPlatform(args -> answers.add(args[0]));
        // Logs out again so the signed-in state does not carry into other tests.
        account.logout();

        // Indices 0 to 3 hold the logged-out isLoggedIn and isVip, then the signed-in pair;
        // indices 4 to 6 hold the cookie, the device id and the platform.
        assertEquals(Arrays.asList(false, false, true, true), answers.subList(0, 4));
        String cookie = (String) answers.get(4);
        assertTrue(cookie, cookie.contains("userId=42") && cookie.contains("passToken=pass"));
        assertEquals(DeviceIDUtil.getDeviceId(RuntimeEnvironment.getApplication()), answers.get(5));
        assertEquals("Android", answers.get(6));
    }

    @Test
    public void materialAddedThroughTheModuleIsReportedAsAdded() throws Exception {
        MaterialModule module = (MaterialModule) modules.get("Material");
        // nanoTime gives a fresh id on each run, so the material cannot already be marked added.
        String id = "krn" + System.nanoTime();
        // React Native calls modules on its own thread; the material store refuses the main thread
        ExecutorService nativeThread = Executors.newSingleThreadExecutor();
        nativeThread.submit(() -> {
            module.isMaterialAdded(208, id, args -> answers.add(args[0]));
            module.addMaterial(208, id, "film", "cover", 0, args -> answers.add("loaded"), args -> answers.add(args[0]));
        }).get();
        // Waits for two answers: the first isMaterialAdded result and one of addMaterial's
        // callbacks.
        await(2);
        nativeThread.submit(() -> {
            module.isMaterialAdded(208, id, args -> answers.add(args[0]));
            module.isMaterialsAdded("[{\"type\":208,\"id\":\"" + id + "\"},{\"type\":208,\"id\":\"none\"}]",
                    args -> answers.add(args[0]));
        }).get();
        // shutdown lets the executor's thread end once its tasks are done.
        nativeThread.shutdown();

        // answers.get(1) is the loader refresh that addMaterial starts (success or error callback): see the report
        assertEquals(false, answers.get(0));
        assertEquals(true, answers.get(2));
        // The isMaterialsAdded answer lists the items in request order, so the added id comes
        // first and "none" second.
        JsonArray marked = JsonParser.parseString((String) answers.get(3)).getAsJsonArray();
        assertTrue(marked.get(0).getAsJsonObject().get("isAdded").getAsBoolean());
        assertFalse(marked.get(1).getAsJsonObject().get("isAdded").getAsBoolean());
    }

    /**
     * Polls until answers holds at least count entries or 20 s pass, idling the main looper every
     * 20 ms; it does not fail on timeout, leaving the index reads that follow to fail instead.
     */
    private void await(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (answers.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
