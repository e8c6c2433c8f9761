/*
 * Gathers helpers for fetching images over HTTP, storing them as files in app storage, building
 * Room entities from server responses, and wiping stored data. Images are decoded in two passes:
 * the first reads only the bounds to pick a power-of-two sample size, and the second fetches the
 * image again to decode the reduced bitmap. downloadFortification drives the main flow. It
 * requests each fortification's data through OkHttpConnection and turns every response into an
 * entity with convertData, which downloads and saves the images and records their file paths. It
 * then inserts the results through the DAOs of BaseApplication.database. The clear methods read
 * those rows first, so the files named in them can be deleted before the rows are removed.
 */
package com.valbelio.valbelio_android.Util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.valbelio.valbelio_android.Api.OkHttpConnection
import com.valbelio.valbelio_android.Api.Request.BaseRequest
import com.valbelio.valbelio_android.Api.Request.DrawingDetailRequest
import com.valbelio.valbelio_android.Api.Request.DrawingRequest
import com.valbelio.valbelio_android.Api.Request.OtherInfoRequest
import com.valbelio.valbelio_android.Api.Request.ResearchInfoRequest
import com.valbelio.valbelio_android.Api.Request.WorkPlanRequest
import com.valbelio.valbelio_android.Api.Response.BaseInfo
import com.valbelio.valbelio_android.Api.Response.Drawing
import com.valbelio.valbelio_android.Api.Response.DrawingDetail
import com.valbelio.valbelio_android.Api.Response.Fortification
import com.valbelio.valbelio_android.Api.Response.OtherInfo
import com.valbelio.valbelio_android.Api.Response.ResearchInfo
import com.valbelio.valbelio_android.Api.Response.WorkPlan
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.Room.BaseInfoData
import com.valbelio.valbelio_android.Room.DrawingData
import com.valbelio.valbelio_android.Room.DrawingDetailData
import com.valbelio.valbelio_android.Room.FortificationData
import com.valbelio.valbelio_android.Room.OtherInfoData
import com.valbelio.valbelio_android.Room.ResearchInfoData
import com.valbelio.valbelio_android.Room.SurveyData
import com.valbelio.valbelio_android.Room.WorkPlanData
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import java.io.InputStream
import java.net.URLConnection

/**
 * Holds no per-call data, so convertData and downloadFortification create a new Functions for each
 * helper call. Each instance gets its own single-thread executor and main-thread handler.
 */
class Functions {
    private val maxSizeInBytes: Long = 200_000_000L

    // 创建一个单线程的 Executor 来后台加载图片
    private val backgroundExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    // 创建一个 Handler，允许我们将任务切换回主线程执行
    private val mainHandler = Handler(Looper.getMainLooper())

    // 从URL获取图片, 很长时间才有返回值
    fun getImageBitmap(
        url: String,
        maxWidth: Int = 2048,
        maxHeight: Int = 2048
    ): Pair<Bitmap?, Int> {
        // Blocks the calling thread in runBlocking while the download runs on the IO dispatcher,
        // so the result comes back directly. The pair is (null, 1) on a non-200 reply or on an
        // IOException before sampling. Otherwise the second value is the inSampleSize used for the
        // decode.
        var bitmap: Bitmap? = null
        var reductionRatio = 1
        runBlocking {
            withContext(Dispatchers.IO) {
                var connection: HttpURLConnection? = null
                try {
                    val imageUrl = URL(url)
                    // The cast needs an http or https URL, because any other scheme yields a
                    // connection that is not an HttpURLConnection.
                    connection = imageUrl.openConnection() as HttpURLConnection
                    connection.connect()
                    if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                        val inputStream = BufferedInputStream(connection.inputStream)
                        val options = BitmapFactory.Options().apply {
                            // A bounds-only decode fills outWidth and outHeight without allocating
                            // pixels, so even a very large image costs almost no memory here.
                            inJustDecodeBounds = true
                        }
                        BitmapFactory.decodeStream(inputStream, null, options)
                        // The bounds pass has consumed this stream, which is why the image is
                        // requested a second time below through openStream. Each image therefore
                        // costs two downloads.
                        inputStream.close()
                        //判断是否需要缩小
                        options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight)
                        // The ratio is stored before the second fetch, so if that fetch throws,
                        // the result can pair a null bitmap with a ratio above 1.
                        reductionRatio = options.inSampleSize
                        options.inJustDecodeBounds = false
                        //再次读取构建Bitmap
                        val input = imageUrl.openStream()
                        // The decoder divides each side by inSampleSize. For example, an 8000x6000
                        // image with a sample size of 2 comes back as 4000x3000.
                        bitmap = BitmapFactory.decodeStream(input, null, options)
                        input.close()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    connection?.disconnect()
                }
            }
        }
        return Pair(bitmap, reductionRatio)
    }


    /**
     * Returns the largest power of two that still leaves half of each side at or above its maximum
     * after division. It returns 1 when the image already fits.
     */
    fun calculateInSampleSize(
        options: BitmapFactory.Options,
        maxWidth: Int,
        maxHeight: Int
    ): Int {
        val (height: Int, width: Int) = options.outHeight to options.outWidth
        var inSampleSize = 1

        // Both halves must clear their maximums for the loop to run even once. A 5000x1000 image
        // with 2048 limits gives halfHeight 500, so the result stays 1 and the image is decoded at
        // full size.
        if (height > maxHeight || width > maxWidth) {

            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= maxHeight && halfWidth / inSampleSize >= maxWidth) {
                // With 8000x6000 and 2048 limits, the halves are 4000 and 3000. The first pass
                // doubles to 2, then 3000/2 = 1500 fails the check, so the result is 2.
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    fun getImageBitmap(
        url: String,
        maxWidth: Int = 2048,
        maxHeight: Int = 2048,
        callback: (Bitmap?, Int) -> Unit
    ) {
        // Tasks go onto this instance's single worker thread, so several loads through the same
        // Functions run one after another in submission order.
        backgroundExecutor.execute {
            var bitmap: Bitmap? = null
            var ratio = 1
            var urlConnection: HttpURLConnection? = null

            try {
                val imageUrl = URL(url)
                urlConnection = imageUrl.openConnection() as HttpURLConnection
                urlConnection.connect()

                // Only an HTTP 200 reply is decoded. Any other status leaves bitmap null and ratio
                // 1.
                if (urlConnection.responseCode == HttpURLConnection.HTTP_OK) {
                    // Read the content of the response
                    val inputStream = urlConnection.inputStream
                    val bufferedInputStream =
                        BufferedInputStream(inputStream)
                    val options = BitmapFactory.Options().apply {
                        inJustDecodeBounds = true
                    }
                    BitmapFactory.decodeStream(bufferedInputStream, null, options)
                    bufferedInputStream.close()
                    //判断是否需要缩小
                    options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight)
                    // Recorded from the bounds pass, so the callback can tell how much smaller the
                    // returned bitmap is than the original.
                    ratio = options.inSampleSize
                    options.apply {
                        inJustDecodeBounds = false
                    }
                    //再次读取构建Bitmap
                    val input = imageUrl.openStream()
                    bitmap = BitmapFactory.decodeStream(input, null, options)
                    input.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect()
                }

                // 返回主线程执行回调
                mainHandler.post {
                    // Posting from finally means the callback runs on the main thread for every
                    // request. That includes a failed connection or a non-200 reply, and also a
                    // task ended by an exception that is not caught above.
                    callback(bitmap, ratio)
                }
            }
        }
    }

    /**
     * Writes the bitmap into the cache directory as a JPEG at quality 100 and returns a content
     * URI for it. FileProvider.getUriForFile throws IllegalArgumentException unless the authority
     * matches a declared provider whose paths include the cache directory.
     */
    fun bitmapToUri(bitmap: Bitmap, activity: AppCompatActivity): Uri {
        // 创建一个 File 对象指向缓存目录
        val file = File(
            activity.cacheDir, "${System.currentTimeMillis()}.jpg"
        )
        // The file name comes from the current time in milliseconds, so two calls in the same
        // millisecond write to the same file.
        val outputStream = FileOutputStream(file)// 创建一个FileOutputStream对象用于输出
        // 使用Bitmap的compress方法将位图保存为文件
        bitmap.compress(
            Bitmap.CompressFormat.JPEG, 100, outputStream
        )
        outputStream.close() // 关闭输出流
        // 调用FileProvider的getUriForFile方法获取文件的Uri
        return FileProvider.getUriForFile(
            activity,
            "com.valbelio.provider.fileprovider",
            file // 要转换为Uri的文件
        )
    }

    // 等比缩小bitmap
    fun compressBitmap(bitmap: Bitmap, maxDimension: Int): Bitmap {
        // Scales so the longer side becomes maxDimension and keeps the aspect ratio. For example,
        // 4000x3000 with 1000 gives aspect 1.333, so the result is 1000x750. Smaller images are
        // enlarged the same way.
        val width = bitmap.width
        val height = bitmap.height
        val aspectRatio = width.toFloat() / height.toFloat()

        val newWidth: Int
        val newHeight: Int

        // A square bitmap takes the else branch and comes out maxDimension on both sides.
        if (width > height) {
            // 如果宽度大于高度
            newWidth = maxDimension
            newHeight = (maxDimension / aspectRatio).toInt()
        } else {
            // 如果高度大于或等于宽度
            newHeight = maxDimension
            newWidth = (maxDimension * aspectRatio).toInt()
        }
        // Filtering is on, which smooths the result at some extra cost. A new bitmap is returned
        // and the input is left as it is.
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
    }

    /**
     * Maps a server response, picked by its runtime type, to the Room entity saved for it. A list
     * maps to a list of entities. An empty list, an unknown element type or any other type returns
     * an empty string, which callers using as? turn into null. Image URLs are downloaded
     * synchronously one by one and saved to internal storage, so the call blocks for as long as
     * all its images take.
     */
    fun convertData(data: Any, fortificationId: Int, context: Context? = null): Any {
        return when (data) {
            is Fortification -> {
                val pathList = arrayListOf<String>()
                data.images.forEach { imageUrl ->
                    Functions().getImageBitmap(imageUrl).first?.let {
                        // Without a context no image is saved, and the entity is built with an
                        // empty path list.
                        if (context != null) {
                            try {
                                val path = getFilePath(context, it)
                                pathList.add(path)
                            } catch (e: IOException) {
                                Toast.makeText(context, "Failed to save image", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    }
                }
                // dataId is passed as 0 here and in most other entities. Only OtherInfoData takes
                // the fortification id instead.
                FortificationData(
                    dataId = 0, id = data.id,
                    fortificationId = data.fortificationId,
                    title = data.title,
                    span = data.span,
                    address = data.address,
                    imagePaths = pathList
                )
            }

            is BaseInfo -> {
                BaseInfoData(
                    dataId = 0,
                    fortificationId = fortificationId,
                    title = data.title,
                    span = data.span,
                    address = data.address,
                    info = data.info,
                    businessPersonName = data.businessPersonName,
                    businessPersonAddress = data.businessPersonAddress,
                    manager = data.manager,
                    analysisCompany = data.analysisCompany,
                    analysisCompanyPhone = data.analysisCompanyPhone,
                    buildingName = data.buildingName,
                    buildingOwner = data.buildingOwner,
                    extensionOrRenovation = data.extensionOrRenovation,
                    constructionStartDate = data.constructionStartDate,
                    antiFire = data.antiFire,
                    structure = data.structure,
                    steps = data.steps,
                    totalFloorArea = data.totalFloorArea,
                    workpiece = data.workpiece,
                    etc = data.etc
                )
            }

            is MutableList<*> -> {
                // An empty list carries no element to dispatch on, so it returns an empty string
                // instead of an empty entity list.
                if (data.isEmpty()) {
                    return ""
                }
                // The branch is chosen by the first element alone, and the whole list is then cast
                // to that type.
                when (data[0]) {
                    is WorkPlan -> {
                        (data as MutableList<WorkPlan>).map {
                            val pathList = arrayListOf<String>()
                            // Both a null list and an empty list give the entity an empty
                            // imagePaths list. Images that fail to download are skipped without a
                            // placeholder.
                            if (it.images != null && it.images.isNotEmpty()) {
                                it.images.forEach { imageUrl ->
                                    Functions().getImageBitmap(imageUrl).first?.let { bitmap ->
                                        if (context != null) {
                                            try {
                                                val path = getFilePath(context, bitmap)
                                                pathList.add(path)
                                            } catch (e: IOException) {
                                                Toast.makeText(
                                                    context,
                                                    "Failed to save image",
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            }
                                        }
                                    }
                                }
                            }
                            WorkPlanData(
                                dataId = 0,
                                fortificationId = fortificationId,
                                id = it.id,
                                idWorkPlan = it.idWorkPlan,
                                building = it.building,
                                step = it.step,
                                floors = it.floors,
                                include = it.include,
                                level = it.level,
                                part = it.part,
                                buildingMaterial = it.buildingMaterial,
                                materialName = it.materialName,
                                method = it.method,
                                evidence = it.evidence,
                                company = it.company,
                                manager = it.manager,
                                etc = it.etc,
                                subDate = it.subDate,
                                mainDate = it.mainDate,
                                noSurveyFlag = it.noSurveyFlag,
                                imagePaths = pathList,
                                plotId = it.plotId,
                                plotX = it.plotX,
                                plotY = it.plotY,
                                plotColorG = it.plotColorG,
                                plotColorB = it.plotColorB,
                                plotColorR = it.plotColorR,
                                isNeedSpecimen = it.isNeedSpecimen,
                                isCollectSpecimen = it.isCollectSpecimen,
                                specimenId = it.specimenId,
                                thickness = it.thickness,
                                drawingId = it.drawingId,
                                editByApp = it.editByApp
                            )
                        }
                    }

                    is Drawing -> {
                        (data as MutableList<Drawing>).map {
                            // These defaults stay when the download fails or there is no context.
                            // The entity then gets an empty path and a ratio of 1.
                            var path = ""
                            var ratio = 1
                            val res = Functions().getImageBitmap(it.url)
                            res.first?.let { bitmap ->
                                if (context != null) {
                                    try {
                                        path = getFilePath(context, bitmap)
                                        // The ratio is taken only once the file is saved, so a
                                        // stored ratio always belongs to a stored image.
                                        ratio = res.second
                                    } catch (e: IOException) {
                                        Toast.makeText(
                                            context,
                                            "Failed to save image",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }
                            // url holds the local file path of the saved drawing, not the server
                            // URL it was downloaded from.
                            DrawingData(
                                dataId = 0,
                                fortificationId = fortificationId,
                                id = it.id,
                                name = it.name,
                                url = path,
                                reductionRatio = ratio
                            )
                        }
                    }

                    else -> {
                        return ""
                    }
                }
            }

            is OtherInfo -> {
                // Unlike the other entities, this one uses the fortification id as its dataId.
                OtherInfoData(
                    dataId = fortificationId,
                    fortificationId = fortificationId,
                    hasHistory = data.hasHistory,
                    researchOrganization = data.researchOrganization,
                    surveyPeriod = data.surveyPeriod,
                    analysisCompany = data.analysisCompany,
                    hasReport = data.hasReport,
                    information = data.information,
                    completionDate = data.completionDate,
                    reconstructionHistoriesDate1 = data.reconstructionHistoriesDate1,
                    reconstructionHistoriesStatus1 = data.reconstructionHistoriesStatus1,
                    reconstructionHistoriesRoom1 = data.reconstructionHistoriesRoom1,
                    asbestosBookHistoriesDate1 = data.asbestosBookHistoriesDate1,
                    asbestosBookHistoriesStatus1 =  data.asbestosBookHistoriesStatus1,
                    asbestosBookHistoriesRoom1 = data.asbestosBookHistoriesRoom1,
                    asbestosBookHistoriesDisposalMethod1 = data.asbestosBookHistoriesDisposalMethod1,
                    reconstructionHistoriesDate2 = data.reconstructionHistoriesDate2,
                    reconstructionHistoriesStatus2 = data.reconstructionHistoriesStatus2,
                    reconstructionHistoriesRoom2 = data.reconstructionHistoriesRoom2,
                    asbestosBookHistoriesDate2 = data.asbestosBookHistoriesDate2,
                    asbestosBookHistoriesStatus2 = data.asbestosBookHistoriesStatus2,
                    asbestosBookHistoriesRoom2 = data.asbestosBookHistoriesRoom2,
                    asbestosBookHistoriesDisposalMethod2 = data.asbestosBookHistoriesDisposalMethod2
                )
            }

            is Pair<*, *> -> {
                // Expects the shape built in downloadFortification: the drawing id from the server
                // paired with that drawing's DrawingDetail. Any other Pair fails these casts.
                val linkId = data.first as Int
                val info = data.second as DrawingDetail
                val listWorkPlan = arrayListOf<WorkPlanData>()
                info.workPlans.forEach {
                    val pathList = arrayListOf<String>()
                    if (it.images != null && it.images.isNotEmpty()) {
                        it.images.forEach { imageUrl ->
                            Functions().getImageBitmap(imageUrl).first?.let { bitmap ->
                                if (context != null) {
                                    try {
                                        val path = getFilePath(context, bitmap)
                                        pathList.add(path)
                                    } catch (e: IOException) {
                                        Toast.makeText(
                                            context,
                                            "Failed to save image",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }
                        }
                    }
                    // editByApp is fixed at 0 here, whereas the WorkPlan list branch copies it
                    // from the server row.
                    listWorkPlan.add(
                        WorkPlanData(
                            dataId = 0,
                            fortificationId = fortificationId,
                            id = it.id,
                            idWorkPlan = it.idWorkPlan,
                            building = it.building,
                            step = it.step,
                            floors = it.floors,
                            include = it.include,
                            level = it.level,
                            part = it.part,
                            buildingMaterial = it.buildingMaterial,
                            materialName = it.materialName,
                            method = it.method,
                            evidence = it.evidence,
                            company = it.company,
                            manager = it.manager,
                            etc = it.etc,
                            subDate = it.subDate,
                            mainDate = it.mainDate,
                            noSurveyFlag = it.noSurveyFlag,
                            imagePaths = pathList,
                            plotId = it.plotId,
                            plotX = it.plotX,
                            plotY = it.plotY,
                            plotColorG = it.plotColorG,
                            plotColorB = it.plotColorB,
                            plotColorR = it.plotColorR,
                            isNeedSpecimen = it.isNeedSpecimen,
                            isCollectSpecimen = it.isCollectSpecimen,
                            specimenId = it.specimenId,
                            thickness = it.thickness,
                            drawingId = it.drawingId,
                            editByApp = 0,
                        )
                    )
                }
                // The drawing id from the pair becomes drawingId, tying the converted work plans
                // to that drawing.
                DrawingDetailData(
                    fortificationId = fortificationId, drawingId = linkId, workPlans = listWorkPlan
                )
            }

            is ResearchInfo -> {
                ResearchInfoData(
                    fortificationId = fortificationId,
                    buildings = data.buildings,
                    steps = data.steps,
                    floors = data.floors,
                    includes = data.includes,
                    reasons = data.reasons,
                    levels = data.levels,
                    materialNames = data.materialNames,
                    buildingMaterials = data.buildingMaterials,
                    surveyMethod = data.surveyMethod,
                    staffs = data.staffs,
                    company = data.companys,
                    part = data.part
                )
            }

            else -> {
                return ""
            }
        }
    }


    /**
     * Saves the bitmap under a name made from the current millisecond and returns its absolute
     * path. IOException from the write reaches the caller.
     */
    @Throws(IOException::class)
    private fun getFilePath(context: Context, bitmap: Bitmap): String {
        val fileName = "image_${System.currentTimeMillis()}.png"
        return saveImageToInternalStorage(
            context.applicationContext, bitmap, fileName
        )
    }

    // 清空所有Room
    suspend fun clearAllRoom() {
        // The DAOs come from the application-wide database. All rows are read on the IO dispatcher
        // before anything is deleted.
        val database = BaseApplication.database
        val fortificationDao = database.FortificationDao()
        val baseInfoDao = database.BaseInfoDao()
        val otherInfoDao = database.OtherInfoDao()
        val researchInfoDao = database.ResearchInfoDao()
        val workPlanDao = database.WorkPlanDao()
        val drawingDao = database.DrawingDao()
        val surveyDao = database.SurveyDao()
        val plotDao = database.PlotDao()
        // Ref.ObjectRef holds the lists read inside withContext so they can be used after the
        // block returns.
        val fortificationList = Ref.ObjectRef<List<FortificationData>>()
        val workPlanList = Ref.ObjectRef<List<WorkPlanData>>()
        val drawingList = Ref.ObjectRef<List<DrawingData>>()
        val surveyList = Ref.ObjectRef<List<SurveyData>>()
        // 读取所有数据以便删除关联的图片文件
        withContext(Dispatchers.IO) {
            fortificationList.element = fortificationDao.getAll()
            workPlanList.element = workPlanDao.getAll()
            drawingList.element = drawingDao.getAll()
            surveyList.element = surveyDao.getAll()
        }
        // Files are deleted before the rows because their paths exist only in those rows. Deleting
        // the rows first would leave the files on disk with nothing pointing to them.
        deleteAllImage(fortificationList.element.map { it.imagePaths }.flatten())
        deleteAllImage(workPlanList.element.map { it.imagePaths ?: emptyList() }.flatten())
        deleteAllImage(drawingList.element.map { it.url })
        deleteAllImage(surveyList.element.map { it.images }.flatten())
        // Deletes rows from every table read above, plus base info, other info, research info and
        // plots, which own no files.
        fortificationDao.deleteAll()
        baseInfoDao.deleteAll()
        otherInfoDao.deleteAll()
        researchInfoDao.deleteAll()
        workPlanDao.deleteAll()
        drawingDao.deleteAll()
        surveyDao.deleteAll()
        plotDao.deleteAll()
    }

    // 删除某个工事相关的Room
    suspend fun clearRoomById(fortificationId: Int) {
        // Follows the same read-then-delete order as clearAllRoom, limited to the rows of one
        // fortification id.
        val database = BaseApplication.database
        val fortificationDao = database.FortificationDao()
        val baseInfoDao = database.BaseInfoDao()
        val otherInfoDao = database.OtherInfoDao()
        val researchInfoDao = database.ResearchInfoDao()
        val workPlanDao = database.WorkPlanDao()
        val drawingDao = database.DrawingDao()
        val surveyDao = database.SurveyDao()
        val plotDao = database.PlotDao()
        val fortification = Ref.ObjectRef<FortificationData>()
        val workPlan = Ref.ObjectRef<List<WorkPlanData>>()
        val drawing = Ref.ObjectRef<List<DrawingData>>()
        val surveyList = Ref.ObjectRef<List<SurveyData>>()
        // 读取该工事的数据以便删除关联的图片文件
        withContext(Dispatchers.IO) {
            fortification.element = fortificationDao.getById(fortificationId)
            workPlan.element = workPlanDao.getAllById(fortificationId)
            drawing.element = drawingDao.getAllById(fortificationId)
            surveyList.element = surveyDao.getAllById(fortificationId)
        }
        // Removes the image files of the fortification row, its work plans, drawings and surveys
        // before their rows are deleted below.
        deleteAllImage(fortification.element.imagePaths)
        deleteAllImage(workPlan.element?.map { it.imagePaths ?: emptyList() }?.flatten() as List<String>)
        deleteAllImage(drawing.element?.map { it.url } ?: emptyList())
        deleteAllImage(surveyList.element?.map { it.images }?.flatten() ?: emptyList())

        fortificationDao.deleteById(fortificationId)
        baseInfoDao.deleteByFortificationId(fortificationId)
        otherInfoDao.deleteByFortificationId(fortificationId)
        researchInfoDao.deleteByFortificationId(fortificationId)
        workPlanDao.deleteByFortificationId(fortificationId)
        drawingDao.deleteByFortificationId(fortificationId)
        surveyDao.deleteByFortificationId(fortificationId)
        plotDao.deleteByFortificationId(fortificationId)
    }

    // 获取数据库大小
    fun getDataBaseSize(appContext: Context): Long {
        // Resolves the name through getDatabasePath and returns that file's length in bytes.
        // File.length returns 0 when the file does not exist.
        val dbName = "database_name" // 替换为你的数据库名称
        val dbFile = appContext.getDatabasePath(dbName)
        return dbFile.length() // 获取文件大小，以字节为单位
    }

    // 将 bitmap 保存文件到本地
    @Throws(IOException::class)
    fun saveImageToInternalStorage(
        context: Context, bitmap: Bitmap, fileName: String
    ): String {
        // Writes into the app's private files directory. An existing file with the same name is
        // overwritten.
        val file = File(context.filesDir, fileName)

        val fos = FileOutputStream(file)
        try {
            // Compresses as JPEG at quality 100. The stream is closed in finally even if compress
            // throws, and the exception then reaches the caller.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        } finally {
            fos.close()
        }

        // This absolute path is what the Room entities store and what deleteAllImage and
        // loadImageFromInternalStorage later take.
        return file.absolutePath
    }

    // 读取文件
    @Throws(IOException::class)
    fun loadImageFromInternalStorage(filePath: String): Bitmap {
        // A missing file is reported as an IOException before decoding is attempted.
        val file = File(filePath)
        if (!file.exists()) {
            throw IOException("File not found: $filePath")
        }
        // 使用BitmapFactory.decodeFile解码图片
        return BitmapFactory.decodeFile(filePath)
    }

    // 删除列表中的所有文件
    fun deleteAllImage(filePaths: List<String>) {
        // Paths whose file no longer exists are skipped. The Boolean result of delete is not
        // checked, so a failed deletion goes unnoticed.
        filePaths.forEach {
            val file = File(it)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks. It returns null when the file is
     * missing or a read fails, after printing the stack trace.
     */
    fun fileToByteArray(filePath: String): ByteArray? {
        val file = File(filePath)
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(file)
            val outputStream = ByteArrayOutputStream()

            val buffer = ByteArray(1024) // 缓冲区大小
            var bytesRead: Int

            // 读取文件内容到字节数组
            while (true) {
                bytesRead = inputStream.read(buffer)
                // read returns -1 only at end of file, so this loop stops only at the end of the
                // file.
                if (bytesRead == -1) break
                outputStream.write(buffer, 0, bytesRead)
            }
            inputStream.close()
            outputStream.close()

            return outputStream.toByteArray()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }

    // dp 转为 px
    fun convertDpToPx(dp: Int, activity: AppCompatActivity): Int {
        // Multiplies by the screen density and rounds. For example, 16 dp at density 2.625 gives
        // exactly 42 px, and 3 dp gives 7.875, which rounds to 8.
        val density = activity.resources.displayMetrics.density
        return (dp * density).roundToInt()
    }

    /** 下载工事 */
    suspend fun downloadFortification(
        selectedList: List<Fortification>, parent: AppCompatActivity
    ) {
        // 获取所有信息
        val linkDrawingDetailList =
            ArrayList<Pair<Int, DrawingDetail>>()  // << 服务器连接ID，DrawingDetail
        // Each selected fortification is fetched and stored in turn. A failed request throws and
        // stops the loop, but fortifications already inserted stay in Room.
        selectedList.forEach {
            // 获取工事
            val basicInfoRequest = BaseRequest(it.id)
            val basicInfoResponse =
                OkHttpConnection(basicInfoRequest, parent).startRequest(false)
            // Every request is checked by the type of its parsed result. A mismatch throws a plain
            // Exception whose message names the failed step.
            if (basicInfoResponse !is BaseInfo) throw Exception("1")

            // 获取所有作业计划, 每页200条, 不满一页时结束
            val workPlanList = ArrayList<Any>()  // << WorkPlan
            // Pages are requested from 1 upward. With 450 work plans, the pages hold 200, 200 and
            // 50, and the short third page ends the loop. With exactly 400, a third request is
            // made and ends on a null or empty page.
            var index = 0
            while (true) {
                index++
                val res = getWorkPlans(it.id, index, parent)
                if (res !is Pair<*, *>) throw Exception("2")
                if (res.second == null) break
                val pageWorkPlans = (res.second as MutableList<WorkPlan>)
                workPlanList.addAll(pageWorkPlans)
                // 200 must match the page size sent in getWorkPlans, or the loop would stop early
                // or request one page more than needed.
                if (pageWorkPlans.size != 200) break
            }

            // 获取平面图
            val drawingList =
                OkHttpConnection(DrawingRequest(it.id), parent).startRequest(
                    false
                )
            if (drawingList !is MutableList<*>) throw Exception("4")
            (drawingList as MutableList<Drawing>).forEach { drawing ->
                // 平面图详情
                val drawingDetail =
                    OkHttpConnection(DrawingDetailRequest(drawing.id), parent).startRequest(
                        false
                    )
                if (drawingDetail !is DrawingDetail) throw Exception("3")
                // Drawing details are collected with their drawing id so the plots can be saved
                // after the main entities are inserted.
                linkDrawingDetailList.add(Pair(drawing.id, drawingDetail))
            }

            // 其他信息
            val otherInfoRequest = OtherInfoRequest(it.id)
            val otherInfoResponse =
                OkHttpConnection(otherInfoRequest, parent).startRequest(false)
            if (otherInfoResponse !is OtherInfo) throw Exception("5")


            // 调查对象信息
            val researchInfoRequest = ResearchInfoRequest(it.id)
            val researchInfoResponse =
                OkHttpConnection(researchInfoRequest, parent).startRequest(false)
            if (researchInfoResponse !is ResearchInfo) throw Exception("6")

            // 保存工事与现场视察里的作业计划信息
            val workPlanDao = BaseApplication.database.WorkPlanDao()
            // convertData downloads images with runBlocking, so this block keeps a Default
            // dispatcher thread busy until every image of the fortification is saved. List results
            // use as?, so an empty list skips the insert instead of failing the cast.
            withContext(Dispatchers.Default) {
                val database = BaseApplication.database
                database.FortificationDao().insert(
                    Functions().convertData(it, it.id, parent) as FortificationData
                )
                database.BaseInfoDao().insert(
                    Functions().convertData(basicInfoResponse, it.id) as BaseInfoData
                )
                (Functions().convertData(workPlanList, it.id, parent) as? List<WorkPlanData>)?.let { list ->
                    list.forEach { workPlanDao.insert(it) }
                }
                (Functions().convertData(drawingList, it.id, parent) as? List<DrawingData>)?.let { list ->
                    list.forEach { database.DrawingDao().insert(it) }
                }
                database.OtherInfoDao().insert(
                    Functions().convertData(otherInfoResponse, it.id) as OtherInfoData
                )
                database.ResearchInfoDao().insert(
                    Functions().convertData(researchInfoResponse, it.id) as ResearchInfoData
                )
            }
            val plotDao = BaseApplication.database.PlotDao()
            // 把标注点和作业计划详情列表及其id加入Room
            val linkPlotList = ArrayList<Any>()  // 以serviceID为联系，平面图Plot的数组数组, plotId, PlotData
            val linkWorkPlanList = ArrayList<Any>()  //     WorkPlanSimpleData
            // saveDrawingPlots is called once for each drawing detail collected for this
            // fortification, together with the plot DAO and the fortification itself.
            withContext(Dispatchers.Default) {
                linkDrawingDetailList.forEach { detail ->
                    saveDrawingPlots(listOf(detail), plotDao, it)
                }
            }
            withContext(Dispatchers.Default) {
                linkPlotList.addAll(plotDao.getByFortificationId(it.id))
                linkWorkPlanList.addAll(workPlanDao.getAllById(it.id))
            }
            // linkDrawingDetailList is declared outside the loop. Without this clear, the next
            // fortification would pass the earlier drawing details to saveDrawingPlots again.
            withContext(Dispatchers.Default) {
                // 清空临时列表, 避免下一个工事重复保存
                linkDrawingDetailList.clear()
                linkPlotList.clear()
                linkWorkPlanList.clear()
            }
        }

    }

    // 获取工作计划
    private suspend fun getWorkPlans(id: Int, index: Int, parent: AppCompatActivity): Any? {
        // Requests one page of 200 work plans for the fortification. Page numbers start at 1 as
        // the caller passes them. The caller expects a Pair whose second value is the page's list,
        // or null when there is nothing left.
        return OkHttpConnection(
            WorkPlanRequest(
                id,
                200,
                index,
                false, null, null, null, null, null, null, null, null, null, null
            ), parent
        ).startRequest(false)
    }

    /**
     * Returns true only when the active network reports internet capability. It returns false when
     * there is no active network at all.
     */
    fun isDeviceOnline(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From Android Q on, the active network's capabilities are checked. Older versions fall
        // back to the connection state of activeNetworkInfo.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        } else {
            connectivityManager.activeNetworkInfo?.isConnected == true
        }
    }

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
        // Returns the bitmap directly and reports the sample size through the reductionRatio
        // holder. The call blocks like the pair-returning version.
        var bitmap: Bitmap? = null
        runBlocking {
            // ダウンロードはIOスレッドで行い、結果をbitmapに入れる
            bitmap = withContext(Dispatchers.IO) {

                try {
                    val aURL = URL(url)
                    var conn: URLConnection
                    var inputStream: InputStream
                    var bis: BufferedInputStream
                    var bm: Bitmap? = null
                    val options = BitmapFactory.Options()

                    // A plain URLConnection is used with no status check, so whatever body the
                    // server returns is handed to the decoder.
                    conn = aURL.openConnection()
                    conn.connect()
                    inputStream = conn.getInputStream()
                    bis = BufferedInputStream(inputStream)
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeStream(bis, null, options)
                    bis.close()
                    inputStream.close()

                    options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight)
                    // The sample size is written before the second fetch. If that fetch fails, the
                    // holder keeps the new value while the method returns null.
                    reductionRatio.element = options.inSampleSize
                    options.inJustDecodeBounds = false
                    inputStream = aURL.openStream()
                    bm = BitmapFactory.decodeStream(inputStream, null, options)
                    inputStream.close()

                    return@withContext bm

                } catch (e: IOException) {
                    // Only IOException is turned into a null result. Other exceptions reach the
                    // caller through runBlocking.
                    return@withContext null
                }
            }
        }
        return bitmap
    }
}
