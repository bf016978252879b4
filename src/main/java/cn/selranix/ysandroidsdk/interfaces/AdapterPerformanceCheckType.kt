/*
 * Defines adapter performance check modes with integer codes, and a lookup that turns any unknown
 * code into Normal. Gson reads and writes each constant by the string in its SerializedName.
 */
package cn.selranix.ysandroidsdk.interfaces

import com.google.gson.annotations.SerializedName
import java.util.NoSuchElementException

enum class AdapterPerformanceCheckType(val value: Int) {
    /** 正常模式 **/
    @SerializedName("0")
    Normal(0),
    @SerializedName("1")
    PerBadProtocolOK(1),
    @SerializedName("3")
    PerBadProtocolAuto(3),
    ;

    companion object {
        /** 从给定 Int 值获取对应枚举，找不到时返回 Normal **/
        fun fromValue(value: Int): AdapterPerformanceCheckType {
            try {
                // first throws NoSuchElementException when no constant matches, so fromValue(2)
                // falls through to Normal.
                return AdapterPerformanceCheckType.values().first { it.value == value }
            }
            catch (e: NoSuchElementException) {}

            return Normal
        }
    }
}
