/*
 * Defines three adapter performance levels with integer codes, and a lookup that returns Low for
 * any code it does not know.
 */
package cn.selranix.ysandroidsdk.interfaces

import com.google.gson.annotations.SerializedName
import java.util.NoSuchElementException

enum class AdapterPreformanceLevel(val value: Int) {
    @SerializedName("0")
    Low(0),
    @SerializedName("1")
    Middle(1),
    @SerializedName("2")
    High(2),
    ;

    companion object {
        /** 从给定 Int 值获取对应枚举，找不到时返回 Low **/
        fun fromValue(value: Int): AdapterPreformanceLevel {
            try {
                // A miss makes first throw, which is caught. For example, fromValue(5) returns
                // Low.
                return AdapterPreformanceLevel.values().first { it.value == value }
            }
            catch (e: NoSuchElementException) {}

            return Low
        }
    }
}
