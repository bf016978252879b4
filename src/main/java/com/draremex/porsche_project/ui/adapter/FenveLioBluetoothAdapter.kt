/*
 * Shows Bluetooth device wrappers, passed in at construction, as list rows. Each bind sets a
 * progress view while isConnecting, an OBD icon that differs for unknown devices, a selection
 * mark, and a signal icon and value bucketed from rssi. The name and address come from the BLE
 * device when it is present, or else from the classic Bluetooth device.
 */
package com.draremex.porsche_project.ui.adapter

import com.draremex.porsche_project.R
import com.draremex.porsche_project.ui.bean.FenveLioBluetoothWrapBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FenveLioBluetoothAdapter(data: MutableList<FenveLioBluetoothWrapBean>) :
    BaseQuickAdapter<FenveLioBluetoothWrapBean, BaseViewHolder>(
        R.layout.item_fenvelio_bluetooth, data
    ) {
    /**
     * Signal, name and address are set for every row; only a selected row shows select_img.
     */
    override fun convert(holder: BaseViewHolder, item: FenveLioBluetoothWrapBean) {
        holder.setVisible(R.id.progress, item.isConnecting)
        if (item.isUnknownOBD) {
            holder.setImageResource(R.id.obd_img, R.drawable.ic_ly_ylj_unknown)
        } else {
            holder.setImageResource(R.id.obd_img, R.drawable.ic_ly_ylj)
        }

        if (item.isSelect) {
            holder.setGone(R.id.select_img, false)
        } else {
            holder.setGone(R.id.select_img, true)
        }
        // Both signal views are made visible first because a recycled row may still carry the
        // hidden state set for a device whose rssi was 0.
        holder.setVisible(R.id.signal_img, true)
        holder.setVisible(R.id.signal_value, true)
        // An rssi of 0 hides the icon and value but keeps their space. Otherwise, higher readings
        // get more bars, and the comparisons are strict: -50 gives signal_5, -55 gives signal_4,
        // -80 gives signal_2, and -88 or lower gives signal_1.
        if (item.rssi == 0) {
            holder.setVisible(R.id.signal_img, false)
            holder.setVisible(R.id.signal_value, false)
        } else if (item.rssi > -55) {
            holder.setImageResource(R.id.signal_img, R.drawable.signal_5)
        } else if (item.rssi > -66) {
            holder.setImageResource(R.id.signal_img, R.drawable.signal_4)
        } else if (item.rssi > -77) {
            holder.setImageResource(R.id.signal_img, R.drawable.signal_3)
        } else if (item.rssi > -88) {
            holder.setImageResource(R.id.signal_img, R.drawable.signal_2)
        } else if (item.rssi <= -88) {
            holder.setImageResource(R.id.signal_img, R.drawable.signal_1)
        }
        holder.setText(R.id.signal_value, item.rssi.toString())
        // A non-null BLE device takes precedence, and its mac is used as the address.
        if (item.ysBluetoothBean.bleDevice != null) {
            holder.setText(R.id.bluetooth_name, item.ysBluetoothBean.bleDevice?.name.toString())
            holder.setText(
                R.id.bluetooth_address,
                item.ysBluetoothBean.bleDevice?.mac
            )
        } else {
            holder.setText(
                R.id.bluetooth_name,
                item.ysBluetoothBean.bluetoothDevice?.name.toString()
            )
            holder.setText(
                R.id.bluetooth_address,
                item.ysBluetoothBean.bluetoothDevice?.address
            )
        }
    }

}
