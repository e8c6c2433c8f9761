/*
 * Room converter that stores a List<Choice> as one JSON string column and parses it back on read.
 */
package com.valbelio.valbelio_android.Room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valbelio.valbelio_android.Api.Response.Choice

class ChoiceListTypeConverter {
    @TypeConverter
    fun fromJson(value: String): List<Choice> {
        // TypeToken keeps the element type, so Gson builds Choice objects rather than maps.
        val listType = object : TypeToken<List<Choice>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun toJson(list: List<Choice>): String {
        return Gson().toJson(list)
    }
}
