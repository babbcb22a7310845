package com.kwai.bigshot.krn;

import android.app.Application;

import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.bundle.internal.InternalBundleManager;
import com.kwai.bigshot.init.KRNInitModule;
import com.sankuai.erp.component.appinit.api.SimpleAppInit;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.RuntimeEnvironment;

/**
 * The app's KRN start (its KRNInitModule, which sets up KrnHostDelegate) for this test's application as a
 * first start: Robolectric keeps static state across tests, so the runtime's one-shot state left by an
 * earlier test's application is cleared first, as in a new process.
 */
public final class KrnAppStart {
    private KrnAppStart() {
    }

    public static Application run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as on a device, where SoLoader looks for the engines' libraries
        app.getApplicationInfo().nativeLibraryDir = app.getDir("lib", 0).getAbsolutePath();
        if (KrnManager.get().getContext() == app) {
            return app; // this application's start ran KRNInitModule first
        }
        set(KrnManager.get(), "initialized", new AtomicBoolean(false));
        set(KrnManager.get(), "commonParams", null);
        set(KrnManager.get(), "reactNativeHost", null);
        Field state = InternalBundleManager.class.getDeclaredField("state");
        set(InternalBundleManager.getInstance(), "state", Enum.valueOf((Class) state.getType(), "NONE"));
        Method loader = Class.forName("com.kuaishou.krn.bundle.internal.InternalBundleLoader")
                .getDeclaredMethod("getInstance");
        loader.setAccessible(true);
        set(loader.invoke(null), "loaded", false);
        KRNInitModule module = new KRNInitModule();
        set(module, "mApplication", app);
        module.onCreate();
        return app;
    }

    private static void set(Object target, String name, Object value) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                field.set(target, value);
                return;
            } catch (NoSuchFieldException notHere) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
