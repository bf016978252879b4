package cn.selranix.youshengpad2.scanreport

import cn.selranix.ysandroidsdk.ysui.bean.TroubleCode

/***************************************
 * 描述: 带有增强型诊断系统的自动扫描报告中ECU系统数据Bean
 ***************************************/

data class EnhancedEcuInfoBean(
    val ecuName: String,
    val dtcList: MutableList<TroubleCode>,
    var hasExpand: Boolean = false
)
