/*
 * Immutable record tying one function detail, by funcDetailId, to a car module's ports, file
 * content and flash settings.
 */
package com.talmedex.ysnetwork.entity.func

data class FuncParamDetailBean(
    val id: Int,
    val funcDetailId: Int,
    val carModuleId: Int,
    val carModuleLogicName: String,
    val carModuleName: String,
    val carModuleSendPort: String,
    val carModuleRecvPort: String,
    val carModuleCustomParam: String,
    val fileName: String,
    val content: String,
    val flashSort:Int,
    val flashType:String
)
