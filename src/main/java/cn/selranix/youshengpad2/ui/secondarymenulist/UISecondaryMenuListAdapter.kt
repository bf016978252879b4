/*
 * Flattens a list of menu groups into a grouped RecyclerView with no headers or footers. Within
 * each group, child row 0 shows the group's own icon and title, and rows 1 onward show its items
 * shifted by one. The row counts, the view types and the binding all read the same dataSet, so
 * they stay consistent only while that list is unchanged between a count and a bind.
 */
package cn.selranix.youshengpad2.ui.secondarymenulist

import android.content.Context
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.fenvelio.fenvelio.R
import com.talmedex.config.ConfigLoader

class UISecondaryMenuListAdapter(context: Context) : GroupedRecyclerViewAdapter(context) {

    companion object {
        private const val TAG = "UISecondaryMenuListAdapter"
        private const val VIEW_TYPE_GROUP = 1
        private const val VIEW_TYPE_CHILD = 2
    }

    /**
     * Replaced as a whole by setDataSet, which does not itself notify the view of any change.
     */
    private var dataSet: List<UISecondaryMenuListGroupItemBean> = mutableListOf()

    fun getDataSet(): List<UISecondaryMenuListGroupItemBean> {
        return dataSet
    }

    fun setDataSet(value: List<UISecondaryMenuListGroupItemBean>) {
        // Copies the references into a fresh list, so later adds or removes on the caller's list
        // do not change this adapter's counts, though the group objects themselves are still
        // shared.
        val groupList: MutableList<UISecondaryMenuListGroupItemBean> = mutableListOf()

        groupList.clear()
        for (group in value) {
            groupList.add(group)
        }
        dataSet = groupList
    }

    override fun getGroupCount(): Int {
        return dataSet.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // The extra row is the group's title row. For example, a group with 3 items yields 4
        // children: child 0 is the group, and children 1 to 3 are items 0 to 2.
        return dataSet[groupPosition].itemList.size + 1
    }

    override fun hasHeader(groupPosition: Int): Boolean {
        return false
    }

    override fun hasFooter(groupPosition: Int): Boolean {
        return false
    }

    override fun getHeaderLayout(viewType: Int): Int {
        return 0
    }

    override fun getFooterLayout(viewType: Int): Int {
        return 0
    }

    /**
     * viewType comes from getChildViewType, and any value other than VIEW_TYPE_GROUP falls through
     * to the child layout.
     */
    override fun getChildLayout(viewType: Int): Int {
        if (viewType == VIEW_TYPE_GROUP) {
            return R.layout.item_secondary_menulist_group
        }

        return R.layout.item_secondary_menulist_child
    }

    // The first child row of every group shows the group itself
    override fun getChildViewType(groupPosition: Int, childPosition: Int): Int {
        if (childPosition == 0) {
            return VIEW_TYPE_GROUP
        }
        return VIEW_TYPE_CHILD
    }

    override fun onBindHeaderViewHolder(holder: BaseViewHolder?, groupPosition: Int) {
    }

    override fun onBindFooterViewHolder(holder: BaseViewHolder?, groupPosition: Int) {
    }

    override fun onBindChildViewHolder(holder: BaseViewHolder?, groupPosition: Int, childPosition: Int) {
        // Only the title row of the second group gets a 48-pixel top inset, which separates it
        // from the first group.
        if (childPosition == 0 && groupPosition == 1) {
            holder?.itemView?.setPadding(0, 48, 0, 0)
        }

        if (childPosition == 0) {
            val group = dataSet[groupPosition]
            // An empty icon name falls back to the default drawable, and this branch leaves
            // group_icon's visibility unchanged.
            if (group.icon.isNotEmpty()) {
                holder?.setImageResource(R.id.group_icon, ConfigLoader.getIconPath(group.icon, false))
                holder?.setVisible(R.id.group_icon, true)
            } else {
                holder?.setImageResource(R.id.group_icon, com.talmedex.ysbase.R.drawable.ic_img_zs_fenvelio)
            }

            holder?.setText(R.id.group_title, group.str)
        } else {
            // Undoes the one-row offset added by the group row. For example, childPosition 1 maps
            // to item 0.
            val localChildPosition = childPosition - 1
            val item = dataSet[groupPosition].itemList[localChildPosition]
            if (item.icon.isNotEmpty()) {
                holder?.setImageResource(R.id.group_icon, ConfigLoader.getIconPath(item.icon, false))
                holder?.setVisible(R.id.group_icon, true)
            } else {
                holder?.setVisible(R.id.group_icon, false)
            }
            holder?.setText(R.id.group_title, item.str)

            // The background follows the row's place in the group. A lone item is rounded on all
            // sides, the first item is rounded on top, the last is rounded on the bottom, and
            // middle items get a flat colour. With 3 items, this gives top, flat, bottom.
            if (localChildPosition == 0) {
                if (dataSet[groupPosition].itemList.size == 1) {
                    holder?.setBackgroundRes(
                        R.id.item_background,
                        com.talmedex.ysbase.R.drawable.shape_rect_r8_2b2b2b_background
                    )
                } else {
                    holder?.setBackgroundRes(
                        R.id.item_background,
                        com.talmedex.ysbase.R.drawable.shape_rect_r8_top_2b2b2b_background
                    )
                }
            } else if (localChildPosition == dataSet[groupPosition].itemList.size - 1) {
                holder?.setBackgroundRes(
                    R.id.item_background,
                    com.talmedex.ysbase.R.drawable.shape_rect_r8_bottom_2b2b2b_background
                )
            } else {
                holder?.setBackgroundRes(R.id.item_background, com.talmedex.ysbase.R.color.color_2B2B2B)
            }

            holder?.setVisible(R.id.imageView5, true)
            holder?.setImageResource(R.id.imageView5, com.talmedex.ysbase.R.drawable.icon_arrow_gray)

            // The separator is hidden only under the group's last item, so no line is drawn below
            // the rounded bottom edge.
            if (localChildPosition == dataSet[groupPosition].itemList.size - 1) {
                holder?.setVisible(R.id.separator_view, false)
            } else {
                holder?.setVisible(R.id.separator_view, true)
            }
        }
    }
}
