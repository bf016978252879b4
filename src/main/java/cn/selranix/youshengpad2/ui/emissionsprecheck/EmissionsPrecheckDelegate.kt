/*
 * Collects emission-precheck groups and items from the UIEmissionsCheckInterface callbacks into
 * dataSet. After each change to the groups or items it emits true on refreshMutableLiveData.
 * Groups are addressed by their position in dataSet, and items by their position in that group's
 * itemList. Calls with out-of-range indices are ignored, so a group must be added before any
 * AddItem or SetItem call that names it.
 */
package cn.selranix.youshengpad2.ui.emissionsprecheck

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.ysui.EmissionsPrecheckSupport
import cn.selranix.ysandroidsdk.ysui.UIEmissionsCheckInterface
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import kotlinx.coroutines.flow.MutableSharedFlow

class EmissionsPrecheckDelegate : UIEmissionsCheckInterface() {

    var mTitle: String = ""
    var mTips: String = ""
    var dataSet: MutableList<EmissionPrecheckList> = mutableListOf()
    /**
     * Every change to dataSet's groups or items emits true here, so a collector can rebuild the
     * list from dataSet.
     */
    var refreshMutableLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()

    override fun Init(title: String) {
        mTitle = title
    }

    override fun AddGroupTitle(iconName: String, strName: String): Long {
        LogTool.writeDebug(TAG, "AddGroupTitle: ${iconName}, ${strName}")
        // The index is the list size before appending, so the first group gets 0 and the third
        // gets 2. It matches the group's position while groups are only appended or all cleared
        // together.
        val groupIndex = dataSet.size.toLong()
        val item = EmissionPrecheckList(groupIndex, iconName, strName, mutableListOf())
        dataSet.add(item)
        ioEmit(refreshMutableLiveData, true)
        return item.groupIndex
    }

    override fun AddItem(groupIndex: Int, strName: String, support: Int): Long {
        LogTool.writeDebug(TAG, "AddItem: ${groupIndex}, ${strName}, ${support}")
        // Returns -1 for a group that does not exist, for example index 2 when only two groups
        // exist.
        if (groupIndex >= dataSet.size || groupIndex < 0) {
            return -1
        }
        val item = EmissionPrecheckItem(strName, EmissionsPrecheckSupport.fromInt(support))
        dataSet[groupIndex].itemList.add(item)
        ioEmit(refreshMutableLiveData, true)
        // The new item's index is its position after appending, so the first item in a group
        // returns 0.
        return (dataSet[groupIndex].itemList.size - 1).toLong()
    }

    override fun ClearAllItem() {
        LogTool.writeDebug(TAG, "ClearAllItem")
        dataSet.clear()
        ioEmit(refreshMutableLiveData, true)
    }

    override fun ClearGroupItem(groupIndex: Int) {
        LogTool.writeDebug(TAG, "ClearGroupItem: ${groupIndex}")
        // Looks the group up by its stored index rather than by position; an unknown index changes
        // nothing and emits no refresh.
        val item = dataSet.find { it.groupIndex == groupIndex.toLong() }
        if (null != item) {
            item.itemList.clear()
            ioEmit(refreshMutableLiveData, true)
        }
    }

    override fun Show(): Long {
        return OriginShow(true)
    }

    override fun SetTopTips(strName: String) {
        mTips = strName
    }

    override fun SetItem(groupIndex: Int, itemIndex: Int, strName: String, support: Int) {
        LogTool.writeDebug(TAG, "SetItem: ${groupIndex}, ${itemIndex}, ${strName}, ${support}")
        if (groupIndex >= dataSet.size || groupIndex < 0) {
            return
        }

        // Both indices must already exist; SetItem only edits rows and never creates them.
        if (itemIndex >= dataSet[groupIndex].itemList.size || itemIndex < 0) {
            return
        }

        val item = dataSet[groupIndex].itemList[itemIndex]
        item.name = strName
        item.support = EmissionsPrecheckSupport.fromInt(support)
        ioEmit(refreshMutableLiveData, true)
    }

    companion object {
        @JvmStatic
        fun registerJNI() {
            // The delegate is registered by its fully qualified class name.
            val name = EmissionsPrecheckDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG, "EmissionsPrecheckDelegate: ${name}")
            UIManagerAndroid.getInstance().registerEmissionsPrecheckDelegate(name)
        }

        private val TAG = EmissionsPrecheckDelegate::class.java.simpleName
    }
}
