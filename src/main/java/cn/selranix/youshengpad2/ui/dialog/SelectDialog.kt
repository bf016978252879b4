/*
 * A bottom-anchored list dialog for picking one string. setData copies the options,
 * setSelectedValue marks the current choice and setClickListener receives the pick. convertView
 * builds a vertical list backed by a UISelectAdapter, highlights the stored choice and hands the
 * adapter the options.
 */
package cn.selranix.youshengpad2.ui.dialog

import android.view.Gravity

import androidx.recyclerview.widget.RecyclerView

import cn.selranix.youshengpad2.ui.combobox.UISelectAdapter

import com.talmedex.base.BaseDialog
import com.talmedex.ext.vertical
import com.talmedex.widget.ViewHolder
import com.talmedex.ysbase.R

class SelectDialog : BaseDialog() {
    /**
     * Holds its own copy of the options, so later changes to the caller's list do not reach the
     * dialog.
     */
    private val dataList = mutableListOf<String>()
    private var selectValue = ""
    private var mOnClickListener: ((path: String, position: Int) -> Unit)? = null

    private lateinit var recyclerView: RecyclerView

    private lateinit var mAdapter: UISelectAdapter

    // The adapter's data setter is internal to the adapter library
    @Suppress("INVISIBLE_SETTER", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        setGravity(Gravity.BOTTOM)
        recyclerView = holder.findView(R.id.recycler)
        mAdapter = UISelectAdapter()
        recyclerView.vertical().adapter = mAdapter
        // A tap stores the chosen value, marks it in the adapter and closes the dialog, then
        // reports the value and its index.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            selectValue = mAdapter.data[position]
            mAdapter.setSelectData(selectValue)
            dismiss()
            mOnClickListener?.invoke(selectValue, position)
        }
        // The selection and the options reach the adapter only here, so setData and
        // setSelectedValue must be called before the dialog's view is built.
        mAdapter.setSelectData(selectValue)
        mAdapter.data = dataList
    }

    override fun intLayoutId(): Int {
        return com.fenvelio.fenvelio.R.layout.layout_ui_template_dropdown_popup
    }

    fun setData(list: MutableList<String>): SelectDialog {
        dataList.clear()
        dataList.addAll(list)
        return this
    }

    fun setSelectedValue(value: String): SelectDialog {
        selectValue = value
        return this
    }

    fun setClickListener(listener: ((path: String, position: Int) -> Unit)?): SelectDialog {
        mOnClickListener = listener
        return this
    }

}
