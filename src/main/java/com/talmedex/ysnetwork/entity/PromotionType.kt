/*
 * Maps integer promotion type codes to enum constants; codes with no match become UNKNOWN.
 */
package com.talmedex.ysnetwork.entity

import java.util.NoSuchElementException

/*
* 优惠活动对应类型
* */
enum class PromotionType(val value:Int) {
    OBD2(1), //obd优惠
    MECHANIC(2), //专业端优惠
    UNKNOWN(0);

    companion object{
        fun fromValue(value:Int):PromotionType {
            // first throws when no constant matches, so fromValue(5) yields UNKNOWN.
            return try {
                PromotionType.values().first {
                    it.value == value
                }
            }catch (e:NoSuchElementException){
                PromotionType.UNKNOWN
            }
        }
    }
}
