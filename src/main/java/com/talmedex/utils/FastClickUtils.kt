/*
 * Debounces clicks by remembering when the last accepted click under a tag happened. Every
 * overload funnels into isFastClick(tag, delay), defaulting to the common tag and 500 ms.
 */
package com.talmedex.utils

import java.util.HashMap

object FastClickUtils {

    private const val common = "common"
    private const val MIN_CLICK_DELAY_TIME = 500

    //记录<当前的tag,记录当前的时间>
    private val sTagLastClickTime: HashMap<String, Long> = HashMap()

    /**
     * 判断是否是快速点击(默认500毫秒内算快速点击)
     */
    @JvmStatic
    fun isFastClick(): Boolean = isFastClick(common, MIN_CLICK_DELAY_TIME.toLong())

    /**
     * 判断是否是快速点击
     *
     * @param delay 延迟时间
     */
    @JvmStatic
    fun isFastClick(delay: Long): Boolean = isFastClick(common, delay)

    /**
     * 判断是否是快速点击
     *
     * @param delay 延迟时间
     */
    @JvmStatic
    fun isFastClick(delay: Int): Boolean = isFastClick(common, delay.toLong())

    /**
     * 判断是否是快速点击(默认500毫秒内算快速点击)
     *
     * @param tag 分组单位
     */
    @JvmStatic
    fun isFastClick(tag: String): Boolean = isFastClick(tag, MIN_CLICK_DELAY_TIME.toLong())

    /**
     * 判断是否是快速点击
     *
     * @param tag   分组单位
     * @param delay 间隔时间
     */
    @JvmStatic
    fun isFastClick(tag: String, delay: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        // Example: after a click accepted at 1000 ms, a call at 1300 with delay 500 is fast; a
        // call at 1600 is not and records 1600. Fast clicks never update the stored time.
        if (sTagLastClickTime.containsKey(tag) && delay > currentTime - sTagLastClickTime[tag]!!) {
            return true
        }
        // Clearing first means a click under a different tag always counts as a normal click and
        // erases the previous tag's time.
        sTagLastClickTime.clear()//最多存储一个tag
        sTagLastClickTime[tag] = currentTime
        return false
    }
}
