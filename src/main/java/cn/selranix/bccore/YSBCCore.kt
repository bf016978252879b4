/*
 * Process-wide bridge object for the native side. createInstance makes or reuses the single
 * instance, and getInstance returns null until createInstance has been called. Link statistics
 * reach delegate only while one is set, and both outgoing frame calls go through the same
 * Bluetooth send.
 */
package cn.selranix.bccore

import cn.selranix.logtool.LogTool
import com.talmedex.bluetooth.YsBluetoothDataDeal

/**
 * The Android side of the remote BC core: frames the native KCP side hands over go to the
 * adapter's MCU as they are, and the link statistics go to the delegate.
 */
class YSBCCore private constructor() {

    companion object {
        private const val TAG: String = "YSBCCore"
        private var instance: YSBCCore? = null

        fun createInstance(): YSBCCore {
            val core = instance ?: YSBCCore()
            instance = core
            return core
        }

        fun getInstance(): YSBCCore? {
            return instance
        }
    }

    var delegate: YSBCCoreDelegate? = null

    fun SyncKCPState(lostCount: Int, sendByte: Int, recvByte: Int) {
        // With no delegate set the statistics are dropped.
        delegate?.SyncKCPState(lostCount, sendByte, recvByte)
    }

    fun receiveMessageState() {
        LogTool.writeDebug(TAG, "receiveMessageState")
    }

    fun kcpToMcuConfig(data: ByteArray) {
        YsBluetoothDataDeal.sendBytesMessageByCpp(data)
    }

    fun kcpToMcu(data: ByteArray) {
        YsBluetoothDataDeal.sendBytesMessageByCpp(data)
    }
}
