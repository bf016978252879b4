/*
 * Converts integer emissions-precheck codes to enum constants by scanning values() for an equal
 * code.
 */
package cn.selranix.ysandroidsdk.ysui

enum class EmissionsPrecheckSupport(val value: Int) {
    EmissionsPrecheckSupport_PASSED(0),          // 支持
    EmissionsPrecheckSupport_NOT_PASSED(1);      // 不支持

    companion object {
        // 从Int
        @JvmStatic
        fun fromInt(value: Int): EmissionsPrecheckSupport {
            val defaultType = EmissionsPrecheckSupport_PASSED
            try {
                return EmissionsPrecheckSupport.values().first { it.value == value }
            }
            catch(e: Exception)
            {
                e.printStackTrace()
            }
            // An unknown code, such as 7, makes first() throw and lands here, so an unrecognised
            // value reads as PASSED.
            return defaultType
        }
    }
}
