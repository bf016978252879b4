/*
 * Holds the data for a function-check screen: a title, a top tip and three lists of check items,
 * one per category (adapter, OBD2Pro, mechanic). Each Add*Item/Add*Text override builds a
 * FunctionCheckItem and upserts it by name into its category's list through addOrUpdateItemInList.
 * Item entries carry an AdapterSupport decoded from an int, and text entries carry a string.
 * registerJNI hands this class's name to UIManagerAndroid, and Show returns whatever
 * OriginShow(true) yields.
 */
package cn.selranix.youshengpad2.ui.functioncheck

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.functioncheck.bean.CheckItemType
import cn.selranix.youshengpad2.ui.functioncheck.bean.FunctionCheckItem
import cn.selranix.ysandroidsdk.ysui.AdapterSupport
import cn.selranix.ysandroidsdk.ysui.UIFunctionCheckInterface
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import kotlin.jvm.JvmStatic

class FunctionCheckDelegate : UIFunctionCheckInterface() {
    companion object {
        private val TAG = "FunctionCheckDelegate"

        @JvmStatic
        fun registerJNI() {
            // The fully qualified class name is registered, not an instance, so the UI manager
            // receives only a name string.
            val delegateName = FunctionCheckDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG, "FunctionCheckDelegate: $delegateName")
            UIManagerAndroid.getInstance().registerFunctionCheckDelegate(delegateName)
        }

    }

    var mTitle = ""
    var mTips = ""
    /**
     * Items and texts for the same category share one list. Because matching is by name alone, a
     * text entry replaces an item entry with the same name, and the reverse also holds.
     */
    var mAdapterList: ArrayList<FunctionCheckItem> = arrayListOf()
    var mOBD2ProList: ArrayList<FunctionCheckItem> = arrayListOf()
    var mListMechanicList: ArrayList<FunctionCheckItem> = arrayListOf()

    /**
     * This is an upsert keyed on name that keeps list order. For example, with [A, B], adding a
     * new B overwrites index 1 in place, while adding C appends it at index 2. Only the first name
     * match is replaced.
     */
    private fun addOrUpdateItemInList(itemList: MutableList<FunctionCheckItem>, item: FunctionCheckItem) {
        var result = itemList.indexOfFirst { it.name == item.name }
        if (result != -1) {
            itemList[result] = item
        } else {
            itemList.add(item)
        }
    }

    override fun Init(title: String) {
        mTitle = title;
    }

    override fun AddAdapterItem(strName: String, support: Int) {
        LogTool.writeDebug(TAG, "AddAdapterItem: $strName, $support")
        // The raw int code is converted to the AdapterSupport enum here, so each list stores only
        // enum values, never the int.
        val adapterSupport = AdapterSupport.fromInt(support)
        addOrUpdateItemInList(mAdapterList, FunctionCheckItem(strName, CheckItemType.supportItem, adapterSupport))
    }

    override fun AddAdapterText(strName: String, strText: String) {
        LogTool.writeDebug(TAG, "AddAdapterText: $strName, $strText")
        // Text entries pass content by name and leave the support argument at its default in
        // FunctionCheckItem.
        addOrUpdateItemInList(mAdapterList, FunctionCheckItem(strName, CheckItemType.supportText, content = strText))
    }

    override fun AddOBD2ProItem(strName: String, support: Int) {
        LogTool.writeDebug(TAG, "AddOBD2ProItem: $strName, $support")
        val adapterSupport = AdapterSupport.fromInt(support)
        addOrUpdateItemInList(mOBD2ProList, FunctionCheckItem(strName, CheckItemType.supportItem, adapterSupport))
    }

    override fun AddOBD2ProText(strName: String, strText: String) {
        LogTool.writeDebug(TAG, "AddOBD2ProText: $strName, $strText")
        addOrUpdateItemInList(mOBD2ProList, FunctionCheckItem(strName, CheckItemType.supportText, content = strText))
    }

    override fun AddMechanicItem(strName: String, support: Int) {
        LogTool.writeDebug(TAG, "AddMechanicItem: $strName, $support")
        val adapterSupport = AdapterSupport.fromInt(support)
        addOrUpdateItemInList(mListMechanicList, FunctionCheckItem(strName, CheckItemType.supportItem, adapterSupport))
    }

    override fun AddMechanicText(strName: String, strText: String) {
        LogTool.writeDebug(TAG, "AddMechanicText: $strName, $strText")
        addOrUpdateItemInList(mListMechanicList, FunctionCheckItem(strName, CheckItemType.supportText, content = strText))
    }

    override fun SetTopTips(strName: String) {
        mTips = strName
    }

    /**
     * The Long from OriginShow(true) is returned unchanged to the caller.
     */
    override fun Show(): Long {
        return OriginShow(true)
    }


}
