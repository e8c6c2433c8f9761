package com.valbelio.valbelio_android.Util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.net.URLConnection

class Functions {

    /**
     * 画像をダウンロードする処理（サンプリングあり）
     * @param url String 画像のURL
     * @param maxWidth Int 幅最大値
     * @param maxHeight Int 高さ最大値
     * @param reductionRatio Int
     * @param <初回サイズ> / <縮小サイズ> の誤差数
     * @return 出力画像
     */
    // ヘルパーメソッド: 画像のダウンロード
    fun getImageBitmap(url: String, maxWidth: Int, maxHeight: Int, reductionRatio: Ref.IntRef): Bitmap? {
        // runBlocking holds the calling thread until the download and both decodes finish, so a
        // call from the main thread freezes the UI for that time.
        var bitmap: Bitmap? = null
        runBlocking {
            // ダウンロードはIOスレッドで行い、結果をbitmapに入れる
            bitmap = withContext(Dispatchers.IO) {

                try {
                    val aURL = URL(url)
                    var conn: URLConnection
                    var `is`: InputStream
                    var bis: BufferedInputStream
                    var bm: Bitmap? = null
                    val options = BitmapFactory.Options()

                    conn = aURL.openConnection()
                    conn.connect()
                    `is` = conn.getInputStream()
                    bis = BufferedInputStream(`is`)
                    // The first pass only reads the image size into options.outWidth and
                    // outHeight. It returns no bitmap, so the large image is never held in memory
                    // at full size.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeStream(bis, null, options)
                    // That stream has already been read, so the image is fetched again below over
                    // a new connection.
                    bis.close()
                    `is`.close()

                    options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight)
                    // This is the sample size that was actually used. For example, 4 means the
                    // output is a quarter of the original's width and height.
                    reductionRatio.element = options.inSampleSize
                    options.inJustDecodeBounds = false
                    `is` = aURL.openStream()
                    bm = BitmapFactory.decodeStream(`is`, null, options)
                    `is`.close()

                    return@withContext bm

                } catch (e: IOException) {
                    // Any IOException gives null. reductionRatio may already have been set if the
                    // failure happens in the second fetch.
                    return@withContext null
                }
            }
        }
        return bitmap
    }
}
