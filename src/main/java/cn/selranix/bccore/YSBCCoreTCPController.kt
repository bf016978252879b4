/*
 * Opens a TCP client connection on a background thread, then reports success or failure to a
 * delegate. After a successful connect, a second thread reads chunks of up to 1024 bytes and
 * passes copies of them to the delegate. The socket and its two streams are shared by both threads
 * and by the send methods, and isConnect requires all three. sendData wraps a payload in a header,
 * a length and an XOR checksum, while sendDataNoPack writes the bytes unchanged. Sends made before
 * a connect succeeds, or after onDestory, are skipped without any error.
 */
package cn.selranix.bccore

import cn.selranix.logtool.LogTool
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlin.concurrent.thread

class YSBCCoreTCPController {
    var clientSocket : Socket? = null
    private var din : InputStream? = null
    private var dout : OutputStream? = null
    var delegate : YSBCCoreTCPControllerDelegate? = null

    private var receiveThread : Thread? = null

    /**
     * Each shutdown step has its own try, so one failure does not skip the rest. Nulling
     * clientSocket makes isConnect false, which stops the receive loop. The interrupt then lets
     * its outer loop end.
     */
    fun onDestory() {
        try {
            clientSocket?.shutdownInput()
        } catch (e: Exception) {

        }
        try {
            clientSocket?.shutdownOutput()
        } catch (e: Exception) {

        }
        try {
            clientSocket?.close()
        } catch (e: Exception) {

        }
        delegate = null
        receiveThread?.interrupt()
        clientSocket = null;
    }

    /**
     * Returns at once, because the blocking Socket constructor runs on a new thread. The outcome
     * arrives only through the delegate.
     */
    fun creatSocketToConnectServer(ip:String , port:Int)
    {
        LogTool.writeDebug(TAG , "创建Socket服务 host：$ip ,port:$port")
        thread {
            try {
                clientSocket = Socket(ip, port)
                // With a 10-second read timeout, read throws SocketTimeoutException after 10
                // seconds of silence. That exception is ignored, so the loop comes round again and
                // rechecks its conditions.
                clientSocket?.soTimeout = 10 * 1000;
                din = clientSocket?.getInputStream()
                dout = clientSocket?.getOutputStream()


                if (isConnect()) {
                    this.delegate?.tcpConnectSuccess()
                    receiveThread = thread() {
                        try {
                            // The outer loop ends only when the thread is interrupted. The inner
                            // loop runs while both streams and the socket are present.
                            while (!Thread.currentThread().isInterrupted()) {

                                while (isConnect()) {
                                    try {
                                        val buffer = ByteArray(1024)
                                        // read returns -1 at end of stream, which reports a
                                        // failure and ends the read thread.
                                        val count: Int? = din?.read(buffer)
                                        if (count == -1) {
                                            this.delegate?.tcpConnectFail()
                                            // Setting this thread's interrupt flag makes the outer
                                            // loop exit after the break.
                                            Thread.currentThread().interrupt()
                                            break
                                        }
                                        if (count != null && count > 0) {
                                            // Trims to the bytes actually read. For example, a
                                            // read of 12 bytes sends a 12-byte array.
                                            var data: ByteArray = buffer.copyOfRange(0, count)
                                            this.delegate?.receiveTcpControllerData(data)
                                        }
                                    } catch (e: InterruptedException) {
                                        // Rethrown to reach the outer catch, which ends the thread
                                        // quietly.
                                        throw e;
                                    } catch (e: SocketTimeoutException) {

                                    } catch (e: Exception) {
                                        LogTool.writeDebug(TAG, "socket异常 " + e)
                                    }
                                }
                            }
                        } catch (e: InterruptedException) {

                        } finally {
                            LogTool.writeDebug(TAG, "tcp recv thread finish")
                        }
                    }
                    // Skips the failure path below once the receive thread has started.
                    return@thread
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // This point is reached on an exception, or when a stream was not obtained.
            receiveThread?.interrupt()
            receiveThread = null
            this.delegate?.tcpConnectFail()
        }
    }

    internal fun isConnect() : Boolean{
        return clientSocket != null && din != null && dout != null
    }
    /**
     * Frame layout is three fixed header bytes, a high and a low length byte, the payload, then an
     * XOR checksum.
     */
    fun sendData(data: ByteArray) {
        if (isConnect()) {
            var length = data.count()
            val sendData = ByteArray(6 + length)
            sendData[0] = 0xaa.toByte()
            sendData[1] = 0xbb.toByte()
            sendData[2] = 0x02.toByte()

            // For a 300-byte payload, byte 3 is 1 and byte 4 is 44.
            var length2 = (length / 256) % 256
            var length3 = length % 256;
            sendData[3] = (length2).toByte()
            sendData[4] = (length3).toByte()

            System.arraycopy(data, 0, sendData, 5, length)
            var verificationCode: Byte = 0x00

            // XOR runs over every byte. The last byte is still zero at this point, so it does not
            // change the result.
            for (i in 0 until sendData.count()) {
                verificationCode = (verificationCode.toInt().xor(sendData[i].toUByte().toInt())).toByte()
            }

            sendData[length + 5] = verificationCode
            try {
                dout?.write(sendData)
            } catch (e : SocketException){}
        }

    }
    /**
     * Writes the bytes unframed, with no header, length or checksum added.
     */
    fun sendDataNoPack(data : ByteArray) {
        if (isConnect()) {
            try {
                dout?.write(data)
            } catch (e: SocketException) {

            }
        }
    }
    companion object {
        private const val TAG = "YSBCCoreTCPController"

    }
}
