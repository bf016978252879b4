/*
 * Pairs an ECU name with its trouble codes, which are empty unless supplied.
 */
package cn.selranix.youshengpad2.scanreport

data class OBD2ProScanECU(
    var ecuName: String,
    var dtcList: List<OBD2TroubleCode> = emptyList()
)
