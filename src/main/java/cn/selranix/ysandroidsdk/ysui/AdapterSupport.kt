/*
 * Maps integer adapter-support codes to enum constants by searching values() for the matching
 * code.
 */
package cn.selranix.ysandroidsdk.ysui

enum class AdapterSupport(val value: Int) {
    SUPPORT(0),          // 支持
    NOT_SUPPORT(1),      // 不支持
    UNKNOWN(2);      // 未知

    companion object {
        // 从Int
        @JvmStatic
        fun fromInt(value: Int): AdapterSupport {
            val defaultType = SUPPORT
            try {
                return AdapterSupport.values().first { it.value == value }
            }
            catch(e: Exception)
            {
                e.printStackTrace()
            }
            // An unmatched code makes first() throw, which is printed, so for example fromInt(5)
            // returns SUPPORT.
            return defaultType
        }
    }
}
