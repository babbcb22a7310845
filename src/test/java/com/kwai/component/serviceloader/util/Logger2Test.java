/*
 * Installs a collecting Logger2.Printer, enables logging, and runs a LazyInitializer whose onInit
 * throws. The printer must receive that exact throwable and one info line naming the initializer
 * and its cost. tearDown clears the printer and the enabled flag through their static setters, so
 * later tests start with no printer and logging off.
 */
package com.kwai.component.serviceloader.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service loader's log: an initializer's failure and its cost reach the printer the app sets. */
@RunWith(RobolectricTestRunner.class)
public class Logger2Test {

    @After
    public void tearDown() {
        Logger2.setPrinter(null);
        Logger2.setEnabled(false);
    }

    @Test
    public void aFailingInitializerIsReportedWithItsCost() {
        List<Throwable> errors = new ArrayList<>();
        List<String> infos = new ArrayList<>();
        Logger2.setPrinter(new Logger2.Printer() {
            public void info(String format, Object... args) {
                infos.add(String.format(format, args));
            }

            public void error(Throwable throwable) {
                errors.add(throwable);
            }

            public void debug(String format, Object... args) {
            }
        });
        Logger2.setEnabled(true);
        IllegalStateException failure = new IllegalStateException("no config");

        new LazyInitializer("player") {
            @Override
            protected void onInit() {
                throw failure;
            }
        }.init();

        // List.of equality requires exactly one error, and that it equals the thrown instance.
        assertEquals(List.of(failure), errors);
        assertEquals(1, infos.size());
        assertTrue(infos.get(0), infos.get(0).startsWith("player init cost "));
    }
}
