/*
 * Creates the Retrofit ApiService on an OkHttp client with custom DNS, request, decode and logging
 * interceptors. One timeout is used for connect, read and write. The apiService property builds
 * the service once, on first use, with the 10-second default.
 */
package com.talmedex.network

import cn.selranix.logtool.LogTool
import com.talmedex.network.ysdns.HttpDns
import com.talmedex.ysnetwork.ApiService
import com.talmedex.ysnetwork.HttpConstant
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

// 默认超时时间（单位：秒）
const val defaultTimeout = 10L

val apiService: ApiService by lazy { createApiService() }

fun createApiService( timeout: Long = defaultTimeout): ApiService {
    // Interceptors see the request in the order added and the response in reverse order, so the
    // logger sees the response before DecodeInterceptor decrypts it.
    val okHttpClient = OkHttpClient.Builder()
        .dns(HttpDns())
        //添加请求拦截器
        .addInterceptor(RequestInterceptor())
        //添加解密拦截器，解密服务返回数据。
        .addInterceptor(DecodeInterceptor())
        .addInterceptor(getHttpLoggingInterceptor())
        .connectTimeout(timeout, TimeUnit.SECONDS)
        .readTimeout(timeout, TimeUnit.SECONDS)
        .writeTimeout(timeout, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
    okHttpClient.build()

    // Converter factories are tried in the order added, so scalar types such as String are handled
    // before Gson gets them.
    return Retrofit.Builder()
        .client(okHttpClient.build())
        .baseUrl(HttpConstant.BASE_URL)
        //加一个返回String类型的StringConverter
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
}


private fun getHttpLoggingInterceptor(): HttpLoggingInterceptor {
    val instance = HttpLoggingInterceptor { message -> LogTool.writeDebug("okhttp", message) }
    // HEADERS logs request and response lines with headers, but no bodies.
    instance.level = HttpLoggingInterceptor.Level.HEADERS
    return instance
}
