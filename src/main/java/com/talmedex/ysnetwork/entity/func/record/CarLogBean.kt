package com.talmedex.ysnetwork.entity.func.record

/**
 * 车况日志 bean
 */
data class CarLogBean (
    val id:Int,//唯一自增id
    val vin:String,//车架号
    val userId:Int,//用户id
    val connectTime:Long,//链接时间
    val data:String,//车况日志文件
    val createTime:String//创建时间
)
