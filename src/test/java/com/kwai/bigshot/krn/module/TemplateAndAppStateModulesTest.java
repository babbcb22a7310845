package com.kwai.bigshot.krn.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.drarotro.stubserver.StubServer;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.soloader.SoLoader;
import com.kuaishou.krn.KrnManager;
import com.kwai.bigshot.home.fragment.HomeFragment;
import com.kwai.bigshot.krn.JsSide;
import com.kwai.bigshot.krn.KrnAppStart;
import com.kwai.bigshot.krn.module.provider.KrnPackage;
import com.kwai.bigshot.utils.PathUtil;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The Template module downloads a template's script for a page and sends sub tab changes; KRNAppState sends app states. */
@RunWith(RobolectricTestRunner.class)
// React Native's bridge instrumented, with its native maps (libreactnativejni) keeping their values in Java
@Config(instrumentedPackages = "com.facebook.react.bridge", shadows = JsSide.ShadowNativeMap.class)
public class TemplateAndAppStateModulesTest {
    private final Map<String, NativeModule> modules = new HashMap<>();
    private final JsSide js = new JsSide();
    private final List<Object> answers = new CopyOnWriteArrayList<>();
    private Application app;

    @Before
    public void modulesOfTheAppsHostOnALiveBridge() throws Exception {
        SoLoader.setInTestMode();
        app = KrnAppStart.run();
        // as the process start on a device: the lifecycle library's provider follows the activities
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.drarotro.lifecycle-process");
        ReactApplicationContext context = new ReactApplicationContext(app);
        context.initializeWithInstance(js.instance());
        for (ReactPackage p : KrnManager.get().getInitParams().getReactPackages()) {
            if (p instanceof KrnPackage) {
                for (NativeModule module : p.createNativeModules(context)) {
                    modules.put(module.getName(), module);
                    module.initialize();
                }
            }
        }
    }

    @Test
    public void templateDownloadsTheScriptAndSendsTemplateSubTabs() throws Exception {
        StubServer.start();
        // the system runs FileDownloader's download service for its bind (Robolectric runs no service by itself)
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind));
        TemplateModule template = (TemplateModule) modules.get("Template");
        template.startDownload("tpl7", StubServer.baseUrl() + "files/res/tpl7.zip", "{}",
                args -> answers.add(args[0] + " " + args[1]), args -> answers.add("error " + args[0]));
        long end = System.currentTimeMillis() + 10_000; // within the module's 15 s timeout
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            // FileDownloader hands its callbacks to the main thread a few ms later: the clock moves on as on a device
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals("tpl7 " + PathUtil.INSTANCE.getScriptJsonPath("tpl7/script.json"), answers.get(0));
        assertTrue(new File(PathUtil.INSTANCE.getScriptJsonPath("tpl7/tpl7/config.json")).isFile());

        HomeFragment.Companion.getSubTabSubject().onNext(new Pair<>("material", "new"));
        HomeFragment.Companion.getSubTabSubject().onNext(new Pair<>("template", "hot"));
        // the Material module sends the material sub tab, the Template module the template one
        assertEquals(Arrays.asList("new", "hot"), js.sent("onSubTabChanged", "subTabId"));
    }

    @Test
    public void cancellingATemplateDownloadKeepsSendingTemplateSubTabs() {
        TemplateModule template = (TemplateModule) modules.get("Template");
        template.cancelDownload("tpl7");

        try {
            HomeFragment.Companion.getSubTabSubject().onNext(new Pair<>("template", "after-cancel"));
            List<Object> subTabs = js.sent("onSubTabChanged", "subTabId");
            assertEquals("after-cancel", subTabs.isEmpty() ? null : subTabs.get(subTabs.size() - 1));
        } finally {
            // the subject is one for the process and replays its last sub tab: leave one that no module sends
            HomeFragment.Companion.getSubTabSubject().onNext(new Pair<>("home", ""));
        }
    }

    @Test
    public void appStateFollowsTheAppGoingToForegroundAndBackground() {
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        page.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(Arrays.asList("active", "background"), js.sent("appStateDidChange", "appState"));
    }
}
