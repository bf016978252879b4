package com.talmedex.ysnetwork.entity.func

import androidx.annotation.Keep

/**
 * Description:功能列表请求参数
 *
 */
@Keep
data class FuncListRequestParams(
    val type: Int,
    val keywords: String?,//查询关键词
    val modelCode: String?,
    val brandCode: String?,
    val yearCode: String?,
    val carModelId: String?,
    val pageSize: Int,
    val pageCurrent: Int
)
