/*
 * Shows diagnostic history reports in a vertical list whose adapter depends on the report type
 * passed in through the route argument. initView builds the adapter for that type, then
 * updateAdapter hands it the current data and the click callbacks and refreshes it. Callbacks and
 * data set before initView are only stored, and that later updateAdapter call applies them; those
 * set afterwards reach the existing adapter at once. updateDataSet replaces the whole list and
 * runs the same refresh.
 */
package com.draremex.porsche_project.fragment.diagnostic.layouts

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.scanreport.EnhancedAutoScanReportBean
import cn.selranix.youshengpad2.scanreport.OBD2AutoScanReportBean
import cn.selranix.youshengpad2.scanreport.OBD2ProScanReportBean
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.Utils
import com.draremex.porsche_project.databinding.LayoutDiagnosticReportBinding
import com.draremex.porsche_project.fragment.diagnostic.adapter.EnhanceReportAdapter
import com.draremex.porsche_project.fragment.diagnostic.adapter.OBD2ReportAdapter
import com.draremex.porsche_project.fragment.diagnostic.adapter.ReportAdapter
import com.draremex.porsche_project.fragment.diagnostic.bean.HistoryReportItem
import kotlin.jvm.JvmField

@Route(path = DiagnosticReportLayout.AROUTE_KEY)
class DiagnosticReportLayout : UIDiagBaseFragment() {


    var adapter: ReportAdapter? = null
    /**
     * Stores the callback and forwards it only when the type is ENHANCED and the adapter already
     * is an EnhanceReportAdapter; otherwise updateAdapter applies it later.
     */
    var enhanceViewReportClick: ((EnhancedAutoScanReportBean) -> Unit)? = null
        set(value) {
            field = value
            when (reportType) {
                DiagnosticReportType.ENHANCED -> {
                    (adapter as? EnhanceReportAdapter)?.viewReportClick = value
                }

                else -> {}
            }
        }
    /**
     * Same pattern for the OBD2 type; the pro scan setter below works the same way.
     */
    var obd2AutoScanViewReportClick: ((OBD2AutoScanReportBean) -> Unit)? = null
        set(value) {
            field = value
            when (reportType) {
                DiagnosticReportType.OBD2 -> {
                    (adapter as? OBD2ReportAdapter)?.autoScanViewReportClick = value
                }

                else -> {}
            }
        }

    var obd2ProScanViewReportClick: ((OBD2ProScanReportBean) -> Unit)? = null
        set(value) {
            field = value
            when (reportType) {
                DiagnosticReportType.OBD2 -> {
                    (adapter as? OBD2ReportAdapter)?.proScanViewReportClick = value
                }

                else -> {}
            }
        }

    /**
     * Replaced as a whole by updateDataSet; it is an empty list until then.
     */
    var dataSet: MutableList<out HistoryReportItem<*>> = mutableListOf()

    val tempLayoutId: Int by lazy { 0 }
    val tempViewBinding: ViewBinding by lazy { LayoutDiagnosticReportBinding.inflate(layoutInflater) }
    /**
     * The cast holds because getViewBinding returns tempViewBinding, which is inflated as a
     * LayoutDiagnosticReportBinding.
     */
    private val mViewBinding: LayoutDiagnosticReportBinding by lazy {
        getViewBinding() as LayoutDiagnosticReportBinding
    }

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    override fun initData() {

    }

    override fun initView() {
        mViewBinding.rvReport.layoutManager = LinearLayoutManager(requireContext())
        // The when covers both types, so adapter is non-null after this.
        adapter = when (reportType) {
            DiagnosticReportType.OBD2 -> {

                OBD2ReportAdapter(Utils.getApp())
            }

            DiagnosticReportType.ENHANCED -> {
                EnhanceReportAdapter(Utils.getApp())
            }
        }
        mViewBinding.rvReport.adapter = adapter
        updateAdapter()
    }

    @JvmField
    @Autowired(name = DiagnosticReportTypeKey)
    var _reportType: Int = DiagnosticReportType.OBD2.ordinal

    /**
     * Recomputed on each read from _reportType, so if it stops matching the adapter built in
     * initView, the safe casts elsewhere yield null and forward nothing.
     */
    val reportType: DiagnosticReportType
        get() {
            return DiagnosticReportType.fromInt(_reportType)
        }

    private fun updateAdapter() {
        when (reportType) {
            DiagnosticReportType.OBD2 -> {
                (adapter as? OBD2ReportAdapter)?.dataSet = dataSet
                (adapter as? OBD2ReportAdapter)?.autoScanViewReportClick = obd2AutoScanViewReportClick
                (adapter as? OBD2ReportAdapter)?.proScanViewReportClick = obd2ProScanViewReportClick
            }

            DiagnosticReportType.ENHANCED -> {
                (adapter as? EnhanceReportAdapter)?.dataSet = dataSet
                (adapter as? EnhanceReportAdapter)?.viewReportClick = enhanceViewReportClick

            }
        }
        // Before initView the adapter is null, so only the stored values change.
        adapter?.notifyDataSetChanged()
    }

    companion object {
        const val AROUTE_KEY = "/app/main/DiagnosticReportLayout"
        private val TAG by lazy { DiagnosticReportLayout::class.java.simpleName }
        const val DiagnosticReportTypeKey = "DiagnosticReportTypeKey"
    }

    fun updateDataSet(data: MutableList<out HistoryReportItem<*>>) {
        dataSet = data
        updateAdapter()
    }
}
