/*
 * Holds one auto-scan report: key, vehicle and adapter info, per-ECU results and a timestamp.
 * combine merges a newer scan into an older one, and the list methods split the ECUs by whether
 * they hold trouble codes.
 */
package cn.selranix.youshengpad2.scanreport

import cn.selranix.ysandroidsdk.interfaces.YSAdapterInfo
import cn.selranix.ysandroidsdk.interfaces.YSCarInfoStruct

/***************************************
 * 描述: 带有增强型诊断系统的自动扫描报告数据Bean
 ***************************************/

data class EnhancedAutoScanReportBean(
    var key: String,
    var carInfo: YSCarInfoStruct,
    var adapterInfo: YSAdapterInfo,
    var ecuList: MutableList<EnhancedEcuInfoBean>,
    val timestamp: Long
) {
    companion object {
        /**
         * The new report supplies key, car, adapter and timestamp. An old ECU is added only if no
         * new ECU shares its name. Example: old [A, B] and new [B, C] give [B, C, A], with B
         * coming from the new report.
         */
        fun combine(
            oldReportBean: EnhancedAutoScanReportBean,
            tempReportBean: EnhancedAutoScanReportBean
        ): EnhancedAutoScanReportBean {
            val key = tempReportBean.key
            val carInfo = tempReportBean.carInfo
            val adapterInfo = tempReportBean.adapterInfo
            val ecuList = tempReportBean.ecuList.toMutableList()
            
            // 合并旧报告中新报告没有的ECU
            oldReportBean.ecuList.forEach {
                val findedEcuInfo = tempReportBean.ecuList.find { ecuBean ->
                    ecuBean.ecuName == it.ecuName
                }
                if (findedEcuInfo == null) {
                    ecuList.add(it)
                }
            }
            return EnhancedAutoScanReportBean(key, carInfo, adapterInfo, ecuList, tempReportBean.timestamp)
        }
    }

    /**
     * Each call builds a new list, and together with noDtcEcuList it covers every ECU exactly
     * once.
     */
    fun dtcEcuList(): MutableList<EnhancedEcuInfoBean> {
        val dtcList = mutableListOf<EnhancedEcuInfoBean>()
        dtcList.addAll(ecuList.filter {
            it.dtcList.isNotEmpty()
        })
        return dtcList
    }

    fun noDtcEcuList(): MutableList<EnhancedEcuInfoBean> {
        val noDtcList = mutableListOf<EnhancedEcuInfoBean>()
        noDtcList.addAll(ecuList.filter {
            it.dtcList.isEmpty()
        })
        return noDtcList
    }
}
