/*
 * Abstract activation page contract adding Init with a function type and a Show that returns a
 * long.
 */
package cn.selranix.ysandroidsdk.ysui

abstract class UIActivationPageInterface  // 构造器
    : UIBaseInterface() {
    abstract fun Init(functionType: Int)
    abstract fun Show(): Long
}
