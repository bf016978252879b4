/*
 * Supplies OkHttp with name resolution that first asks the shared DNSCache resolvers. A non-empty
 * answer is turned into addresses from its type 1 records, and an empty answer goes to the system
 * resolver. When the query throws IOException, it tries the IP that DNSCache last stored for the
 * host. If there is none or it cannot be parsed, it uses the system resolver.
 */
package com.talmedex.network.ysdns

import cn.selranix.logtool.LogTool
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

class HttpDns : Dns {
    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        try {
            val records = DNSCache.shared.dnsManager.queryRecords(hostname)

            if (records.isNotEmpty()) {
                val list = mutableListOf<InetAddress>()
                records.forEach {
                    if (it.type == 1) {
                        // The value is a literal IP, so getByName parses it without another
                        // lookup.
                        list.add(InetAddress.getByName(it.value))
                    }
                }
                LogTool.writeDebug("HttpDns", "lookup==$hostname hit result:$list")
                return list
            } else {
                return Dns.SYSTEM.lookup(hostname)
            }
        } catch (exception: IOException) {
            LogTool.writeDebug("HttpDns", "lookup==$hostname error:$exception")
            try {
                // Fall back to the IP cached for this host, if any
                val ip = DNSCache.shared.getIPWithHost(hostname)
                // getIPWithHost gives back the hostname itself when no resolved IP is stored.
                if(ip != hostname) {
                    val inetAddresses = mutableListOf<InetAddress>()
                    val components = ip.split(".")
                    val bytes = ByteArray(4)
                    for((i, value) in components.withIndex()) {
                        bytes[i] = value.toInt().toByte()
                    }
                    inetAddresses.add(InetAddress.getByAddress(bytes))
                    return inetAddresses
                }
            } catch (e: Exception) {
                LogTool.writeDebug("HttpDns", "lookup==$hostname from dnscache error:$e")
            }
            LogTool.writeDebug("HttpDns", "lookup==$hostname miss use system dns")
            return Dns.SYSTEM.lookup(hostname)
        }
    }
}
