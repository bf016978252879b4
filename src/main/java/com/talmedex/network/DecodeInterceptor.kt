/*
 * Decrypts every response body with ServiceHub.decodeData and rebuilds the response around the
 * plaintext. When the decoded JSON has errcode 200 or 107, it clears the stored login and user
 * info and posts an EventbusLogOut event. On any exception it logs the request and falls back to
 * the raw response or a fresh proceed.
 */
package com.talmedex.network

import cn.selranix.logtool.LogTool
import com.talmedex.LoginModel
import com.talmedex.eventBus.EventbusLogOut
import com.talmedex.ysnetwork.HttpConstant
import crypto.ServiceHub
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class DecodeInterceptor(
    private val encryptionKey: String = HttpConstant.XXTEA_KEY,
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response: Response? = null
        var responseBody: String? = null
        try {

            // This random number only tags the debug log line, so the body length and the
            // decrypted text can be matched in the log.
            val i = (Math.random() * 100000).toInt()
            response = chain.proceed(request)
            // string() consumes the body, so the original response can't be returned as-is; every
            // return path builds a new body from this string.
            responseBody = response.body?.string()

            val decrypt: String = ServiceHub.decodeData(responseBody, encryptionKey)
            LogTool.writeDebug("xxxxxxafter", "$i ${responseBody?.length}\n$decrypt")

            // getInt throws if the text isn't JSON or lacks errcode, and the catch below then
            // returns the undecoded body.
            val errCode = JSONObject(decrypt).getInt("errcode")
            if (errCode == 200 || errCode == 107) {
                LoginModel.updateLoginBean(null)
                LoginModel.updateUserInfo(null)
                EventBus.getDefault().post(EventbusLogOut())
            }
            // The status, headers, request and protocol are copied from the network response, so
            // only the body changes.
            return Response.Builder()
                .body(decrypt.toResponseBody(response.body?.contentType()))
                .headers(response.headers)
                .message(response.message)
                .code(response.code)
                .request(response.request)
                .protocol(response.protocol)
                .build()
        } catch (e: Exception) {
            LogTool.writeNetwork("decodeInterceptor", "$e")
            LogTool.writeNetwork("decodeInterceptor", request.toString())
            // A failure after the first proceed returns that response with its undecoded body;
            // a failure of the proceed itself sends the request through the chain again.
            if (response != null) {
                // A null body string becomes an empty body.
                return response.newBuilder()
                    .body((responseBody ?: "").toResponseBody(response.body?.contentType()))
                    .build()
            }
            return chain.proceed(request)
        }

    }
}
