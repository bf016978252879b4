/*
 * Process-wide holder for the current connection. The companion keeps one shared instance and the
 * log switch read by the write callback. The instance tracks the connection status, a connect
 * index that only grows, and the active connection delegate. Every assignment to connectStatus is
 * written to the debug log.
 */
package com.talmedex.ysconnect

import cn.selranix.logtool.LogTool

class YSConnectManager {

    companion object{
        val shared: YSConnectManager = YSConnectManager()

        var isLogEnabled = true
    }

    var connectStatus = YSConnectStatus.NOT_CONNECTED
        set(value) {
            field = value
            LogTool.writeDebug("YSConnectManager", "connectStatus: ${field.name}")
        }

    //连接索引
    private var _connectIndex = 0L
    val connectIndex: Long
        get() = _connectIndex


    fun nextConnectIndex() {
        _connectIndex++
    }


    /*
    连接代理
     */
    var connectDelegate: YSConnectInterface? = null
}
