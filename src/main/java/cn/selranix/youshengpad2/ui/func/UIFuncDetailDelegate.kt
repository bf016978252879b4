/*
 * Delegate for a function detail view whose two Show overloads both call OriginShow, the
 * parameterless one passing true. vin and mFunId are plain settable fields that default to empty
 * and zero.
 */
package cn.selranix.youshengpad2.ui.func

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

class UIFuncDetailDelegate : UIFuncDetailInterface() {

    companion object {
        private const val TAG: String = "UIFuncDetailDelegate"
    }

    var vin: String = ""
    var mFunId: Int = 0


    override fun Init() {
    }

    /**
     * 功能查看详情
     */
    override fun Show(): Long {
        return this.OriginShow(true)
    }

    /**
     * 功能查看详情
     */
    fun Show(isNative: Boolean): Long {
        return this.OriginShow(isNative)
    }

    override fun destructor() {
        super.destructor()
    }

}
