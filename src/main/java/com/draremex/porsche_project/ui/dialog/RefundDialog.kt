/*
 * Shows a bottom-anchored list of refund reasons and hands the chosen one to a callback supplied
 * by the caller. convertView binds the views, builds the adapter from createList and wires two
 * handlers. A tap on an item's select icon stores its index in both selectPosition and the
 * adapter. The submit button then reads the entry at that index. The dialog closes only after a
 * reason has been delivered.
 */
package com.draremex.porsche_project.ui.dialog

import android.view.Gravity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.ui.adapter.ReasonAdapter
import com.draremex.porsche_project.ui.bean.ReasonBean
import com.talmedex.base.BaseDialog
import com.talmedex.ext.vertical
import com.talmedex.widget.ViewHolder

class RefundDialog : BaseDialog() {

    /**
     * Optional; when it is unset, submitting still closes the dialog but delivers nothing.
     */
    private var mClickListener: ((ReasonBean) -> Unit)? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var submitBtn: TextView
    /**
     * Starts at 0, the first entry of createList, so submitting without tapping any icon sends the
     * first reason.
     */
    private var selectPosition = 0
    private lateinit var reasonAdapter: ReasonAdapter

    /**
     * Returns this so the call can be chained onto construction.
     */
    fun setClickListener(listener: ((ReasonBean) -> Unit)): RefundDialog {
        mClickListener = listener
        return this
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        setGravity(Gravity.BOTTOM)
        recyclerView = holder.findView(R.id.recycler_view)
        submitBtn = holder.findView(R.id.submit_btn)
        // The handler reads reasonAdapter, which is assigned further down; this works because the
        // handler only runs on a tap, after convertView has finished.
        submitBtn.setOnClickListener {
            val bean: ReasonBean = reasonAdapter.data[selectPosition]
            // The "other" reason requires a text entered by the user
            if (bean.isOtherReason) {
                // Example: choosing the last entry with an empty text box shows a toast and leaves
                // the dialog open.
                if (reasonAdapter.getOtherReason().isEmpty()) {
                    ToastUtils.showLong(StringUtils.getString(R.string.enter_reason))
                } else {
                    // Only the "other" entry gets its content here; the fixed entries carry theirs
                    // from createList.
                    bean.content = reasonAdapter.getOtherReason()
                    mClickListener?.invoke(bean)
                    dismiss()
                }
            } else {
                mClickListener?.invoke(bean)
                dismiss()
            }
        }
        reasonAdapter = ReasonAdapter()
        reasonAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (R.id.select_icon == view.id) {
                selectPosition = position
                reasonAdapter.setSelectedPosition(position)
            }
        }
        reasonAdapter.setNewInstance(createList())
        recyclerView.vertical().adapter = reasonAdapter
    }

    fun createList(): MutableList<ReasonBean> {
        val list = mutableListOf<ReasonBean>()
        list.add(ReasonBean(StringUtils.getString(R.string.function_fails_to_be_used), true, StringUtils.getString(R.string.function_fails_to_be_used), false))
        list.add(ReasonBean(StringUtils.getString(R.string.function_use_effect), false, StringUtils.getString(R.string.function_use_effect), false))
        list.add(ReasonBean(StringUtils.getString(R.string.function_by_mistake), false, StringUtils.getString(R.string.function_by_mistake), false))
        // Built without the third argument, so its content comes from the user's text at submit
        // time.
        list.add(ReasonBean(StringUtils.getString(R.string.other_translations), false, isOtherReason = true))
        return list
    }

    override fun intLayoutId(): Int = R.layout.dialog_refund
}
