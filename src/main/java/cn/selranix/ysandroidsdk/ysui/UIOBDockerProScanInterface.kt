/*
 * Pro-scan page contract. ECUs are set by count and by indexed items with integer status and type
 * codes, and fault-code lists are passed as strings. ScanEnd marks the scan's completion. DTC
 * clearing has separate start and end calls per item, and GetCurSelect reads the current selection
 * back.
 */
package cn.selranix.ysandroidsdk.ysui

abstract class UIOBDockerProScanInterface // 构造器
    : UIBaseInterface() {
    abstract fun Init()
    abstract fun SetBrand(brand: String)
    abstract fun Show(): Long
    abstract fun SetECUCount(count: Int)
    abstract fun AddECUItem(nIndex: Int, ecuName: String)
    abstract fun SetECUItemStatus(itemId: Int, status: Int)
    abstract fun SetECUs(ecus: String)
    abstract fun SetECUType(nIndex: Int, ecuType: Int)
    abstract fun AddECUFalutCode(itemId: Int, troubleCodeList:String)
    abstract fun ScanEnd()

    abstract fun GetCurSelect(): Int
    abstract fun ClearDTC(itemId: Int)
    abstract fun ClearDTCEnd(itemId: Int)
    abstract fun SetConfig(config:String,mark:String)
}
