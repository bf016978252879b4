/*
 * Holds the result of one pro scan (vehicle info, adapter info, the scanned ECUs with their
 * trouble codes, and a timestamp) and sorts those codes into P, C, B, U and other groups. Each
 * grouping method walks every ECU in list order and every code in each ECU's list, so results keep
 * scan order and build a fresh list per call. A code with an explicit type is grouped by that
 * type; only a code whose type is NotDefine falls back to the first letter of its code string.
 */
package cn.selranix.youshengpad2.scanreport

import cn.selranix.youshengpad2.ui.dtclist.TroubleCodeType
import cn.selranix.ysandroidsdk.interfaces.YSAdapterInfo
import cn.selranix.ysandroidsdk.interfaces.YSCarInfoStruct

data class OBD2ProScanReportBean(
    var key: String,
    var carInfo: YSCarInfoStruct,
    var adapterInfo: YSAdapterInfo,
    var ecuList: List<OBD2ProScanECU>,
    val timestamp: Long
) {
    /**
     * Declared in the body, so it is left out of the data class's equals, hashCode, toString and
     * copy, and is true for every instance.
     */
    val isProScan = true;

    /**
     * The explicit type wins over the text: a NotDefine code "P0301" is included, but a code typed
     * OBD2_C with text "P0301" is left out here and returned by cDtcList instead.
     */
    fun pDtcList() : List<OBD2TroubleCode> {
        val pList = mutableListOf<OBD2TroubleCode>()
        ecuList?.let { list ->
            for (ecu in list) {
                for (dtc in ecu.dtcList) {
                    if (dtc.troubleCodeType == TroubleCodeType.TroubleCodeType_NotDefine) {
                        if (dtc.strFaultCode.startsWith("P")) {
                            pList.add(dtc)
                        }
                    } else if (dtc.troubleCodeType == TroubleCodeType.TroubleCodeType_OBD2_P) {
                        pList.add(dtc)
                    }

                }
            }
        }
        return pList
    }

    /**
     * Same walk as pDtcList, matching OBD2_C or a NotDefine code starting with "C".
     */
    fun cDtcList() : List<OBD2TroubleCode> {
        val cList = mutableListOf<OBD2TroubleCode>()
        ecuList?.let { list ->
            for (ecu in list) {
                for (dtc in ecu.dtcList) {
                    if (dtc.troubleCodeType == TroubleCodeType.TroubleCodeType_NotDefine) {
                        if (dtc.strFaultCode.startsWith("C")) {
                            cList.add(dtc)
                        }
                    } else if (dtc.troubleCodeType == TroubleCodeType.TroubleCodeType_OBD2_C) {
                        cList.add(dtc)
                    }
                }
            }
        }
        return cList
    }

    /**
     * Same walk as pDtcList, matching OBD2_B or a NotDefine code starting with "B".
     */
    fun bDtcList() : List<OBD2TroubleCode> {
        val bList = mutableListOf<OBD2TroubleCode>()
        ecuList?.let { list ->
            for (ecu in list) {
                for (dtc in ecu.dtcList) {
                    if (dtc.troubleCodeType == TroubleCodeType.TroubleCodeType_NotDefine) {
                        if (dtc.strFaultCode.startsWith("B")) {
                            bList.add(dtc)
                        }
                    } else if (dtc.troubleCodeType == TroubleCodeType.TroubleCodeType_OBD2_B) {
                        bList.add(dtc)
                    }
                }
            }
        }
        return bList
    }

    /**
     * Same walk as pDtcList, matching OBD2_U or a NotDefine code starting with "U".
     */
    fun uDtcList() : List<OBD2TroubleCode> {
        val uList = mutableListOf<OBD2TroubleCode>()
        ecuList?.let { list ->
            for (ecu in list) {
                for (dtc in ecu.dtcList) {
                    if (dtc.troubleCodeType == TroubleCodeType.TroubleCodeType_NotDefine) {
                        if (dtc.strFaultCode.startsWith("U")) {
                            uList.add(dtc)
                        }
                    } else if (dtc.troubleCodeType == TroubleCodeType.TroubleCodeType_OBD2_U) {
                        uList.add(dtc)
                    }
                }
            }
        }
        return uList
    }

    /**
     * Holds OBD2_Other codes plus NotDefine codes that no letter group claimed.
     */
    fun otherDtcList() : List<OBD2TroubleCode> {
        val pcbuList = mutableListOf<OBD2TroubleCode>()
        ecuList?.let { list ->
            for (ecu in list) {
                for (dtc in ecu.dtcList) {
                    if (dtc.troubleCodeType == TroubleCodeType.TroubleCodeType_NotDefine) {

                        // The prefix checks are case-sensitive, so a NotDefine code written
                        // "p0301", or an empty code string, lands here rather than in a letter
                        // group.
                        if (!dtc.strFaultCode.startsWith("P") &&
                            !dtc.strFaultCode.startsWith("C") &&
                            !dtc.strFaultCode.startsWith("B") &&
                            !dtc.strFaultCode.startsWith("U")) {
                            pcbuList.add(dtc)
                        }
                    } else if (dtc.troubleCodeType == TroubleCodeType.TroubleCodeType_OBD2_Other) {
                        pcbuList.add(dtc)
                    }
                }
            }
        }
        return pcbuList
    }
}
