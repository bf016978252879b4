/*
 * Lists the upload categories. Each type string is the storage key for that type's persisted key
 * set, and getAllType's order is the priority in which the upload worker drains them.
 */
package cn.selranix.youshengpad2.ui

enum class YSUploadType(val type: String) {
    CAR_LOG("CAR_LOG"), //汽车日志
    CAR_SPECIAL_FUNCTION("CAR_SPECIAL_FUNCTION"), //车辆特殊功能
    CAR_AUTOSCAN("CAR_AUTOSCAN"), //全车自动扫描
    CAR_OBD2_DIAGNOSE("CAR_OBD2_DIAGNOSE"), //车辆OBD2诊断
    CAR_SUPPORT_FUNCTION("CAR_SUPPORT_FUNCTION"), //车辆支持功能
    CAR_SUPPORT_PROTOCOL("CAR_SUPPORT_PROTOCOL"), //车辆支持协议
    REPORT_OBD_CONNECT_LOG("REPORT_OBD_CONNECT_LOG"); //OBD连接日志

    companion object {
        fun getAllType(): List<YSUploadType> = listOf(CAR_LOG,CAR_SPECIAL_FUNCTION,CAR_AUTOSCAN,CAR_OBD2_DIAGNOSE,CAR_SUPPORT_FUNCTION,CAR_SUPPORT_PROTOCOL,REPORT_OBD_CONNECT_LOG)
    }
}
