/*
 * Gson serializer that refuses to turn any object it is registered for into JSON.
 */
package com.kwai.modules.network.retrofit.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Disable to Serialize {@link Response} Object To Json
 */
public class ResponseSerializer implements JsonSerializer {

  @Override
  public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
    // Any serialization that reaches this serializer aborts with a RuntimeException instead of
    // producing output.
    throw new RuntimeException("Response can't to json");
  }

}
