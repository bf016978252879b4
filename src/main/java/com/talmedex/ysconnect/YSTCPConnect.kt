/*
 * Connects to an adapter over a TCP socket bound to a Wi-Fi network and reports progress through
 * YSConnectResultInterface callbacks. A caller passes a list of WIFIConfig entries to connect. The
 * chaining callback object feeds them one at a time into connect(host, port, …), which records the
 * address and asks ConnectivityManager for a Wi-Fi network. Once that network is available, a
 * worker thread opens the socket, publishes its streams, signals onNotifySuccess, then passes each
 * chunk it reads to recvBlock until the link ends. A failure before the socket connects moves the
 * chain to the next config, and the caller hears onConnectFailed only once the list is used up.
 */
package com.talmedex.ysconnect

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import cn.selranix.logtool.LogTool

import com.blankj.utilcode.util.Utils
import com.talmedex.ysconnect.bluetooth.YSBluetoothBean

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket

import kotlin.concurrent.thread

class YSTCPConnect: YSConnectInterface() {

    companion object{
        private val TAG by lazy {
            YSTCPConnect::class.java.simpleName
        }
        /**
         * The chaining callback reads and writes lastConnectedSuccess on this instance and
         * connects through it, so the list-based connect behaves as intended only when it is
         * called on shared.
         */
        val shared: YSTCPConnect by lazy {
            YSTCPConnect()
        }
    }

    /**
     * Supplies name and the config behind vCIType; while it is null, name is empty and vCIType is
     * 0.
     */
    var ysBluetoothBean: YSBluetoothBean? = null

    /**
     * Once true, connectNext stops trying further configs and turns any later failure into
     * onDisconnect for the caller.
     */
    var lastConnectedSuccess = false

    override val connectType: YSConnectType by lazy {
        YSConnectType.WIFI
    }

    /**
     * A zero or missing config yields 0; any other value gets its lowest bit set, e.g. config 6
     * becomes 7 while config 5 stays 5.
     */
    override val vCIType: Long
        get() {
            val ysBluetoothBean = ysBluetoothBean ?: return 0
            val config = ysBluetoothBean.obdAdapterBean?.config ?: 0L
            return if (config != 0L) config or 1L else config
        }

    /**
     * No-op default, so the callbacks fired from connectELM327 or connectSuccessSkipReadyCheck
     * have a target even before any connect call has stored a real interface.
     */
    private var ysConnectResultInterface: YSConnectResultInterface = object : YSConnectResultInterface() {
        override val connectIndex = 0L
        override fun onConnectSuccess() {}
        override fun onConnectFailed() {}
        override fun onConnectELM327Success() {}
        override fun onConnectELM327Failed() {}
        override fun onNotifySuccess() {}
        override fun onNotifyFailed() {}
        override fun onDisconnect() {}
        override val readWriteCharacteristicAndService: YSBleReadWriteCharacteristicAndService = YSBleReadWriteCharacteristicAndService("0000FFF1", "0000FFF0", "0000FFF2", "0000FFF0")
        override fun retry() = false
    }

    // Tries each Wi-Fi config in turn until one connects, then forwards results to the caller's interface
    private val multipleClosureYSConnectResultInterface = object : YSConnectResultInterface() {
        override val connectIndex = 0L
        // Position of the next config to try; it is advanced before each attempt, so it equals the
        // number of configs already tried.
        var index = 0
        var trueYSConnectResultInterface: YSConnectResultInterface? = null
        var wifiConfigArray: List<WIFIConfig> = listOf()

        override fun onConnectSuccess() {
            LogTool.writeDebug(TAG, "onConnectSuccess")
            shared.lastConnectedSuccess = true
            trueYSConnectResultInterface?.onConnectSuccess()
        }
        // Reached from the socket thread's finally block when the socket never connected, which is
        // what moves the chain forward.
        override fun onConnectFailed() {
            LogTool.writeDebug(TAG, "onConnectFailed")
            connectNext()
        }
        override fun onConnectELM327Success() {
            LogTool.writeDebug(TAG, "onConnectELM327Success")
            shared.lastConnectedSuccess = true
            trueYSConnectResultInterface?.onConnectELM327Success()
        }
        override fun onConnectELM327Failed() {
            LogTool.writeDebug(TAG, "onConnectELM327Failed")
            trueYSConnectResultInterface?.onConnectELM327Failed()
        }
        override fun onNotifySuccess() {
            LogTool.writeDebug(TAG, "onNotifySuccess")
            trueYSConnectResultInterface?.onNotifySuccess()
        }
        // A notify failure is treated like a connect failure: the chain tries the next config
        // unless a connection has already succeeded.
        override fun onNotifyFailed() {
            LogTool.writeDebug(TAG, "onNotifyFailed")
            connectNext()
        }
        override fun onDisconnect() {
            LogTool.writeDebug(TAG, "onDisconnect")
            trueYSConnectResultInterface?.onDisconnect()
        }

        // Example with two configs: the first fails, so index goes from 1 to 2 and the second is
        // tried; if that also fails, index 2 equals the count and the caller gets onConnectFailed.
        // An empty list fails at once.
        fun connectNext(){
            if(shared.lastConnectedSuccess){
                trueYSConnectResultInterface?.onDisconnect()
                return
            }
            if (index < wifiConfigArray.count()) {
                val item = wifiConfigArray[index]
                index += 1
                shared.connect(item.host, item.port, this)
            } else {
                trueYSConnectResultInterface?.onConnectFailed()
            }
        }

        override val readWriteCharacteristicAndService: YSBleReadWriteCharacteristicAndService = YSBleReadWriteCharacteristicAndService("0000FFF1", "0000FFF0", "0000FFF2", "0000FFF0")
        override fun retry() = false
        fun reset(trueYSConnectResultInterface: YSConnectResultInterface, wifiConfigArray: List<WIFIConfig>){
            this.trueYSConnectResultInterface = trueYSConnectResultInterface
            this.wifiConfigArray = wifiConfigArray
            index = 0
        }
    }

    /**
     * The flag is cleared before the reset, because connectNext would otherwise read a success
     * left over from an earlier session and report onDisconnect instead of trying anything.
     */
    fun connect(wifiConfigArray: List<WIFIConfig>, ysConnectResultInterface: YSConnectResultInterface) {
        lastConnectedSuccess = false
        multipleClosureYSConnectResultInterface.reset(ysConnectResultInterface, wifiConfigArray)
        multipleClosureYSConnectResultInterface.connectNext()
    }

    override val deviceKey: String
        get() = ""
    override val name: String
        get() = ysBluetoothBean?.obdAdapterBean?.name ?: ""
    override val adapterName: String
        get() = ""
    override val macAddress: String
        get() = ""
    override val notifyWriteCharacteristicAndService: YSBleReadWriteCharacteristicAndService
        get() {
            return YSBleReadWriteCharacteristicAndService("0000FFF1", "0000FFF0", "0000FFF2", "0000FFF0")
        }

    private var host = "0.1.2.3"
    private var port = 0
    private var socket: Socket? = null
    private var outputStream: OutputStream? = null
    private var inputStream: InputStream? = null
    private var connected = false

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * Both checks are needed: disconnect and read errors clear the flag, while the Socket object
     * can still report that it was connected.
     */
    override val isConnected: Boolean
        get() = socket?.isConnected == true && connected

    fun connect(host: String, port: Int, ysConnectResultInterface: YSConnectResultInterface) {
        this.host = host
        this.port = port
        LogTool.writeDebug(TAG, "connect host:${this.host} port:${this.port}")
        connect(ysConnectResultInterface)
    }

    /**
     * If a socket is already connected, only the stored callback is replaced and no event fires.
     * Otherwise the old network callback is unregistered first, so only one registration can open
     * sockets or report losses.
     */
    override fun connect(ysConnectResultInterface: YSConnectResultInterface) {
        this.ysConnectResultInterface = ysConnectResultInterface

        if (socket?.isConnected == true) {
            return
        }

        val connectivityManager = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // 注册网络变化监听
        try {
            networkCallback?.let {
                connectivityManager.unregisterNetworkCallback(it)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        networkCallback = null
        thread {
            val networkRequest = NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build()
            // onAvailable can fire more than once for a single request; this counter lets only the
            // first call start a socket thread.
            var connectCount = 0
            networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    LogTool.writeDebug(TAG, "Wi-Fi onAvailable network:$network")
                    try{
                        val linkProperties = connectivityManager.getLinkProperties(network)
                        val localIpAddresses = linkProperties?.linkAddresses?.map { it.address.hostAddress }
                        LogTool.writeDebug(TAG, "Wi-Fi onAvailable Local IP addresses: $localIpAddresses")
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                    if (connectCount != 0) {
                        return
                    }
                    connectCount += 1
                    thread {
                        // 0 until the socket is connected, 1 afterwards
                        var connectState = 0

                        try {
                            LogTool.writeDebug(TAG, "Wi-Fi onAvailable start connect host:$host port:$port")
                            // The socket comes from the network's own factory, so it is bound to
                            // the requested Wi-Fi network rather than to whatever network is the
                            // default.
                            socket = network.socketFactory.createSocket()
                            // Uses a 3000 ms timeout; a timeout or refusal lands in the catch
                            // block with connectState still 0, so the finally block reports
                            // onConnectFailed.
                            socket!!.connect(InetSocketAddress(host, port), 3000)
                            LogTool.writeDebug(TAG, "Wi-Fi onAvailable connect success")
                            val os = socket!!.getOutputStream()
                            val ins = socket!!.getInputStream()
                            outputStream = os
                            inputStream = ins
                            // Writes are taken before onNotifySuccess starts the ELM327 handshake
                            // on its own thread, so the handshake's first command is not dropped.
                            connected = true
                            ysConnectResultInterface.onNotifySuccess()
                            // Set only after onNotifySuccess returns, so an exception thrown
                            // inside that callback is still reported as a connect failure rather
                            // than a disconnect.
                            connectState = 1

                            // The loop ends when disconnect clears the flag or when a read throws
                            // an IOException; closing the socket from disconnect unblocks a
                            // pending read in this way.
                            while (connected) {
                                val buffer = ByteArray(1024)
                                try {
                                    val count = inputStream!!.read(buffer)
                                    // Copies exactly the bytes read, so recvBlock never sees the
                                    // unused tail of the 1024-byte buffer.
                                    val newBuffer = ByteArray(count)
                                    System.arraycopy(buffer, 0, newBuffer, 0, count)

                                    val str = String(buffer, 0, count, Charsets.UTF_8)
                                    LogTool.writeDebug(TAG, "str:$str")
                                    recvBlock?.invoke(newBuffer)
                                } catch (e: IOException) {
                                    LogTool.writeError(TAG, "isConnect read error:$e")
                                    connected = false
                                }
                            }
                        }catch (e : Exception){
                            LogTool.writeError(TAG, "isConnect error:$e")
                        } finally {
                            LogTool.writeDebug(TAG, "isConnect finally")
                            // Each cleanup step has its own try, so a failed shutdownOutput still
                            // lets the close run. Nulling the socket afterwards lets a later
                            // connect proceed instead of returning early.
                            try {
                                socket?.shutdownOutput()
                            }catch (e: Exception){
                                e.printStackTrace()
                            }
                            try {
                                socket?.close()
                            }catch (e: Exception){
                                e.printStackTrace()
                            }
                            socket = null
                            // This choice decides whether a failure moves the chain to the next
                            // config (onConnectFailed) or ends the session (onDisconnect).
                            if(connectState == 0){
                                ysConnectResultInterface.onConnectFailed()
                            }else{
                                ysConnectResultInterface.onDisconnect()
                            }
                        }
                    }
                }

                override fun onLosing(network: Network, maxMsToLive: Int) {
                    // 当网络即将失效时调用
                    LogTool.writeDebug(TAG, "Wi-Fi onLosing")
                }

                override fun onLost(network: Network) {
                    // 当网络失效时调用
                    LogTool.writeDebug(TAG, "Wi-Fi onLost")
                    // While a socket is still connected, the read loop's finally block reports the
                    // end itself, so this callback stays silent to avoid a second onDisconnect.
                    if (socket?.isConnected == true) {
                        return
                    }
                    ysConnectResultInterface.onDisconnect()
                }

                override fun onUnavailable() {
                    LogTool.writeDebug(TAG, "Wi-Fi onUnavailable")
                    if (socket?.isConnected == true) {
                        return
                    }
                    ysConnectResultInterface.onDisconnect()
                }

                override fun onCapabilitiesChanged(
                        network: Network,
                        networkCapabilities: NetworkCapabilities
                ) {
                    // 当网络的特性发生变化时调用
                    LogTool.writeDebug(TAG, "Wi-Fi onCapabilitiesChanged")
                }

                override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
                    // 当网络的阻塞状态发生变化时调用
                    LogTool.writeDebug(TAG, "Wi-Fi onBlockedStatusChanged")
                }
            }

            // Runs on its own thread, so the callback events are set up without blocking the
            // caller of connect.
            connectivityManager.requestNetwork(networkRequest, networkCallback!!)
        }
    }

    override fun write(data: ByteArray) {
        // Data written while not connected is dropped with no error. A failed write calls
        // disconnect, which closes the socket; the read thread then exits and reports
        // onDisconnect.
        if (!isConnected) {
            return
        }
        try {
            outputStream?.write(data)
        }catch (e: Exception){
            e.printStackTrace()
            disconnect()
        }
    }

    // Prevents overlapping ELM327 connection attempts
    private var elm327lock = false
    /**
     * The flag is checked and set under the lock, so a second call made while a handshake is
     * running returns without any callback. A true result reports onConnectSuccess, and false or a
     * missing block reports onConnectELM327Failed. The flag is cleared only after the callback
     * returns.
     */
    override fun connectELM327() {
        synchronized(this) {
            if (elm327lock) {
                return
            }
            elm327lock = true
        }
        thread {
            LogTool.writeImportant(TAG, "connectELM327Block start")
            val finish = connectELM327Block?.invoke()
            if(finish == true){
                ysConnectResultInterface.onConnectSuccess()
            }else{
                ysConnectResultInterface.onConnectELM327Failed()
            }
            LogTool.writeImportant(TAG, "connectELM327Block end $finish")
            synchronized(this) {
                elm327lock = false
            }
        }
    }

    /**
     * Reports success on a new thread and only afterwards zeroes both retry counters on the
     * callback object.
     */
    override fun connectSuccessSkipReadyCheck(){
        thread {
            LogTool.writeImportant(TAG, "connectSuccessSkipReadyCheck")
            ysConnectResultInterface.onConnectSuccess()
            ysConnectResultInterface.sppRetryCount = 0
            ysConnectResultInterface.bleRetryCount = 0
        }
    }

    /**
     * Clearing the flag and closing the socket end the read loop. Unregistering the network
     * callback stops later Wi-Fi loss events from firing onDisconnect again.
     */
    override fun disconnect() {
        connected = false

        socket?.close()
        socket = null

        val connectivityManager = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        try {
            networkCallback?.let {
                connectivityManager.unregisterNetworkCallback(it)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
