package com.talmedex.ysnetwork.entity.func.record

/**
 * 保养保单
 */
data class MaintenanceBean (
    val id:Int,//唯一自增id
    val name:String,//保单名称
    val vin:String,//车架号
    val userId:Int,//用户id
    val backupTime:Long,//创建/备份时间
    val data:String,//保单文件url
    val createTime:String//yyyy-MM-dd  日期
)
