/*
 * Tracks the device's networks and lets the app send all of its traffic over cellular or go back
 * to the system default. One shared callback, registered once, records each network's transport in
 * a map keyed by network handle. After every capability change or loss it publishes a copy of that
 * map through networkInfoLiveData. The companion's setCellularNetwork and setDefaultNetwork set
 * isCellularNetworkNeed and then either request cellular or unbind the process. While that flag is
 * set, any lost network triggers a new cellular request, and each switch starts a background
 * three-count ping that is only logged.
 */
package com.draremex.porsche_project.ext

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.annotation.RequiresPermission
import cn.selranix.logtool.LogTool
import com.blankj.utilcode.util.Utils
import com.spectrum.android.ping.Ping
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import com.talmedex.network.ysdns.DNSCache
import com.talmedex.ysnetwork.HttpConstant
import java.net.InetAddress
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.MutableSharedFlow

class NetworkCallbackImpl : ConnectivityManager.NetworkCallback() {

    companion object {
        private const val TAG = "NetworkCallbackImpl"

        /**
         * Created when the companion is first used. Its construction reads Utils.getApp(), so the
         * app context must already be set by then.
         */
        val instance = NetworkCallbackImpl()

        /**
         * Keys equal each NetworkInfo's networkId. A repeated capability change for the same
         * network replaces its entry and keeps its original place in iteration order.
         */
        private val networkInfoMap = LinkedHashMap<Long, NetworkInfo>()
        /**
         * Receives a fresh copy of the map after each change, so collectors never hold the live,
         * mutable map.
         */
        val networkInfoLiveData: MutableSharedFlow<Map<Long, NetworkInfo>> = DefaultMutableSharedFlow()

        @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
        fun registerNetworkStatusChangedListener() {
            val cm = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val networkRequest = NetworkRequest.Builder().build()
            cm.registerNetworkCallback(networkRequest, instance)

            // Starts from the unbound default route and drops any leftover cellular request.
            setDefaultNetwork()
        }

        fun setCellularNetwork() {
            // Set before requesting, so that onLost keeps re-requesting cellular from then on.
            instance.isCellularNetworkNeed = true
            instance.setCellularNetwork()
        }

        fun setDefaultNetwork() {
            // Cleared first, so onLost stops re-requesting cellular.
            instance.isCellularNetworkNeed = false
            instance.releaseCellularRequest()
            val cm = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Passing null removes the process binding made in the cellular onAvailable, so
            // sockets follow the system default again.
            cm.bindProcessToNetwork(null)

            kotlin.concurrent.thread {
                try {
                    val ipCur: String = DNSCache.shared.getIPWithHost(HttpConstant.TCP_BASE_URL)
                    // Each dotted part is parsed and narrowed to a byte, and values above 127
                    // wrap. For example, 192 becomes -64, which getByAddress reads as the same
                    // octet. A host that is not dotted decimal throws here and lands in the catch
                    // below.
                    val numList = ipCur.split(".").map { it.toInt().toByte() }
                    val ipAddress = InetAddress.getByAddress(numList.toByteArray())
                    val ping = Ping(ipAddress, object : Ping.PingListener {
                        override fun onPing(timeMs: Long, count: Int) {
                            LogTool.writeDebug(TAG, "Default Ping #$count ms: $timeMs ip: ${ipAddress.hostAddress}")
                        }

                        override fun onPingException(e: Exception, count: Int) {
                            LogTool.writeDebug(TAG, "Default Ping #$count ip: ${ipAddress.hostAddress}")
                        }
                    })
                    ping.setCount(3)
                    // Runs on this worker thread, and the results are only logged.
                    ping.run()
                } catch (e: Exception) {
                    LogTool.writeDebug(TAG, "setDefaultNetwork Ping Exception: $e")
                }
            }
        }
    }

    /**
     * Read by onLost: while true, each lost network leads to a new cellular request.
     */
    var isCellularNetworkNeed = false

    /**
     * Holds the single outstanding cellular request so it can be unregistered. It is null when no
     * request is active.
     */
    private var cellularCallback: ConnectivityManager.NetworkCallback? = null

    @Synchronized
    private fun releaseCellularRequest() {
        // Unregistering the callback also withdraws the request made with requestNetwork.
        cellularCallback?.let { cm.unregisterNetworkCallback(it) }
        cellularCallback = null
    }

    val cm = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        LogTool.writeDebug(TAG, "onAvailable: $network")
    }


    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
        super.onBlockedStatusChanged(network, blocked)
        LogTool.writeDebug(TAG, "onBlockedStatusChanged: $network, $blocked")
    }

    override fun onCapabilitiesChanged(
        network: Network,
        cap: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, cap)
        // Validation affects only these log lines; the map below is updated either way.
        if (cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            if (cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                LogTool.writeDebug(TAG, "onCapabilitiesChanged: WIFI 可用")
            } else if (cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                LogTool.writeDebug(TAG, "onCapabilitiesChanged: 蜂窝网络 可用")
            } else {
                LogTool.writeDebug(TAG, "onCapabilitiesChanged: 其他网络 可用")
            }
        }

        // Wi-Fi is tested first, so a network that reports both Wi-Fi and cellular is recorded as
        // WIFI.
        if (cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            networkInfoMap.apply { put(network.networkHandle, NetworkInfo(network.networkHandle, NetworkType.WIFI)) }.let { networkInfoLiveData.ioEmit(it.toMap()) }
        } else if (cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            networkInfoMap.apply { put(network.networkHandle, NetworkInfo(network.networkHandle, NetworkType.CELLULAR)) }.let { networkInfoLiveData.ioEmit(it.toMap()) }
        } else {
            networkInfoMap.apply { put(network.networkHandle, NetworkInfo(network.networkHandle, NetworkType.OTHER)) }.let { networkInfoLiveData.ioEmit(it.toMap()) }
        }

        LogTool.writeDebug(TAG, "onCapabilitiesChanged: $network, $cap")
    }

    override fun onLinkPropertiesChanged(network: Network, lp: LinkProperties) {
        super.onLinkPropertiesChanged(network, lp)
        LogTool.writeDebug(TAG, "onLinkPropertiesChanged: $network, $lp")
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {
        super.onLosing(network, maxMsToLive)
        LogTool.writeDebug(TAG, "onLosing: $network")
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // Stops right after removing, because continuing to iterate a LinkedHashMap after remove
        // would throw ConcurrentModificationException.
        for ((key, value) in networkInfoMap.entries) {
            if (value.networkId == network.networkHandle) {
                networkInfoMap.remove(key)
                break
            }
        }
        // Emits even when no entry matched, so collectors still get the current map after a loss.
        networkInfoLiveData.ioEmit(networkInfoMap.toMap())
        LogTool.writeDebug(TAG, "onLost: $network")

        // Any lost network, not only a cellular one, reissues the cellular request while it is
        // wanted.
        if (isCellularNetworkNeed) {
            setCellularNetwork()
        }
    }

    override fun onUnavailable() {
        super.onUnavailable()
        LogTool.writeDebug(TAG, "onUnavailable")
    }

    @Synchronized
    fun setCellularNetwork() {
        // Dropping the earlier request first keeps at most one cellular request alive.
        releaseCellularRequest()
        val builder = NetworkRequest.Builder()
        // Asks for a cellular network with internet capability, which the system keeps up until
        // the request is released.
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val request = builder.build()

        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                LogTool.writeDebug(TAG, "setCellularNetwork: onAvailable $network")
                // 绑定到进程，之后的请求都走蜂窝网络
                cm.bindProcessToNetwork(network)
                kotlin.concurrent.thread {
                    try {
                        val ipCur: String = DNSCache.shared.getIPWithHost(HttpConstant.TCP_BASE_URL)
                        // Uses the same dotted-decimal parsing as setDefaultNetwork, and failures
                        // are caught and logged.
                        val numList = ipCur.split(".").map { it.toInt().toByte() }
                        val ipAddress = InetAddress.getByAddress(numList.toByteArray())
                        val ping = Ping(ipAddress, object : Ping.PingListener {
                            override fun onPing(timeMs: Long, count: Int) {
                                LogTool.writeDebug(TAG, "CELLULAR Ping #$count ms: $timeMs ip: ${ipAddress.hostAddress}")
                            }

                            override fun onPingException(e: Exception, count: Int) {
                                LogTool.writeDebug(TAG, "CELLULAR Ping #$count ip: ${ipAddress.hostAddress}")
                            }
                        })
                        ping.setCount(3)
                        ping.run()
                    } catch (e: Exception) {
                        LogTool.writeDebug(TAG, "setCellularNetwork Ping Exception: $e")
                    }
                }
            }

            // Only logs here. The new request comes from the outer onLost when
            // isCellularNetworkNeed is set.
            override fun onLost(network: Network) {
                super.onLost(network)
                LogTool.writeDebug(TAG, "setCellularNetwork: onLost $network")
            }
        }
        // Stored before requestNetwork so that a later release can unregister it.
        cellularCallback = callback
        cm.requestNetwork(request, callback)
    }
}
