/*
 * Supplies a do-nothing result handler: every callback is empty, retry always returns false and
 * the connect index is fixed at 0.
 */
package com.talmedex.ysconnect

class DefaultConnectResultInterface : YSConnectResultInterface() {
    override val connectIndex: Long
        get() = 0L
    override val readWriteCharacteristicAndService: YSBleReadWriteCharacteristicAndService
        get() = YSBleReadWriteCharacteristicAndService("0000FFF1","0000FFF0","0000FFF2","0000FFF0")

    override fun retry(): Boolean {
        return false
    }

    override fun onConnectSuccess() {
    }

    override fun onConnectFailed() {
    }

    override fun onDisconnect() {
    }

    override fun onNotifyFailed() {
    }

    override fun onNotifySuccess() {
    }

    override fun onConnectELM327Failed() {
    }

    override fun onConnectELM327Success() {
    }

}
