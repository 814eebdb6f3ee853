/*
 * A bottom dialog lists the current watermark's options through EditAdapter and sends a tapped row
 * to one of three editors. A row keyed "地点：" goes through a location-permission flow, a TYPE_IMAGE
 * row opens the system image picker, and any other row opens InputDialog. The tapped index is kept
 * in `position`, which both activity-result callbacks read. Those callbacks write to or refresh
 * that row and call onOptionsChange on WatermarkConfig2.curWatermark.view. The host context must
 * be MainActivity2, since the permission path casts to it, and the constructor's listener is
 * notified on dismiss.
 */
package com.lanbero.yxydjwsyxj.dialog

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.lanbero.yxydjwsyxj.MainActivity2
import com.lanbero.yxydjwsyxj.OnItemClickListener
import com.lanbero.yxydjwsyxj.R
import com.lanbero.yxydjwsyxj.adapter.EditAdapter
import com.lanbero.yxydjwsyxj.databinding.DialogEditBinding
import com.lanbero.yxydjwsyxj.model.WatermarkConfig2

/**
 * 编辑弹窗
 */
class EditDialog(private val listener: DialogInterface.OnDismissListener = DialogInterface.OnDismissListener { }) : DialogFragment() {
    private val binding: DialogEditBinding by lazy { DialogEditBinding.inflate(layoutInflater) }
    // Index of the most recently tapped option, defaulting to 0; a result that arrives later
    // applies to this row.
    private var position = 0

    // Both location permissions are requested in one launch.
    private val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    // Hides the tip dialog shown before the request; only if every requested permission was
    // granted does it refresh the row and re-render the watermark. A denial changes nothing and
    // opens no input dialog.
    private val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        with(requireContext() as MainActivity2) {
            dismissTipDialog()
            if (result.values.all { it }) {
                updateEditRow(position)
                WatermarkConfig2.curWatermark.view.onOptionsChange()
            }
        }
    }

    private val intentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val selectedImageUri: Uri = result?.data?.data ?: return@registerForActivityResult
        // The option stores the URI as a string, replacing any previous value.
        WatermarkConfig2.curWatermark.view.options[position].value = selectedImageUri.toString()
        updateEditRow(position)
        WatermarkConfig2.curWatermark.view.onOptionsChange() //选择相册选定了图片
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before super.onCreateDialog so that the dialog built there uses it.
        setStyle(STYLE_NORMAL, R.style.Dialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        // Makes the window full width and as tall as its content, anchored to the screen bottom.
        dialog.window?.attributes = dialog.window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeIv.setOnClickListener {
            dismiss()
        }

        val adapter = EditAdapter(requireContext()).apply {
            itemClickListener = object : OnItemClickListener<Int> {
                override fun onItemClick(data: Int) {
                    position = data
                    // The key check runs before the valueType check, so a "地点：" row goes to the
                    // permission flow whatever its valueType.
                    if (WatermarkConfig2.curWatermark.view.options[position].key == "地点：") {
                        checkLocationPermission()
                    } else if (WatermarkConfig2.curWatermark.view.options[position].valueType == "TYPE_IMAGE") {
                        startPhotoPicker()
                    } else {
                        showInputDialog()
                    }
                }
            }
        }
        binding.optionRv.adapter = adapter
    }

    // Only the index is passed; InputDialog reads and writes the option itself and refreshes this
    // dialog by finding it under the tag "EditDialog" in the same fragment manager.
    private fun showInputDialog() {
        val dialog = InputDialog().apply {
            arguments = Bundle().apply {
                putInt(InputDialog.OPTION_POSITION, position)
            }
        }
        dialog.show(parentFragmentManager, "InputDialog")
    }

    private fun startPhotoPicker() {
        // ACTION_PICK filtered to image MIME types; intentLauncher handles the result.
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        intentLauncher.launch(intent)
    }

    // Redraws just one row; if no adapter is set this does nothing.
    fun updateEditRow(position: Int) {
        binding.optionRv.adapter?.notifyItemChanged(position)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener.onDismiss(dialog)
    }

    // If fine location is already granted, input opens directly. After an earlier denial that
    // calls for a rationale, the rationale is shown and input still opens. Otherwise a tip is
    // shown and permissions are requested, and the callback dismisses the tip.
    private fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            showInputDialog()
        } else {
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                (requireContext() as MainActivity2).showRationale("无法获取准确地点，请前往手机设置开启权限")
                showInputDialog()
            } else {
                (requireContext() as MainActivity2).showTipDialog(
                    "位置权限使用说明",
                    "原道经纬水印相机 想访问您的准确位置，用于帮助您添加含有地理位置的水印"
                )
                permissionLauncher.launch(permissions)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases both launchers registered at construction.
        permissionLauncher.unregister()
        intentLauncher.unregister()
    }
}
