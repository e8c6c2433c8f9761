/*
 * Lets Room store a list of Int–Choice pairs as one JSON string column via Gson; the TypeToken
 * keeps the generic element type, which erasure would otherwise lose.
 */
package com.valbelio.valbelio_android.Room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valbelio.valbelio_android.Api.Response.Choice

class StaffListTypeConverter {
    @TypeConverter
    fun fromJson(value: String): List<Pair<Int, Choice>> {
        val listType =
                object : TypeToken<List<Pair<Int, Choice>>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun toJson(list: List<Pair<Int, Choice>>): String {
        return Gson().toJson(list)
    }
}
