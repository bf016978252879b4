/*
 * Helpers for JSON, density, the Wi-Fi service and the location setting. dp2px adds 0.5 before
 * truncating, so 3 dp at density 1.5 gives 5 px.
 */
package com.base.jetpackmvvm.ext.util

import android.content.Context
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.view.View
import androidx.core.location.LocationManagerCompat
import com.google.gson.Gson

/**
 * Gson JSON of this object ("null" for null).
 */
fun Any?.toJson(): String = Gson().toJson(this)

/**
 * dp to px with this view's display density, rounded.
 */
fun View.dp2px(dpValue: Int): Int = (dpValue * resources.displayMetrics.density + 0.5f).toInt()

/**
 * Returns null for a null context, or when the service is not a WifiManager.
 */
fun Context?.getWifiManager(): WifiManager? =
    this?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as? WifiManager

/**
 * Whether the device location setting is on.
 */
fun Context.isLocationEnabled(): Boolean {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
    return LocationManagerCompat.isLocationEnabled(locationManager)
}

/**
 * JvmName keeps this function, the extension and the property from all compiling to
 * isLocationEnabled(Context).
 */
@JvmName("isLocationEnabledOf")
fun isLocationEnabled(context: Context): Boolean = context.isLocationEnabled()

val Context.isLocationEnabled: Boolean
    @JvmName("locationEnabled") get() = isLocationEnabled()
