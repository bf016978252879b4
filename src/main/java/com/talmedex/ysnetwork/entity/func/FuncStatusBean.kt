/*
 * Groups one function's id and name with its list of detail entries.
 */
package com.talmedex.ysnetwork.entity.func

data class FuncStatusBean(
    val funcId: Int,
    val funcName: String,
    val funcDetailList: List<FuncStatusDetailBean>
)
