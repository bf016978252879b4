package cn.selranix.youshengpad2.ui

import java.util.Calendar

/**
 * Returns epoch milliseconds, which do not depend on the default time zone.
 */
fun getNowShanghaiTimestamp(): Long {
    val c = Calendar.getInstance()
    return c.timeInMillis
}
