/*
 * Holds an OBD2 auto-scan report bean for a detail page; both Show forms forward to OriginShow,
 * and the no-argument form always passes true as the native flag.
 */
package cn.selranix.youshengpad2.ui.diagnosticreport

import cn.selranix.youshengpad2.scanreport.OBD2AutoScanReportBean
import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

class UIOBD2AutoScanReportDetailDelegate() : UIFuncDetailInterface() {
    companion object {
        private val TAG by lazy { UIOBD2AutoScanReportDetailDelegate::class.java.simpleName }
    }

    var item: OBD2AutoScanReportBean? = null
    override fun Init() {
    }

    override fun Show(): Long {
        return OriginShow(true)
    }

    fun Show(isNative: Boolean): Long {
        return OriginShow(isNative)
    }

    override fun destructor() {
        super.destructor()
    }
}
