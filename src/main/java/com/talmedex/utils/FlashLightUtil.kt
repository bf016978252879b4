/*
 * Turns the device torch on and off through the camera2 CameraManager, and reports whether it is
 * off. The private cameraManager field is the only state: linghtOn fills it, lightsOff clears it,
 * and isOff reads it. onSwitch therefore toggles by that field rather than by querying the
 * hardware. Both switch paths act only on the first camera id, and only when that camera reports a
 * flash unit.
 */
package com.talmedex.utils

import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.talmedex.ysbase.R

object FlashLightUtil {
    /**
     * @return 判断是否支持闪光灯
     */
    fun hasFlashlight(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
    }
    /**
     * Non-null means the torch was last switched on through this object; isOff treats null as off.
     */
    private var cameraManager: CameraManager? = null
    @TargetApi(Build.VERSION_CODES.M)
    private fun lightsOff() {

        try {
            // There is nothing to switch off if linghtOn never ran or lightsOff already cleared
            // the manager.
            if(cameraManager==null) return
            val cameraIdList = cameraManager?.cameraIdList
            if (cameraIdList != null) {
                val cameraCharacteristics = cameraManager?.getCameraCharacteristics(cameraIdList[0])
                if (cameraCharacteristics?.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)==true) {
                    cameraManager?.setTorchMode(cameraIdList[0], false)
                }
            }
            // The field is cleared only after the torch call completes, so an exception from
            // camera2 leaves it set and isOff still false.
            cameraManager = null
        } catch (e: Exception) {
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun linghtOn(context: Context) {
        try {
            // The manager is stored before the flash check, so isOff reports false afterwards even
            // when the first camera has no flash.
            cameraManager =
                context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            val cameraId = cameraManager?.cameraIdList
            if (cameraId != null) {
                val cameraCharacteristics = cameraManager?.getCameraCharacteristics(cameraId[0])
                if (cameraCharacteristics?.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)==true) {
                    cameraManager?.setTorchMode(cameraId[0], true)
                }
            }
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * @return 判断闪光灯是否已经关闭
     */
    fun isOff(): Boolean {
        return cameraManager == null
    }
    /**
     * 打开闪光灯
     */
    fun lightsOn() {
        // The feature check uses the application context. Without a flash, only a toast is shown
        // and cameraManager stays unchanged.
        if (hasFlashlight(ApplicationUtils.instance.application)) {
            linghtOn(ApplicationUtils.instance.application)
        } else ToastUtils.showShort(StringUtils.getString(R.string.flash_not_support))
    }

    /**
     * 切换闪光灯开关
     */

    fun onSwitch() {
        if (isOff()) {
            lightsOn()
        } else {
            lightsOff()
        }
    }

}
