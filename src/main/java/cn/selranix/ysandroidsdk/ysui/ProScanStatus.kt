/*
 * Maps integer scan-status codes to constants from Init 0 through NoResponse 4.
 */
package cn.selranix.ysandroidsdk.ysui

enum class ProScanStatus(val value: Int) {
    Init(0),
    Normal(1),
    Fault(2),
    NotSupport(3),
    NoResponse(4);

    companion object {
        // 从Int
        @JvmStatic
        fun fromInt(value: Int): ProScanStatus {
            val defaultType = Init
            try {
                return ProScanStatus.values().first { it.value == value }
            }
            catch(e: Exception)
            {
                e.printStackTrace()
            }
            // A code outside 0 to 4, for example 5, makes first() throw and falls back to Init.
            return defaultType
        }
    }
}
