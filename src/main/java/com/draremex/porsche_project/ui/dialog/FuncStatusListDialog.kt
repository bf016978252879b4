/*
 * Bottom-anchored dialog that lists the details of one FuncStatusBean and reports the chosen row.
 * Callers chain setData and setOnClickBackListener before showing it, because convertView reads
 * mFuncStatusBean when the view is built; without it, the title and list stay empty. A row tap
 * stores its position in the adapter, and the activate button passes that position to the callback
 * and then dismisses.
 */
package com.draremex.porsche_project.ui.dialog

import android.view.Gravity
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.jetpackmvvm.ext.view.onClick
import com.draremex.porsche_project.R
import com.draremex.porsche_project.ui.adapter.FuncStatusListAdapter
import com.talmedex.base.BaseDialog
import com.talmedex.ext.vertical
import com.talmedex.widget.ViewHolder
import com.talmedex.ysnetwork.entity.func.FuncStatusBean
import com.talmedex.ysnetwork.entity.func.FuncStatusDetailBean

class FuncStatusListDialog : BaseDialog() {
    private val mAdapter: FuncStatusListAdapter by lazy { FuncStatusListAdapter() }
    private lateinit var mTitle: TextView
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mActivateBtn: TextView

    private var mFuncStatusBean: FuncStatusBean? = null

    private var mOnClickBackListener :((Int)-> Unit)? = null

    override fun intLayoutId(): Int {
        return R.layout.dialog_func_status_list
    }

    // data 的 setter 在 BRVAH 中是 internal
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        setGravity(Gravity.BOTTOM)
        mTitle = holder.findView(R.id.tv_title)
        mRecyclerView = holder.findView(R.id.recycler_view)
        mActivateBtn = holder.findView(R.id.activate_btn)

        mRecyclerView.vertical().adapter = mAdapter
        mFuncStatusBean?.let {
            mTitle.text = it.funcName
            val funcDetailList = it.funcDetailList
            // The cast is needed because setNewInstance takes a MutableList while funcDetailList
            // is used here as a plain list.
            mAdapter.setNewInstance(funcDetailList as MutableList<FuncStatusDetailBean>)
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.selectPosition = position
        }
        mActivateBtn.onClick {
            // If no row was tapped, the callback receives whatever selectPosition the adapter
            // starts with.
            mOnClickBackListener?.invoke(mAdapter.selectPosition)
            dismiss()
        }
    }


    /**
     * Returns this so the setters can be chained before showing.
     */
    fun setData(bean: FuncStatusBean) : FuncStatusListDialog {
        mFuncStatusBean = bean
        return this
    }

    fun setOnClickBackListener(listener :((Int)-> Unit)?) : FuncStatusListDialog {
        mOnClickBackListener = listener
        return this
    }
}
