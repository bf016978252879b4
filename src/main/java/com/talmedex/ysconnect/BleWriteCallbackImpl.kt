/*
 * Receives write results from the fastble library and only logs them: failures are always written
 * to the debug log under the shared connection tag, while successes are logged with their counters
 * and the written bytes in hex.
 */
package com.talmedex.ysconnect

import cn.selranix.logtool.LogTool

import com.blankj.utilcode.util.ConvertUtils
import com.clj.fastble.exception.BleException

import com.clj.fastble.callback.BleWriteCallback

class BleWriteCallbackImpl : BleWriteCallback() {
    override fun onWriteFailure(exception: BleException?) {
        LogTool.writeDebug(
            YSBluetoothConnect.TAG,
            "bleWriteCallback onWriteFailure $exception"
        )
    }

    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
        // Success logging is gated by the global flag in YSConnectManager, which starts as true,
        // while failures are logged regardless of it.
        if (YSConnectManager.isLogEnabled) {
            LogTool.writeDebug(
                YSBluetoothConnect.TAG,
                "bleWriteCallback onWriteSuccess $current $total ${
                    ConvertUtils.bytes2HexString(
                        justWrite
                    )
                }"
            )
        }
    }
}
