/*
 * Home page contract combining a function-check adapter list with per-function support flags. The
 * list is built item by item, closed with AddFuncCheckListFinish, cleared or hidden, plus a
 * change-car visibility switch.
 */
package cn.selranix.ysandroidsdk.ysui

abstract class UIOBDockerHomePage2Interface  // 构造器
    : UIBaseInterface() {
    abstract fun Init()
    abstract fun Show(): Long
    abstract fun AddFuncCheckAdapterItem(strName: String,support: Int)
    abstract fun AddFuncCheckAdapterText(strName: String,strText: String)
    abstract fun SetSupport(functionTypeInt: Int,isSupport: Boolean)
    abstract fun AddFuncCheckListFinish()
    abstract fun SetFuncCheckVisible(bVisible: Boolean)
    abstract fun ClearFuncCheckList()
    abstract fun SetIsShowChangeCar(isShow: Boolean)
}
