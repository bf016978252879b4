/*
 * Shows backup items in a RecyclerView whose content is pushed in from outside through updateData
 * rather than loaded by the fragment. Pull-to-refresh is turned off. Item child clicks are
 * forwarded by position to whatever DialogBtnClickListener was set with setBtnOnclick.
 */
package cn.selranix.youshengpad2.ui.record.tab

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.selranix.youshengpad2.ui.backup.itembean.UIBackupItemBean
import cn.selranix.youshengpad2.ui.record.TabBackupAdapter
import cn.selranix.youshengpad2.ui.record.UIRecordViewModel
import com.draremex.porsche_project.databinding.FragmentCommonListBinding
import com.talmedex.base.BaseRefreshFragment
import java.util.Vector

/**
 * 功能备份的tab
 */
class BackUpTabFragment : BaseRefreshFragment<UIRecordViewModel,FragmentCommonListBinding>() {

    var mAdapter: TabBackupAdapter? = null

    var dialogBtnClickListener: DialogBtnClickListener? = null
    override fun initView(savedInstanceState: Bundle?) {
        initRefreshLayout(mViewBind.refreshLayout)
        mAdapter = TabBackupAdapter()
        mViewBind.recyclerView?.adapter = mAdapter
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)
        // Clicks that arrive before setBtnOnclick is called are dropped.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            dialogBtnClickListener?.btnClick(position)
        }
        mViewBind.refreshLayout.setEnableRefresh(false)
        // Starts from an empty list with the empty view until updateData supplies items.
        mAdapter?.let {
            it.loadData(arrayListOf(), getEmptyView(), showBottomView = false)
        }
    }

    fun setBtnOnclick(dialogBtnClickListener: DialogBtnClickListener) {
        this.dialogBtnClickListener = dialogBtnClickListener
    }

    /**
     * Does nothing if called before initView has created the adapter.
     */
    fun updateData(list: Vector<UIBackupItemBean>) {
        mAdapter?.let {
            it.loadData(list, getEmptyView(), showBottomView = false)
        }

    }
}
