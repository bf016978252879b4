package com.draremex.porsche_project.ui.bean

import com.talmedex.ysconnect.bluetooth.YSBluetoothBean

/**
 * OBD蓝牙连接列表实体类
 */
data class FenveLioBluetoothWrapBean(
    var ysBluetoothBean: YSBluetoothBean, // 蓝牙基本实体类
    var rssi: Int = 0, // 信号强度
    var isSelect: Boolean = false, // 选中
    var isConnecting: Boolean = false, // 连接中
    var isUnknownOBD: Boolean = false
)
