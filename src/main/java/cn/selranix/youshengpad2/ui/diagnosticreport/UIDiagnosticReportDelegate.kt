/*
 * Show() always passes true to Show(isNative), which returns the Long from OriginShow;
 * UIDiagnosticReportFragment casts its base delegate to this type to reload it.
 */
package cn.selranix.youshengpad2.ui.diagnosticreport

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

class UIDiagnosticReportDelegate : UIFuncDetailInterface() {

    companion object {
        private val TAG by lazy { UIDiagnosticReportDelegate::class.java.simpleName }
    }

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
