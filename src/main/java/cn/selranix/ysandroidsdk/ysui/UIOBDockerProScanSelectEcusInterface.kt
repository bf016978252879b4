/*
 * ECU-selection page contract supporting multiple selections: previous choices arrive as an
 * IntArray, and GetSelectList returns a LongArray.
 */
package cn.selranix.ysandroidsdk.ysui

abstract class UIOBDockerProScanSelectEcusInterface // 构造器
    : UIBaseInterface() {
    abstract fun Init()
    abstract fun Show(): Long
    abstract fun AddItem(str: String): Long
    abstract fun LastSelectItemID(itemId: IntArray)
    abstract fun GetSelectList(): LongArray

    abstract fun SetConfig(str:String)
}
