/*
 * Drives the KRN bundle pipeline against the local StubServer. The main test runs the startup
 * query for a bundle, downloads and unpacks its archive, and checks the install that BundleFinder
 * then reads from disk. Two more tests check refusals: a lookup must not match another bundle's
 * folder by prefix, and an archive whose content fails its md5 must not be installed. Each test
 * first points KrnManager at the server through TestKrnHost and sets up the bundle directories.
 */
package com.kuaishou.krn.bundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.drarotro.stubserver.StubServer;
import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.TestKrnHost;
import com.kuaishou.krn.bundle.download.BundleLoader;
import com.kuaishou.krn.bundle.query.BundleFinder;
import com.kuaishou.krn.exception.KrnException;
import com.kuaishou.krn.init.KrnInitParams;
import com.kuaishou.krn.model.BundleMeta;
import com.kuaishou.krn.prefs.DevSettings;
import com.kuaishou.krn.utils.Md5Utils;

import io.reactivex.observers.TestObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The KRN bundle pipeline: startup query, download, MD5 check, unzip, install, lookup. */
@RunWith(RobolectricTestRunner.class)
// A plain application and a sandbox of its own (com.kuaishou.krn instrumented), so that the KRN runtime, set up once
// per process, is set up here with the test's host and not by an earlier test's app start.
@Config(application = Application.class, instrumentedPackages = "com.kuaishou.krn")
public class BundlePipelineTest {

    /**
     * One server serves every test in the class.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /**
     * The runtime gets the host first, the bundle directories are then set up from the same
     * application, and HTTP is forced, matching the server's http base URL.
     */
    private static void initKrn() {
        Application app = RuntimeEnvironment.getApplication();
        KrnManager.get().initialize(new KrnInitParams(new TestKrnHost(app, StubServer.baseUrl())));
        BundleDirs.init(app);
        DevSettings.getInstance().setForceHttp(true);
    }

    @Test
    public void startupQueryDownloadsVerifiesAndInstallsTheBundle() throws Exception {
        initKrn();
        // The TestObserver subscribes at once and records the bundle meta or the error.
        TestObserver<BundleMeta> loaded = BundleLoader.getInstance().loadBundleInfo("template", null).test();
        // counted, not clocked: in this instrumented sandbox System.currentTimeMillis is the paused looper's clock
        for (int i = 0; loaded.valueCount() == 0 && loaded.errorCount() == 0 && i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Reports the pipeline's own error, if any, before the values are checked.
        loaded.assertNoErrors();
        loaded.assertValueCount(1);
        BundleMeta meta = loaded.values().get(0);
        assertEquals(2, meta.versionCode);
        // The installed file's md5 equals the one the meta carries.
        assertEquals(meta.md5, Md5Utils.getFileMd5(meta.bundleFile));
        // The name holds the id, the md5, version 2 and task 2, in the format BundleParserTest
        // covers.
        assertEquals("template_" + meta.md5 + "_2_2_android.bundle", meta.bundleFile.getName());

        // The lookup reads the disk, not the observer's result, so this shows the install
        // persisted.
        BundleMeta found = BundleFinder.findDownloaded("template");
        assertNotNull(found);
        assertEquals(2, found.versionCode);
        assertEquals(meta.bundleFile, found.bundleFile);
        // The installed file holds the served bundle's text.
        assertTrue(new String(Files.readAllBytes(found.bundleFile.toPath()), StandardCharsets.UTF_8)
                .contains("template page"));
    }

    @Test
    public void aBundleWithoutItsOwnFolderIsNotFoundInAnotherWhoseIdItBegins() throws Exception {
        initKrn();
        // A folder named for the bundle "homepage", holding a well-formed homepage bundle name.
        File other = new File(BundleDirs.rootDir, "homepage");
        assertTrue(other.mkdirs());
        assertTrue(new File(other, "homepage_0123456789abcdef0123456789abcdef_1_1_android.bundle").createNewFile());
        // "home" has no folder of its own, and the "homepage" folder, whose name begins with
        // "home", must not match it.
        assertNull(BundleFinder.findDownloaded("home"));
    }

    @Test
    public void archiveWhoseBundleFailsTheMd5CheckIsNotInstalled() throws Exception {
        initKrn();
        // The archive is written straight into the download directory, without the network.
        File zip = new File(BundleDirs.downloadDir, "bad.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("bad.tex"));
            out.write("__d(function(){},'bad');".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        // The md5 claimed here does not match the zipped content, so verification must fail.
        BundleMeta meta = new BundleMeta("bad", "0123456789abcdef0123456789abcdef", 3);
        try {
            BundleLoader.getInstance().unzipAndVerifyBundle(zip, meta);
            // Reaching this line means the bundle was installed despite the mismatch.
            fail("a bundle with the wrong md5 was installed");
        } catch (KrnException expected) {
            // refused
        }
        // Nothing is installed under the bundle's id.
        assertFalse(new File(BundleDirs.rootDir, "bad").exists());
        String[] leftInTmp = BundleDirs.tmpDir.list();
        // The temporary directory must be empty or absent; list returns null when it does not
        // exist.
        assertEquals(0, leftInTmp == null ? 0 : leftInTmp.length);
    }
}
