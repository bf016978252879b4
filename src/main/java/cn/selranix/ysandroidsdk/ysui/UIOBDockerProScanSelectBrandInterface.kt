/*
 * Brand-selection page contract: items are added as strings, and the last selected item is
 * restored by id.
 */
package cn.selranix.ysandroidsdk.ysui

abstract class UIOBDockerProScanSelectBrandInterface // 构造器
    : UIBaseInterface() {
    abstract fun Init()
    abstract fun Show(): Long
    abstract fun AddItem(str: String): Long
    abstract fun LastSelectItemID(itemId: Int)
}
