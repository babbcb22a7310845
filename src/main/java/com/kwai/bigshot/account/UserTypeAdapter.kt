/*
 * Gson adapter that writes a UserType as its bare Int value and reads it back through
 * UserType.fromValue, so an unknown number such as 9 becomes USER_TYPE_NORMAL instead of failing;
 * json.asInt throws for an element that cannot be read as a number.
 */
package com.kwai.bigshot.account

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.kwai.module.data.model.NoProguard
import java.lang.reflect.Type

class UserTypeAdapter : JsonDeserializer<UserType>, JsonSerializer<UserType>, NoProguard {

    override fun serialize(src: UserType, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(src.value)
    }

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): UserType {
        return UserType.fromValue(json.asInt)
    }
}
