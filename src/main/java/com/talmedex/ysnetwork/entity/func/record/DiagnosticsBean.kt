package com.talmedex.ysnetwork.entity.func.record

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 诊断报告
 */
@Keep
data class DiagnosticsBean (
    val id:Int,//唯一自增id
    val name:String,//报告名称
    val vin:String,//车架号
    val userId:Int,//用户id
    val backupTime:Long,//创建/备份时间
    val data:String,//诊断报告文件url
    val createTime:String//yyyy-MM-dd  日期
):Serializable
