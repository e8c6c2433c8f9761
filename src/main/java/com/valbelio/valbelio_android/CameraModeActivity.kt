/*
 * Runs a full-screen camera screen that lays an information board over the preview and can merge
 * that board into the captured photo. onCreate reads construction details from the launching
 * intent. setupCamera then hands the texture view to CameraProcessor, and setView loads the
 * default board and attaches the menu and shutter listeners. showBlackBoard rebuilds the board
 * from a BlackBoard, an optional BlackBoardFormat and a settings map, and it is public so other
 * classes can call it again with edited values. The string fields hold the board's text, and
 * company and date are overwritten when those items are edited.
 */
package com.valbelio.valbelio_android

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.drawToBitmap

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valbelio.valbelio_android.Camera.CameraProcessor
import com.valbelio.valbelio_android.Dialog.AlertDialog
import com.valbelio.valbelio_android.Dialog.BBRegisterDialog
import com.valbelio.valbelio_android.Dialog.BlackBoardListDialog
import com.valbelio.valbelio_android.Dialog.ShutterResultDialog
import com.valbelio.valbelio_android.Room.BlackBoard
import com.valbelio.valbelio_android.Room.BlackBoardFormat
import com.valbelio.valbelio_android.View.CustomTextureView
import com.valbelio.valbelio_android.Base.BaseApplication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class CameraModeActivity : AppCompatActivity() {
    companion object {
        /**
         * Request code checked in onRequestPermissionsResult; a grant that arrives with this code
         * recreates the activity.
         */
        const val REQUEST_CAMERA_PERMISSION = 200
    }

    /**
     * Created in setupCamera during onCreate; onDestroy and the shutter and light buttons rely on
     * it already being set.
     */
    lateinit var cameraProcessor: CameraProcessor

    /**
     * Filled from intent extras in onCreate. The default-format board reads building through
     * materialName, and company and date also change when the board is edited through item1 and
     * item2.
     */
    var constructionId = 0
    var constructionName: String = ""
    var building: String = ""
    var floor: String = ""
    var room: String = ""
    var part: String = ""
    var materialName: String = ""
    var company: String = ""
    var date: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_mode)
        constructionId = intent.getIntExtra("id", 0)
        // Each string extra is force-unwrapped, so starting the activity without any of these keys
        // throws before the camera is set up.
        constructionName = intent.getStringExtra("name")!!
        building = intent.getStringExtra("building")!!
        floor = intent.getStringExtra("floor")!!
        room = intent.getStringExtra("room")!!
        part = intent.getStringExtra("part")!!
        materialName = intent.getStringExtra("materialName")!!
        val compName = intent.getStringExtra("company")!!
        // Any value other than this fixed marker is used as the company directly. For the marker,
        // the company comes from the user's stored preference, or an empty string when none is
        // stored.
        if (compName != "自社") {
            company = compName
        } else {
            val sp = getSharedPreferences("mSharedPref", MODE_PRIVATE)
            company = sp.getString(getString(R.string.user_company), "").toString()
        }
        date = intent.getStringExtra("date")!!

        // The camera is set up first so that cameraProcessor exists before setView wires the
        // buttons that call it.
        setupCamera()
        setView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the camera opened through CameraProcessor; this relies on setupCamera having
        // run in onCreate.
        cameraProcessor.releaseCameraAndPreview()
    }

    override fun onRestart() {
        super.onRestart()
        // Coming back after the activity was stopped closes it instead of resuming the preview, so
        // taking more photos needs a fresh start.
        finish()
    }

    private fun setupCamera() {
        // ビューのインスタンス生成
        val textureView = findViewById<CustomTextureView>(R.id.texture_view)
        textureView.setAspectRatio(16, 9)  // プレビューのアスペクト比(横,縦)

        // カメラの初期化
        cameraProcessor = CameraProcessor(this, textureView)
        // The texture view's surface callbacks go to the processor, so it is told when the preview
        // surface is ready or changes; its background thread is started right after.
        textureView.surfaceTextureListener = cameraProcessor.surfaceTextureListener
        cameraProcessor.startBackgroundThread()
    }

    private fun setView() {
        val menuBtn = findViewById<Button>(R.id.camera_menu_btn)
        val menuLayout = findViewById<LinearLayout>(R.id.camera_menu_layout)
        val menuCloseBtn = findViewById<ImageButton>(R.id.camera_menu_close)
        val boardView = findViewById<LinearLayout>(R.id.camera_black_board)

        // 黒板のデフォルト情報（設定情報）をMapで取得
        val sp = getSharedPreferences("mSharedPref", MODE_PRIVATE)
        // bbDefaultInfo holds a JSON object of integer settings. The keys read here and in
        // showBlackBoard are isShowFirst, position, scale, notShowDate and notShowCompany.
        val bbInfoJson = sp.getString("bbDefaultInfo", "")
        val type =
            object : TypeToken<Map<String, Int>>() {}.type
        val defaultInfo = Gson().fromJson<Map<String, Int>>(bbInfoJson, type)

        // デフォルトの黒板をDBから取得し、設定に応じて表示する
        runBlocking {
            // runBlocking with join makes onCreate wait for this database work, so the board is
            // set up before the listeners below are attached.
            CoroutineScope(Dispatchers.Default).launch {
                val bbDao = BaseApplication.database.BlackBoardDao()
                val bbfDao = BaseApplication.database.BlackBoardFormatDao()
                // The board flagged as default for this construction is required; the !! throws if
                // none exists.
                val defaultBB = bbDao.getByIsDefault(constructionId, 1)!!
                val allBBF = arrayListOf<BlackBoardFormat>()
                // The format stored under id -1 goes first in the list, followed by this
                // construction's own formats.
                allBBF.add(bbfDao.getByFortificationId(-1))
                allBBF.addAll(bbfDao.getAllById(constructionId))
                var defaultBBF: BlackBoardFormat? = null
                // Keeps the last format whose id equals the board's formatId. With no match,
                // defaultBBF stays null and showBlackBoard draws the default layout.
                for (format in allBBF) {
                    if (defaultBB.formatId == format.id) {
                        defaultBBF = format
                    }
                }
                // Only the value 1 shows the board at start; any other value, or a missing key,
                // hides it.
                if (defaultInfo["isShowFirst"] == 1) {
                    showBlackBoard(defaultBB, defaultBBF, defaultInfo)
                } else {
                    boardView.visibility = View.GONE
                }
            }.join()
        }


        // シャッターボタン押下時の処理
        findViewById<ImageButton>(R.id.camera_shutter_btn).setOnClickListener {
            // Stays disabled so a second tap cannot start another capture; showErrorDialog turns
            // it back on.
            it.isEnabled = false
            val cameraImage = cameraProcessor.shutter()
            // 黒板が表示されている場合は写真と合成する
            if (boardView.visibility == View.VISIBLE) {
                // 合成前にcamera_relativelayout1を非表示にする
                findViewById<RelativeLayout>(R.id.camera_relativelayout1).visibility =
                    View.GONE
                // 黒板の画像を撮影しBitmap化
                val frameLayout = findViewById<View>(R.id.camera_flame_layout)
                // The frame layout is drawn while the controls layout is hidden, so this bitmap
                // holds the board without the buttons.
                val bitmap = frameLayout.drawToBitmap()

                if (cameraImage != null) {
                    // The merged image is a new ARGB_8888 bitmap with the photo's size, so the
                    // result keeps the camera resolution.
                    val newBitmap =
                        Bitmap.createBitmap(
                            cameraImage.width,
                            cameraImage.height,
                            Bitmap.Config.ARGB_8888
                        )
                    // Bitmapを合成
                    val canvas = Canvas(newBitmap)
                    canvas.drawBitmap(cameraImage, 0f, 0f, null)
                    // Draws the board centred on the photo. For a 1920x1080 photo and a 600x400
                    // board the offset is (660, 340). A board wider or taller than the photo gets
                    // a negative offset and is clipped on both sides.
                    canvas.drawBitmap(
                        bitmap,
                        (cameraImage.width - bitmap.width) / 2f,
                        (cameraImage.height - bitmap.height) / 2f,
                        null
                    )

                    // セーブダイアログ表示
                    ShutterResultDialog(newBitmap, this).show(supportFragmentManager, "")
                } else {
                    showErrorDialog()
                }
            } else {
                // Without a visible board, the unmodified photo goes to the dialog and the
                // controls layout is left as it is.
                if (cameraImage != null) {
                    ShutterResultDialog(cameraImage, this).show(supportFragmentManager, "")
                } else {
                    showErrorDialog()
                }
            }
        }
        // メニューボタンを押されたらメニューの表示・非表示を切り替える
        menuBtn.setOnClickListener {
            if (menuLayout.visibility != View.VISIBLE) {
                menuLayout.visibility = View.VISIBLE
            } else {
                menuLayout.visibility = View.GONE
            }
        }
        // メニュー画面の閉じるボタン
        menuCloseBtn.setOnClickListener {
            menuLayout.visibility = View.GONE
        }
        // メニューの黒板ボタン処理
        findViewById<Button>(R.id.camera_black_bord_button).setOnClickListener {
            BlackBoardListDialog(this).show(supportFragmentManager, "blackBoard")
        }
        // メニューのライトボタン処理
        findViewById<Button>(R.id.camera_light_button).setOnClickListener {
            cameraProcessor.switchLight()
        }
        // メニューの黒板非表示ボタン処理
        findViewById<Button>(R.id.camera_black_bord_gone_button).setOnClickListener {
            // Hiding the board also makes the shutter skip the merge, since the shutter checks
            // this view's visibility.
            boardView.visibility = View.GONE
        }
        // 撮影画面の閉じる処理
        findViewById<Button>(R.id.camera_close_button).setOnClickListener {
            finish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // recreate runs onCreate again, so the camera is set up now that permission is granted. A
        // denial or an empty result leaves the screen unchanged.
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    recreate()
                }
            }
        }
    }

    /**
     * Clears the board container, inflates the custom layout when a format is given or the default
     * layout otherwise, then fills the fields. It then applies position and scale from settingInfo
     * and installs a click listener that opens BBRegisterDialog. For a custom format, item1 and
     * item2 replace place and position on the BlackBoard itself; for the default format, they
     * replace this activity's company and date.
     */
    fun showBlackBoard(
        blackBoard: BlackBoard, // 入力された黒板
        blackBoardFormat: BlackBoardFormat?, // 入力された黒板フォーマット（デフォルトフォーマットの場合null）
        settingInfo: Map<String, Int>, // 入力された黒板設定情報
        item1: String? = null, // 変更された項目１
        item2: String? = null // 変更された項目２
    ) {
        // 黒板設定を取得
        val bbPositionId = settingInfo["position"]
        val bbTextSize = settingInfo["scale"]
        val bbNotShowDate = settingInfo["notShowDate"]
        val bbNotShowCompany = settingInfo["notShowCompany"]
        // 登録された社名を取得
        val sp = getSharedPreferences("mSharedPref", MODE_PRIVATE)
        // For the default layout, a non-empty stored board company takes priority over
        // this.company; it is also passed on to BBRegisterDialog.
        val company_name = sp.getString("bbDefaultCompany", "") as String

        val boardLayout = findViewById<LinearLayout>(R.id.camera_relativelayout2)
        val bb = findViewById<LinearLayout>(R.id.camera_black_board)
        if (bb.visibility == View.GONE) {
            bb.visibility = View.VISIBLE
        }
        // Removing the old children stops repeated calls from stacking boards, and lets the
        // lookups below find the views of the newly inflated layout.
        bb.removeAllViews()

        if (blackBoardFormat != null) {
            // 黒板画面作成（カスタムフォーマットの場合）
            layoutInflater.inflate(R.layout.component_black_board_custom, bb, true)
            val place = findViewById<TextView>(R.id.bb_place)
            val position = findViewById<TextView>(R.id.bb_position)
            if (item1 != null) { // 場所の変更
                place.text = item1
                blackBoard.place = item1
            } else {
                // 「場所」の項目を設置
                place.text = blackBoard.place
            }
            if (item2 != null) { // 位置の変更
                position.text = item2
                blackBoard.position = item2
            } else {
                // 「位置」の項目を設置
                position.text = blackBoard.position
            }
            // 黒板の登録済フォーマットが入力されたフォーマットと同じ場合のみに表示する
            if (blackBoard.formatId == blackBoardFormat.id) {
                // タイトルを設置
                findViewById<TextView>(R.id.bb_title1).text = blackBoardFormat.title1
                findViewById<TextView>(R.id.bb_title2).text = blackBoardFormat.title2
            }
        } else {
            // 黒板画面作成（デフォルトフォーマットの場合）
            layoutInflater.inflate(R.layout.component_black_board_default, bb, true)
            // タイトルを設置
            findViewById<TextView>(R.id.bb_title1).text =
                getString(R.string.bb_format_default_title1)
            // 「建物」の項目を設置
            findViewById<TextView>(R.id.bb_building).text = setTextView(building)
            // 「階」の項目を設置
            findViewById<TextView>(R.id.bb_floor).text = setTextView(floor)
            // 「室」の項目を設置
            findViewById<TextView>(R.id.bb_room).text = setTextView(room)
            // 「部分」の項目を設置
            findViewById<TextView>(R.id.bb_part).text = setTextView(part)
            // 「部材名」の項目を設置
            findViewById<TextView>(R.id.bb_material_name).text = setTextView(materialName)

            val company = findViewById<TextView>(R.id.bb_company)
            val date = findViewById<TextView>(R.id.bb_date)
            if (item1 != null) { // 社名の変更
                // Only an exact 0 writes the company. Any other value, or a missing key, leaves
                // the field as inflated and does not keep the edit.
                if (bbNotShowCompany == 0) {
                    company.text = item1
                    this.company = item1
                }
            } else {
                // "施工者"の設置
                if (bbNotShowCompany == 0) {
                    if (company_name.isNotEmpty()) {
                        company.text = setTextView(company_name)
                    } else {
                        company.text = setTextView(this.company)
                    }
                }
            }
            if (item2 != null) { // 日付の変更
                // Same rule as the company: only 0 shows and stores the edited date.
                if (bbNotShowDate == 0) {
                    date.text = item2
                    this.date = item2
                }
            } else {
                // 「（施工/点検）日」の設置
                if (bbNotShowDate == 0) {
                    date.text = this.date
                }
            }
        }

        // 「名称」の設置
        findViewById<TextView>(R.id.bb_name).text = blackBoard.name
        // 「備考」の設置
        findViewById<TextView>(R.id.bb_remarks).text = blackBoard.remark
        // 位置の設定
        boardLayout.gravity = when (bbPositionId) {
            // Positions 1 to 3 place the board along the top and 4 to 6 along the bottom, from
            // left to right. Any other value, including a missing key, falls back to bottom-start
            // as for 4.
            1 -> {
                Gravity.TOP or Gravity.START
            }
            2 -> {
                Gravity.TOP or Gravity.CENTER_HORIZONTAL
            }
            3 -> {
                Gravity.TOP or Gravity.END
            }
            4 -> {
                Gravity.BOTTOM or Gravity.START
            }
            5 -> {
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            }
            6 -> {
                Gravity.BOTTOM or Gravity.END
            }
            else -> {
                Gravity.BOTTOM or Gravity.START
            }
        }
        // 拡大率の設定
        when (bbTextSize) {
            // Scales 1, 2, 4 and 5 set text of 12, 14, 18 and 20 sp while the container's
            // weightSum falls from 26 to 18. Scale 3 and unknown values give 16 sp and 22. For
            // example, scale 4 sets 18 sp, and on a custom board position and remarks get 21 sp.
            1 -> {
                boardLayout.weightSum = 26f
                setBBTextSize(12f, blackBoardFormat)
            }
            2 -> {
                boardLayout.weightSum = 24f
                setBBTextSize(14f, blackBoardFormat)
            }
            4 -> {
                boardLayout.weightSum = 20f
                setBBTextSize(18f, blackBoardFormat)
            }
            5 -> {
                boardLayout.weightSum = 18f
                setBBTextSize(20f, blackBoardFormat)
            }
            else -> {
                boardLayout.weightSum = 22f
                setBBTextSize(16f, blackBoardFormat)
            }
        }

        bb.setOnClickListener {
            // The edit dialog only opens when the settings have both a position and a scale entry.
            if (bbPositionId != null && bbTextSize != null) {
                BBRegisterDialog(
                    this,
                    blackBoard,
                    blackBoardFormat,
                    settingInfo,
                    company_name
                )
                    .show(supportFragmentManager, "")
            }
        }
    }

    /**
     * Looks views up on the activity, so it must run after the board layout has been inflated.
     * Which views it touches depends on whether bbf is null, matching the layout chosen in
     * showBlackBoard.
     */
    private fun setBBTextSize(size: Float, bbf: BlackBoardFormat?) {
        findViewById<TextView>(R.id.bb_title1).textSize = size
        if (bbf != null) {
            findViewById<TextView>(R.id.bb_title2).textSize = size
            findViewById<TextView>(R.id.bb_position).textSize = size + 3
            findViewById<TextView>(R.id.bb_remarks).textSize = size + 3
        } else {
            findViewById<TextView>(R.id.bb_building_title).textSize = size
            findViewById<TextView>(R.id.bb_floor_title).textSize = size
            findViewById<TextView>(R.id.bb_room_title).textSize = size
            findViewById<TextView>(R.id.bb_part_title).textSize = size
            findViewById<TextView>(R.id.bb_material_name_title).textSize = size
            findViewById<TextView>(R.id.bb_remarks_title).textSize = size
            findViewById<TextView>(R.id.bb_company_title).textSize = size
            findViewById<TextView>(R.id.bb_date_title).textSize = size
        }
    }

    /**
     * Closing the error shows the controls again and re-enables the shutter, as closing the
     * result dialog does, so another photo can be taken.
     */
    private fun showErrorDialog() {
        val title = getString(R.string.error_shutter_title)
        val text = getString(R.string.error_shutter_text)
        val ok = getString(R.string.confirm)
        AlertDialog(title, text, ok, { dialog, _ ->
            dialog.dismiss()
            findViewById<RelativeLayout>(R.id.camera_relativelayout1).visibility = View.VISIBLE
            findViewById<ImageButton>(R.id.camera_shutter_btn).isEnabled = true
        }, null, null)
            .show(supportFragmentManager, "")
    }

    /**
     * Turns the placeholder "please select" string into an empty string, so unset items print
     * blank on the board; any other value passes through unchanged.
     */
    fun setTextView(selectedItem: String): String {
        return if (selectedItem != getString(R.string.data_setting_please_select)) {
            selectedItem
        } else {
            ""
        }
    }
}
