/*
 * Abstract grouped adapter for history report lists, with one group per HistoryReportItem. In each
 * group, child 0 is a title row and the following children are entries or a placeholder, each with
 * a timeline image chosen by position. getChildrenCount decides the shape: an empty group gets a
 * title and one placeholder row, except the group at index 2, which shows nothing.
 * onBindChildViewHolder fills titles and timelines, and convertTimestampToFormattedDate and
 * setCount are shared helpers for filling entry rows.
 */
package com.draremex.porsche_project.fragment.diagnostic.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.fragment.diagnostic.bean.HistoryReportItem
import com.draremex.porsche_project.viewmodel.LanguageManager
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

abstract class ReportAdapter(context: Context): GroupedRecyclerViewAdapter(context) {

    companion object {
        private const val TAG = "ReportAdapter"
        /**
         * View type of the title row, public so other code can tell title rows apart. Every other
         * child uses the private type 2.
         */
        const val VIEW_TYPE_GROUP = 1
        private const val VIEW_TYPE_CHILD = 2
    }

    /**
     * Copies into a fresh list and triggers no refresh. The caller must notify the adapter after
     * assigning.
     */
    var dataSet: List<HistoryReportItem<*>> = ArrayList()
        set(value) {
            val tempList: MutableList<HistoryReportItem<*>> = arrayListOf()
            tempList.clear()
            value.forEach {
                tempList.add(it)
            }
            field = tempList
        }

    init {
        showEmptyView(true)
    }

    /**
     * Maps a group's name key to a localized title. Any other key shows the literal fallback text.
     */
    private fun getGroupTitle(key: String): String {
        return when(key) {
            "THIS_MONTH" -> StringUtils.getString(R.string.app_this_month)
            "LAST_MONTH" -> StringUtils.getString(R.string.app_last_month)
            "ALL_TIME" -> StringUtils.getString(R.string.app_all_records)
            else -> "Key not find"
        }
    }

    /**
     * Child 0 of every group is the title row. This lets the layout and binding differ by view
     * type.
     */
    override fun getChildViewType(groupPosition: Int, childPosition: Int): Int {
        return if(childPosition == 0) VIEW_TYPE_GROUP else VIEW_TYPE_CHILD
    }

    override fun getGroupCount(): Int {
        return dataSet.size
    }

    /**
     * For example, 3 entries give 4 children (the title plus 3). An empty group at index 0 or 1
     * gives 2 (the title plus a placeholder). An empty group at index 2 gives 0, with no title at
     * all. The check uses the position, not the group's name.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return if (groupPosition == 2 && dataSet[groupPosition].subList.isEmpty()) {
            0
        } else if (dataSet[groupPosition].subList.isEmpty()) {
            2
        } else {
            dataSet[groupPosition].subList.size + 1
        }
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

    override fun getEmptyView(parent: ViewGroup?): View? {
        return LayoutInflater.from(mContext)
            .inflate(R.layout.layout_diagnostic_report_empty, parent, false)
    }

    override fun onBindHeaderViewHolder(holder: BaseViewHolder?, groupPosition: Int) {
    }

    override fun onBindFooterViewHolder(holder: BaseViewHolder?, groupPosition: Int) {
    }

    override fun onBindChildViewHolder(
        holder: BaseViewHolder?,
        groupPosition: Int,
        childPosition: Int
    ) {
        // Title row.
        if(childPosition == 0){
            holder?.setText(R.id.tv_group_title, getGroupTitle(dataSet[groupPosition].name))
        }else{
            // Visibility is reset on every bind because row views are recycled between entry rows
            // and placeholder rows.
            holder?.setVisible(R.id.layout_empty_item, false)
            holder?.setVisible(R.id.layout_info_item, true)
            setTimeLine(childPosition, holder, groupPosition)
            // A count of 2 happens both for an empty group and for a group with one entry. Only
            // the empty list turns the row into the placeholder.
            if (getChildrenCount(groupPosition) == 2 && dataSet[groupPosition].subList.isEmpty()) {
                holder?.setVisible(R.id.layout_empty_item, true)
                holder?.setVisible(R.id.layout_info_item, false)
            }
        }
    }

    /**
     * 移动点
     */
    private fun setTimeLine(
        childPosition: Int,
        holder: BaseViewHolder?,
        groupPosition: Int
    ) {
        // 判断是否只有一个移动点
        if (getChildrenCount(groupPosition) == 2) {
            // A single row, whether entry or placeholder, gets the one-point image and skips the
            // start, middle and end choice.
            holder?.setImageResource(R.id.iv_time_line, R.drawable.img_time_line_only_one)
            return
        }
        // Entries start at child 1 because of the title offset, so the last entry has
        // childPosition equal to subList.size. With 3 entries, rows 1, 2 and 3 get the start,
        // middle and end images.
        if (childPosition == 1) {
            holder?.setImageResource(R.id.iv_time_line, R.drawable.img_time_line_start)
        } else if (childPosition == dataSet[groupPosition].subList.size) {
            holder?.setImageResource(R.id.iv_time_line, R.drawable.img_time_line_end)
        } else {
            holder?.setImageResource(R.id.iv_time_line, R.drawable.img_time_line_middle)
        }
    }

    fun convertTimestampToFormattedDate(timestamp: Long): String {
        // The timestamp is in seconds and is scaled to milliseconds for Date. The pattern gives
        // the full month name, the day and the year in the app's current locale.
        val dateFormat = SimpleDateFormat("MMMM d, yyyy", LanguageManager.currentLocale())
        val date = Date(timestamp * 1000)
        return dateFormat.format(date)
    }

    fun setCount(holder: BaseViewHolder?, viewId: Int, cnt: Int) {
        holder?.setText(viewId, cnt.toString())
        // The highlight color is applied only for positive counts. A zero count only sets the
        // text.
        if (cnt > 0) {
            holder?.setTextColor(viewId, ColorUtils.getColor(R.color.color_DF3D3E))
        }
    }

}
