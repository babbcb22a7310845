/*
 * Lets Room store the nullable DeleteReason as its Int code. Null maps to null in both directions,
 * and an unknown code reads back as null.
 */
package com.kwai.bigshot.videoeditor.db

import androidx.room.TypeConverter
import com.kwai.bigshot.videoeditor.db.entity.DeleteReason

class DeleteReasonConverter {
    @TypeConverter
    fun toDeleteReason(integer: Int?): DeleteReason?{
        return integer?.let { DeleteReason.fromValue(it) }
    }

    @TypeConverter
    fun fromDeleteReason(reason: DeleteReason?): Int?{
        return reason?.value
    }
}
