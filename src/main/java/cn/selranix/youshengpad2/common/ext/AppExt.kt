/*
 * Checks a value string against a rule string and formats numbers. checkRange splits the rule on
 * '&' and reads each segment as an interval, a brace list of comparisons or a literal; isDouble
 * and isInteger decide if the value is numeric first. Parse errors inside a segment are caught and
 * ignored.
 */
package cn.selranix.youshengpad2.common.ext

import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.regex.Pattern

/**
 * 校验当前值是否会在范围内
 */
fun String.checkRange(tempRange: String): Boolean {
    // Only ever changes from false to true, so the value passes if any single segment accepts it.
    var checkResult = false
    if (this.isEmpty() || tempRange.isEmpty()) {
        return true
    } else {
        val ranges = tempRange.split('&')
        for (range in ranges) {
            if (range.startsWith('[') || range.startsWith('(')) {
                try {
                    //开始计算值
                    if (!isDouble() && !isInteger()) {
                        // A non-numeric value passes an interval outright; the toFloat call below
                        // then throws and is caught.
                        checkResult = true
                    }
                    // Strips the brackets and reads both bounds, e.g. "[0,5)" gives min 0 and max
                    // 5; a missing comma throws and is caught.
                    val numberRange = range.substring(1, range.length - 1).split(',')
                    val min = numberRange[0].toFloat()
                    val max = numberRange[1].toFloat()

                    // result means outside the lower bound: '[' is inclusive, so only value < min
                    // is outside; '(' is exclusive, so value <= min is.
                    var result = if (range.startsWith('[')) {
                        this.toFloat() < min
                    } else if (range.startsWith('(')) {
                        this.toFloat() <= min
                    } else {
                        false
                    }

                    result = (if (range.endsWith(']')) {
                        this.toFloat() > max
                    } else if (range.endsWith(')')) {
                        this.toFloat() >= max
                    } else {
                        false
                    }) || result
                    // Example: "5" passes "[0,5]", but with "[0,5)" the test 5 >= 5 marks it
                    // outside.
                    checkResult = checkResult || !result

                } catch (exception: Exception) {
                }
            } else if (range.startsWith('{') && range.endsWith('}')) {
                //简单的枚举比较
                //{>=3.9,<4.1,=4.5}
                try {
                    //开始计算值
                    if (!isInteger() && !isDouble()) {
                        checkResult = true
                    }
                    // Any comparison that holds sets a pass: "3.5" fails >=3.9 but passes via
                    // <4.1.
                    val numerationValues = range.substring(1, range.length - 1).split(',')
                    for (numerationValue in numerationValues) {
                        if (numerationValue.contains(">=")) {
                            if (toFloat() >= (numerationValue.replace(">=", "")).toFloat()){
                                checkResult = true
                            }
                        }
                        if (numerationValue.contains("<=")) {
                            if (toFloat() <= (numerationValue.replace("<=", "")).toFloat()) {
                                checkResult = true
                            }
                        }
                        // The no-'=' guard stops ">=" and "<=" entries from also being tested as
                        // strict comparisons.
                        if (numerationValue.contains(">") && !numerationValue.contains("=")) {
                            if (toFloat() > (numerationValue.replace(">", "")).toFloat()) {
                                checkResult = true
                            }
                        }
                        if (numerationValue.contains("<") && !numerationValue.contains("=")) {
                            if (toFloat() < (numerationValue.replace("<", "")).toFloat()) {
                                checkResult = true
                            }
                        }
                        if (numerationValue.contains("=") && !numerationValue.contains(">") && !numerationValue.contains("<")) {
                            if (toFloat() == (numerationValue.replace("=", "")).toFloat()) {

                                checkResult = true
                            }
                        }
                    }
                } catch (exception: Exception) {
                }
            } else {
                // Any other segment is compared as plain text, ending the loop on a match.
                if (this == range) {
                    checkResult = true
                    break
                }
            }
        }
    }
    return checkResult
}

/**
 * 保留两位小数，向下取整
 */
fun Double.getNumberTwoDigits(): String {
    // FLOOR rounds toward negative infinity and trailing zeros drop: 3.456 gives "3.45", 2.0 gives
    // "2", -1.234 gives "-1.24".
    val df = DecimalFormat("0.##")
    df.roundingMode = RoundingMode.FLOOR
    return df.format(this)
}

/**
 * 是否为浮点数
 */
fun String.isDouble(): Boolean{
    // Needs a dot followed by digits: ".5" and "-3.25" match, "3." and "3" do not.
    return if (isEmpty()) false else Pattern.compile("^[-\\+]?\\d*[.]\\d+\$").matcher(this).matches()
}

/**
 * 是否为整数
 */
fun String.isInteger(): Boolean{
    // Optional sign, then digits only: "+12" matches, "1.0" does not.
    return if (isEmpty()) false else Pattern.compile("^[-\\+]?[\\d]+$").matcher(this).matches()
}
