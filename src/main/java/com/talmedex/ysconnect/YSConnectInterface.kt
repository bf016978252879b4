/*
 * Base type for a single connection of the kind named by connectType. Subclasses supply the device
 * identity fields and the write, connect, disconnect and ELM327 steps. Results are reported
 * through the YSConnectResultInterface passed to connect. recvBlock and connectELM327Block are
 * optional hooks that stay null until a caller assigns them.
 */
package com.talmedex.ysconnect

abstract class YSConnectInterface {

    abstract val connectType: YSConnectType
    abstract val name: String
    abstract val adapterName: String
    abstract val macAddress: String
    abstract val deviceKey: String
    abstract val vCIType: Long

    //写入写入和通知的特征值和服务
    abstract val notifyWriteCharacteristicAndService: YSBleReadWriteCharacteristicAndService

    var recvBlock : ((ByteArray) -> Unit)? = null

    abstract fun write(data: ByteArray)

    abstract fun connect(ysConnectResultInterface: YSConnectResultInterface)

    abstract fun connectSuccessSkipReadyCheck()

    abstract val isConnected: Boolean

    abstract fun disconnect()

    //连接ELM327, elm327底层连接，
    abstract fun connectELM327()

    var connectELM327Block: (() -> Boolean)? = null
}
