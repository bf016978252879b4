/*
 * Shows diagnostic records as tabs: a horizontal RecyclerView tab strip kept in step with a
 * ViewPager that holds activation, maintenance and diagnostics pages, plus a backup page in
 * flavors that are neither benz nor bmw. The user's choices go out as numeric codes through
 * setNowReturnCode, while flows exposed by the UIRecordDelegate are collected on the main thread
 * to drive the ECU list dialog and the backup result dialog. initView builds the tab list, then
 * the pages, then the flow subscriptions. Because of this order, fragments[3] is the backup page
 * whenever the list holds more than three entries. Choosing a diagnostics record builds a DTC
 * report on a worker thread that blocks until the report is left with back.
 */
package cn.selranix.youshengpad2.ui.record

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.YSCarLog
import cn.selranix.youshengpad2.ui.autoscan.UIAutoScanSubItemBean
import cn.selranix.youshengpad2.ui.dialog.BackupListListener
import cn.selranix.youshengpad2.ui.dialog.ButtonClickListener
import cn.selranix.youshengpad2.ui.dialog.ShowBackUpResultDialog
import cn.selranix.youshengpad2.ui.dialog.ShowEcuListDialog
import cn.selranix.youshengpad2.ui.dtclist.newVersion.UIDTCReportBean
import cn.selranix.youshengpad2.ui.dtclist.newVersion.UIDTCReportDelegate
import cn.selranix.youshengpad2.ui.record.bean.TabBean
import cn.selranix.youshengpad2.ui.record.tab.BackUpTabFragment
import cn.selranix.youshengpad2.ui.record.tab.DialogBtnClickListener
import cn.selranix.youshengpad2.ui.record.tab.RecordActivationFragment
import cn.selranix.youshengpad2.ui.record.tab.RecordDiagnosticsFragment
import cn.selranix.youshengpad2.ui.record.tab.RecordMaintenanceFragment
import cn.selranix.youshengpad2.ui.record.tab.TabFragmentAdapter
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniRecordsBinding
import com.draremex.porsche_project.ui.dialog.DialogUtils
import com.talmedex.base.BaseConfig
import com.talmedex.ext.horizontal
import com.talmedex.flow.mainCollect
import com.talmedex.utils.JsonUtils
import com.talmedex.ysnetwork.entity.func.record.DiagnosticsBean

import kotlin.concurrent.thread

/**
 * Registers this fragment with ARouter under AROUTE_KEY, so it can be looked up by that path.
 */
@Route(path = UIRecordsFragment.AROUTE_KEY)
class UIRecordsFragment : UIDiagBaseFragment() {

    companion object{
        const val AROUTE_KEY = "/app/func_engine_jni/record_fragment"
        private val TAG by lazy { UIRecordsFragment::class.java.simpleName }
    }

    /**
     * Runs at construction, so the return-code style is STYLE_UNBLOCK before any view or delegate
     * work.
     */
    init {
        returnCodeType = UIConfig.STYLE_UNBLOCK
    }

    private lateinit var tabRecyclerView: RecyclerView
    private var vp: ViewPager? = null
    private lateinit var tabAdapter: TabAdapter
    private var adapterFragmentTab: TabFragmentAdapter? = null
    /**
     * Both dialogs are created once and reused for every show; callers check isAdded first,
     * because showing a DialogFragment that is already added throws.
     */
    private var showEcuListDialog: ShowEcuListDialog? = ShowEcuListDialog()
    private var showBackUpResultDialog: ShowBackUpResultDialog? = ShowBackUpResultDialog()
    /**
     * Pages are addressed by position, so this order must match the tab order from initTab:
     * activation, maintenance, diagnostics, then backup when present.
     */
    private var fragments: ArrayList<Fragment> = ArrayList()

    init {
        returnCodeType = UIConfig.STYLE_UNBLOCK
    }

    /**
     * Null until a base delegate is set; any other delegate type makes the cast throw
     * ClassCastException.
     */
    private val mDelegate: UIRecordDelegate?
        get() = if (mBaseDelegate == null) null else mBaseDelegate as UIRecordDelegate

    /**
     * Needs initTabFragment to have run first, because several handlers reach fragments[3] and the
     * dialogs' child fragment manager.
     */
    private fun initRecovery() {
        mDelegate?.mRefreshAllDataLiveData?.mainCollect(lifecycleScope) {
            mDelegate?.mData?.let {
                // Index 3 exists only when the flavor added the backup page; the 200 ms post gives
                // the pager time to attach that page before its data is pushed.
                if (fragments.size > 3) {
                    view?.postDelayed({
                        (fragments[3] as BackUpTabFragment).updateData(it)
                    }, 200)
                }
            }
        }
        mDelegate?.mClearListLiveData?.mainCollect(lifecycleScope) {
        }
        mDelegate?.mProgressLiveData?.mainCollect(lifecycleScope) {
            showEcuListDialog?.updateProgress(it)
        }
        mDelegate?.mItemStateLiveData?.mainCollect(lifecycleScope) {
            showEcuListDialog?.updateItemState(it)
        }
        // Each emitted state ends a backup run: the loading indicator and ECU dialog close, the
        // ECU list is cleared and the result dialog opens. A state of 0 also sends return code 9.
        mDelegate?.mStateLiveData?.mainCollect(lifecycleScope) {
            LogTool.writeDebug("UIBackUpFragment", "setState")
            DialogUtils.dismissLoading()
            // Read before dismiss so the fault count from the closing dialog is kept for the
            // result dialog.
            val faultCount = showEcuListDialog?.getFaultCount()
            showEcuListDialog?.dismiss()
            mDelegate?.mDataECUS?.clear()
            if (!showBackUpResultDialog!!.isAdded) {
                showBackUpResultDialog?.show(
                    childFragmentManager,
                    "showBackUpResultDialog"
                )
            }
            // show only commits the transaction asynchronously, so the result is pushed 200 ms
            // later, once the dialog has been added.
            view?.postDelayed({
                showBackUpResultDialog?.show(it,true,faultCount!!, true)
            }, 200)
            if (it == 0) {
                setNowReturnCode(9L)
            }
        }
        // Pushes the delegate's current ECU list into the dialog, but only when that list is not
        // null.
        mDelegate?.mUpdateRecoveryLiveData?.mainCollect(lifecycleScope) {
            mDelegate?.let {
                if (it.mDataECUS != null) {
                    showEcuListDialog?.updateEcu(it.mDataECUS!!)
                }
            }
        }

        // The main button moves the delegate status forward: 1 sends code 6 and goes to status and
        // page 2; 3 sends code 1 and goes to status and page 4; 2 sends 10; 4 sends 3. Any other
        // status does nothing.
        showEcuListDialog?.setBackupListClickListener(object : BackupListListener {
            override fun btnClick() {
                if (mDelegate != null && mDelegate!!.status == 1L) {
                    setNowReturnCode(6L)
                    mDelegate?.status = 2L
                    showEcuListDialog?.updatePage(2L)
                } else if (mDelegate != null && mDelegate!!.status == 3L) {
                    setNowReturnCode(1L)
                    mDelegate?.status = 4L
                    showEcuListDialog?.updatePage(4L)
                }  else if (mDelegate != null && mDelegate!!.status == 2L) {
                    setNowReturnCode(10L)
                }  else if (mDelegate != null && mDelegate!!.status == 4L) {
                    LogTool.writeDebug("UIBackUpFragment", "click cancel")
                    setNowReturnCode(3L)
                }
            }

            // Closing the dialog sends 7 in status 3 and 8 in status 1, and always clears the ECU
            // list so the next run starts empty.
            override fun onDismiss() {
                if (mDelegate != null && mDelegate!!.status == 3L) {
                    setNowReturnCode(7L)
                } else if (mDelegate?.status == 1L) {
                    setNowReturnCode(8L)
                }
                mDelegate?.mDataECUS?.clear()
            }

            // Stores the typed remark on the delegate for it to use.
            override fun remarkChange(remark: String) {
                mDelegate?.remark = remark
            }
        })
        // First button sends 3 when status is 4 and 10 otherwise. Second button sends 4 and
        // reopens the ECU dialog at page 2 with progress reset to 0.
        showBackUpResultDialog?.setTwoButtonClickListener(object : ButtonClickListener {
            override fun firstButtonClick(stat: Int, isSomeError: Boolean) {
                if (mDelegate != null && mDelegate!!.status == 4L) {
                    setNowReturnCode(3L)
                } else {
                    setNowReturnCode(10L)
                }
                showBackUpResultDialog?.dismissNow()
            }

            override fun secondButtonClick() {
                setNowReturnCode(4L)
                showBackUpResultDialog?.dismissNow()
                if (!showEcuListDialog!!.isAdded) {
                    showEcuListDialog?.show(
                        childFragmentManager,
                        "showEcuListDialog"
                    )
                }
                view?.postDelayed({
                    showEcuListDialog?.updateProgress(0)
                    showEcuListDialog?.updatePage(2L)
                }, 200)
            }
        })
    }


    /**
     * Each TabBean holds the selected icon, the unselected icon, the label and an initial
     * selection flag; only activation starts selected, matching pager page 0.
     */
    private fun initTab() {
        val list = arrayListOf<TabBean>()
        val activation = TabBean(
            com.talmedex.ysbase.R.drawable.ic_tab_activation,
            com.talmedex.ysbase.R.drawable.ic_tab_activation_un,
            StringUtils.getString(com.fenvelio.fenvelio.R.string.app_activation),
            true
        )
        val maintenance = TabBean(
            com.talmedex.ysbase.R.drawable.ic_tab_maintenance,
            com.talmedex.ysbase.R.drawable.ic_tab_maintenance_un,
            StringUtils.getString(com.fenvelio.fenvelio.R.string.maintenance),
            false
        )
        val diagnostics = TabBean(
            com.talmedex.ysbase.R.drawable.ic_tab_diagnostics,
            com.talmedex.ysbase.R.drawable.ic_tab_diagnostics_un,
            StringUtils.getString(com.fenvelio.fenvelio.R.string.diagnostics),
            false
        )
        val backUp = TabBean(
            com.talmedex.ysbase.R.drawable.ic_tab_backup,
            com.talmedex.ysbase.R.drawable.ic_tab_backup_un,
            StringUtils.getString(com.fenvelio.fenvelio.R.string.backup),
            false
        )
        list.add(activation)
        list.add(maintenance)
        list.add(diagnostics)
        // The backup tab is not offered in Benz and BMW flavors
        if (!BaseConfig.FLAVOR.lowercase().contains("benz")) {
            if (!BaseConfig.FLAVOR.lowercase().contains("bmw"))
                list.add(backUp)
        }
        tabAdapter.setList(list)
    }

    /**
     * Uses the same flavor test as initTab, so the page count always equals the tab count.
     * Position 1 holds the maintenance page under the local name reset.
     */
    private fun initTabFragment() {
        val activation = RecordActivationFragment()
        val backUp = BackUpTabFragment()
        val diagnostics = RecordDiagnosticsFragment()
        val reset = RecordMaintenanceFragment()
        fragments.clear()
        fragments.add(activation)
        fragments.add(reset)
        fragments.add(diagnostics)
        if (BaseConfig.FLAVOR.lowercase().contains("benz")) {
        } else if (BaseConfig.FLAVOR.lowercase().contains("bmw")) {
        } else {
            fragments.add(backUp)
        }
        // Choosing a diagnostics record opens its DTC report.
        diagnostics.setOperationListener { jumpToReport(it) }
        adapterFragmentTab = TabFragmentAdapter(childFragmentManager, fragments)
        vp?.setAdapter(adapterFragmentTab)
        // A limit of 4 keeps all pages alive, so a page such as the backup page keeps its state
        // when the user switches tabs.
        vp?.setOffscreenPageLimit(4)
    }

    /**
     * Runs on a plain thread because delegate.Show blocks. The record's JSON data is parsed into a
     * YSCarLog, and the current car info supplies brand, model, engine and year.
     */
    private fun jumpToReport(bean: DiagnosticsBean) {
        thread {
            val log = JsonUtils.fromJson(bean.data, YSCarLog::class.java)
            val delegate = UIDTCReportDelegate()
            delegate.vin = bean.vin
            delegate.brand = YSCarInfoAndroid.shared().carInfoStruct.m_strBrand
            delegate.model = YSCarInfoAndroid.shared().carInfoStruct.m_strModel
            delegate.engine = YSCarInfoAndroid.shared().carInfoStruct.m_strEngine
            delegate.year = YSCarInfoAndroid.shared().carInfoStruct.m_strYear
            // The stored time is scaled by 1000 before the report gets it, so 1700 becomes
            // 1700000.
            delegate.backupTime = bean.backupTime * 1000
            // The column flags are OR-ed into one mask, so the report shows ECU name, code number,
            // description and status.
            delegate.Init(
                UIConfig.STD_TEXT_BTN_DTC_REPORT,
                UIConfig.DTC_ECU_NAME or
                        UIConfig.DTC_CODE_NUM or
                        UIConfig.DTC_CODE_DESP or
                        UIConfig.DTC_CODE_STATUS
            )
            // Only ECUs with at least one fault go into the report, each as one JSON
            // UIDTCReportBean; a null ECU name becomes an empty string.
            log.ecuInfo.forEach { ecuInfo ->
                if (ecuInfo.fault.isNotEmpty()) {
                    val reportBean = UIDTCReportBean()
                    reportBean.strEcuName = ecuInfo.ecuName ?: ""
                    val list = arrayListOf<UIAutoScanSubItemBean>()
                    ecuInfo.fault.forEach {
                        val data = UIAutoScanSubItemBean()
                        data.strCode = it.faultcode
                        data.strDescription = it.faultdesc
                        data.strStatus = it.faultstate
                        list.add(data)
                    }
                    reportBean.dtcList = list
                    delegate.AddCode(JsonUtils.toJson(reportBean))
                }
            }
            // Block until the report page is closed with the back button
            while (delegate.Show(false) != UIConfig.ID_BACK) {
            }
            // After the user goes back, the record delegate is reloaded as the root function page.
            // Nothing happens if the main fragment has been collected or the delegate is null.
            mDelegate?.let { recordDelegate ->
                UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()
                    ?.loadRootFragmentFuncEngine(
                        recordDelegate,
                        selfIsNative
                    )
            }
        }
    }

    /**
     * Layout id 0 is returned next to a real binding, so the layout comes from the inflated
     * FragmentFuncEngineJniRecordsBinding.
     */
    val tempLayoutId by lazy { 0 }
    val tempViewBinding: ViewBinding by lazy { FragmentFuncEngineJniRecordsBinding.inflate(layoutInflater) }

    override fun getLayoutId(): Int = tempLayoutId
    override fun getViewBinding(): ViewBinding = tempViewBinding

    /**
     * Casts the base class's viewBinding, which this class provides through getViewBinding.
     */
    private val mViewBinding by lazy { viewBinding as FragmentFuncEngineJniRecordsBinding }

    /**
     * Shows the delegate's title in the top bar when both the delegate and its title are non-null.
     */
    override fun initData() {
        mDelegate?.let { delegate ->
            delegate.title?.let { mTopView!!.functionName = it }
        }
    }

    /**
     * Views must be bound before initTab, initTabFragment and initRecovery run, because those use
     * the adapter, the pager and the dialogs.
     */
    override fun initView() {
        mTopView = mViewBinding.topView
        mTopView!!.visibility = isShowTopView
        mTopView!!.carInfoView.visibility = View.GONE
        mTopView!!.setTitleBarBackListener {
            setNowReturnCode(UIConfig.ID_BACK)
        }
        tabRecyclerView = mViewBinding.recyclerView
        vp = mViewBinding.vp
        tabAdapter = TabAdapter()
        tabRecyclerView.horizontal().adapter = tabAdapter
        // The pager is moved first, so its onPageSelected also runs. The selection update returns
        // early if the tab is already selected, and both paths end with one tab selected.
        tabAdapter.setOnItemClickListener { adapter, view, position ->
            vp?.currentItem = position
            val dataAdapter = adapter.data as MutableList<TabBean>
            val tabBean = dataAdapter[position]
            if (tabBean.isSelect) return@setOnItemClickListener
            dataAdapter.forEach { it.isSelect = false }
            tabBean.isSelect = true
            adapter.notifyDataSetChanged()
        }

        vp?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // A swipe selects the matching tab and scrolls the strip to it. This relies on tab and
            // page positions matching one to one.
            override fun onPageSelected(position: Int) {
                vp?.currentItem = position
                val dataAdapter = tabAdapter.data
                val tabBean = dataAdapter[position]
                tabRecyclerView.scrollToPosition(position)
                if (tabBean.isSelect) return
                dataAdapter.forEach { it.isSelect = false }
                tabBean.isSelect = true
                tabAdapter.notifyDataSetChanged()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        initTab()
        initTabFragment()
        initRecovery()

        // Attaches the backup page's button listener after 200 ms, once that page is attached.
        // Clicking position p sends the id of mData[p] as the return code, sets status 1 and opens
        // the ECU dialog on page 1.
        if (fragments.size > 3) {
            view?.postDelayed({
                (fragments[3]as BackUpTabFragment).setBtnOnclick(object : DialogBtnClickListener {
                    override fun btnClick(position: Int) {
                        if (!showEcuListDialog!!.isAdded) {
                            showEcuListDialog?.show(
                                childFragmentManager,
                                "showEcuListDialog"
                            )
                        }
                        view?.postDelayed({ showEcuListDialog?.updatePage(1L) }, 200)
                        setNowReturnCode(mDelegate?.mData?.get(position)?.id!!)
                        mDelegate?.status = 1L
                    }

                })
            }, 200)
        }
    }

}
