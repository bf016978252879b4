package com.talmedex.ysconnect

/**
 * Ordinals follow declaration order, so SCANNING is 0 and NOT_CONNECTED is 4.
 */
enum class YSConnectStatus {
    // 正在扫描设备
    SCANNING,
    // 扫描设备结束
    SCAN_FINISHED,
    // 连接中
    CONNECTING,
    // 连接成功
    CONNECTED,
    // 未连接
    NOT_CONNECTED
}
