/*
 * Shows the precheck groups as a grouped RecyclerView list. Each group has no header or footer.
 * Child row 0 shows the group title and icon, and rows 1 to n show the group's items. Item rows
 * get rounded corners and separators based on where they sit in the group. An item's pass or fail
 * text shows only in demo mode or for a user whose isOBD2Pro() is true; otherwise a lock icon
 * replaces it. When there is nothing to show, the library's empty view uses getEmptyView.
 */
package cn.selranix.youshengpad2.ui.emissionsprecheck

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.ysandroidsdk.ysui.EmissionsPrecheckSupport
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.fenvelio.fenvelio.R
import com.talmedex.LoginModel
import com.talmedex.config.ConfigLoader

class UIEmissionsPrecheckAdapter(context: Context) : GroupedRecyclerViewAdapter(context) {
    var dataSet: MutableList<EmissionPrecheckList> = mutableListOf()
        set(value) {
            // Stores a new list, so later adds to or removals from the caller's list do not change
            // what the adapter counts. The group objects themselves are still shared.
            field = value.toMutableList()
        }

    init {
        // Turns on the library's empty-state view, which is inflated by getEmptyView.
        showEmptyView(true)
    }

    override fun getGroupCount(): Int {
        return dataSet.size
    }

    // The first child row of each group shows the group title.
    override fun getChildrenCount(groupPosition: Int): Int {
        // A group with 3 items therefore has 4 children: the title row and 3 item rows.
        return dataSet[groupPosition].itemList.size + 1
    }

    override fun hasHeader(groupPosition: Int): Boolean {
        return false
    }

    override fun hasFooter(groupPosition: Int): Boolean {
        return false
    }

    override fun getHeaderLayout(viewType: Int): Int {
        // There are no headers or footers, so these layout ids are never needed.
        return 0
    }

    override fun getFooterLayout(viewType: Int): Int {
        return 0
    }

    override fun getChildLayout(viewType: Int): Int {
        return if (viewType == VIEW_TYPE_GROUP) {
            R.layout.emission_check_menulist_group
        } else {
            R.layout.emission_check_menulist_child
        }
    }

    override fun onBindHeaderViewHolder(holder: BaseViewHolder?, groupPosition: Int) {}

    override fun onBindFooterViewHolder(holder: BaseViewHolder?, groupPosition: Int) {}
    override fun onBindChildViewHolder(
        holder: BaseViewHolder?,
        groupPosition: Int,
        childPosition: Int
    ) {
        if (childPosition == 0) {
            bindGroupItem(holder, groupPosition)
            // Every group after the first gets 24dp above and 8dp below its title, which separates
            // it from the group before.
            if (groupPosition != 0)
                holder?.itemView?.setPadding(0, SizeUtils.dp2px(24f), 0, SizeUtils.dp2px(8f))
        } else {
            bindChildItem(holder, groupPosition, childPosition)
        }
    }

    override fun getChildViewType(groupPosition: Int, childPosition: Int): Int {
        if (childPosition == 0) {
            return VIEW_TYPE_GROUP
        }
        return VIEW_TYPE_CHILD
    }

    override fun getEmptyView(parent: ViewGroup?): View? {
        return LayoutInflater.from(mContext).inflate(R.layout.layout_emissions_check_empty, parent, false)
    }

    private fun bindGroupItem(holder: BaseViewHolder?, groupPosition: Int) {
        holder?.setText(R.id.group_title, dataSet[groupPosition].groupName)
        val iconPath = dataSet[groupPosition].groupIconPath
        if (iconPath.isNotEmpty()) {
            holder?.setImageResource(R.id.group_icon, ConfigLoader.getIconPath(iconPath, false))
            holder?.setVisible(R.id.group_icon, true)
        } else {
            holder?.setVisible(R.id.group_icon, false)
        }
    }

    private fun bindChildItem(holder: BaseViewHolder?, groupPosition: Int, childPosition: Int) {
        try {
            // Item rows start at child position 1, so child position p shows itemList[p - 1].
            val item = dataSet[groupPosition].itemList
            val itemInfo = item[childPosition - 1]
            holder?.setText(R.id.tv_item_name, itemInfo.name)
            // The separator is hidden only under the last row. With 3 items, positions 1 and 2
            // show it and position 3 does not.
            holder?.setVisible(R.id.separator_view, childPosition < item.size)
            val firstItem = childPosition == 1
            val lastItem = childPosition == item.size
            // A group with one item is both first and last, so it gets a card rounded on all four
            // corners. Longer groups get a rounded top and bottom with plain fill in between.
            val backgroundId = if (firstItem && lastItem)
                com.talmedex.ysbase.R.drawable.shape_rect_r8_2b2b2b_background
            else {
                if (firstItem)
                    com.talmedex.ysbase.R.drawable.shape_rect_r8_top_2b2b2b_background
                else if (lastItem)
                    com.talmedex.ysbase.R.drawable.shape_rect_r8_bottom_2b2b2b_background
                else
                    com.talmedex.ysbase.R.color.color_2B2B2B
            }
            holder?.setBackgroundRes(R.id.item_background, backgroundId)

            var isUnLocked = false
            // The result is unlocked in demo mode or when the logged-in user's isOBD2Pro() is
            // true. A null userInfo counts as locked.
            if (UIMainFragment.isDemo || (LoginModel.userInfo?.isOBD2Pro() == true)) {
                isUnLocked = true
            }
            holder?.setVisible(R.id.iv_item_lock, !isUnLocked)
            holder?.setVisible(R.id.tv_item_info, isUnLocked)
            val isPassed = (itemInfo.support == EmissionsPrecheckSupport.EmissionsPrecheckSupport_PASSED)
            // Any support value other than PASSED is shown as not passed, in red.
            var itemInfoText = if (isPassed) StringUtils.getString(R.string.app_emissions_check_item_passed) else StringUtils.getString(R.string.app_emissions_check_item_not_passed)
            holder?.setText(R.id.tv_item_info, itemInfoText)
            var itemColorId = if (isPassed) com.talmedex.ysbase.R.color.color_71C04F else com.talmedex.ysbase.R.color.color_DF3D3E
            holder?.setTextColor(R.id.tv_item_info, ColorUtils.getColor(itemColorId))
        }
        catch (e: Exception) {
            // A failed bind is only logged, so the row may keep values from a view it was recycled
            // from.
            LogTool.writeCrash(TAG, "bindChildItem error: ${e}")
        }
    }

    companion object {
        private val TAG = UIEmissionsPrecheckAdapter::class.java.simpleName
        /**
         * These types select the title layout for child 0 and the item layout for every other
         * child.
         */
        private const val VIEW_TYPE_GROUP = 1
        private const val VIEW_TYPE_CHILD = 2
    }
}
