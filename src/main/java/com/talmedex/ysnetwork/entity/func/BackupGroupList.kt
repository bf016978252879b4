/*
 * Holds one backup entry: module names, ports and custom parameter, the car VIN, the firmware ids,
 * the file name and content, a remark and timestamps.
 */
package com.talmedex.ysnetwork.entity.func

/**
 * Every property has a default, so the class also gets a no-argument constructor, and any omitted
 * argument becomes an empty string or zero.
 */
data class BackupGroupList(
    val carModuleCustomParam: String = "",
    val carModuleFirewarenameCreateTime: String = "",
    val carModuleId: Int = 0,
    val carModuleLogicName: String = "",
    val carModuleName: String = "",
    val carModuleRecvPort: String = "",
    val carModuleSendPort: String = "",
    val carVin: String = "",
    val content: String = "",
    val createTime: String = "",
    val filename: String = "",
    val firewareId: Int = 0,
    val firewareName: String = "",
    val id: Int = 0,
    val remark: String = "",
    val updateTime: String = ""
)
