/*
 * Holds an EnhancedAutoScanReportBean in item for the enhanced report detail page. Show() forwards
 * to Show(true), which returns the Long from OriginShow, while UIDiagnosticReportFragment calls
 * Show(false) directly.
 */
package cn.selranix.youshengpad2.ui.diagnosticreport

import cn.selranix.youshengpad2.scanreport.EnhancedAutoScanReportBean
import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

class UIEnhanceDiagnoseReportDetailDelegate : UIFuncDetailInterface() {

    companion object {
        private val TAG by lazy { UIEnhanceDiagnoseReportDetailDelegate::class.java.simpleName }
    }

    var item: EnhancedAutoScanReportBean? = null

    override fun Init() {
    }

    override fun Show(): Long {
        return Show(true)
    }

    override fun destructor() {
        super.destructor()
    }

    fun Show(isNative: Boolean): Long {
        return OriginShow(isNative)
    }
}
