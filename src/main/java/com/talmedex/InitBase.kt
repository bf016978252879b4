/*
 * Prepares networking at startup: picks server hosts for the debug flag and flavor, registers the
 * backend, log and fixed hosts with DNSCache, refreshes it, then gives the log uploader an OkHttp
 * client with 60-second timeouts that resolves names through HttpDns.
 */
package com.talmedex

import android.content.Context

import cn.selranix.logtool.cn.selranix.logtool.LogToolUpload

import com.talmedex.network.ysdns.DNSCache
import com.talmedex.network.ysdns.HttpDns
import com.talmedex.ysnetwork.HttpConstant

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import okhttp3.OkHttpClient

object InitBase {
    @JvmStatic
    fun initBase(context: Context, isDebug: Int, flavor: String) {
        // Runs before TCP_BASE_URL and BASE_URL are read, so any host it selects is the one
        // registered below.
        HttpConstant.setServerHostForDebug(isDebug, flavor)
        var dns_set = HttpConstant.TCP_BASE_URL
        DNSCache.shared.addHost(dns_set)
        dns_set = HttpConstant.BASE_URL
        DNSCache.shared.addHost(dns_set)
        dns_set = LogToolUpload.logServer
        DNSCache.shared.addHost(dns_set)
        dns_set = "img.service.example"
        DNSCache.shared.addHost(dns_set)

        dns_set = "com.service.example"
        DNSCache.shared.addHost(dns_set)

        dns_set = "cdn.service.example"
        DNSCache.shared.addHost(dns_set)

        dns_set = "logsg.logs.example"
        DNSCache.shared.addHost(dns_set)

        dns_set = "logfra.logs.example"
        DNSCache.shared.addHost(dns_set)

        dns_set = "loggg.logs.example"
        DNSCache.shared.addHost(dns_set);

        // Called once after all nine addHost calls, so every host is registered before the refresh
        // runs.
        DNSCache.shared.refreshDNS()

        LogToolUpload.setOKHttpClient(
            OkHttpClient.Builder()
                .dns(HttpDns())
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build()
        )

    }
}
