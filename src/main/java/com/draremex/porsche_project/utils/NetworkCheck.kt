/*
 * Periodically measures network latency and reports it as analytics events. Creating the instance
 * schedules a timer task that first times connections to two public sites, then times a
 * server-list request to the app's own service. It converts each millisecond result to seconds,
 * logs the values and sends them through YSDataReport. A failed measurement comes back as -1,
 * which lets the task flag the case where the public internet is reachable but the service is not.
 */
package com.draremex.porsche_project.utils

import cn.selranix.logtool.LogTool
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.talmedex.network.RequestUtil
import com.talmedex.network.getApiService
import com.talmedex.ysdatareport.YSDataReport
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

class NetworkCheck {
    private val timeoutDuration: Long = 5000 // 5秒超时时间

    companion object {
        private val TAG = NetworkCheck::class.java.simpleName
        private val shared = NetworkCheck()

        private const val GoogleURL = "https://www.google.com"
        private const val AppleURL = "https://www.apple.com"
    }

    private val timer: Timer = Timer()

    init {
        // Measure public and service network delays and report them every five minutes
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                // runBlocking keeps the timer thread occupied until all three measurements finish.
                // The async block is awaited at once, so the checks effectively run one after
                // another.
                runBlocking {
                    val googleDelay = checkNetworkDelay(GoogleURL)
                    val appleDelay = checkNetworkDelay(AppleURL)
                    val result = async {
                        val serverDelay = checkServiceNetworkDelay()
                        serverDelay
                    }
                    val serverDelay = result.await()
                    // Milliseconds become seconds, for example 250 ms gives 0.25 and a failed -1
                    // gives -0.001.
                    val google = googleDelay * 1.00 / 1000.00
                    LogTool.writeDebug(TAG, "Google network delay: $google")
                    val apple = appleDelay * 1.00 / 1000.00
                    LogTool.writeDebug(TAG, "Apple network delay: $apple")
                    val server = serverDelay * 1.00 / 1000.00
                    LogTool.writeDebug(TAG, "Service network delay: $server")

                    val paramsToLog = mapOf<String, Any>(
                        "google" to google,
                        "network" to apple,
                        "server" to server
                        )
                    YSDataReport.shared.logEvent("network_access_info", paramsToLog)
                    // Only a positive public delay counts as reachable, so this extra event fires
                    // when the service call failed and at least one public site answered.
                    if (serverDelay == -1L && (googleDelay > 0 || appleDelay > 0)) {
                        YSDataReport.shared.logEvent("network_cannot_access_server", paramsToLog)
                    }

                }
            }
        }
        // The first run starts immediately, then repeats every 300,000 ms.
        timer.schedule(task, 0L, 1000L * 60 * 5)
    }

    private fun checkNetworkConnectivity(urlString: String): Long {
        val url = URL(urlString)
        val startTime = System.currentTimeMillis()
        val conn: HttpURLConnection =
            FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        conn.connectTimeout = timeoutDuration.toInt()
        conn.readTimeout = timeoutDuration.toInt()
        try {
            conn.connect()
        } catch (e: IOException) {
            // 连接或读取失败，可能没有网络连接或服务不可用
            return -1
        } finally {
            conn.disconnect()
        }
        // The end time is taken after the finally block, so the figure covers opening, connecting
        // and disconnecting.
        val endTime = System.currentTimeMillis()
        return endTime - startTime
    }

    fun checkNetworkDelay(urlString: String): Long {
        return checkNetworkConnectivity(urlString)
    }

    suspend fun checkServiceNetworkDelay(): Long {
        // Timing starts before the empty request body is built, so that work is included in the
        // delay.
        val startTime = System.currentTimeMillis()
        var params = JSONObject()
        val reqBody = RequestUtil.getRequestString(params)
        // Any exception from the call, not only I/O errors, yields -1 instead of a delay.
        return try {
            getApiService().getServerList(reqBody)
            val endTime = System.currentTimeMillis()
            (endTime - startTime)
        } catch (e: Exception) {
            -1
        }
    }
}
