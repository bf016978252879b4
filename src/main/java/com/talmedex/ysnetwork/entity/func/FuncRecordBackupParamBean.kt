package com.talmedex.ysnetwork.entity.func

/**
 *备份/恢复详情中的参数结构
 */
data class FuncRecordBackupParamBean(
    var id:Int = 0,
    var carModuleFirewarename:String,
    var remark :String = "",
    var backupGroupList:List<BackupGroupList>,
    var createTimeTemp:Long = 0L,
    var updateTimeTemp:Long = 0L
)
