package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep

/*
* 模拟APP获取的远程配置
* */
@Keep
data class ServerListBean(var fbLogin:Boolean)
