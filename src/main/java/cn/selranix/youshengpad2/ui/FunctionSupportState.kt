/*
 * Maps the integer support codes to enum values and back.
 */
package cn.selranix.youshengpad2.ui

// Whether the connected vehicle supports a function, as the native side reports it through
// YSCarInfoAndroid.setSupportFunction (same codes as AdapterSupport).
enum class FunctionSupportState(val value: Int) {
    SUPPORT(0),          // 支持
    NOT_SUPPORT(1),      // 不支持
    UNKNOWN(2);          // 未知

    companion object {
        // An unknown value throws NoSuchElementException; setSupportFunction catches it.
        @JvmStatic
        fun fromValue(value: Int): FunctionSupportState {
            // For example, 1 gives NOT_SUPPORT; the search is linear over three values.
            return values().first { it.value == value }
        }
    }
}
