/*
 * Config-selection page contract: items carry a string and a mark, and the brand and last selected
 * id can be set.
 */
package cn.selranix.ysandroidsdk.ysui

abstract class UIOBDockerProScanSelectConfigInterface // 构造器
    : UIBaseInterface() {
    abstract fun Init()
    abstract fun Show(): Long
    abstract fun AddItem(str: String,mark: String): Long
    abstract fun LastSelectItemID(itemId: Int)
    abstract fun SetBrand(str: String)

}
