/*
 * Maps integer ECU-type codes to constants, whose codes run from OBDII 100 down to PCM 95.
 */
package cn.selranix.ysandroidsdk.ysui

enum class ProScanECUType(val value: Int) {
    Default(0),
    OBDII(100),
    ECM(99),
    TMS(98),
    BCM(97),
    ABS(96),
    PCM(95);

    companion object {
        // 从Int
        @JvmStatic
        fun fromInt(value: Int): ProScanECUType {
            val defaultType = Default
            try {
                return ProScanECUType.values().first { it.value == value }
            }
            catch(e: Exception)
            {
                e.printStackTrace()
            }
            // Default (0) is also the fallback: fromInt(94) finds no match, first() throws, and
            // Default is returned.
            return defaultType
        }
    }
}
