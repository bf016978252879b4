/*
 * A bottom-anchored dialog that lists the detail entries of one FuncStatusBean. The activate
 * button passes the chosen row back to the caller. setData must be called before the view is
 * built, because convertView reads the bean only once. Tapping a row stores its index in the
 * adapter's selectPosition. The activate button hands that index to the back listener and then
 * dismisses.
 */
package com.draremex.porsche_project.ui.dialog

import android.view.Gravity
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import cn.selranix.youshengpad2.ui.UIMainFragment
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.draremex.porsche_project.R
import com.draremex.porsche_project.ui.adapter.FenveLioFuncStatusListAdapter
import com.talmedex.LoginModel
import com.talmedex.base.BaseDialog
import com.talmedex.ext.vertical
import com.talmedex.widget.ViewHolder
import com.talmedex.ysnetwork.entity.func.FuncStatusBean
import com.talmedex.ysnetwork.entity.func.FuncStatusDetailBean

/**
 * 功能状态列表弹窗
 */
class FenveLioFuncStatusListDialog : BaseDialog() {

    private val mAdapter: FenveLioFuncStatusListAdapter by lazy {
        FenveLioFuncStatusListAdapter()
    }


    private var mOnClickBackListener: ((Int) -> Unit)? = null

    /**
     * Set by setData and read only in convertView, so changing it after the view exists does not
     * refresh the title or the list.
     */
    private var mFuncStatusBean: FuncStatusBean? = null

    private lateinit var mTitle: TextView

    private lateinit var mRecyclerView: RecyclerView

    private lateinit var mActivateBtn: TextView

    private lateinit var mRightsGroup: Group

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {



        setGravity(Gravity.BOTTOM) //从底部弹出

        mTitle = holder.findView(R.id.tv_title)
        mRecyclerView = holder.findView(R.id.recycler_view)
        mActivateBtn = holder.findView(R.id.activate_btn)
        mRightsGroup = holder.findView(R.id.rights_group)

        mRecyclerView
            .vertical()
            .adapter = mAdapter

        mFuncStatusBean?.let {
            mTitle.text = it.funcName
            mAdapter.setNewInstance(it.funcDetailList as MutableList<FuncStatusDetailBean>)
        }

        // A tap only records the position. Nothing is sent back until the activate button is
        // pressed.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.selectPosition = position

        }

        mActivateBtn.onClick {
            // The index is passed as it stands. If no row was tapped, the listener gets the
            // adapter's default selectPosition.
            mOnClickBackListener?.invoke(mAdapter.selectPosition)
            dismiss()
        }

        // The rights group shows only outside demo mode and when the user is not confirmed as a
        // mechanic. A null userInfo makes `!= true` hold, so it is shown. In demo mode it is
        // always hidden.
        if (!UIMainFragment.isDemo) {
            if (LoginModel.userInfo?.isMechanic() != true) {
                mRightsGroup.visible()
            } else {
                mRightsGroup.gone()
            }
        } else {
            mRightsGroup.gone()
        }

    }

    override fun intLayoutId(): Int {
        return R.layout.dialog_fenvelio_func_status_list
    }


    fun setData(bean: FuncStatusBean): FenveLioFuncStatusListDialog {
        mFuncStatusBean = bean
        return this
    }

    fun setOnClickBackListener(listener: ((pos: Int) -> Unit)?): FenveLioFuncStatusListDialog {
        mOnClickBackListener = listener
        return this
    }
}
