/*
 * Initialises event logging with a test logger that records every event, then checks what the
 * report calls send. The first test sets a page, reports one click with caller params and one with
 * an empty action, and reads back the page event and the click's JSON. The second builds a config
 * with an A/B test map and checks that the map and the config's first argument appear in the
 * click's JSON.
 */
package com.kwai.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kwai.kanas.interfaces.KanasLogger;
import com.kwai.report.logging.KanasInitializer;
import com.kwai.report.logging.ReportConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportManagerTest {
    @Test
    public void pageAndClickEventsReachKanasWithCommonParams() {
        List<String> events = new ArrayList<>();
        ReportConfig config = new ReportConfig();
        config.setAdditionalLogger(new KanasLogger() {
            @Override
            public void logEvent(String type, String json) {
                // Each entry is the event type, a space, then the JSON.
                events.add(type + " " + json);
            }

            @Override
            public void logErrors(Throwable throwable) {
            }
        });
        KanasInitializer.initKanas(RuntimeEnvironment.getApplication(), config);
        // Supplies user_type = new as a common param for each report.
        ReportManager.setParamsProvider(() -> new Pair<>("user_type", "new"));

        ReportManager.setCurrentPageDefault("HOME");
        // The caller's user_type = caller is overridden; the check below reads new, from the
        // provider.
        ReportManager.reportClickEvent("EXPORT", Collections.singletonMap("user_type", "caller"));
        // An empty action sends nothing, so only two events arrive.
        ReportManager.reportClickEvent("", null);

        assertEquals(2, events.size());
        assertTrue(events.get(0).startsWith("PAGE "));
        // Strips the TASK type prefix before parsing the click's JSON.
        JsonObject task = JsonParser.parseString(events.get(1).substring("TASK ".length())).getAsJsonObject();
        assertEquals("EXPORT", task.get("action").getAsString());
        assertEquals("HOME", task.get("page").getAsString());
        // params is itself a JSON string inside the event, so it is parsed a second time.
        assertEquals("new", JsonParser.parseString(task.get("params").getAsString()).getAsJsonObject()
                .get("user_type").getAsString());
    }

    @Test
    public void aReadOnlyAbTestConfigReachesKanasWithTheUmengId() {
        List<String> events = new ArrayList<>();
        KanasLogger logger = new KanasLogger() {
            @Override
            public void logEvent(String type, String json) {
                events.add(json);
            }

            @Override
            public void logErrors(Throwable throwable) {
            }
        };
        // The A/B map comes from Collections.singletonMap, which rejects writes, so the config
        // must be read without being changed in place.
        ReportConfig config = new ReportConfig("iu-1", null, false, false, logger, null, Collections.singletonMap("exp", "a"));
        KanasInitializer.initKanas(RuntimeEnvironment.getApplication(), config);
        ReportManager.reportClickEvent("EXPORT", null);

        assertEquals(1, events.size());
        JsonObject abTest = JsonParser.parseString(events.get(0)).getAsJsonObject().getAsJsonObject("abTest");
        assertEquals("a", abTest.get("exp").getAsString());
        // The config's first argument, iu-1, is sent alongside the A/B entries.
        assertEquals("iu-1", abTest.get("umengId").getAsString());
    }
}
