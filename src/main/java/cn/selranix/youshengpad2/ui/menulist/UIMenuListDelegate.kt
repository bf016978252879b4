/*
 * Implements the native menu list interface by keeping head items and body items in two vectors
 * and signalling changes through shared flows that observers collect. Each add method builds a
 * UIMenuItemBean whose id comes from one counter shared by both lists, marks a refresh as pending
 * and emits on the matching flow. Show re-emits a body change only when something was added or
 * cleared since the last Show, then calls OriginShow. The companion registers this class name with
 * UIManagerAndroid.
 */
package cn.selranix.youshengpad2.ui.menulist

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UIMenuListInterface

import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit

import java.util.Vector

class UIMenuListDelegate: UIMenuListInterface() {
    /**
     * Next id to hand out; head and body items share it, so ids run on across both lists.
     */
    private var index: Long = 0
    var mTitle = ""
    var mList: Vector<UIMenuItemBean> = Vector()
    var mHeadList: Vector<UIMenuItemBean> = Vector()

    var menuType: Long = 1

    var mListChangeLiveData = DefaultMutableSharedFlow<Boolean>()
    var mHeadListChangeLiveData = DefaultMutableSharedFlow<Boolean>()

    /**
     * Emits the zero-based page index that a selected item falls on.
     */
    var mSelectedItemPage = DefaultMutableSharedFlow<Int>()


    override fun AddHeadItem(str: String, nValue: Long, bChecked: Boolean) {
        LogTool.writeDebug(TAG, "AddHeadItem: $str, $nValue, $bChecked")

        val item = UIMenuItemBean()
        // -1 means keep auto-numbering; any other value restarts the counter there, so nValue 5
        // gives id 5 and a following -1 call gives id 6.
        if ( nValue != -1L )
            index = nValue
        item.id = index.toInt()
        index++
        item.name = str
        item.iconName = ""
        item.clicked = true
        item.enable = true
        item.bChecked = bChecked
        mHeadList.add(item)
        mHeadListChangeLiveData.ioEmit(true)
        // Marks that the next Show must emit a body list change even though only the head list
        // grew.
        isRefresh = true
    }

    override fun AddItem(str: String, nValue: Long, bChecked: Boolean) {
        LogTool.writeDebug(TAG, "AddItem: $str, $nValue, $bChecked")
        val item = UIMenuItemBean()
        if ( nValue != -1L )
            index = nValue
        item.id = index.toInt()
        index++

        item.name = str
        item.iconName = ""
        item.clicked = true
        item.enable = true
        item.bChecked = bChecked
        mList.add(item)
        isRefresh = true
        mListChangeLiveData.ioEmit(true)
    }

    override fun AddItemWithFunctionType(functionType: Long, bCheck: Boolean) {

    }

    override fun ClearItems() {
        clearDataList()
    }

    override fun GetCurHeadId(): Long {
        return 0
    }

    override fun Init(strTitle: String): Boolean {
        mTitle = strTitle
        return true
    }

    override fun SetCurSelectedItem(nValue: Long) {
    }

    /**
     * Setting this publishes the new value on functionTypeLiveData; the initial 0 does not pass
     * through the setter, so nothing is emitted at construction.
     */
    var functionType = 0L
        set(value) {
            field = value
            functionTypeLiveData.ioEmit(value)
        }
    var functionTypeLiveData = DefaultMutableSharedFlow<Long>()
    var isRefresh = true
    override fun SetFunctionType(functionType: Long) {
        this.functionType = functionType
    }

    override fun SetSelectedItem(nValue: Long) {
        // Items are paged twelve at a time, so item 25 maps to page 2.
        mSelectedItemPage.ioEmit(nValue.toInt() / 12)

    }

    override fun SetTopTips(strTopTips: String) {
    }

    override fun Show(): Long {
        LogTool.writeDebug(TAG, "Show")
        // Emit once per batch of changes; the flag is cleared first, so a second Show with no new
        // items emits nothing.
        if ( isRefresh ) {
            isRefresh = false
            mListChangeLiveData.ioEmit(true)
        }
        return OriginShow(true)
    }

    override fun ShowBackButton(flag: Boolean) {
        // Position of an existing back button in the action list, or -1 if there is none.
        var index = -1
        for ( i in 0 until mActionList.size ) {
            if ( (mActionList[i] as UIButtonBean).id == UIConfig.ID_BACK ) {
                index = i
                break
            }
        }
        if ( flag ) {
            if ( index == -1 )
                // With no back button yet, it is put first in the action list.
                mActionList.insertElementAt(UIButtonBean.makeBackButtonBean(), 0)
            else {
                addAction(UIButtonBean.makeBackButtonBean())
            }
        } else {
            if (index != -1) {
                mActionList.removeAt(index)
            }
        }
        mActionListRefreshAll.ioEmit(true)

    }

    /**
         * 清空当前列表
         */
    fun clearDataList() {
        // Only the body list is cleared and ids restart at 0; head items and hasIcon stay as they
        // are.
        mList.clear()
        index = 0
        isRefresh = true
        mListChangeLiveData.ioEmit(true)
    }
    override fun destructor() {
        super.destructor()
    }
    companion object {
        private const val TAG = "UIMenuListDelegate"

        @JvmStatic
        fun registerJNI() {
            val classPath = UIMenuListDelegate::class.java.name
            LogTool.writeLuaFuncEngine("UIMenuListDelegate", "registerUIMenuList: $classPath")
            UIManagerAndroid.getInstance().registerUIMenuList(classPath)
        }
    }


    override fun Init(strTitle: String, menuType: Long): Boolean {
        mTitle = strTitle
        this.menuType = menuType
        return true
    }

    /**
     * Becomes true once any item with a non-empty icon name is added; no method here sets it back
     * to false.
     */
    var hasIcon = false

    override fun AddHeadItem(str: String, iconName: String, nValue: Long, bChecked: Boolean) {
        LogTool.writeDebug(TAG, "AddHeadItem: $str, $iconName, $nValue, $bChecked")

        val item = UIMenuItemBean()
        if ( nValue != -1L )
            index = nValue
        item.id = index.toInt()
        index++
        item.name = str
        if ( iconName.isNotEmpty() )
            hasIcon = true
        item.iconName = iconName
        item.clicked = true
        item.enable = true
        item.bChecked = bChecked
        mHeadList.add(item)
        mHeadListChangeLiveData.ioEmit(true)
        isRefresh = true
    }

    override fun AddItem(str: String, iconName: String, nValue: Long, bChecked: Boolean) {
        LogTool.writeDebug(TAG, "AddItem: $str, $iconName, $nValue, $bChecked")
        val item = UIMenuItemBean()
        if ( nValue != -1L )
            index = nValue
        item.id = index.toInt()
        index++

        item.name = str
        if ( iconName.isNotEmpty() )
            hasIcon = true
        item.iconName = iconName
        item.clicked = true
        item.enable = true
        item.bChecked = bChecked
        mList.add(item)
        isRefresh = true
        mListChangeLiveData.ioEmit(true)
    }
}
