/*
 * Gift durations, each constant keeping its number of days in value.
 */
package com.draremex.porsche_project.fragment

enum class GiftType(value: Int) {
    /**
     * 3 天
     */
    GIFT_3DAYS(3),

    /**
     * 7 天
     */
    GIFT_7DAYS(7),

    /**
     * 30 天
     */
    GIFT_30DAYS(30);

    val value: Int

    init {
        this.value = value
    }
}
