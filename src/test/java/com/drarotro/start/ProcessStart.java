package com.drarotro.start;

import android.app.Application;

import com.facebook.soloader.SoLoader;
import com.kwai.bigshot.krn.KrnAppStart;
import com.kwai.modules.imageloader.impl.strategy.fresco.FrescoInitializer;

import org.robolectric.Robolectric;

/**
 * What the process start does beside the application for the screens' tests: the manifest's image-loader
 * provider (Robolectric creates no providers; Fresco's native libraries cannot load on the JVM) and the KRN start.
 */
public final class ProcessStart {
    private ProcessStart() {
    }

    public static Application run() throws Exception {
        SoLoader.setInTestMode();
        Robolectric.setupContentProvider(FrescoInitializer.class, "com.drarotro.fresco-init");
        return KrnAppStart.run();
    }
}
