/*
 * Feeds JSON bridge messages to the event logger and reads the resulting events back from the logs
 * under the "Azeroth" tag. A custom-stat message and an element-show message must each produce one
 * event. In strict mode, a message with an unknown type must throw IllegalArgumentException.
 */
package com.kwai.middleware.azeroth.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** A KRN page's log call through the JS bridge becomes the matching Azeroth event. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeEventLoggerTest {

    @Test
    public void bridgeMessagesBecomeEventsAndUnknownTypesFailInStrictMode() {
        // The true argument is the strict mode under which, as the catch below shows, unknown
        // types throw.
        JsBridgeEventLogger logger = new JsBridgeEventLogger(true);
        logger.dispatch("{\"type\":\"addCustomStatEvent\",\"data\":{\"eventId\":\"e1\","
                + "\"key\":\"TEMPLATE_USE\",\"value\":{\"id\":7},\"serviceName\":\"template\"}}");
        logger.dispatch("{\"type\":\"addElementShowEvent\",\"data\":{\"eventId\":\"e2\","
                + "\"action\":\"BANNER\",\"contentPackage\":{\"pos\":1},\"serviceName\":\"home\"}}");

        List<String> events = ShadowLog.getLogsForTag("Azeroth").stream()
                .map(item -> item.msg).collect(Collectors.toList());
        assertEquals(2, events.size());
        // The message's key becomes the action, its value becomes params and its serviceName
        // becomes pageName.
        assertTrue(events.get(0), events.get(0).contains("action=TEMPLATE_USE")
                && events.get(0).contains("params={\"id\":7}") && events.get(0).contains("pageName=template"));
        assertTrue(events.get(1), events.get(1).contains("contentPackage={\"pos\":1}"));

        try {
            logger.dispatch("{\"type\":\"addNothing\",\"data\":{}}");
            // Reached only if dispatch returned normally for the unknown type.
            throw new AssertionError("unknown type accepted");
        } catch (IllegalArgumentException expected) {
            // strict mode surfaces bad bridge messages
        }
    }
}
