/*
 * Holds one OBD-II auto-scan report whose trouble codes are split into four views by the first
 * letter of strFaultCode. Each view is rebuilt from dtcList on every call, so it reflects later
 * changes to that list.
 */
package cn.selranix.youshengpad2.scanreport

import cn.selranix.ysandroidsdk.interfaces.YSAdapterInfo
import cn.selranix.ysandroidsdk.interfaces.YSCarInfoStruct

data class OBD2AutoScanReportBean(
    var key: String,
    var carInfo: YSCarInfoStruct,
    var adapterInfo: YSAdapterInfo,
    var dtcList: MutableList<OBD2TroubleCode>,
    val timestamp: Long
) {
    private var _isProScan = false
    val isProScan
        get() = _isProScan

    /**
     * Keeps codes that start with an uppercase "B", in their original order. The match is
     * case-sensitive, and codes with any other leading letter fall into none of the four views.
     */
    fun bDtcList(): MutableList<OBD2TroubleCode> {
        val list = mutableListOf<OBD2TroubleCode>()
        if (dtcList == null) {
            return list
        }
        dtcList.forEach {
            if (it.strFaultCode.startsWith("B")) {
                list.add(it)
            }
        }
        return list
    }

    /**
     * Same filter, with the prefix "C".
     */
    fun cDtcList(): MutableList<OBD2TroubleCode> {
        val list = mutableListOf<OBD2TroubleCode>()
        if (dtcList == null) {
            return list
        }
        dtcList.forEach {
            if (it.strFaultCode.startsWith("C")) {
                list.add(it)
            }
        }
        return list
    }

    /**
     * Same filter, with the prefix "P".
     */
    fun pDtcList(): MutableList<OBD2TroubleCode> {
        val list = mutableListOf<OBD2TroubleCode>()
        if (dtcList == null) {
            return list
        }
        dtcList.forEach {
            if (it.strFaultCode.startsWith("P")) {
                list.add(it)
            }
        }
        return list
    }

    /**
     * Same filter, with the prefix "U".
     */
    fun uDtcList(): MutableList<OBD2TroubleCode> {
        val list = mutableListOf<OBD2TroubleCode>()
        if (dtcList == null) {
            return list
        }
        dtcList.forEach {
            if (it.strFaultCode.startsWith("U")) {
                list.add(it)
            }
        }
        return list
    }
}
