/*
 * Lets Gson carry a Manifest as a JSON string value rather than an object: serialize encodes the
 * manifest to JSON text and wraps it as a string primitive, and deserialize parses that text back.
 * Failures in either direction are printed and yield null.
 */
package com.kwai.bigshot.model

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.kwai.module.data.model.NoProguard
import java.lang.reflect.Type

class ManifestAdapter:JsonSerializer<Manifest>, JsonDeserializer<Manifest> , NoProguard {

    override fun serialize(src: Manifest?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        src?.let {
            try {
                // A fresh Gson has no adapters registered, so Manifest fields serialize normally
                // instead of recursing back here.
                return JsonPrimitive(Gson().toJson(it))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): Manifest? {
        // asString runs outside the try, so the element must be a primitive holding the text; an
        // empty string yields null.
        val element: String = json.asString

        if (TextUtils.isEmpty(element)) {
                return null
             }
        try{
            return Gson().fromJson(element, Manifest::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
