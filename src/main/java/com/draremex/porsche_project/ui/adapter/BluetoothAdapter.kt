/*
 * Shows scanned Bluetooth devices wrapped in BluetoothWrapBean. Each row gets a progress spinner
 * driven by isConnecting and selection styling. It also gets a five-step signal icon from rssi
 * plus the raw rssi value, the device name and the MAC address. The list is passed in at
 * construction and held by BaseQuickAdapter.
 */
package com.draremex.porsche_project.ui.adapter

import android.annotation.SuppressLint
import com.blankj.utilcode.util.ColorUtils
import com.draremex.porsche_project.BuildConfig
import com.draremex.porsche_project.R
import com.draremex.porsche_project.ui.bean.BluetoothWrapBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Locale

class BluetoothAdapter(data: MutableList<BluetoothWrapBean>) :
    BaseQuickAdapter<BluetoothWrapBean, BaseViewHolder>(R.layout.item_bluetooth, data) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: BluetoothWrapBean) {
        holder.setVisible(R.id.progress, item.isConnecting)
        // Selected rows show the check mark, a green name and their icon; signal, name and address
        // are bound for every row.
        if (item.isSelect) {
            holder.setGone(R.id.select_img, false)

            //选中
            holder.setTextColor(R.id.bluetooth_name, ColorUtils.getColor(R.color.color_62c495))

            holder.setImageResource(R.id.obd_img, R.drawable.ic_obd_select)
        } else {
            //未选中
            holder.setGone(R.id.select_img, true)
            holder.setTextColor(R.id.bluetooth_name, ColorUtils.getColor(R.color.color_DDDDDD))

            holder.setImageResource(R.id.obd_img, R.drawable.ic_obd_unselect)
        }
        // Thresholds are checked from strongest down and are strictly greater-than. For example,
        // -50 gives signal_5, -55 falls to signal_4, -70 gives signal_3, and -88 or lower gives
        // signal_1.
        if (item.rssi > -55) {
            holder.setImageResource(R.id.signal_img, R.drawable.signal_5)
        } else if (item.rssi > -66) {
            holder.setImageResource(R.id.signal_img, R.drawable.signal_4)
        } else if (item.rssi > -77) {
            holder.setImageResource(R.id.signal_img, R.drawable.signal_3)
        } else if (item.rssi > -88) {
            holder.setImageResource(R.id.signal_img, R.drawable.signal_2)
        } else {
            holder.setImageResource(R.id.signal_img, R.drawable.signal_1)
        }
        holder.setText(R.id.signal_value, item.rssi.toString())

        // Whichever branch runs, the text set here replaces the name text but not the colour set
        // above. Outside the debug build type, any name starting with "YS_" is replaced by a fixed
        // display label. So "YS_1234" shows the label in other build types and stays "YS_1234" in
        // debug.
        val appVersionName = item.bleDevice?.name
        if (appVersionName != null) {
            val buildType = BuildConfig.BUILD_TYPE.lowercase(Locale.ROOT)
            holder.setText(
                R.id.bluetooth_name,
                if (buildType != "debug" && appVersionName.startsWith("YS_")) {
                    "MotorSure OBD Tool EC1"
                } else {
                    appVersionName
                }
            )
        } else {
            // Reached when bleDevice or its name is null, so the name text is set to null.
            holder.setText(R.id.bluetooth_name, item.bleDevice?.name)
        }
        holder.setText(R.id.bluetooth_address, item.bleDevice?.mac)
    }
}
