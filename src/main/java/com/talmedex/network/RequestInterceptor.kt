package com.talmedex.network

import cn.selranix.logtool.LogTool
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * First in the chain: records each outgoing request (method and URL, never the body) in the
 * network log, then passes it on unchanged.
 */
class RequestInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        LogTool.writeNetwork("requestInterceptor", "${request.method} ${request.url}")
        return chain.proceed(request)
    }
}
