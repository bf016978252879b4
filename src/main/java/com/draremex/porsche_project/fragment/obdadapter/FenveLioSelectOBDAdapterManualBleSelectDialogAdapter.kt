/*
 * Binds each FenveLioBluetoothWrapBean from the constructor's list to an item_fenvelio_bluetooth
 * row in convert: a spinner while connecting, an OBD icon unless the device is unknown, a check
 * mark when selected, an RSSI signal icon with its number, and the device name and address.
 */
package com.draremex.porsche_project.fragment.obdadapter

import com.draremex.porsche_project.R
import com.draremex.porsche_project.ui.bean.FenveLioBluetoothWrapBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FenveLioSelectOBDAdapterManualBleSelectDialogAdapter(data: MutableList<FenveLioBluetoothWrapBean>) :
    BaseQuickAdapter<FenveLioBluetoothWrapBean, BaseViewHolder>(R.layout.item_fenvelio_bluetooth, data) {
    override fun convert(holder: BaseViewHolder, item: FenveLioBluetoothWrapBean) {
        holder.setVisible(R.id.progress, item.isConnecting)

        if (item.isUnknownOBD) {
            // Resource id 0 leaves obd_img with no drawable, so unknown devices show no icon.
            holder.setImageResource(R.id.obd_img, 0)
        } else {
            holder.setImageResource(R.id.obd_img, R.drawable.ic_ly_ylj)
        }

        // Only a selected row shows the check mark; signal, name and address are bound for every
        // row, so a recycled holder never keeps another device's values.
        if (item.isSelect) {
            holder.setGone(R.id.select_img, false)
        } else {
            holder.setGone(R.id.select_img, true)
        }
        // Both signal views are reset to visible before the RSSI check, so a recycled row that hid
        // them for a reading of 0 shows them again.
        holder.setVisible(R.id.signal_img, true)
        holder.setVisible(R.id.signal_value, true)

        // Signal icon by RSSI level; 0 means no reading
        if (item.rssi == 0) {
            holder.setVisible(R.id.signal_img, false)
            holder.setVisible(R.id.signal_value, false)
        } else {
            // The thresholds are strict: -50 gives signal_5, exactly -55 gives signal_4, -70 gives
            // signal_3, and anything at or below -88 gives signal_1.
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
        }
        holder.setText(R.id.signal_value, item.rssi.toString() + "")

        // BleDevice fields take precedence, BluetoothDevice is read only when BleDevice is null,
        // and a null name displays as the text null.
        if (item.ysBluetoothBean.bleDevice != null) {
            holder.setText(R.id.bluetooth_name, item.ysBluetoothBean.bleDevice?.name.toString() + "")
            holder.setText(R.id.bluetooth_address, item.ysBluetoothBean.bleDevice?.mac)
        } else {
            holder.setText(R.id.bluetooth_name, item.ysBluetoothBean.bluetoothDevice?.name.toString() + "")
            holder.setText(R.id.bluetooth_address, item.ysBluetoothBean.bluetoothDevice?.address)
        }
    }
}
