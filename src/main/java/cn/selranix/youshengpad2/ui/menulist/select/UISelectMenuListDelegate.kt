/*
 * Backs the native select-menu-list interface. registerJNI hands this class's name to
 * UIManagerAndroid. Init stores the title, AddItem appends beans with sequential ids, and Show
 * displays the list through OriginShow. The action list starts with a confirm button, and
 * ShowBackButton adds or removes a back button, then emits a refresh. GetSelectItems reads each
 * bean's bChecked flag rather than selectList.
 */
package cn.selranix.youshengpad2.ui.menulist.select

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import cn.selranix.youshengpad2.ui.menulist.UIMenuItemBean
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UISelectMenuListInterface
import com.talmedex.flow.ioEmit

class UISelectMenuListDelegate  : UISelectMenuListInterface() {

    companion object {
        private const val TAG = "UISelectMenuListDelegate"

        @JvmStatic
        fun registerJNI() {
            val classZ = UISelectMenuListDelegate::class.java

            // The value registered is the class's fully qualified name.
            val urlPath = classZ.name

            LogTool.writeLuaFuncEngine(TAG, "registerUISelectMenuList: $urlPath")
            UIManagerAndroid.getInstance().registerUISelectMenuList(urlPath)
        }
    }

    var mTitle : String = ""
    var mList: MutableList<UIMenuItemBean> = mutableListOf()
    var selectList: MutableList<Long> = mutableListOf()
    init {
        mActionList.add(UIButtonBean.makeConfirmButtonBean())
    }

    /**
     * Next id to hand out; it only increases, so ids follow insertion order: first item 0, second
     * 1.
     */
    private var index = 0L

    override fun AddItem(str: String, bChecked: Boolean) {
        LogTool.writeDebug(TAG, "AddItem： $str, $bChecked")
        val item = UIMenuItemBean()
        item.id = index.toInt()
        index++
        item.name = str
        item.iconName = ""
        item.clicked = true
        item.enable = true
        item.bChecked = bChecked

        mList.add(item)

        // selectList is filled only here, when items are added, and nothing shown updates it
        // later.
        if(bChecked && !selectList.contains(item.id.toLong()))
            selectList.add(item.id.toLong())
    }

    override fun ClearItems() {
        LogTool.writeDebug(TAG, "ClearItems")
    }

    /**
     * Collects ids in list order, e.g. items 0, 1 and 2 with 0 and 2 checked give [0, 2]; an empty
     * list gives an empty array.
     */
    override fun GetSelectItems(): LongArray {
        LogTool.writeDebug(TAG, "GetSelectItems")
        val list = mutableListOf<Long>()
        mList.forEach {
            if(it.bChecked) {
                list.add(it.id.toLong())
            }
        }

        LogTool.writeDebug(TAG, "GetSelectItems: ${list.size}")
        return list.toLongArray()
    }

    override fun Init(strTitle: String): Boolean {
        LogTool.writeDebug(TAG, "Init： $strTitle")

        mTitle = strTitle

        return true
    }
    override fun Show(): Long {
        return super.OriginShow(true)
    }
    override fun ShowBackButton(flag: Boolean) {
        // Position of the existing back button, -1 if there is none
        var iPos = -1
        for(i in 0 until mActionList.size) {
            if(mActionList[i].id == UIConfig.ID_BACK) {
                iPos = i
                break
            }
        }

        if(flag) {
            if(iPos == -1) {
                // Inserting at index 0 puts the back button ahead of the confirm button.
                mActionList.insertElementAt(UIButtonBean.makeBackButtonBean(), 0)
            }
            else {
                addAction(UIButtonBean.makeBackButtonBean())
            }
        }
        else {
            if(iPos != -1) {
                mActionList.removeAt(iPos)
            }
        }
        // The refresh is emitted on every call, even when the list did not change.
        mActionListRefreshAll.ioEmit(true)
    }
    override fun destructor() {
        super.destructor()
    }
}
