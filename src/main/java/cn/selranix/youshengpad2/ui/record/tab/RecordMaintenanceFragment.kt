/*
 * Lists maintenance records for one vin in a refreshable list backed by UIRecordViewModel, in the
 * same way as the diagnostics tab but without item click handling. initView takes the vin from the
 * "key_vin" argument or from the shared car info, onRefresh requests getMaintenanceList for it,
 * and createObserver pushes each emitted list into the adapter. Error events show a toast and end
 * the pull-to-refresh animation.
 */
package cn.selranix.youshengpad2.ui.record.tab

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.record.MaintenanceAdapter
import cn.selranix.youshengpad2.ui.record.UIRecordViewModel
import com.blankj.utilcode.util.ToastUtils
import com.draremex.porsche_project.databinding.FragmentCommonListBinding
import com.talmedex.base.BaseRefreshFragment
import com.talmedex.flow.mainCollect

class RecordMaintenanceFragment : BaseRefreshFragment<UIRecordViewModel, FragmentCommonListBinding>() {

    private var vin = ""
    private var maintenanceAdapter: MaintenanceAdapter? = null

    override fun createObserver() {
        super.createObserver()
        mViewModel.maintenanceListLiveData.mainCollect(lifecycleScope) {
            maintenanceAdapter?.loadDataNoMore(it, getEmptyView(), showBottomView = false)
        }
        // Only the error path ends the refresh here; a successful load does not call finishRefresh
        // in this file.
        mViewModel.requestErrorEvent.mainCollect(lifecycleScope){
            ToastUtils.showShort(it)
            mViewBind.refreshLayout.finishRefresh()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.run {
            // A present key wins even if its value is null, and vin then becomes "".
            if (containsKey("key_vin")) {
                vin = getString("key_vin", "")
            } else {
                vin = YSCarInfoAndroid.shared().GetVIN()
            }
        } ?: run {
            vin = YSCarInfoAndroid.shared().GetVIN()
        }

        initRefreshLayout(mViewBind.refreshLayout)
        maintenanceAdapter = MaintenanceAdapter()
        mViewBind.recyclerView.adapter = maintenanceAdapter
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun onRefresh() {
        super.onRefresh()
        mViewModel.getMaintenanceList(vin)
    }

    override fun onResume() {
        super.onResume()
    }

}
