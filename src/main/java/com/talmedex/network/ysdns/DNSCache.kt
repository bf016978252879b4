/*
 * Keeps one shared map from host names to IP strings, together with a DnsManager built on three
 * UDP resolvers and one DNS-over-HTTPS resolver. addHost seeds each entry with the host itself.
 * refreshDNS later resolves every key in the background and overwrites the value with an IPv4
 * address. getIPWithHost returns the stored value, or its input on a miss, so callers can spot a
 * resolved entry because the result differs from the host. Hosts must be added before refreshDNS
 * runs, and every access to the map synchronizes on it.
 */
package com.talmedex.network.ysdns

import cn.selranix.logtool.LogTool
import com.qiniu.android.dns.DnsManager
import com.qiniu.android.dns.IResolver
import com.qiniu.android.dns.NetworkInfo
import com.qiniu.android.dns.dns.DnsUdpResolver
import com.qiniu.android.dns.dns.DohResolver
import java.io.IOException
import kotlin.concurrent.thread

class DNSCache {
    companion object {
        /**
         * Single instance that HttpDns reads from, so all callers share one map and one
         * DnsManager.
         */
        val shared = DNSCache()
        private val TAG by lazy { DNSCache::class.java.simpleName }
    }

    /**
     * Public so HttpDns can query the same resolvers directly.
     */
    val dnsManager: DnsManager

    /**
     * The value is either the key itself, which means not yet resolved, or an IP string that
     * setHost stored.
     */
    private val dnsCacheDict = mutableMapOf<String, String>()

    init {
        val dnses = ArrayList<IResolver>()
        dnses.add(DnsUdpResolver("119.29.29.29"))
        dnses.add(DnsUdpResolver("8.8.8.8"))
        dnses.add(DnsUdpResolver("1.1.1.1"))
        dnses.add(DohResolver("https://dns.alidns.com/dns-query"))
        dnsManager = DnsManager(NetworkInfo.normal, dnses.toTypedArray())
    }

    fun addHost(host: String) {
        var url1 = host
        synchronized(dnsCacheDict) {
            // Strip the scheme and trailing slashes so only the host name is cached
            if (url1.startsWith("https://")) {
                url1 = url1.substring(8)
            } else if (url1.startsWith("http://")) {
                url1 = url1.substring(7)
            }
            while (url1.endsWith("/")) {
                url1 = url1.substring(0, url1.length - 1)
            }
            // Re-adding a host replaces an IP it already holds with the host name until the next
            // refresh.
            dnsCacheDict[url1] = url1
        }
    }

    fun getIPWithHost(host: String): String {
        synchronized(dnsCacheDict) {
            // Lookup is by exact key, so callers must pass the normalized host, not a URL.
            return dnsCacheDict[host] ?: host
        }
    }

    fun printAll() {
        synchronized(dnsCacheDict) {
            LogTool.writeNetwork(
                TAG,
                dnsCacheDict.toString()
            )
        }
    }

    /**
     * Resolves every cached host on a background thread and stores the first matching record as its IP.
     */
    fun refreshDNS() {
        // Returns at once; the results land in the map later, from this worker thread.
        thread {
            // Keys are copied under the lock so the network queries run without holding it, and so
            // setHost can change the map while this loop runs.
            val snapshot = mutableListOf<String>()
            synchronized(dnsCacheDict) {
                snapshot.addAll(dnsCacheDict.keys)
            }
            for (host in snapshot) {
                try {
                    val dnsInfoList = dnsManager.queryRecords(host)
                    for (dnsInfo in dnsInfoList) {
                        // Type 1 is the DNS A record; only the first one is kept, and a host with
                        // none keeps its previous value.
                        if (dnsInfo.type == 1) {
                            setHost(
                                host,
                                dnsInfo.value
                            )
                            break
                        }
                    }
                } catch (e: IOException) {
                    LogTool.writeNetwork(
                        TAG,
                        host + " " + e.message
                    )
                } catch (e: Exception) {
                    LogTool.writeNetwork(
                        TAG,
                        "$host $e"
                    )
                }
            }
            printAll()
        }
    }

    /**
     * Also inserts hosts that were never passed to addHost.
     */
    fun setHost(host: String, ip: String) {
        synchronized(dnsCacheDict) {
            dnsCacheDict[host] = ip
            LogTool.writeNetwork(
                TAG,
                "setHost $host $ip"
            )
        }
    }
}
