package com.talmedex.ysdatareport

/**
 * event_time is in seconds (milliseconds / 1000); data is raw text, often JSON.
 */
data class UploadEvent (
    //自定义的事件类型, 如 登录
    var type: String,

    //事件触发的时间
    var event_time: Long,

    //客户端事件时间的其他信息
    var data: String = ""
)
