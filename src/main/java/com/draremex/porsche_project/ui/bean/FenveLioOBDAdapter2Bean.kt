package com.draremex.porsche_project.ui.bean

import com.talmedex.ysconnect.OBDAdapterBean

/**
 * OBD蓝牙连接列表实体类
 */
data class FenveLioOBDAdapter2Bean(
    val obdAdapterBean: OBDAdapterBean,
    var isBlank: Boolean = false, //是否是空行
    var isSelect: Boolean = false, // 选中
    var isHint: Boolean = false,
)
