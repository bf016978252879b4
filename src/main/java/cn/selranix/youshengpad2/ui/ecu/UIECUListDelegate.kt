/*
 * Keeps the data behind an ECU list screen: a title, a Vector of UIMenuItemBean rows and a running
 * fault total. It signals redraws by pushing true into mRefreshData. AddItem appends rows whose id
 * equals their index, SetFaultCount edits a row by position, and registerJNI registers the class
 * name with UIManagerAndroid.
 */
package cn.selranix.youshengpad2.ui.ecu

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.menulist.UIMenuItemBean
import cn.selranix.ysandroidsdk.ysui.UIECUListInterface
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import java.util.Vector
import kotlinx.coroutines.flow.MutableSharedFlow

class UIECUListDelegate : UIECUListInterface() {
    var title = ""
    var faultCounts: Int = 0
    var mList: Vector<UIMenuItemBean> = Vector()
    var mRefreshData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow<Boolean>()
    override fun AddItem(str: String, faultCount: Int) {
        // The total only grows here. For example, adding rows with 2 and 3 gives 5, and later
        // SetFaultCount or clearDataList calls leave it unchanged.
        faultCounts += faultCount
        LogTool.writeDebug(TAG, "AddItem")
        val bean = UIMenuItemBean()
        bean.id = mList.size
        bean.name = str
        bean.faultCount = faultCount
        mList.add(bean)
        mRefreshData.ioEmit(true)
    }

    override fun Init(title: String) {
        this.title = title
    }

    override fun SetFaultCount(menuIndex: Int, faultCount: Int) {
        LogTool.writeDebug(TAG, "SetFaultCount: $menuIndex, $faultCount")
        // An index at or past the size returns early with no refresh, for example index 3 on a
        // 3-row list.
        if (menuIndex >= mList.size) return
        mList.get(menuIndex).faultCount = faultCount
        mRefreshData.ioEmit(true)
    }

    override fun Show(): Long {
        return super.OriginShow(true)
    }


    fun clearDataList() {
        mList.clear()
        // Emits after clearing so observers see the empty list; faultCounts is not reset.
        mRefreshData.ioEmit(true)
    }

    override fun destructor() {
        super.destructor()
    }

    companion object {
        private val TAG = "UIECUListDelegate"

        @JvmStatic
        fun registerJNI() {
            val javaClass = UIECUListDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG,"registerUIECUListDelegate: $javaClass")
            val manager = UIManagerAndroid.getInstance()
            manager.registerUIECUList(javaClass)
        }
    }
}
