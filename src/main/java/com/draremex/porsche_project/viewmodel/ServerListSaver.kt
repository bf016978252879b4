package com.draremex.porsche_project.viewmodel

import cn.selranix.logtool.cn.selranix.logtool.LogToolUpload
import com.talmedex.network.ysdns.DNSCache
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.HttpConstant
import com.talmedex.ysnetwork.entity.ServerListInfo
import java.util.ArrayList
import kotlinx.coroutines.flow.FlowCollector

/**
 * 自定义 FlowCollector (方法配置)
 */
object ServerListSaver : FlowCollector<BaseResponse<ArrayList<ServerListInfo>>> {
    /**
     * Collects the value emitted by the upstream
     * Implementations of [FlowCollector.emit] should not capture this value in a collection
     * or otherwise store it for use outside of the collect call. Collectors should treat
     * this value as if it would be re-used and mutated as the flow continues processing.
     * In particular, if the value is a mutable object, only the value's state as of
     * when it was passed to emit should be treated as correct.
     */
    override suspend fun emit(response: BaseResponse<ArrayList<ServerListInfo>>) {
        // A null result throws here. An empty list leaves every setting unchanged, and return
        // below means only the first entry is ever read.
        response.result!!.apply {
            // Only the first server entry is applied
            this.forEach { serverList ->
                val data = serverList.tcp.split(":")
                // For "host:9000" only "host" is kept and the port is dropped. Any other colon
                // count leaves TCP_BASE_URL unchanged.
                if (data.size == 2) {
                    val tcpUrl = data[0]
                    DNSCache.shared.addHost(tcpUrl)
                    HttpConstant.TCP_BASE_URL = tcpUrl
                }

                HttpConstant.BASE_URL = serverList.api

                // A null or empty log address leaves the log server as it was.
                if (!serverList.log.isNullOrEmpty()) {
                    LogToolUpload.logServer = serverList.log
                }

                DNSCache.shared.apply {
                    addHost(serverList.api)
                    refreshDNS()
                }
                return
            }
        }
    }
}
