package com.drarotro.start;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.facebook.soloader.SoLoader;
import com.kwai.bigshot.krn.KrnAppStart;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the process start does beside the application for the screens' tests: the manifest's content providers
 * (Robolectric creates none; among them the image loader's, and Fresco's native libraries cannot load on the JVM)
 * and the KRN start.
 */
public final class ProcessStart {
    private ProcessStart() {
    }

    public static Application run() throws Exception {
        providers(RuntimeEnvironment.getApplication());
        return KrnAppStart.run();
    }

    /** The manifest's content providers of the app's process, as a phone creates them before Application.onCreate. */
    public static void providers(Application app) throws Exception {
        SoLoader.setInTestMode();
        for (ProviderInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            if (app.getApplicationInfo().processName.equals(info.processName)) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
        }
    }
}
