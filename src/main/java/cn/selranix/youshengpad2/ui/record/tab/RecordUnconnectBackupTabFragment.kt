/*
 * Shows a backup list for one vin from MainViewModel in a refreshable list. onRefresh requests
 * getBackupList(vin), and createObserver loads each emitted list into UnconnectBackUpAdapter. Any
 * tap on an item's child views only shows the please_connect_device toast and does not act on the
 * item.
 */
package cn.selranix.youshengpad2.ui.record.tab

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.databinding.FragmentCommonListBinding
import com.draremex.porsche_project.ui.adapter.UnconnectBackUpAdapter
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.fenvelio.fenvelio.R
import com.talmedex.base.BaseRefreshFragment
import com.talmedex.flow.mainCollect

class RecordUnconnectBackupTabFragment : BaseRefreshFragment<MainViewModel,FragmentCommonListBinding>() {
    /**
     * Filled only from the "key_vin" argument; with no arguments or no such key it stays "", and
     * getBackupList receives that empty value.
     */
    private var vin: String = ""

    var mAdapter: UnconnectBackUpAdapter? = null

    override fun createObserver() {
        super.createObserver()
        // No error event is collected here, so a failed request neither toasts nor ends the
        // refresh in this fragment.
        mViewModel.backupListLiveData.mainCollect(lifecycleScope){
            mAdapter?.loadDataNoMore(it, getEmptyView(), showBottomView = false)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initRefreshLayout(mViewBind.refreshLayout)
        arguments?.apply {
            if (containsKey("key_vin")) {
                vin = getString("key_vin", "")
            }
        }

        mAdapter = UnconnectBackUpAdapter()
        mViewBind.recyclerView?.adapter = mAdapter
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter?.setOnItemChildClickListener { _, _, _ ->
            ToastUtils.showShort(StringUtils.getString(R.string.please_connect_device))
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        mViewModel.getBackupList(vin)
    }
}
