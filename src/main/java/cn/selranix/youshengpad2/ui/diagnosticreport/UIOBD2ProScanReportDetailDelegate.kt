/*
 * Delegate that carries an OBD2 Pro scan report item for a detail page. The no-argument Show
 * always opens with OriginShow(true), while Show(isNative) passes the caller's flag through. Init
 * and destructor add nothing beyond the base class.
 */
package cn.selranix.youshengpad2.ui.diagnosticreport

import cn.selranix.youshengpad2.scanreport.OBD2ProScanReportBean
import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

class UIOBD2ProScanReportDetailDelegate : UIFuncDetailInterface()
{
    companion object
    {
        private val TAG: String by lazy {
            UIOBD2ProScanReportDetailDelegate::class.java.simpleName
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    override fun Init()
    {

    }

    override fun Show(): Long
    {
        return this.OriginShow(true)
    }

    override fun destructor()
    {
        super.destructor()
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    var item : OBD2ProScanReportBean? = null

    ////////////////////////////////////////////////////////////////////////////////////////////////
    fun Show(isNative:Boolean):Long
    { return OriginShow(isNative) }
}
