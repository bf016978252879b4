package com.talmedex.ysnetwork.entity.func

import androidx.annotation.Keep

/**
 * Description:功能列表返回结果
 *
 */
@Keep
data class FuncListResultBean(
    val total: Int,
    val list: List<FuncBean>
)
