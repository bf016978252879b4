/*
 * Builds a two-level menu for the native UI layer through Init, AddGroupItem and AddItem. Each add
 * appends to dataSet and emits true on refreshMutableLiveData so that observers can redraw. IDs
 * come from two counters that only ever increase.
 */
package cn.selranix.youshengpad2.ui.secondarymenulist

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UISecondaryMenuListInterface
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import kotlinx.coroutines.flow.MutableSharedFlow

class UISecondaryMenuListDelegate : UISecondaryMenuListInterface() {
    companion object {
        const val TAG = "UISecondaryMenuListDelegate"

        @JvmStatic
        fun registerJNI() {
            val className: String = UISecondaryMenuListDelegate::class.java.name
            UIManagerAndroid.getInstance().registerUISecondaryMenuList(className)
        }
    }

    /**
     * Starts at 0 and grows by one per group. Groups are never removed here, so a group's id
     * equals its index in dataSet, and AddItem relies on that to look the group up.
     */
    private var groupIdIndex: Long = 0L

    /**
     * Item ids start at UIConfig.BT_USER and are unique across all groups, not within each group.
     */
    private var itemIdIndex: Long = UIConfig.BT_USER

    var mTitle: String = ""

    var dataSet = mutableListOf<UISecondaryMenuListGroupItemBean>()
    var refreshMutableLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()

    override fun Init(strTitle: String): Boolean {
        LogTool.writeDebug(TAG, "Init: $strTitle")

        mTitle = strTitle

        return true
    }

    override fun Show(): Long {
        LogTool.writeDebug(TAG, "Show")

        return this.OriginShow(true)
    }

    override fun AddGroupItem(icon: String, str: String): Long {
        LogTool.writeDebug(TAG, "AddGroupItem: $icon, $str")

        val group = UISecondaryMenuListGroupItemBean()

        group.icon = icon
        group.groupID = groupIdIndex
        group.str = str
        dataSet.add(group)

        groupIdIndex++

        refreshMutableLiveData.ioEmit(true)

        return group.groupID
    }

    /**
     * Delegates to the four-argument overload with a functionType of 0.
     */
    override fun AddItem(icon: String, groupID: Long, str: String): Long {
        return AddItem(icon, groupID, str, 0L)
    }

    override fun AddItem(icon: String, groupID: Long, str: String, functionType: Long): Long {
        LogTool.writeDebug(TAG, "AddItem: $icon, $groupID, $str")

        // Rejects ids that are not indexes into dataSet. For example, with 2 groups, groupID 2
        // returns -1 and adds nothing.
        if (groupID >= dataSet.size || groupID < 0L) {
            return -1L
        }

        val addGroup = dataSet[groupID.toInt()]
        val item = UISecondaryMenuListItemBean()
        item.icon = icon
        item.itemID = itemIdIndex
        item.str = str
        item.functionType = functionType
        addGroup.itemList.add(item)

        itemIdIndex++

        refreshMutableLiveData.ioEmit(true)

        return item.itemID
    }
}
