package com.kwai.bigshot.krn.module.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** KRNStorage keeps each page database apart ("WEB_" + name) and answers from what was stored. */
@RunWith(RobolectricTestRunner.class)
public class KrnStorageTest {

    @Test
    public void readsWhatItsDatabaseHoldsAndNothingOfOthers() {
        Application app = RuntimeEnvironment.getApplication();
        KrnStorage storage = new KrnStorage(new ReactApplicationContext(app));
        StorageBackend home = new StorageBackend(app, "WEB_home");
        home.put("theme", "dark");
        home.put("lang", "en");

        List<Object[]> answers = new ArrayList<>();
        storage.get("home", "theme", args -> answers.add(args));
        storage.capacity("home", args -> answers.add(args));
        assertNull(answers.get(0)[0]);
        assertEquals("dark", answers.get(0)[1]);
        assertEquals("2", answers.get(1)[1]);

        home.remove("theme");
        assertNull(home.get("theme"));
        assertFalse(new StorageBackend(app, "WEB_other").get("lang") != null);
        assertEquals(1L, new StorageBackend(app, "WEB_home").count());
    }
}
