/*
 * Callback contract for receiving raw byte data or a timeout notice.
 */
package com.talmedex.bluetooth

interface IDataReceiver {
    fun onDataReceive(data: ByteArray)
    fun timeout()

}
