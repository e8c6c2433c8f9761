/*
 * Lets Room store a List<WorkPlanData> as one JSON string column, converting with Gson in both
 * directions.
 */
package com.valbelio.valbelio_android.Room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class WPParcelableTypeConverter {
    @TypeConverter
    fun fromString(value: String): List<WorkPlanData> {
        // A TypeToken keeps the generic element type, which a plain List class would lose to
        // erasure.
        val listType = object : TypeToken<List<WorkPlanData>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromList(list: List<WorkPlanData>): String {
        return Gson().toJson(list)
    }
}
