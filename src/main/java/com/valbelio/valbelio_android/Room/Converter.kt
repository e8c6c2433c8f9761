/*
 * Room converters that turn bitmaps into PNG bytes and back, and string lists into one
 * comma-joined string and back.
 */
package com.valbelio.valbelio_android.Room

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.room.TypeConverter
import java.io.ByteArrayOutputStream

class Converter {

    @TypeConverter
    fun fromBitmap(bitmap: Bitmap): ByteArray {
        val outputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        return outputStream.toByteArray()
    }

    @TypeConverter
    fun toBitmap(byteArray: ByteArray): Bitmap {
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
    }

    @TypeConverter
    fun fromString(value: String?): List<String>? {
        // An element that itself contains a comma comes back split in two, e.g. ["a,b"] is stored
        // as "a,b" and read back as ["a", "b"].
        return value?.split(",") // CSV (Comma Separated Value) format
    }

    @TypeConverter
    fun toString(value: List<String>?): String? {
        return value?.joinToString(",") // CSV (Comma Separated Value) format
    }
}
