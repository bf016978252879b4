/*
 * Callback contract for the outcome of a connect attempt, which also supplies the connect index
 * and the characteristics and services to use. The SPP and BLE retry budgets each start at 3, and
 * resetRetry sets both back to 3.
 */
package com.talmedex.ysconnect

abstract class YSConnectResultInterface {

    //连接的索引
    abstract val connectIndex: Long


    //写入写入和通知的特征值和服务
    abstract val readWriteCharacteristicAndService: YSBleReadWriteCharacteristicAndService

    abstract fun onConnectSuccess()

    abstract fun onConnectFailed()

    //主要用于连接后重试，true为重试，false为不重试
    abstract fun retry(): Boolean

    abstract fun onNotifyFailed()
    abstract fun onNotifySuccess()

    abstract fun onDisconnect()

    abstract fun onConnectELM327Failed()
    abstract fun onConnectELM327Success()

    companion object {
        const val retryCountDefine = 3

    }

    /**
     * The counters are public and mutable for each instance, and nothing in this class lowers them
     * or keeps them from going below zero.
     */
    var sppRetryCount = retryCountDefine
    var bleRetryCount = retryCountDefine
    fun resetRetry(){
        sppRetryCount = retryCountDefine
        bleRetryCount = retryCountDefine
    }
}
