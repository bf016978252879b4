/*
 * Shows the diagnostics records for one vin as a refreshable list backed by UIRecordViewModel.
 * initView settles the vin and builds the adapter, and each onRefresh asks the view model for that
 * vin's list. createObserver feeds each emitted list into the adapter, while error events show a
 * toast and stop the refresh indicator. Taps on an item's operation view are passed to a listener
 * that the host supplies through setOperationListener.
 */
package cn.selranix.youshengpad2.ui.record.tab

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.record.DiagnosticsAdapter
import cn.selranix.youshengpad2.ui.record.UIRecordViewModel
import com.blankj.utilcode.util.ToastUtils
import com.draremex.porsche_project.databinding.FragmentCommonListBinding
import com.fenvelio.fenvelio.R
import com.talmedex.base.BaseRefreshFragment
import com.talmedex.flow.mainCollect
import com.talmedex.ysnetwork.entity.func.record.DiagnosticsBean

class RecordDiagnosticsFragment : BaseRefreshFragment<UIRecordViewModel, FragmentCommonListBinding>() {

    /**
     * Stays empty until initView runs, and onRefresh sends whatever value it holds, so an empty
     * string goes out if no source supplied one.
     */
    private var vin = ""
    private var diagnosticsAdapter: DiagnosticsAdapter? = null
    /**
     * Null until setOperationListener is called, and until then taps on the operation view do
     * nothing.
     */
    private var mItemClickListener: ((data: DiagnosticsBean) -> Unit)? = null

    override fun createObserver() {
        super.createObserver()
        mViewModel.diagnosticsListLiveData.mainCollect(lifecycleScope) {
            diagnosticsAdapter?.loadDataNoMore(it, getEmptyView(), showBottomView = false)
        }
        mViewModel.requestErrorEvent.mainCollect(lifecycleScope) {
            ToastUtils.showShort(it)
            mViewBind.refreshLayout.finishRefresh()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.run {
            // The shared car value is used only when the key is absent; a "key_vin" entry holding
            // null yields "" through the getString default.
            if (containsKey("key_vin")) {
                vin = getString("key_vin", "")
            } else {
                vin = YSCarInfoAndroid.shared().GetVIN()
            }
        } ?: run {
            vin = YSCarInfoAndroid.shared().GetVIN()
        }

        initRefreshLayout(mViewBind.refreshLayout)
        diagnosticsAdapter = DiagnosticsAdapter()
        mViewBind.recyclerView.adapter = diagnosticsAdapter
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)
        diagnosticsAdapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.item_operation) {
                // The position indexes the adapter's current data list, so the item passed on is
                // the one on screen at that row.
                val data = diagnosticsAdapter?.data?.get(position)
                data?.run {
                    mItemClickListener?.invoke(this)
                }
            }
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        mViewModel.getDiagnosticsList(vin)
    }

    override fun onResume() {
        super.onResume()
    }

    fun setOperationListener(listener: (DiagnosticsBean) -> Unit) {
        this.mItemClickListener = listener
    }
}
