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
        // The app's process as the system names it (Robolectric's own copy of the app's info leaves it unset once the
        // manifest has application meta-data).
        String process = app.getPackageManager().getApplicationInfo(app.getPackageName(), 0).processName;
        for (ProviderInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            if (process.equals(info.processName)) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
        }
    }
}
