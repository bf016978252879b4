package cn.selranix.youshengpad2.ui.obd2homenewpage

import androidx.lifecycle.lifecycleScope
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.dashboard.DataDashboardInterface
import cn.selranix.youshengpad2.ui.diagnosticreport.UIDiagnosticReportDelegate
import cn.selranix.youshengpad2.ui.webview.UIDTCRepairGuideWebViewDelegate
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.talmedex.flow.mainCollect
import kotlin.concurrent.thread

@Route(path = "/app/func_engine_jni/FenveLioHomeNewPage")
class UIOBDockerNewHomePageFragment: UIDiagBaseFragment() {
    private fun gotoRepairGuide() {
        // Show blocks until the page closes, so it runs off the UI thread.
        thread {
            var getItem = UIDTCRepairGuideWebViewDelegate()
            // Demo mode must be set before the first Show.
            if(UIMainFragment.isDemo) {
                getItem.gotoDemo = true
            }
            // Keep showing the page until the user goes back
            while (getItem.Show(false) != UIConfig.ID_BACK) {
            }
            // Once the user backs out, reload the root func-engine fragment. This is skipped if
            // there is no delegate or the main fragment reference has been cleared.
            mDelegate?.let { delegate ->
                UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(delegate, selfIsNative)
            }
            // On a forced stop, the caller also sees a back.
            if(forceStop) {
                nowReturnCode = UIConfig.ID_BACK
            }
        }
    }

    private fun gotoReportClick() {
        thread {
            var getItem = UIDiagnosticReportDelegate()
            // Keep showing the report until the user goes back
            while (getItem.Show(false) != UIConfig.ID_BACK) {
            }
            mDelegate?.let { delegate ->
                UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(delegate, selfIsNative)
            }
            if(forceStop) {
                nowReturnCode = UIConfig.ID_BACK
            }
        }
    }
    /**
     * Set the current info once, then keep the item in sync with the data and info streams.
     * Nothing is bound while mDashboardChartDataSingleton is null.
     */
    private fun initInfoDataAndObserve(dashboardID: String, item: DataDashboardInterface) {
        mDashboardChartDataSingleton?.let { chartData ->
            chartData.getDashboardInfo(dashboardID)?.let { info ->
                item.setDataInfo(info)
            }
        }
        mDashboardChartDataSingleton?.let { chartData ->
            val dashboardDataLiveData = chartData.getDashboardDataLiveData(dashboardID)
            dashboardDataLiveData?.let { liveData ->
                liveData.mainCollect(this.lifecycleScope) {
                    mDashboardChartDataSingleton?.let { chartDataInner ->
                        if(!chartDataInner.isDashboardDataValid(dashboardID)) {
                            // Invalid data leaves the last shown value unchanged.
                            return@mainCollect
                        }
                    }
                    mDashboardChartDataSingleton?.let { chartDataInner ->
                        chartDataInner.getDashboardCurrentData(dashboardID)?.let { currentData ->
                            item.updateProgress(currentData)
                            // The progress gets the raw value, while the text shows its toInt()
                            // form.
                            item.setValue(currentData.toInt().toString())
                        }
                    }
                }
            }
        }
        mDashboardChartDataSingleton?.let { chartDataInner ->
            val dashboardInfoLiveData = chartDataInner.getDashboardInfoLiveData(dashboardID)
            dashboardInfoLiveData?.let { liveData ->
                liveData.mainCollect(this.lifecycleScope) {
                    mDashboardChartDataSingleton?.let { chartDataInner ->
                        chartDataInner.getDashboardInfo(dashboardID)?.let { info ->
                            item.setDataInfo(info)
                        }
                    }
                }
            }
        }
    }
}
