/*
 * Contract the button calls: step up or down, then read display text.
 */
package cn.selranix.youshengpad2.ui.weight.addsubbutton

interface UIAddSubInterface {
    fun getResult(): String
    fun addStep()
    fun subStep()
}
