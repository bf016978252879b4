/*
 * A Long model for the add/subtract button: the result setter clamps each value into min..max,
 * steps move it by step, and getResult returns the plain number.
 */
package cn.selranix.youshengpad2.ui.weight.addsubbutton

import cn.selranix.logtool.LogTool

class UIAddSubIntegerInterface : UIAddSubInterface {
    companion object {
        val TAG = "UIAddSubIntegerBean"
    }

    /**
     * Example: with min 0, max 10 and step 3, 9 + 3 = 12 is stored as 10.
     */
    var result: Long = 0
        set(value) {
            if (value in min..max) {
                field = value
            }

            if (value < min) {
                field = min
            }

            if (value > max) {
                field = max
            }
        }
    var min: Long = Long.MIN_VALUE
    var max: Long = Long.MAX_VALUE
    var step: Long = 1

    override fun getResult(): String {
        // Log entries use UIAddSubFloatInterface.TAG, so they appear under that class's tag.
        LogTool.writeDebug(UIAddSubFloatInterface.TAG, "getResult: $result")
        return "$result"
    }

    override fun addStep() {
        result += step
        LogTool.writeDebug(UIAddSubFloatInterface.TAG, "addStep step:$step,result:$result")
    }

    override fun subStep() {
        result -= step
        LogTool.writeDebug(UIAddSubFloatInterface.TAG, "subStep step:$step,result:$result")
    }
}
