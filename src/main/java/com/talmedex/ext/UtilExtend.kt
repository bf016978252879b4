/*
 * Helpers for unit constants, numeric-string checks, floor-truncated formatting,
 * exception-catching wrappers and coroutine launchers. Each launcher starts a coroutine on its
 * dispatcher in the given scope. It optionally suspends for the delay, then passes the handler to
 * safeInvoke, so an exception from the handler is logged and given to the catch callback instead
 * of reaching the scope. checkRange relies on isIntegerOrDouble to decide which operands it can
 * compare.
 */
package com.talmedex.ext

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.selranix.logtool.LogTool
import com.talmedex.utils.ApplicationUtils
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Byte units are powers of 1024, so MB = 1,048,576, and time units are milliseconds, so HOUR =
 * 3,600,000.
 */
const val KB = 1024L

const val MB = KB * KB

const val GB = MB * KB

const val SECOND = 1000L

const val MINUTE = 60 * SECOND

const val HOUR = MINUTE * 60

/**
 * 根据子范围检查当前浮点数是否适配
 *
 * 范围使用格式，可自行组合：
 * 1.小括号
 *   1.开区间：表示大于、小于，如：（1,2），表示1<a<2
 *   2.右区间：表示大于、小于等于，如(1,2]，表示：1<a<=2
 *   3.左区间：表示大于等于、小于，如[1,2)，表示：1<=a<2
 *   4.闭区间：表示大于等于、小于等于，如[1,2]，表示：1<=a<=2
 * 2.集合
 *   1.{}表示可使用符号，包括：>、>=、<、<=、=
 *   2.多个条件可使用,分割，如：>1,<=2,=3（或满足）
 * 3.|
 *   1.表示或关系，与其中任一值相同即可，如：0|1.2
 *
 * @param range 范围字符串
 */
fun String.checkRange(range: String): Boolean {
    // An empty value or range counts as a match, as does any range format that no branch below
    // recognises.
    if(this.isEmpty() || range.isEmpty())
        return true
    when {
        range.startsWith('[') || range.startsWith('(') -> {
            // A non-numeric value or bound also yields true rather than failing the check.
            if(!this.isIntegerOrDouble())
                return true
            val start = range.substring(1, range.length - 1)
            val ranges = start.split(',')
            if(!ranges[0].isIntegerOrDouble())
                return true
            if(!ranges[1].isIntegerOrDouble())
                return true
            val left = ranges[0].toFloat()
            val right = ranges[1].toFloat()
            // The bracket type picks inclusive or exclusive bounds: with "(1,2]", "1.5" passes
            // both checks but "1" fails the left one.
            val lflag = range.startsWith('[')
            val rflag = range.endsWith(']')
            if(lflag) {
                if(!(this.toFloat() >= left))
                    return false
            } else
                if(!(this.toFloat() > left))
                    return false
            if(rflag) {
                if(!(this.toFloat() <= right))
                    return false
            } else if (range.endsWith(')')) {
                if (!(this.toFloat() < right))
                    return false
            }
            return true
        }
        range.startsWith('{') && range.endsWith('}') -> {
            if(!this.isIntegerOrDouble())
                return true
            val start = range.substring(1, range.length - 1)
            val ranges = start.split(',')
            // Terms are ORed, so the first satisfied term returns true and false means none
            // matched; for "3" and "{>5,=3}", >5 fails and =3 matches. A non-numeric operand
            // returns true at once.
            for (r in ranges) {
                if(r.contains(">=")) {
                    if(!r.replace(">=", "").isIntegerOrDouble())
                        return true
                    if(this.toFloat() >= r.replace(">=","").toFloat())
                        return true
                }
                if(r.contains("<=")) {
                    if(!r.replace("<=", "").isIntegerOrDouble())
                        return true
                    if(this.toFloat() <= r.replace("<=","").toFloat())
                        return true
                }
                if(r.contains(">") && !r.contains("=")) {
                    if(!r.replace(">", "").isIntegerOrDouble())
                        return true
                    if(this.toFloat() > r.replace(">","").toFloat())
                        return true
                }
                if(r.contains("<") && !r.contains("=")) {
                    if(!r.replace("<", "").isIntegerOrDouble())
                        return true
                    if(this.toFloat() < r.replace("<","").toFloat())
                        return true
                }
                if(r.contains("=") && !r.contains(">") && !r.contains("<")) {
                    if(!r.replace("=", "").isIntegerOrDouble())
                        return true
                    if(this.toFloat() == r.replace("=","").toFloat())
                        return true
                }
            }
            return false
        }
        // The comparison is of strings, not numbers, so "1.20" does not match "0|1.2".
        range.contains("|") -> return range.split('|').contains(this)
    }

    return true
}

/**
 * 将浮点数按照指定位数返回，不会四舍五入
 *
 * @param digits 保留位数
 */
fun Double.getNumberDigits(digits : Int) : String {
    // Adds one '#' per digit, giving "0.##" for 2; zero or fewer digits still gives "0.#".
    val pattern = StringBuffer()
    for(i in 1..digits)
        pattern.append("#")
    if(pattern.isEmpty())
        pattern.append("#")
    val decimalFormat = DecimalFormat("0.$pattern")
    // FLOOR rounds toward negative infinity: 1.239 gives "1.23" but -1.231 gives "-1.24", and 1.5
    // gives "1.5" because trailing zeros are dropped. The separator follows the default locale.
    decimalFormat.roundingMode = RoundingMode.FLOOR
    return decimalFormat.format(this)
}

/**
 * 资源
 */
val resources : Resources by lazy {
    // Resolved on first access, then cached.
    ApplicationUtils.instance.application.resources
}

/**
 * Try catch通用方法
 * @param catch 错误回调
 * @param finally 结束回调
 * @param whenTry 业务代码
 */
fun safeInvoke(
    `catch`: (Exception) -> Unit = {},
    `finally`: () -> Unit = {},
    whenTry: () -> Unit
) {
    // Only Exception is caught, so an Error still propagates after finally runs.
    try {
        whenTry()
    } catch (e: Exception) {
        LogTool.writeDebug("safeInvoke", e.toString())
        `catch`(e)
    } finally {
        `finally`()
    }
}

/**
 * True only for an Activity that is neither finishing nor destroyed; null and other contexts give
 * false.
 */
fun Context?.isActivityInActive() : Boolean = if (this != null && this is Activity) {
    !this.isFinishing && !this.isDestroyed
} else {
    false
}

/**
 * 内联版本的Try catch通用方法
 */
inline fun safeReturn(
    `catch`: (Exception) -> Unit = {},
    `finally`: () -> Unit = {},
    whenTry: () -> Unit
) {
    // Because the function is inline, whenTry may use a non-local return out of the caller, and
    // finally still runs.
    try {
        whenTry()
    } catch (e: Exception) {
        LogTool.writeDebug("safeReturn", e.toString())
        `catch`(e)
    } finally {
        `finally`()
    }
}

//判断是否是小数格式，无论正负
fun String.isDouble(): Boolean {
    if(this.isEmpty())
        return false
    // Needs a dot with at least one digit after it, so ".5" matches but "5." and "1e3" do not.
    return Pattern.compile("^[-\\+]?\\d*[.]\\d+$").matcher(this).matches()
}

//判断是否是有效的整数，无论正负
fun String.isInteger(): Boolean {
    if(this.isEmpty())
        return false
    return Pattern.compile("^[-\\+]?[\\d]+$").matcher(this).matches()
}

//判断是否是整数或小数，无论正负
fun String.isIntegerOrDouble(): Boolean {
    return this.isDouble() || this.isInteger()
}

/**
 * 创建普通协程，并带有默认Scope、错误回调以及结束回调，可在业务逻辑之前进行延迟操作
 */
fun workOnIO(
    delay: Long = 0,
    `catch`: (Exception) -> Unit = {},
    `finally`: () -> Unit = {},
    scope: CoroutineScope = commonScope(),
    handler: () -> Unit
) = scope.launch(ioDispatcher) {
    // The delay suspends without blocking; if the scope is cancelled during it, the handler and
    // both callbacks are skipped.
    if (delay > 0) {
        delay(delay)
    }
    safeInvoke(`catch`, `finally`, handler)
}

/**
 * 在主线程创建协程，参数同workOnIO
 */
fun workOnUI(
    delay: Long = 0,
    `catch`: (Exception) -> Unit = {},
    `finally`: () -> Unit = {},
    scope: CoroutineScope = commonScope(),
    handler: () -> Unit
) = scope.launch(Dispatchers.Main) {
    // Same flow, with the handler on the main thread.
    if (delay > 0) {
        delay(delay)
    }
    safeInvoke(`catch`, `finally`, handler)
}

/**
 * 创建一个在ViewModel中使用的协程，并带有管理生命周期，支持错误回调，结束回调等
 */
fun ViewModel.workOnIO(
    delay: Long = 0,
    `catch`: (Exception) -> Unit = {},
    `finally`: () -> Unit = {},
    scope: CoroutineScope = viewModelScope,
    handler: () -> Unit
) = scope.launch(ioDispatcher) {
    // viewModelScope cancels this job when the ViewModel is cleared.
    if (delay > 0) {
        delay(delay)
    }
    safeInvoke(`catch`, `finally`, handler)
}

/**
 * The main-thread counterpart, also tied to viewModelScope by default.
 */
fun ViewModel.workOnUI(
    delay: Long = 0,
    `catch`: (Exception) -> Unit = {},
    `finally`: () -> Unit = {},
    scope: CoroutineScope = viewModelScope,
    handler: () -> Unit
) = scope.launch(Dispatchers.Main) {
    if (delay > 0) {
        delay(delay)
    }
    safeInvoke(`catch`, `finally`, handler)
}
