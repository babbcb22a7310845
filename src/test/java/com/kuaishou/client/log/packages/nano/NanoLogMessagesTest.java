/*
 * Round-trips three nano messages through MessageNano.toByteArray and parseFrom. They cover
 * boolean and string fields, a boolean with an int field, and a message holding nested element and
 * page messages. Set fields must come back and unset ones keep their defaults.
 */
package com.kuaishou.client.log.packages.nano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.client.log.event.packages.proto.message.ClickEvent;
import com.kuaishou.client.log.event.packages.proto.message.ElementInfo;
import com.kuaishou.client.log.event.packages.proto.message.PageInfo;
import com.kuaishou.protobuf.log.stat.nano.ClientStat;

import org.junit.Test;

/** The hand-made nano log messages survive their own wire format. */
public class NanoLogMessagesTest {

    @Test
    public void roundTrip() throws Exception {
        ClientBase.PerformanceMonitoringStatus status = new ClientBase.PerformanceMonitoringStatus();
        status.blockMonitoringEnabled = true;
        status.fdCountMonitoringEnabled = true;
        status.process = "ANDROID_dev1";
        ClientBase.PerformanceMonitoringStatus back =
                ClientBase.PerformanceMonitoringStatus.parseFrom(MessageNano.toByteArray(status));
        // Both flags that were set come back true.
        assertTrue(back.blockMonitoringEnabled && back.fdCountMonitoringEnabled);
        // A flag never set stays false after parsing.
        assertFalse(back.activityLaunchMonitoringEnabled);
        assertEquals("ANDROID_dev1", back.process);

        ClientStat.LaunchEvent launch = new ClientStat.LaunchEvent();
        launch.cold = true;
        launch.mode = 2;
        ClientStat.LaunchEvent parsed = ClientStat.LaunchEvent.parseFrom(MessageNano.toByteArray(launch));
        // Both the boolean and the int field survive the round trip.
        assertTrue(parsed.cold);
        assertEquals(2, parsed.mode);

        ClickEvent click = new ClickEvent();
        click.type = 1;
        click.element = new ElementInfo();
        click.element.name = "click_next";
        // The element value is a double.
        click.element.value = 2d;
        click.page = new PageInfo();
        click.page.params = "task_id=7";
        ClickEvent clickBack = ClickEvent.parseFrom(MessageNano.toByteArray(click));
        assertEquals("click_next", clickBack.element.name);
        // A delta of 0 asks for exactly the same double back.
        assertEquals(2d, clickBack.element.value, 0d);
        assertEquals("task_id=7", clickBack.page.params);
        // A nested message that was never set parses back as null, not as an empty message.
        assertEquals(null, clickBack.contentPackage);
    }
}
