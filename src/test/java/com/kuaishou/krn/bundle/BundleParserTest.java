/*
 * Checks that BundleParser turns a BundleMeta into a file name and back, and that malformed names
 * parse to null or to a default task. It also checks that BundleUpdate asks for an update only for
 * a higher version that has a download URL.
 */
package com.kuaishou.krn.bundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.kuaishou.krn.model.BundleMeta;
import com.kuaishou.krn.network.repository.BundleUpdate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bundle file names carry id, md5, version and task; updates go only to newer valid versions. */
@RunWith(RobolectricTestRunner.class)
public class BundleParserTest {

    @Test
    public void fileNameRoundTripsAndBadNamesAreRefused() {
        // Takes an id, an md5 and a version code; the task id is set separately.
        BundleMeta meta = new BundleMeta("home", "b8cf185f2ddcfc997be2918edd3bb7ce", 3);
        meta.taskId = 17;
        BundleMeta parsed = BundleParser.parseBundleName(BundleParser.toBundleFileName(meta));
        assertEquals(meta, parsed);
        // taskId is checked on its own, apart from equals.
        assertEquals(17, parsed.taskId);

        // A name with id, md5 and version but no task field still parses, with taskId -1.
        assertEquals(-1, BundleParser.parseBundleName("home_b8cf_3_android.bundle").taskId);
        // A version that is not a number makes the name unreadable.
        assertNull(BundleParser.parseBundleName("home_b8cf_x_android.bundle"));
        // A name without the underscore fields is refused.
        assertNull(BundleParser.parseBundleName("home.bundle"));
    }

    @Test
    public void updateOnlyToANewerValidVersion() {
        BundleMeta local = new BundleMeta("home", "aa", 3);
        local.url = "http://127.0.0.1/home-3.zip";
        BundleMeta newer = new BundleMeta("home", "bb", 4);
        newer.url = "http://127.0.0.1/home-4.zip";
        BundleMeta same = new BundleMeta("home", "cc", 3);
        same.url = "http://127.0.0.1/home-3b.zip";

        assertTrue(new BundleUpdate(local, newer).isNeedUpdate());
        // With nothing installed, a valid remote bundle is an update.
        assertTrue(new BundleUpdate(null, newer).isNeedUpdate());
        // Equal version codes do not update, even with a different md5 and URL.
        assertFalse(new BundleUpdate(local, same).isNeedUpdate());
        // A lower remote version does not replace a higher local one.
        assertFalse(new BundleUpdate(newer, local).isNeedUpdate());
        // Version 5 is higher, but with no URL there is nothing to download.
        assertFalse(new BundleUpdate(local, new BundleMeta("home", "dd", 5)).isNeedUpdate());
    }
}
