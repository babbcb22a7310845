/*
 * Reads one payload with the custom PushMessageData deserializer in two forms: as a JSON object,
 * and as a JSON string whose content is that object. Both forms must yield the same fields.
 */
package com.velbeno.gifshow.push.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

/** A pushed payload reads the same as an object or as a JSON string holding it. */
public class PushMessageDataDeserializerTest {

    @Test
    public void objectAndEncodedString() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(PushMessageData.class, new PushMessageDataDeserializer()).create();
        String payload = "{\"id\":\"m1\",\"title\":\"Hi\",\"uri\":\"vni://home\",\"push_back\":\"pb\"}";

        PushMessageData direct = gson.fromJson(payload, PushMessageData.class);
        // gson.toJson(payload) turns the JSON text into a quoted string literal with escaped
        // quotes, so the deserializer receives a string primitive.
        PushMessageData encoded = gson.fromJson(gson.toJson(payload), PushMessageData.class);

        assertEquals("vni://home", direct.mUri);
        // push_back maps to mPushInfo.
        assertEquals("pb", encoded.mPushInfo);
        assertEquals(direct.mId, encoded.mId);
        // The payload has no badge count, which reads as -1.
        assertEquals(-1, encoded.mBadgeCount);
    }
}
