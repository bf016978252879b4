/*
 * Receives a TCP controller's incoming byte chunks and its connect success or failure events.
 */
package cn.selranix.bccore

interface YSBCCoreTCPControllerDelegate {
    fun receiveTcpControllerData(data : ByteArray)
    fun tcpConnectSuccess()
    fun tcpConnectFail()
}
