/*
 * Shows one image under the current watermark fragment and lets the user swap it from the gallery,
 * crop it with UCrop, or save the image with its watermark to shared storage. `originalUri` is the
 * shared state: the launch extra, a gallery pick and a crop result each overwrite it, and cropping
 * and saving both read it. Saving passes four gates in order: the login overlay (shown only when
 * the token is empty and `WxApiWrapper.isWxInstalled()` is true), then the VIP flag, then the
 * write permission, then a coroutine that composes and writes the bitmap. The reward-ad members
 * load an ad into `mTTRewardVideoAd`, which `showRewardVideoAd` later reads.
 */
package com.lanbero.yxydjwsyxj

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.lanbero.yxydjwsyxj.api.WxApiWrapper
import com.lanbero.yxydjwsyxj.databinding.ActivityPreviewBinding
import com.lanbero.yxydjwsyxj.model.WatermarkConfig2
import com.lanbero.yxydjwsyxj.protocol.ActionDialog
import com.lanbero.yxydjwsyxj.protocol.TipDialog
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PreviewActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Request code that `checkAlbumPermission` passes to the legacy
     * `ActivityCompat.requestPermissions` call.
     */
    private val REQUEST_CODE_GALLERY = 100
    /**
     * Receives the `ACTION_PICK` gallery result; it is registered in `onCreate` and unregistered
     * in `onDestroy`.
     */
    private lateinit var intentLauncher: ActivityResultLauncher<Intent>
    /**
     * Requests the write-storage permission; a grant re-enters `save()`, so the VIP check runs
     * again before anything is written.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<String>
    /**
     * Requests the read permission for the album flow; a grant runs whatever `permissionRunnable`
     * holds at that moment.
     */
    private lateinit var permissionLauncherAlbum: ActivityResultLauncher<String>
    /**
     * Action deferred until read access is granted; it must be set before `checkReadPermission()`
     * runs, because that method may invoke it immediately.
     */
    private var permissionRunnable: Runnable? = null
    /**
     * Enabled from construction, so it intercepts every back press. It removes the fragment that
     * `onCreate` placed from `WatermarkConfig2.curWatermark` before finishing, because that
     * fragment object is held outside this activity.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(WatermarkConfig2.curWatermark.view)
            transaction.commit()
            finish()
        }
    }

    /**
     * Both dialogs are created lazily, reused for every message, and cleared in `onDestroy`.
     */
    private var tipDialog: TipDialog? = null
    private var actionDialog: ActionDialog? = null
    private lateinit var binding: ActivityPreviewBinding
    private lateinit var ttAdNative: TTAdNative

    /**
     * Image that cropping and saving start from; it stays null if the activity was launched
     * without an image and nothing was picked since.
     */
    private var originalUri: Uri? = null
    /**
     * 加载广告
     */
    private fun loadAd() {
        //创建广告请求参数AdSlot
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId("YOUR_REWARD_CODE_ID") //广告位id
            .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setRewardName("rewardName") //奖励的名称
                    .setRewardAmount(100) //奖励的数量
                    .build()
            )
            .build()

        //设置广告监听
        initListeners()
        //请求广告
        ttAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener)
    }

    /**
     * 展示广告
     */
    private fun showRewardVideoAd() {
        // If no ad has arrived through the load or cached callbacks, the field is null and the
        // call only logs.
        mTTRewardVideoAd?.run {
            //设置互动监听回调
            setRewardAdInteractionListener(mRewardVideoAdInteractionListener)
            //在获取到广告后展示
            showRewardVideoAd(this@PreviewActivity)
        } ?: run {
            Log.i(ContentValues.TAG, "请先加载广告或等待广告加载完毕后再调用show方法")
        }
    }

    /**
     * This launcher is registered in a property initializer, which runs before `onCreate`, so
     * registration happens before the activity starts. A successful crop replaces `originalUri`,
     * so later crops and saves build on the cropped file. Any result code other than OK or
     * `UCrop.RESULT_ERROR`, such as cancel, changes nothing.
     */
    private val cropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    result.data?.let {
                        val resultUri = UCrop.getOutput(it)
                        originalUri = resultUri
                        binding.imgIv.setImageURI(resultUri)
                    }
                }

                UCrop.RESULT_ERROR -> {
                    result.data?.let {
                        val cropError = UCrop.getError(it)
                        // `cropError` can be null, in which case the toast gets a null message.
                        Toast.makeText(this, cropError?.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // A cancelled pick leaves both the preview and `originalUri` unchanged.
                if (it.resultCode == RESULT_OK) {
                    // Crop and save read originalUri, so they start from the imported photo.
                    originalUri = it.data?.data
                    binding.imgIv.setImageURI(it.data?.data)
                }
            }
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                // 检查权限是否被授予
                tipDialog?.run {
                    // Closes the explanation dialog that was shown just before the request,
                    // whether or not the permission was granted.
                    dismiss()
                }
                if (isGranted) {
                    save()
                }
            }

        permissionLauncherAlbum =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                // 检查权限是否被授予
                tipDialog?.run {
                    dismiss()
                }
                if (isGranted) {
                    // A denial does nothing here; the user has to tap the album button again.
                    permissionRunnable?.run()
                }
            }

        // `backIv` also goes through `onBackPressedDispatcher`, so the on-screen button and the
        // system back gesture both take this same removal path.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        binding.backIv.setOnClickListener(this)
        binding.albumBtn.setOnClickListener(this)
        binding.saveBtn.setOnClickListener(this)
        // The extra may be null, and setImageURI(null) clears the view.
        val uri = intent.getParcelableExtra<Uri>(IMG_URI)
        binding.imgIv.setImageURI(uri)
        binding.ucropBtn.setOnClickListener(this)
        originalUri = uri

        // `containerFcv` is later handed to `FileUtil.addWatermarkToBottomLeft`, so this fragment
        // must be in place before any save.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container_fcv, WatermarkConfig2.curWatermark.view)
        transaction.commit()

        binding.mainLoginBtn.setOnClickListener(this)
        binding.otherLoginBtn.setOnClickListener(this)
        binding.mainCloseLogin.setOnClickListener(this)

        // A stored flag of 0 hides `xcpzFl`, and any other value shows it. The visibility is
        // checked first so it is only written when it differs.
        if (SpUtil.getIntValue(SpUtil.XCPZ_FLAG) == 0) {
            if (binding.xcpzFl.visibility == View.VISIBLE) {
                binding.xcpzFl.visibility = View.GONE
            }
        } else {
            if (binding.xcpzFl.visibility == View.GONE) {
                binding.xcpzFl.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Converts the EXIF orientation to clockwise degrees; for example, `ORIENTATION_ROTATE_270`
     * gives 270. Normal or mirrored orientations, a missing tag and an `IOException` all give 0.
     */
    private fun getRotateDegree(imagePath: String): Int {
        var degree = 0
        try {
            val exifInterface = ExifInterface(imagePath)
            val orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return degree
    }

    /**
     * Returns a new bitmap. For 90 or 270 degrees the width and height swap, so 4000×3000 becomes
     * 3000×4000; the final `true` turns on filtering.
     */
    private fun rotateBitmap(bitmap: Bitmap, degree: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Writes a JPEG at quality 100, replacing any existing file at `imagePath`; an `IOException`
     * is only printed.
     */
    private fun saveBitmap(bitmap: Bitmap, imagePath: String) {
        val file = File(imagePath)
        try {
            val fileOutputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Picks the branch by comparing the clicked view with the binding's views, so `v` being null
     * matches no branch.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.backIv -> {
                onBackPressedDispatcher.onBackPressed()
            }

            binding.albumBtn -> {
                // The runnable is stored before the check because `checkReadPermission` may run it
                // synchronously when access is already granted.
                permissionRunnable = Runnable {
                    startPhotoPicker()
                }
                checkReadPermission()
            }

            binding.ucropBtn -> {
                val bundle = Bundle()
                bundle.putParcelable(UCrop.EXTRA_INPUT_URI, originalUri)
                // A new file in `externalCacheDir`, named with a millisecond timestamp, is used
                // for each crop, so an earlier crop output is not overwritten.
                val destUri =
                    Uri.fromFile(File(externalCacheDir, "${System.currentTimeMillis()}.png"))
                bundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, destUri)
                val intent = Intent(this, UCropActivity::class.java)
                intent.putExtras(bundle)
                cropLauncher.launch(intent)
            }

            binding.saveBtn -> {
                // The overlay appears only when there is no token and `isWxInstalled()` is true;
                // with no token and that check false, the save goes ahead directly.
                if (SpUtil.getStringValue(SpUtil.TOKEN) == "" && WxApiWrapper.isWxInstalled()) {
                    binding.loginLayoutBg.visibility = View.VISIBLE
                } else {
                    save()
                }
            }

            // Each of the three overlay buttons hides the overlay first; this one then starts
            // `WxApiWrapper.wxLogin()`, and `onResume` picks up the result.
            binding.mainLoginBtn -> {
                binding.loginLayoutBg.visibility = View.GONE
                WxApiWrapper.wxLogin()
            }

            binding.otherLoginBtn -> {
                binding.loginLayoutBg.visibility = View.GONE
                RegisterActivity.forward(this)
            }

            binding.mainCloseLogin -> {
                binding.loginLayoutBg.visibility = View.GONE
            }
        }
    }

    private fun forwardPreviewHome() {
    }

    private fun startPhotoPicker() {
        // The picked image comes back through `intentLauncher`.
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        intentLauncher.launch(intent)
    }

    /**
     * Only a VIP flag of exactly 1 proceeds to `doSave`; any other value opens `VipActivity`.
     */
    private fun save() {
        // 会员才可保存，否则跳转会员页
        SpUtil.getVipFlag2(object : ResultCallback<Int> {
            override fun onResult(data: Int) {
                if (data == 1) {
                    doSave()
                } else {
                    VipActivity.forward(this@PreviewActivity)
                }
            }
        })
    }

    /**
     * The write permission is only needed when `FileUtil.isSdkHigherThan28()` is false. In the
     * rationale case only the settings dialog is shown and no request is made. On a first request,
     * the tip dialog is shown and the request goes out, and a grant comes back through
     * `permissionLauncher`, which calls `save()`.
     */
    private fun doSave() {
        val isWriteGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

        // 如果权限未授予，则请求权限
        if (!isWriteGranted && !FileUtil.isSdkHigherThan28()) {
            // 检查是否需要向用户解释为何需要这些权限
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (actionDialog == null) {
                    actionDialog = ActionDialog(this)
                }
                actionDialog?.setTitle("存储权限未授权，无法正常使用功能，请前往手机设置开启权限")
                actionDialog?.run {
                    if (!isShowing) {
                        showAtLocation(binding.root, Gravity.TOP, 0, 0)
                    }
                }
            } else {
                if (tipDialog == null) {
                    tipDialog = TipDialog(this)
                }
                tipDialog?.setTitle("存储权限使用说明")
                tipDialog?.setContent("原道经纬水印相机 想访问您的存储空间，用于帮助您保存编辑后的图片视频等多媒体内容")
                tipDialog?.showAtLocation(binding.root, Gravity.TOP, 0, 0)
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        } else {
            // 权限已授予或无需该权限，执行保存操作
            lifecycleScope.launch {
                // If `getImgUri` returns null, nothing is written and no toast appears.
                FileUtil.getImgUri(this@PreviewActivity, "${System.currentTimeMillis()}.png")?.let { uri ->
                    var bitmap = FileUtil.addWatermarkToBottomLeft(
                        this@PreviewActivity,
                        originalUri!!,
                        binding.containerFcv,
                        binding.previewFl.width,
                        binding.previewFl.height
                    )
                    // When composing from `originalUri` fails, the save falls back to a snapshot
                    // of the whole `previewFl` view.
                    if (bitmap == null) {
                        bitmap = FileUtil.captureView(binding.previewFl)
                    }
                    // Only the stream write runs on the IO dispatcher; `use` closes the stream,
                    // and the success toast runs after `withContext` returns on the launching
                    // dispatcher.
                    withContext(Dispatchers.IO) {
                        contentResolver.openOutputStream(uri).use { outputStream ->
                            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                            outputStream?.flush()
                        }
                    }
                    Toast.makeText(
                        this@PreviewActivity,
                        "保存成功",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Drops the dialog references so that the next `showRationale` or `showTipDialog` call would
     * construct new dialogs.
     */
    override fun onDestroy() {
        super.onDestroy()
        intentLauncher.unregister()
        permissionLauncher.unregister()
        tipDialog = null
        actionDialog = null
    }

    /**
     * API 33 and above use `READ_MEDIA_IMAGES`, and older versions use `READ_EXTERNAL_STORAGE`.
     * Granted access runs `permissionRunnable` at once. The rationale case only shows a settings
     * hint, and otherwise an explanation is shown while the request is launched.
     */
    private fun checkReadPermission() {
        val permissionCheck = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        if (ContextCompat.checkSelfPermission(
                this,
                permissionCheck
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            permissionRunnable?.run()
        } else if (shouldShowRequestPermissionRationale(permissionCheck)) {
            showRationale("读取存储权限未授权，无法正常使用功能，请前往手机设置开启权限")
        } else {
            showTipDialog(
                "读取存储权限使用说明",
                "原道经纬水印相机 想访问您的相册存储的图片视频及其他多媒体内容，用于帮助您导入图片视频等多媒体内容进行后续编辑处理"
            )
            permissionLauncherAlbum.launch(permissionCheck)
        }
    }

    /**
     * Always checks `READ_EXTERNAL_STORAGE`, whatever the API level. When access is missing, it
     * shows the rationale dialog and makes the request at the same time; when access is granted,
     * it opens the picker directly.
     */
    private fun checkAlbumPermission() {
        val result =
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (result != PackageManager.PERMISSION_GRANTED) {
            showRationale("相册权限未授权，无法正常使用功能，请前往手机设置开启相册权限")
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                REQUEST_CODE_GALLERY
            )
        } else {
            startPhotoPicker()
        }
    }

    /**
     * Updates the title even when the dialog is already visible, but shows it only if it is not
     * showing.
     */
    fun showRationale(title: String) {
        if (actionDialog == null) {
            actionDialog = ActionDialog(this)
        }
        actionDialog?.run {
            setTitle(title)
            if (!isShowing) {
                showAtLocation(binding.root, Gravity.TOP, 0, 0)
            }
        }
    }

    /**
     * Unlike `showRationale`, this calls `showAtLocation` without checking `isShowing`.
     */
    fun showTipDialog(title: String, content: String) {
        if (tipDialog == null) {
            tipDialog = TipDialog(this)
        }
        tipDialog?.run {
            setTitle(title)
            setContent(content)
            showAtLocation(binding.root, Gravity.TOP, 0, 0)
        }
    }

    /**
     * Written by the load and cached callbacks; a later callback replaces the ad stored by an
     * earlier one.
     */
    private var mTTRewardVideoAd: TTRewardVideoAd? = null
    private var mRewardVideoListener: RewardVideoAdListener? = null

    /**广告互动监听*/
    private var mRewardVideoAdInteractionListener: RewardAdInteractionListener? = null
    /**
     * Creates new listener objects on each call; `loadAd` calls this before `loadRewardVideoAd`,
     * so the listener passed there is never null.
     */
    private fun initListeners() {
        mRewardVideoListener = object : RewardVideoAdListener {
            override fun onError(code: Int, message: String) {
                Log.i(ContentValues.TAG, "reward load fail: errCode: $code, errMsg: $message")
            }

            //视频资源缓存到本地的回调
            override fun onRewardVideoCached() {
                Log.i(ContentValues.TAG, "reward cached success")
            }

            //视频广告的素材加载完毕的回调
            override fun onRewardVideoAdLoad(ttRewardVideoAd: TTRewardVideoAd) {
                Log.i(ContentValues.TAG, "reward load success")
                mTTRewardVideoAd = ttRewardVideoAd
            }

            override fun onRewardVideoCached(ttRewardVideoAd: TTRewardVideoAd) {
                Log.i(ContentValues.TAG, "reward cached success 2")
                mTTRewardVideoAd = ttRewardVideoAd
            }
        }

        // Every interaction callback only logs; none of them changes state or grants anything.
        mRewardVideoAdInteractionListener = object : RewardAdInteractionListener {
            override fun onAdShow() {
                Log.i(ContentValues.TAG, "reward show")
            }

            override fun onAdVideoBarClick() {
                Log.i(ContentValues.TAG, "reward click")
            }

            override fun onAdClose() {
                Log.i(ContentValues.TAG, "reward close")
            }

            override fun onVideoComplete() {
                Log.i(ContentValues.TAG, "reward onVideoComplete")
            }

            override fun onVideoError() {
                Log.i(ContentValues.TAG, "reward onVideoError")
            }

            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String,
                errorCode: Int,
                errorMsg: String
            ) {
                Log.i(ContentValues.TAG, "reward onRewardVerify")
            }

            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle) {
                Log.i(ContentValues.TAG, "reward onRewardArrived")
            }

            override fun onSkippedVideo() {
                Log.i(ContentValues.TAG, "reward onSkippedVideo")
            }
        }
    }

    /**
     * A non-empty `MainActivity2.wxCode` means a login result is pending. The code is cleared
     * inside the callback so that a later resume does not exchange it again, and the progress
     * overlay is hidden whether or not user info came back.
     */
    override fun onResume() {
        super.onResume()
        if (MainActivity2.wxCode != "") {
            binding.progressLayoutBg.visibility = View.VISIBLE
            WxApiWrapper.wxUserInfo(MainActivity2.wxCode) {
                MainActivity2.wxCode = ""
                if (it != null) {
                    Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()
                    SpUtil.getVip(null)
                }
                binding.progressLayoutBg.visibility = View.GONE
            }
        }
    }

    /**
     * `IMG_URI` is the extra key that `onCreate` reads; `createIntent` accepts a null URI, and
     * `onCreate` handles that by clearing the preview.
     */
    companion object {
        private const val IMG_URI = "IMG_URI"
        fun createIntent(context: Context, uri: Uri?): Intent {
            return Intent(context, PreviewActivity::class.java).apply {
                putExtra(
                    IMG_URI,
                    uri
                )
            }
        }

        fun forward(context: Context, uri: Uri?) {
            context.startActivity(createIntent(context, uri))
        }
    }
}
