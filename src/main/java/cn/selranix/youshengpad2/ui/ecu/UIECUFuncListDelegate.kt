/*
 * Holds the data behind an ECU function menu: a title, an overall fault count and a Vector of
 * UIMenuItemBean entries, all filled in through the overridden UIECUFuncListInterface callbacks.
 * Init stores the title. The two AddItem overloads append entries, and SetItemFaultCount edits one
 * entry by id; each of these pushes true into mRefreshData. SetFaultCount stores the total and
 * pushes it into mFaultCountData. registerJNI passes this class's name to the UIManagerAndroid
 * singleton through registerUIECUFuncList.
 */
package cn.selranix.youshengpad2.ui.ecu

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.menulist.UIMenuItemBean
import cn.selranix.ysandroidsdk.ysui.UIECUFuncListInterface
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import java.util.Vector
import kotlinx.coroutines.flow.MutableSharedFlow

class UIECUFuncListDelegate : UIECUFuncListInterface() {
    var title = ""
    /**
     * Stays -1 until SetFaultCount is first called.
     */
    var faultCounts: Int = -1
    var mList: Vector<UIMenuItemBean> = Vector()
    var mRefreshData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow<Boolean>()
    var mFaultCountData: MutableSharedFlow<Int> = DefaultMutableSharedFlow<Int>()

    override fun AddItem(str: String, icon: String, faultCount: Int) {
        LogTool.writeDebug(TAG, "AddItem: $str, $icon, $faultCount")
        val bean = UIMenuItemBean()
        // The id is the list size before the add, so ids run 0, 1, 2 in insertion order; after
        // clearDataList they start again at 0.
        bean.id = mList.size
        bean.name = str
        bean.iconName = icon
        bean.faultCount = faultCount
        bean.isPro = false
        mList.add(bean)
        mRefreshData.ioEmit(true)
    }

    override fun Init(title: String) {
        LogTool.writeDebug(TAG, "Init: $title")
        this.title = title
    }

    override fun SetFaultCount(faultCount: Int) {
        LogTool.writeDebug(TAG, "SetFaultCount: $faultCount")
        faultCounts = faultCount
        mFaultCountData.ioEmit(faultCount)
    }

    override fun SetItemFaultCount(index: Int, faultCount: Int) {
        LogTool.writeDebug(TAG, "SetItemFaultCount: $index, $faultCount")
        try {
            // first throws NoSuchElementException when no entry has this id, and the catch below
            // then logs it and skips the refresh.
            mList.first { it.id == index }.faultCount = faultCount
            mRefreshData.ioEmit(true)
        } catch (e: Exception) {
            LogTool.writeError(TAG, "SetItemFaultCount: $e")
        }
    }

    override fun Show(): Long {
        LogTool.writeDebug(TAG, "Show")
        return super.OriginShow(true)
    }

    fun clearDataList() {
        mList.clear()
    }

    override fun destructor() {
        super.destructor()
    }

    /**
     * Same as the three-argument AddItem, except that isPro comes from the caller instead of being
     * set to false.
     */
    override fun AddItem(str: String, isPro: Boolean, icon: String, faultCount: Int) {
        LogTool.writeDebug(TAG, "AddItem: $str,$isPro, $icon, $faultCount")
        val bean = UIMenuItemBean()
        bean.id = mList.size
        bean.name = str
        bean.iconName = icon
        bean.faultCount = faultCount
        bean.isPro = isPro
        mList.add(bean)
        mRefreshData.ioEmit(true)
    }


    companion object {
        private const val TAG = "UIECUFuncListDelegate"
        @JvmStatic
        fun registerJNI() {
            // The name passed on is the fully qualified one,
            // cn.selranix.youshengpad2.ui.ecu.UIECUFuncListDelegate.
            val javaClass = UIECUFuncListDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG, "registerUIECUFuncListDelegate: $javaClass")
            val manager: UIManagerAndroid = UIManagerAndroid.getInstance()
            manager.registerUIECUFuncList(javaClass)
        }
    }
}
