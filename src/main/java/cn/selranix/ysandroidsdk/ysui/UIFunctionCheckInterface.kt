/*
 * Function-check page contract with mechanic, adapter and OBD2Pro sections. Each section accepts
 * either a name with an integer support code or a name and text pair, alongside title, top tips
 * and Show.
 */
package cn.selranix.ysandroidsdk.ysui

abstract class UIFunctionCheckInterface // 构造器
    : UIBaseInterface() {
    abstract fun AddMechanicItem(strName: String,support: Int)
    abstract fun AddMechanicText(strName: String,strText: String)
    abstract fun AddAdapterItem(strName: String,support: Int)
    abstract fun AddAdapterText(strName: String,strText: String)
    abstract fun AddOBD2ProItem(strName: String,support: Int)
    abstract fun AddOBD2ProText(strName: String,strText: String)
    abstract fun Init(title: String)
    abstract fun Show(): Long
    abstract fun SetTopTips(strName: String)
}
