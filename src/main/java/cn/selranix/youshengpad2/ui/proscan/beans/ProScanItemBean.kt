/*
 * Holds one ECU row of a scan list: ids, display name, error count, scan status and type, a
 * loading flag, status text, its fault entries and whether the row is expanded. toString prints a
 * multi-line summary that gives only the number of fault entries.
 */
package cn.selranix.youshengpad2.ui.proscan.beans

import cn.selranix.ysandroidsdk.ysui.ProScanECUType
import cn.selranix.ysandroidsdk.ysui.ProScanStatus

import java.util.Vector

class ProScanItemBean {
    var id: Long = 0
    var uiId: Int = 0

    var name: String? = ""  // 列表显示需要的字段
    var errorCount: Int = 0 //列表显示需要的字段
    var status: ProScanStatus = ProScanStatus.Init  //列表 & 二级列表点击 需要显示的字段
    var type: ProScanECUType = ProScanECUType.Default
    var isScanning: Boolean = false // false:不需要显示loading, true: 需要显示loaden
    var statusText: String = ""
    /**
     * A Vector, whose individual methods are synchronized.
     */
    var subList:Vector<FaultsItemBean> = Vector()
    var hasExpand: Boolean = false  // 代表该item是否需要展开

    override fun toString(): String {
        return """
        ProScanItemBean(
            id = $id,
            uiId = $uiId,
            name = $name,
            errorCount = $errorCount,
            status = $status,
            type = $type,
            isScanning = $isScanning,
            statusText = '$statusText',
            subListSize = ${subList.size},
            hasExpand = $hasExpand
        )
    """.trimIndent()
    }
}
