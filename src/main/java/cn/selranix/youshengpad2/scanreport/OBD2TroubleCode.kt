/*
 * Holds one trouble-code reading: code, description, state, optional ECU, and a type that defaults
 * to not-defined.
 */
package cn.selranix.youshengpad2.scanreport

import cn.selranix.youshengpad2.ui.dtclist.TroubleCodeType

/**
 * As a data class, equality compares all five fields, all of which stay mutable.
 */
data class OBD2TroubleCode(
    var strFaultCode: String,
    var strDescription: String,
    var strState: String,
    var strECU: String? = null,
    var troubleCodeType: TroubleCodeType = TroubleCodeType.TroubleCodeType_NotDefine
)
