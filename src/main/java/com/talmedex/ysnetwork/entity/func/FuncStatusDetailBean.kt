/*
 * Holds one detail entry that belongs to a function; @Keep stops code shrinking from removing or
 * renaming it.
 */
package com.talmedex.ysnetwork.entity.func

import androidx.annotation.Keep

@Keep
data class FuncStatusDetailBean(
    val funcId: Int,
    val id: Int,
    val logicName: String,
    val name: String,
    val remark: String
)
