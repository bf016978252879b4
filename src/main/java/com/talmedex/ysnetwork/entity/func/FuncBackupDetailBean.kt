/*
 * Carries one backup's file name, content and creation time, along with the module id, names, send
 * and receive ports and custom parameter.
 */
package com.talmedex.ysnetwork.entity.func

/**
 * No property has a default, so every value must be passed when it is constructed.
 */
data class FuncBackupDetailBean(
    val id: Int,
    val carModuleId: Int,
    val filename: String,
    val content: String,
    val createTime: String,
    val carModuleName: String,
    val carModuleLogicName: String,
    val carModuleSendPort: String,
    val carModuleRecvPort: String,
    val carModuleCustomParam: String,
)
