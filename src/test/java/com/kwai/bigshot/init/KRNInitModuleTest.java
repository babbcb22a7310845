package com.kwai.bigshot.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.bundle.query.BundleFinder;
import com.kuaishou.krn.model.BundleMeta;
import com.kuaishou.krn.utils.Md5Utils;
import com.kwai.bigshot.krn.KrnAppStart;
import com.kwai.bigshot.krn.bridge.KrnHostDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * At the app's first start KRNInitModule sets up the app's KRN host, which unpacks the bundles shipped in assets and
 * downloads the newer ones its server offers.
 */
@RunWith(RobolectricTestRunner.class)
public class KRNInitModuleTest {

    @Test
    public void shippedBundlesAreUnpackedFromAssetsOnFirstStart() throws Exception {
        KrnAppStart.run();
        assertTrue(KrnManager.get().getInitParams().getConfig() instanceof KrnHostDelegate);
        for (String id : new String[] {"template", "discovery"}) {
            BundleMeta meta = BundleFinder.findInternal(id);
            long end = System.currentTimeMillis() + 20_000;
            // the unzip runs in the background: wait until the file is written
            while ((meta == null || meta.bundleFile.length() == 0) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                meta = BundleFinder.findInternal(id);
            }
            assertTrue(id + " was not unpacked", meta != null);
            assertEquals(1, meta.versionCode);
            assertEquals(meta.md5, Md5Utils.getFileMd5(meta.bundleFile));
        }
    }

    // A sandbox of its own (KRN's bundle packages instrumented), so that this start is the KRN runtime's first.
    @Test
    @Config(instrumentedPackages = "com.kuaishou.krn.bundle")
    public void startDownloadsTheNewerBundlesTheServerOffers() throws Exception {
        KrnAppStart.run();
        // the start's bundle query goes to the KRN host setting (the local server), which offers version 2
        BundleMeta meta = null;
        long end = System.currentTimeMillis() + 20_000;
        while ((meta == null || meta.bundleFile.length() == 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            meta = BundleFinder.findDownloaded("discovery");
        }
        assertTrue("no bundle was downloaded", meta != null);
        assertEquals(2, meta.versionCode);
        assertEquals(meta.md5, Md5Utils.getFileMd5(meta.bundleFile));
    }
}
