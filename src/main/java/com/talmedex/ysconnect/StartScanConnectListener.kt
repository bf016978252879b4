package com.talmedex.ysconnect

import android.bluetooth.BluetoothDevice

import cn.wandersnail.bluetooth.ConnectCallback
import cn.wandersnail.bluetooth.Connection
import cn.selranix.logtool.LogTool

import com.talmedex.ysconnect.bluetooth.YSBluetoothBean
import com.talmedex.ysconnect.bluetooth.YSBluetoothScanInterface

import java.util.concurrent.Semaphore

/**
 * Handles one connection attempt started by StartScanAction. Exactly one permit is released per
 * attempt, on success or on failure.
 */
internal class StartScanConnectListener(
    private val device: BluetoothDevice,
    private val connection: Connection,
    private val ysBluetoothScanInterface: YSBluetoothScanInterface,
    private val bean: YSBluetoothBean,
    private val semaphore: Semaphore
) :
    ConnectCallback {

    /**
     * This releases no permit, so only onSuccess or onFail ends the wait in StartScanAction.
     */
    override fun onDisconnect(e: Throwable?) {
        LogTool.writeDebug(
            YSBluetoothConnect.TAG,
            "isConnectList try connect onDisconnect ${this.device.name} ${e}"
        )
    }

    override fun onFail(errMsg: String, e: Throwable?) {
        LogTool.writeDebug(
            YSBluetoothConnect.TAG,
            "isConnectList try connect onFail ${this.device.name} $errMsg ${e}"
        )
        this.semaphore.release()
    }

    override fun onSuccess() {
        LogTool.writeDebug(
            YSBluetoothConnect.TAG,
            "isConnectList try connect onSuccess ${this.device.name}"
        )
        // The device is reported before the release, so it is recorded before the waiting scan
        // goes on. The link was opened only to try the device, so it is closed again, as for a
        // device that was already connected.
        this@StartScanConnectListener.ysBluetoothScanInterface.scanDevice(
            this.bean
        )
        this.connection.disconnect()
        this.semaphore.release()
    }

}
