/*
 * Room row for one drawing. Each time an instance is built, whether by Room, by unparceling or in
 * code, init loads the image at url into bm.
 */
package com.valbelio.valbelio_android.Room

import android.graphics.Bitmap
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valbelio.valbelio_android.Util.Functions
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.io.IOException

@Parcelize
@Entity(tableName = AppDatabase.DrawingTable)
data class DrawingData(
    val dataId: Int,
    val fortificationId: Int,
    @PrimaryKey
    val id: Int,
    val name: String,
    val url: String,
    val reductionRatio : Int
) : Parcelable {
    /**
     * bm is left out of the parcel and rebuilt by init; an empty url or an IOException leaves it
     * null.
     */
    @IgnoredOnParcel
    var bm:Bitmap? = null
    init {
        if (url.isNotEmpty())
         bm = try {
            Functions().loadImageFromInternalStorage(url)
        }catch (e:IOException)
        {
            null
        }
    }
}
