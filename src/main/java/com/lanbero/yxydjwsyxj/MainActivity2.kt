/*
 * Runs the camera screen: a SurfaceView preview driven by the legacy Camera API, with the chosen
 * watermark fragment over it and controls for self-timer, torch, lens switch, pinch zoom, tap
 * focus, album import and location. The camera opens only when the surface exists and CAMERA is
 * granted. openCamera is therefore called from surfaceCreated, onResume and the permission result,
 * and returns early unless every condition holds; onPause and surfaceDestroyed release it. SpUtil
 * keeps the delay, panel flag, first-use flag and login token between launches. A login code left
 * in wxCode is exchanged on the next onResume.
 */
package com.lanbero.yxydjwsyxj

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.hardware.Camera
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.SurfaceHolder
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.lanbero.yxydjwsyxj.api.WxApiWrapper
import com.lanbero.yxydjwsyxj.databinding.ActivityMain2Binding
import com.lanbero.yxydjwsyxj.dialog.EditDialog
import com.lanbero.yxydjwsyxj.dialog.LocationDialog
import com.lanbero.yxydjwsyxj.dialog.WatermarkDialog
import com.lanbero.yxydjwsyxj.listener.SimpleOrientationListener
import com.lanbero.yxydjwsyxj.model.WatermarkConfig2
import com.lanbero.yxydjwsyxj.protocol.ActionDialog
import com.lanbero.yxydjwsyxj.protocol.MeActivity
import com.lanbero.yxydjwsyxj.protocol.TipDialog
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Camera screen: live preview with the current watermark over it.
 */
class MainActivity2 : AppCompatActivity(), SurfaceHolder.Callback {

    companion object {
        /**
         * Set by WXEntryActivity when WeChat returns a login code; onResume exchanges it.
         */
        var wxCode: String = ""

        /**
         * CLEAR_TOP with SINGLE_TOP reuses an instance already on the back stack and finishes the
         * activities above it, instead of stacking a second camera screen.
         */
        fun forward(context: Context) {
            context.startActivity(Intent(context, MainActivity2::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        }
    }

    val binding by lazy { ActivityMain2Binding.inflate(layoutInflater) }
    /**
     * Carries the countdown runnables; onPause removes every pending callback on it by passing a
     * null token.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Non-null only between a successful openCamera and releaseCamera; openCamera checks it so a
     * second camera is never opened over the first.
     */
    private var camera: Camera? = null
    private var cameraId = Camera.CameraInfo.CAMERA_FACING_BACK
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; setPreviewDisplay needs a live
     * holder, so openCamera refuses to run while this is false.
     */
    private var surfaceReady = false
    /**
     * Attached in openCamera and detached in releaseCamera before release, so no frame reaches it
     * after the camera is freed.
     */
    private val previewCallback = CameraPreviewCallback()
    private lateinit var orientationListener: SimpleOrientationListener
    private var recognizerTimer: Timer? = null
    private var tipDialog: TipDialog? = null
    private var actionDialog: ActionDialog? = null
    /**
     * The action to run once read permission is held; the album button sets it before
     * checkReadPermission, and both the already-granted path and albumPermissionLauncher run it.
     */
    private var permissionRunnable: Runnable? = null

    /** Self-timer seconds, cycled by timer_iv, and the icon of each. */
    private val delayTimes = intArrayOf(0, 3, 5, 10)
    /**
     * Matched to delayTimes by index, so both arrays must keep the same length and order.
     */
    private val delayIcons = intArrayOf(R.drawable.ic_timer, R.drawable.ic_delay_3s, R.drawable.ic_delay_5s, R.drawable.ic_delay_10s)

    /**
     * Registered as property initialisers because ActivityResult launchers must be registered
     * before the activity is started; on denial the camera simply stays closed.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            dismissTipDialog()
            if (isGranted) openCamera()
        }

    private val albumPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            dismissTipDialog()
            if (isGranted) permissionRunnable?.run()
        }

    /**
     * The result is not inspected: the location dialog opens whether or not either permission was
     * granted.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            dismissTipDialog()
            showLocationDialog()
        }

    /**
     * A cancelled pick carries no data Uri, so nothing happens; otherwise the picked image goes
     * straight to forwardPreview.
     */
    private val pickLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.data?.let { forwardPreview(it) }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        orientationListener = SimpleOrientationListener(this)
        // Once registered, surfaceCreated triggers the first openCamera, since the surface does
        // not yet exist during onCreate.
        binding.preview.holder.addCallback(this)
        initGestures()

        binding.captureBtn.setOnClickListener { capture() }
        // A stored value outside delayTimes gives indexOf -1, which coerceAtLeast turns into the
        // first icon.
        binding.timerIv.setImageResource(delayIcons[delayTimes.indexOf(SpUtil.getIntValue(SpUtil.DELAY_TIME)).coerceAtLeast(0)])
        binding.timerIv.setOnClickListener {
            // Steps to the next delay and wraps: a stored 5 is index 2, giving 10 seconds; a
            // stored 10 is index 3, giving (3+1)%4 = 0; an unknown value gives -1+1 = 0.
            val next = (delayTimes.indexOf(SpUtil.getIntValue(SpUtil.DELAY_TIME)) + 1) % delayTimes.size
            SpUtil.putIntValue(SpUtil.DELAY_TIME, delayTimes[next])
            binding.timerIv.setImageResource(delayIcons[next])
        }
        binding.torchIv.setOnClickListener { toggleTorch() }
        binding.switchIv.setOnClickListener { switchCamera() }
        binding.resetZoomButton.setOnClickListener { setZoom(0) }
        binding.albumBtn.setOnClickListener {
            // Set before the check so the picker runs whether permission is already held or
            // granted later.
            permissionRunnable = Runnable { startPhotoPicker() }
            checkReadPermission()
        }
        binding.watermarkBtn.setOnClickListener {
            WatermarkDialog().show(supportFragmentManager, "WatermarkDialog")
        }
        binding.locationBtn.setOnClickListener { checkLocationPermission() }
        binding.settingIv.setOnClickListener { MeActivity.forward(this) }

        // XCPZ_FLAG 0 hides the panel; the toggle below writes 1 or 0 so the choice survives
        // restarts.
        binding.xcpzFl.visibility = if (SpUtil.getIntValue(SpUtil.XCPZ_FLAG) == 0) View.GONE else View.VISIBLE
        binding.xcpzIv.setOnClickListener {
            val show = binding.xcpzFl.visibility != View.VISIBLE
            binding.xcpzFl.visibility = if (show) View.VISIBLE else View.GONE
            SpUtil.putIntValue(SpUtil.XCPZ_FLAG, if (show) 1 else 0)
        }

        // First-use guide, shown until it is closed once.
        if (!SpUtil.getBooleanValue("FIRST_FINGER_SHOWN")) {
            binding.firstFingerBg.visibility = View.VISIBLE
        }
        binding.snapFingerBtn.setOnClickListener {
            binding.firstFingerBg.visibility = View.GONE
            SpUtil.putBooleanValue("FIRST_FINGER_SHOWN", true)
        }

        // The login prompt appears only when no token is stored and the WeChat app is present; the
        // login itself returns later through wxCode.
        if (SpUtil.getStringValue(SpUtil.TOKEN) == "" && WxApiWrapper.isWxInstalled()) {
            binding.loginLayoutBg.visibility = View.VISIBLE
        }
        binding.mainLoginBtn.setOnClickListener {
            binding.loginLayoutBg.visibility = View.GONE
            WxApiWrapper.wxLogin()
        }
        binding.otherLoginBtn.setOnClickListener {
            binding.loginLayoutBg.visibility = View.GONE
            RegisterActivity.forward(this)
        }
        binding.mainCloseLogin.setOnClickListener { binding.loginLayoutBg.visibility = View.GONE }

        // Asks for the camera on first create when it is missing; the tip dialog stays up until
        // the launcher result dismisses it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            showTipDialog("相机权限使用说明", "原道经纬水印相机 想使用您的相机，用于拍摄带水印的照片")
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-adds the watermark fragment on every resume, because forwardPreview removed it before
        // leaving for PreviewActivity.
        showWatermark()
        orientationListener.enable()
        // On return from the background the surface may still exist, so the camera is reopened
        // here; on a first start surfaceCreated does it instead.
        if (surfaceReady) openCamera()
        if (wxCode != "") {
            binding.progressLayoutBg.visibility = View.VISIBLE
            WxApiWrapper.wxUserInfo(wxCode) {
                // Cleared whatever the outcome, so a failed exchange is not retried on the next
                // resume.
                wxCode = ""
                if (it != null) {
                    Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()
                    SpUtil.getVip(null)
                }
                binding.progressLayoutBg.visibility = View.GONE
            }
        }
    }

    override fun onPause() {
        super.onPause()
        orientationListener.disable()
        // Stops any running countdown, then resets its label and the capture button so the screen
        // is not left mid-countdown when it returns.
        handler.removeCallbacksAndMessages(null)
        binding.delayTimeTv.visibility = View.GONE
        binding.captureBtn.isEnabled = true
        // Frees the camera while the screen is hidden; onResume or surfaceCreated opens it again.
        releaseCamera()
    }

    /**
     * Puts the current watermark in container_fcv; used again when another one is chosen.
     */
    fun showWatermark() {
        // commitNow attaches the fragment before this returns; replace drops whatever was in
        // container_fcv.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container_fcv, WatermarkConfig2.curWatermark.view)
            .commitNow()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceReady = true
        openCamera()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceReady = false
        releaseCamera()
    }

    /**
     * Returns at once when a camera is already open, the surface is missing or CAMERA is not
     * granted, so the repeated calls from several callbacks open at most one camera.
     */
    private fun openCamera() {
        if (camera != null || !surfaceReady ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
        ) return
        try {
            val cam = Camera.open(cameraId)
            // Rotates the preview 90° to suit the portrait screen.
            cam.setDisplayOrientation(90)
            cam.setPreviewDisplay(binding.preview.holder)
            cam.setPreviewCallback(previewCallback)
            // Preview sizes are given in sensor orientation, so height is passed first; a
            // 1920x1080 preview gives the view a 1080:1920 ratio.
            cam.parameters.previewSize?.let { binding.preview.setAspectRatio(it.height, it.width) }
            cam.startPreview()
            // Stored only after the preview has started, so a failure leaves camera null and a
            // later call tries again.
            camera = cam
        } catch (e: Exception) {
            // Open failures are only logged; the preview stays blank.
            println("openCamera failed: ${e.message}")
        }
    }

    private fun releaseCamera() {
        // Does nothing when no camera is open; the callback is cleared before stopPreview and
        // release.
        camera?.run {
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
    }

    private fun capture() {
        // Disabled first so repeated taps cannot queue a second shot; savePicture, onPause or the
        // null check in takePicture enable it again.
        binding.captureBtn.isEnabled = false
        val delay = SpUtil.getIntValue(SpUtil.DELAY_TIME)
        if (delay > 0) {
            binding.delayTimeTv.visibility = View.VISIBLE
            // The countdown is posted on handler, whose pending callbacks onPause removes.
            handler.post(DelayCountdownRunnable(delay, this))
        } else {
            takePicture()
        }
    }

    /**
     * Shoots; savePicture stores the photo, re-enables capture_btn and opens the preview.
     */
    fun takePicture() {
        val cam = camera
        // With no open camera nothing is shot, and the button is enabled again so the screen is
        // not stuck.
        if (cam == null) {
            binding.captureBtn.isEnabled = true
            return
        }
        // The third argument is the JPEG callback; the preview stops after a shot, so it is
        // restarted before the bytes are saved.
        cam.takePicture(null, null) { data, _ ->
            cam.startPreview()
            // Saving runs on the IO dispatcher, off the main thread, in a scope cancelled when the
            // activity is destroyed.
            lifecycleScope.launch(Dispatchers.IO) { savePicture(this@MainActivity2, data) }
        }
    }

    /**
     * Opens the photo in PreviewActivity, which takes over the watermark fragment.
     */
    fun forwardPreview(uri: Uri) {
        // A fragment instance can belong to only one FragmentManager, so it is detached
        // synchronously before PreviewActivity starts; onResume puts it back.
        supportFragmentManager.beginTransaction().remove(WatermarkConfig2.curWatermark.view).commitNow()
        PreviewActivity.forward(this, uri)
    }

    fun stopRecognizerTimer() {
        recognizerTimer?.cancel()
        recognizerTimer = null
    }

    fun showEditDialog() {
        EditDialog().show(supportFragmentManager, "EditDialog")
    }

    private fun showLocationDialog() {
        LocationDialog().show(supportFragmentManager, "LocationDialog")
    }

    /**
     * Reads the state from torchIv's selected flag, writes the flash mode, and flips the icon only
     * after the camera accepted it; with no camera nothing changes.
     */
    private fun toggleTorch() {
        val cam = camera ?: return
        val on = !binding.torchIv.isSelected
        val parameters = cam.parameters
        parameters.flashMode = if (on) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
        cam.parameters = parameters
        binding.torchIv.isSelected = on
    }

    /**
     * Does nothing with fewer than two cameras; release must come before open because openCamera
     * returns early while camera is set.
     */
    private fun switchCamera() {
        if (Camera.getNumberOfCameras() < 2) return
        cameraId = if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
        releaseCamera()
        openCamera()
    }

    /**
     * Clamps to the camera's range, e.g. maxZoom 30 turns 35 into 30. zoomRatios are percentages,
     * so a ratio of 250 shows "2.5x", and 100 is assumed when the list lacks the index. The
     * indicator and reset button are shown only above zoom 0; without zoom support nothing
     * changes.
     */
    private fun setZoom(zoom: Int) {
        val cam = camera ?: return
        val parameters = cam.parameters
        if (!parameters.isZoomSupported) return
        parameters.zoom = zoom.coerceIn(0, parameters.maxZoom)
        cam.parameters = parameters
        val zoomed = parameters.zoom > 0
        binding.zoomIndicator.text = String.format("%.1fx", (parameters.zoomRatios?.getOrNull(parameters.zoom) ?: 100) / 100f)
        binding.zoomIndicator.visibility = if (zoomed) View.VISIBLE else View.GONE
        binding.resetZoomButton.visibility = if (zoomed) View.VISIBLE else View.GONE
    }

    private fun initGestures() {
        val scaleDetector = ScaleGestureDetector(this, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                val parameters = camera?.parameters ?: return false
                // Each scale event moves one zoom step, however large the pinch factor.
                val step = if (detector.scaleFactor > 1f) 1 else -1
                setZoom(parameters.zoom + step)
                return true
            }
        })
        val tapDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                focusAt(e.x, e.y)
                return true
            }
        })
        binding.preview.setOnTouchListener { _, event ->
            scaleDetector.onTouchEvent(event)
            // Taps are fed only when no pinch is under way, so the end of a pinch is not taken as
            // a focus tap.
            if (!scaleDetector.isInProgress) tapDetector.onTouchEvent(event)
            true
        }
    }

    /**
     * Focuses on the tapped point and shows a circle there that FocusAnimationListener removes.
     */
    private fun focusAt(x: Float, y: Float) {
        camera?.let { cam ->
            val parameters = cam.parameters
            if (parameters.maxNumFocusAreas > 0) {
                // Camera areas run from -1000 to 1000 across the preview.
                val cx = (x / binding.preview.width * 2000 - 1000).toInt().coerceIn(-900, 900)
                val cy = (y / binding.preview.height * 2000 - 1000).toInt().coerceIn(-900, 900)
                parameters.focusAreas = listOf(Camera.Area(Rect(cx - 100, cy - 100, cx + 100, cy + 100), 1000))
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
                cam.parameters = parameters
            }
            cam.autoFocus { _, _ -> }
        }
        val size = resources.getDimensionPixelSize(R.dimen.focus_circle_size)
        val location = IntArray(2)
        binding.preview.getLocationInWindow(location)
        val rootLocation = IntArray(2)
        binding.root.getLocationInWindow(rootLocation)
        val focusIndicator = ImageView(this)
        focusIndicator.setImageResource(R.drawable.ic_focus_indicator)
        focusIndicator.layoutParams = RelativeLayout.LayoutParams(size, size).apply {
            leftMargin = (location[0] - rootLocation[0] + x - size / 2).toInt()
            topMargin = (location[1] - rootLocation[1] + y - size / 2).toInt()
        }
        binding.root.addView(focusIndicator)
        val animation = AlphaAnimation(1f, 0f)
        animation.duration = 800
        animation.setAnimationListener(FocusAnimationListener(binding.root, focusIndicator))
        focusIndicator.startAnimation(animation)
    }

    private fun startPhotoPicker() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        pickLauncher.launch(intent)
    }

    /**
     * From Android 13, image access is asked through READ_MEDIA_IMAGES instead of
     * READ_EXTERNAL_STORAGE. When granted, the stored action runs; after an earlier denial that
     * warrants a rationale, only a settings hint is shown and nothing is requested; otherwise the
     * explanation is shown and permission requested.
     */
    private fun checkReadPermission() {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            permissionRunnable?.run()
        } else if (shouldShowRequestPermissionRationale(permission)) {
            showRationale("读取存储权限未授权，无法正常使用功能，请前往手机设置开启权限")
        } else {
            showTipDialog(
                "读取存储权限使用说明",
                "原道经纬水印相机 想访问您的相册存储的图片视频及其他多媒体内容，用于帮助您导入图片视频等多媒体内容进行后续编辑处理"
            )
            albumPermissionLauncher.launch(permission)
        }
    }

    /**
     * Requests fine and coarse location together, but only fine location counts as granted here.
     */
    private fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            showLocationDialog()
        } else {
            showTipDialog("位置权限使用说明", "原道经纬水印相机 想访问您的准确位置，用于帮助您添加含有地理位置的水印")
            locationPermissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        }
    }

    /**
     * One popup is created lazily and reused; a new title replaces the old one, and it is shown at
     * the top only when not already visible.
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
     * Reuses one tip popup in the same way; the permission launchers' results dismiss it.
     */
    fun showTipDialog(title: String, content: String) {
        if (tipDialog == null) {
            tipDialog = TipDialog(this)
        }
        tipDialog?.run {
            setTitle(title)
            setContent(content)
            if (!isShowing) {
                showAtLocation(binding.root, Gravity.TOP, 0, 0)
            }
        }
    }

    fun dismissTipDialog() {
        tipDialog?.dismiss()
    }

    /**
     * Dismisses any popups still showing so their windows do not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        tipDialog?.dismiss()
        actionDialog?.dismiss()
    }
}
