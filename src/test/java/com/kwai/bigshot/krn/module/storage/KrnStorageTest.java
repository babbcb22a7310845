/*
 * Checks that KrnStorage reads, counts, sets, removes and clears entries in the database picked by
 * a page name, by comparing its callback answers with what a StorageBackend opened on the same
 * name holds. The first test builds the module directly on a bare ReactApplicationContext. The
 * second takes the module from the packages the app's KRN start registers. Both tests read the
 * answers right after each call, so they rely on every callback running before the module's method
 * returns.
 */
package com.kwai.bigshot.krn.module.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.soloader.SoLoader;
import com.kuaishou.krn.KrnManager;
import com.kwai.bigshot.krn.KrnAppStart;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** KRNStorage keeps each page database apart ("WEB_" + name), answers from it and changes it as pages ask. */
@RunWith(RobolectricTestRunner.class)
// React Native's bridge instrumented: the JNI methods of its argument maps (libreactnativejni) then do nothing on
// the JVM, so the module's answer maps can be made; their contents are not read here.
@Config(instrumentedPackages = "com.facebook.react.bridge")
public class KrnStorageTest {

    @Test
    public void readsWhatItsDatabaseHoldsAndNothingOfOthers() {
        Application app = RuntimeEnvironment.getApplication();
        // The module is built directly here, so this test does not depend on the app's KRN start.
        KrnStorage storage = new KrnStorage(new ReactApplicationContext(app));
        // The module's page name "home" and this backend's "WEB_home" must name the same database
        // for the answers below to match.
        StorageBackend home = new StorageBackend(app, "WEB_home");
        home.put("theme", "dark");
        home.put("lang", "en");

        List<Object[]> answers = new ArrayList<>();
        storage.get("home", "theme", args -> answers.add(args));
        storage.capacity("home", args -> answers.add(args));
        // The first argument of an answer is null when the call succeeded, and the second carries
        // the value.
        assertNull(answers.get(0)[0]);
        assertEquals("dark", answers.get(0)[1]);
        // capacity answers with the entry count as a string: two puts give "2".
        assertEquals("2", answers.get(1)[1]);

        home.remove("theme");
        assertNull(home.get("theme"));
        // A database under another page name sees none of "home"'s keys.
        assertFalse(new StorageBackend(app, "WEB_other").get("lang") != null);
        // A fresh backend on the same name counts 1 after the removal, so the change is stored and
        // not held only in the first instance.
        assertEquals(1L, new StorageBackend(app, "WEB_home").count());
    }

    @Test
    public void setRemoveAndClearThroughTheAppsHostChangeTheDatabase() throws Exception {
        // SoLoader's test mode keeps native library loading out of the JVM run.
        SoLoader.setInTestMode();
        Application app = KrnAppStart.run();
        KrnStorage storage = null;
        // The module is taken from the registered packages so the test covers the app's own
        // wiring; if no KrnStoragePackage is registered, storage stays null and the first call
        // throws.
        for (ReactPackage p : KrnManager.get().getInitParams().getReactPackages()) {
            if (p instanceof KrnStoragePackage) {
                // The storage module is expected to be the first native module the package
                // creates.
                storage = (KrnStorage) p.createNativeModules(new ReactApplicationContext(app)).get(0);
            }
        }
        List<Object[]> answers = new ArrayList<>();
        StorageBackend notes = new StorageBackend(app, "WEB_notes");

        storage.set("notes", "a", "1", args -> answers.add(args));
        storage.set("notes", "b", "2", args -> answers.add(args));
        assertEquals("1", notes.get("a"));
        assertEquals(2L, notes.count());
        storage.remove("notes", "a", args -> answers.add(args));
        assertNull(notes.get("a"));
        assertEquals("2", notes.get("b"));
        storage.clear("notes", args -> answers.add(args));
        assertEquals(0L, notes.count());
        // Each of the two sets, the remove and the clear answers exactly once.
        assertEquals(4, answers.size());
    }
}
