/*
 * Shows diagnostic scan history on two pages, OBD2 and enhanced. Each page is a
 * DiagnosticReportLayout obtained through ARouter and filled from the shared report managers.
 * initView builds both pages, with OBD2 at index 0 and enhanced at index 1, and puts them in a
 * ViewPager that cannot be swiped; the two tabs switch pages and move the highlight drawable. A
 * report click calls the matching listener if one was set, otherwise it pushes a detail fragment
 * into R.id.root_layout. Back goes to mClickListener with CLICK_BACK, or pops the stack when no
 * listener is set.
 */
package com.draremex.porsche_project.fragment.diagnostic

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.common.ui.adapter.CommonFragmentAdapter
import cn.selranix.youshengpad2.scanreport.EnhancedAutoScanReportBean
import cn.selranix.youshengpad2.scanreport.EnhancedAutoScanReportManager
import cn.selranix.youshengpad2.scanreport.OBD2AutoScanReportBean
import cn.selranix.youshengpad2.scanreport.OBD2AutoScanReportManager
import cn.selranix.youshengpad2.scanreport.OBD2ProScanReportBean
import cn.selranix.youshengpad2.scanreport.OBD2ProScanReportManager
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentDiagnosticReportBinding
import com.draremex.porsche_project.fragment.diagnostic.bean.HistoryReportItem
import com.draremex.porsche_project.fragment.diagnostic.layouts.DiagnosticReportLayout
import com.draremex.porsche_project.fragment.diagnostic.layouts.DiagnosticReportType
import com.draremex.porsche_project.fragment.diagnostic.pages.EnhanceDiagnoseReportDetailFragment
import com.draremex.porsche_project.fragment.diagnostic.pages.OBD2AutoScanReportDetailFragment
import com.draremex.porsche_project.fragment.diagnostic.pages.OBD2ProScanReportDetailFragment

@Route(path = "/app/main/DiagnosticReportFragment")
class DiagnosticReportFragment : DiagBaseFragment() {

    companion object {
        private val TAG by lazy { DiagnosticReportFragment::class.java.simpleName }

        const val AROUTE_KEY = "/app/main/DiagnosticReportFragment"

        /**
         * Code passed to mClickListener when the title bar back image is tapped.
         */
        const val CLICK_BACK = -1
    }

    /**
     * Read at click time, so a listener set after initView still takes effect.
     */
    private var mClickListener: ((Int) -> Unit)? = null

    private var mGotoEnhanceDetailListener: ((EnhancedAutoScanReportBean) -> Unit)? = null

    /**
     * 跳转OBD2常规模式扫描详情
     */
    private var mGotoOBD2DetailListener: ((OBD2AutoScanReportBean) -> Unit)? = null

    /**
     * 跳转OBD2 Pro模式扫描详情
     */
    private var mGotoOBD2ProDetailListener: ((OBD2ProScanReportBean) -> Unit)? = null

    /**
     * getViewBinding returns this lazy value and mViewBinding casts it, so both refer to one
     * inflated binding instance.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentDiagnosticReportBinding.inflate(layoutInflater)
    }

    private val mViewBinding by lazy { getViewBinding() as FragmentDiagnosticReportBinding }

    /**
     * The layout id is 0 because the view comes from the binding returned by getViewBinding.
     */
    val tempLayoutId by lazy { 0 }

    private val fragmentList = mutableListOf<Fragment>()

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    /**
     * The enhanced page is filled through updateDataSet with one HistoryReportItem per map entry.
     * Its click callback is wired here.
     */
    private fun createEnhanceReport(): DiagnosticReportLayout {
        val enhanceReport = ARouter.getInstance()
            .build("/app/main/DiagnosticReportLayout").withInt("DiagnosticReportTypeKey", DiagnosticReportType.ENHANCED.ordinal)
            .navigation() as DiagnosticReportLayout
        // 检查是否有真实数据
        val realData = EnhancedAutoScanReportManager.shared.getReportList().takeIf { it.values.any { list -> list.isNotEmpty() } }
        if (realData != null) {
            val historyReport = mutableListOf<HistoryReportItem<EnhancedAutoScanReportBean>>()

            // map is used only for its side effect: one item per key, in the map's iteration
            // order.
            realData.entries.map { entry ->
                historyReport.add(HistoryReportItem(entry.key, entry.value))
            }
            enhanceReport.updateDataSet(historyReport)
        } else {
            // 没有数据时显示空列表
            val historyReport = mutableListOf<HistoryReportItem<EnhancedAutoScanReportBean>>()
            // An empty data set still goes through updateDataSet, so the page shows an empty list
            // instead of keeping any earlier data.
            enhanceReport.updateDataSet(historyReport)
        }

        // The listener is checked each time a report is clicked; the fallback pushes a new detail
        // fragment for every click.
        enhanceReport.enhanceViewReportClick = { enhanceReport ->
            if (mGotoEnhanceDetailListener != null) {
                mGotoEnhanceDetailListener?.invoke(enhanceReport)
            } else {
                val enhanceReportDetailFragment = EnhanceDiagnoseReportDetailFragment()
                enhanceReportDetailFragment.item = enhanceReport
                pushToStack(R.id.root_layout, enhanceReportDetailFragment)
            }
        }
        return enhanceReport
    }

    /**
     * Merges the auto and Pro OBD2 histories into one data set. It always has the three buckets
     * THIS_MONTH, LAST_MONTH and ALL_TIME in that order, even when a bucket is empty.
     */
    private fun createOBd2Report(): DiagnosticReportLayout {
        val obd2Report = ARouter.getInstance()
            .build("/app/main/DiagnosticReportLayout").withInt("DiagnosticReportTypeKey", DiagnosticReportType.OBD2.ordinal)
            .navigation() as DiagnosticReportLayout
        
        // 获取OBD2常规模式数据
        val obd2AutoScanData = OBD2AutoScanReportManager.shared.getReportList()
        // 获取OBD2 Pro模式数据
        val obd2ProScanData = OBD2ProScanReportManager.shared.getReportList()
        
        // Typed as Any because one bucket mixes OBD2AutoScanReportBean and OBD2ProScanReportBean
        // items.
        val historyReport = mutableListOf<HistoryReportItem<Any>>()
        
        // 处理本月数据
        val thisMonthItems = mutableListOf<Any>()
        // A key missing from either manager's map adds nothing, because of the emptyList fallback.
        thisMonthItems.addAll(obd2AutoScanData["THIS_MONTH"] ?: emptyList())
        thisMonthItems.addAll(obd2ProScanData["THIS_MONTH"] ?: emptyList())
        // Newest first across both sources. For example, an auto report at timestamp 200 and a Pro
        // report at 300 give the order Pro, then auto. Any other type sorts as 0L, at the end.
        // sortByDescending is stable, so equal timestamps keep auto-before-Pro order.
        thisMonthItems.sortByDescending {
            when (it) {
                is OBD2AutoScanReportBean -> it.timestamp
                is OBD2ProScanReportBean -> it.timestamp
                else -> 0L
            }
        }
        historyReport.add(HistoryReportItem("THIS_MONTH", thisMonthItems))
        
        // 处理上个月数据
        val lastMonthItems = mutableListOf<Any>()
        lastMonthItems.addAll(obd2AutoScanData["LAST_MONTH"] ?: emptyList())
        lastMonthItems.addAll(obd2ProScanData["LAST_MONTH"] ?: emptyList())
        lastMonthItems.sortByDescending {
            when (it) {
                is OBD2AutoScanReportBean -> it.timestamp
                is OBD2ProScanReportBean -> it.timestamp
                else -> 0L
            }
        }
        historyReport.add(HistoryReportItem("LAST_MONTH", lastMonthItems))
        
        // 处理所有时间数据
        val allTimeItems = mutableListOf<Any>()
        allTimeItems.addAll(obd2AutoScanData["ALL_TIME"] ?: emptyList())
        allTimeItems.addAll(obd2ProScanData["ALL_TIME"] ?: emptyList())
        allTimeItems.sortByDescending {
            when (it) {
                is OBD2AutoScanReportBean -> it.timestamp
                is OBD2ProScanReportBean -> it.timestamp
                else -> 0L
            }
        }
        historyReport.add(HistoryReportItem("ALL_TIME", allTimeItems))
        
        // Assigned directly to dataSet rather than through updateDataSet.
        obd2Report.dataSet = historyReport
        
        // 设置OBD2自动扫描报告点击事件
        obd2Report.obd2AutoScanViewReportClick = { obd2ScanReport ->
            if (mGotoOBD2DetailListener != null) {
                mGotoOBD2DetailListener?.invoke(obd2ScanReport)
            } else {
                val obd2ScanReportDetailFragment = OBD2AutoScanReportDetailFragment()
                obd2ScanReportDetailFragment.item = obd2ScanReport
                pushToStack(R.id.root_layout, obd2ScanReportDetailFragment)
            }
        }
        
        // 设置OBD2 Pro扫描报告点击事件
        obd2Report.obd2ProScanViewReportClick = { obd2ProScanReport ->
            if (mGotoOBD2ProDetailListener != null) {
                mGotoOBD2ProDetailListener?.invoke(obd2ProScanReport)
            } else {
                val obd2ProScanReportDetailFragment = OBD2ProScanReportDetailFragment()
                obd2ProScanReportDetailFragment.item = obd2ProScanReport
                pushToStack(R.id.root_layout, obd2ProScanReportDetailFragment)
            }
        }
        
        return obd2Report
    }

    /**
     * Index 1 is the enhanced page only because initView adds the OBD2 page first.
     */
    private fun toEnhance() {
        mViewBinding.viewPager.setCurrentItem(1, true)
        mViewBinding.tvObd2Diagnose.background = null
        // A null context leaves the tab without a highlight.
        mViewBinding.tvEnhancedDiagnose.background = context?.let {
            ContextCompat.getDrawable(
                it, R.drawable.border_r19_333333
            )
        }
    }

    private fun toObd2() {
        // Index 0 is the OBD2 page. Only one tab carries the border drawable at a time.
        mViewBinding.viewPager.setCurrentItem(0, true)
        mViewBinding.tvObd2Diagnose.background = context?.let {
            ContextCompat.getDrawable(
                it, R.drawable.border_r19_333333
            )
        }
        mViewBinding.tvEnhancedDiagnose.background = null
    }

    /**
     * The order of the fragmentList.add calls fixes the page indexes used by toObd2 and toEnhance.
     */
    override fun initView() {
        val obd2ScanHistoryFragment = createOBd2Report()
        val enhanceHistoryFragment = createEnhanceReport()

        fragmentList.add(obd2ScanHistoryFragment)
        fragmentList.add(enhanceHistoryFragment)

        val adapter = CommonFragmentAdapter(this, fragmentList)

        mViewBinding.run {
            // 标题栏
            titleBar.setTitle(StringUtils.getString(R.string.app_diagnostic_report))
            titleBar.setBackImageListener {
                // invoke returns Unit when a listener exists and null when none does. So
                // popToStack runs only without a listener; with one, the listener decides what
                // back does.
                mClickListener?.invoke(CLICK_BACK) ?: kotlin.run {
                    popToStack()
                }
            }

            viewPager.adapter = adapter
            // Pages change only through the tabs, which keeps the tab highlight in step with the
            // visible page.
            viewPager.isUserInputEnabled = false
            // With two pages, both stay created, so switching tabs does not rebuild either report
            // list.
            viewPager.offscreenPageLimit = fragmentList.size

            tvObd2Diagnose.onClick {
                toObd2()
            }

            tvEnhancedDiagnose.onClick {
                toEnhance()
            }
        }
    }


    override fun initData() {
    }

    /**
     * Replaces the built-in enhanced detail navigation; a later call overwrites an earlier one.
     */
    fun setGotoEnhanceDetailListener(listener: (EnhancedAutoScanReportBean) -> Unit) {
        mGotoEnhanceDetailListener = listener
    }

    /**
     * 设置OBD2常规模式扫描详情跳转监听
     */
    fun setGotoOBD2DetailListener(listener: (OBD2AutoScanReportBean) -> Unit) {
        mGotoOBD2DetailListener = listener
    }

    /**
     * 设置OBD2 Pro模式扫描详情跳转监听
     */
    fun setGotoOBD2ProDetailListener(listener: (OBD2ProScanReportBean) -> Unit) {
        mGotoOBD2ProDetailListener = listener
    }

    /**
     * Receives CLICK_BACK and takes over back handling from popToStack.
     */
    fun setOnClickListener(listener: (Int) -> Unit) {
        mClickListener = listener
    }
}
