/*
 * Component-test page contract: Init with a function type, SetSuccess and Show.
 */
package cn.selranix.ysandroidsdk.ysui

abstract class UIOBDockerComponentTestInterface // 构造器
    : UIBaseInterface() {
    abstract fun Init(functionType: Int)
    abstract fun SetSuccess()
    abstract fun Show(): Long
}
