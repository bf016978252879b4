/*
 * Backs a multi-select checkbox dialog behind UIMultiCheckBoxInterface. Init stores the title, and
 * SetItems turns each label into an unchecked UIMenuItemBean with a sequential id. Show opens the
 * dialog, and GetSelectItems reports the ids whose bChecked is set in mList, so whatever toggles
 * those flags decides the result. destructor runs the base cleanup first, then empties both lists.
 * registerJNI passes the class name to UIManagerAndroid.
 */
package cn.selranix.youshengpad2.ui.multiCheckBox

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import cn.selranix.youshengpad2.ui.menulist.UIMenuItemBean
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UIMultiCheckBoxInterface

class UIMultiCheckBoxDelegate : UIMultiCheckBoxInterface() {

    /**
     * Holds the next item id. Nothing here resets it, so ids keep rising across SetItems calls:
     * two calls with 2 and then 3 labels give ids 0–1 and then 2–4.
     */
    private var index = 0L
    var mTitle: String = ""
    var mList = mutableListOf<UIMenuItemBean>()
    var selectList = mutableListOf<Long>()

    init {
        // The back action is added before the confirm action, which fixes their order in
        // mActionList.
        mActionList.add(
            UIButtonBean.makeBackButtonBean()

        )
        mActionList.add(
            UIButtonBean.makeConfirmButtonBean()

        )
    }

    /**
     * Returns the ids of the checked items.
     */
    override fun GetSelectItems(): LongArray {
        // This local list hides the field of the same name, so the result comes only from the
        // bChecked flags in mList.
        val selectList = mutableListOf<Long>()
        for (item in mList) {
            if (item.bChecked) {
                selectList.add(item.id.toLong())
            }
        }
        LogTool.writeDebug(TAG, "GetSelectItems: ${selectList.size}")
        return selectList.toLongArray()
    }

    override fun Init(strTitle: String) {
        this.mTitle = strTitle
    }

    override fun SetItems(vctItem: Array<String>) {
        LogTool.writeDebug(TAG, "SetItems:" + vctItem)
        for (item in vctItem) {
            val checkBoxList = UIMenuItemBean().apply {
                id = index.toInt()
                index += 1
                name = item
                iconName = ""
                clicked = true
                enable = true
                bChecked = false
            }
            mList.add(checkBoxList)
            // Every new id goes into selectList, and the contains check keeps duplicates out.
            if (!selectList.contains(checkBoxList.id.toLong())) {
                selectList.add(checkBoxList.id.toLong())
            }
        }
    }

    override fun Show(): Long {
        return OriginShow(true)
    }

    override fun destructor() {
        super.destructor()
        mList.clear()
        selectList.clear()
    }

    companion object {
        private const val TAG = "UIMultiCheckBoxDelegate"

        /**
         * Registers this class with the UI manager.
         */
        @JvmStatic
        fun registerJNI() {
            val uiName = UIMultiCheckBoxDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG, "UIMultiCheckBoxDelegate: $uiName")
            // The manager receives the fully qualified class name,
            // cn.selranix.youshengpad2.ui.multiCheckBox.UIMultiCheckBoxDelegate.
            UIManagerAndroid.getInstance().registerUIMultiCheckBox(uiName)
        }
    }
}
