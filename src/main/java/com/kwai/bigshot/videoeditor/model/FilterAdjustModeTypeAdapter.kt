/*
 * Gson adapter that writes a FilterAdjustMode as its integer value and reads it back through
 * FilterAdjustMode.fromValue.
 */
package com.kwai.bigshot.videoeditor.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.kwai.bigshot.videoeditor.filter.FilterAdjustMode
import com.kwai.module.data.model.NoProguard
import java.lang.reflect.Type

class FilterAdjustModeTypeAdapter : JsonDeserializer<FilterAdjustMode>,
    JsonSerializer<FilterAdjustMode>, NoProguard {
    override fun serialize(
        src: FilterAdjustMode,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src.value)
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): FilterAdjustMode {
        // Gson's asInt throws when the element is an object or array, or a string that is not a
        // number, so bad input fails here before fromValue is reached.
        return FilterAdjustMode.fromValue(json.asInt)
    }
}
