/*
 * A Double model for the add/subtract button. The result setter clamps each value into min..max,
 * and the step methods add or subtract step. getResult formats the value to digits decimal places,
 * or uses plain toString when digits is 0 or less.
 */
package cn.selranix.youshengpad2.ui.weight.addsubbutton

import cn.selranix.logtool.LogTool
import com.talmedex.ext.getNumberDigits

class UIAddSubFloatInterface :
    UIAddSubInterface {
    companion object {
        val TAG = "UIAddSubFloatBean"
    }

    var result: Double = 0.0
        set(value) {
            // 0.0 is always stored, even outside min..max; NaN matches no branch and is ignored.
            // Example: with max 1.0 and step 0.1, 0.95 + 0.1 = 1.05 is stored as 1.0. Because
            // bounds are read at assignment, set min and max before result.
            if ((value in min..max)||value == 0.0) {
                field = value
            }else if (value < min) {
                field = min
            }else if (value > max) {
                field = max
            }
        }
    var min: Double = -Double.MAX_VALUE
    var max: Double = Double.MAX_VALUE
    var step: Double = 0.1

    /**
     * 显示小数点
     *
     */
    var digits: Int = 6

    override fun getResult(): String {
        LogTool.writeDebug(TAG, "getResult: $result")
        return if (digits > 0) {
            result.getNumberDigits(digits)
        }else {
            "$result"
        }
    }

    /**
     * Floating steps accumulate rounding error, and getResult hides it by rounding.
     */
    override fun addStep() {
        result += step
        LogTool.writeDebug(TAG, "addStep step:$step,result:$result")
    }

    override fun subStep() {
        result -= step
        LogTool.writeDebug(TAG, "subStep step:$step,result:$result")
    }

    override fun toString(): String {
        return "UIAddSubFloatBean(min=$min, max=$max, result=$result, step=$step, digits=$digits)"
    }
}
