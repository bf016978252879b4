/*
 * Groups one function detail's identifiers with its per-module parameter entries.
 */
package com.talmedex.ysnetwork.entity.func

data class FuncParamBean(
    var funcDetailId:Int,
    var funcDetailLogicName:String,
    var funcDetailName:String,
    var funcParamList: List<FuncParamDetailBean>
)
