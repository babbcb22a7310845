package com.velbeno.gifshow.push.model;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

/**
 * Reads a pushed message into the app's PushMessageData class. Providers hand the payload over
 * either as a JSON object or as that object encoded once more as a JSON string; both are read.
 */
public class PushMessageDataDeserializer implements JsonDeserializer<PushMessageData> {

    private static final Gson GSON = new Gson();

    @Override
    public PushMessageData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
            json = JsonParser.parseString(json.getAsString());
        }
        // A Gson of its own: the context would hand the same type back to this deserializer.
        return GSON.fromJson(json, typeOfT);
    }
}
