/*
 * Shows the results of a basic OBD2 fault code scan run by a UIOBD2AutoScanDelegate, and turns
 * taps into return codes, pricing pages, repair guides, web searches or a PDF export. initView
 * binds the views, then initData builds the adapter from the delegate's list and collects the
 * delegate's flows. A scan-end event fills the list, stores a local report, sends analytics and
 * enables PDF export. A clear-end event refreshes the list and opens the clear dialog. Pricing and
 * repair guide pages each run on a worker thread that waits for the page to close and then reloads
 * this delegate as the root fragment.
 */
package cn.selranix.youshengpad2.ui.obd2autoscan

import android.os.Bundle
import android.os.Environment
import android.print.PDFPrint
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.scanreport.OBD2AutoScanReportBean
import cn.selranix.youshengpad2.scanreport.OBD2AutoScanReportManager
import cn.selranix.youshengpad2.scanreport.OBD2TroubleCode
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.YSUploadManager
import cn.selranix.youshengpad2.ui.dtclist.TroubleCodeType
import cn.selranix.youshengpad2.ui.dtclist.UIDTCListBean
import cn.selranix.youshengpad2.ui.func.PricingTabEnum
import cn.selranix.youshengpad2.ui.func.SourceTagEnum
import cn.selranix.youshengpad2.ui.func.UIPricingDelegate
import cn.selranix.youshengpad2.ui.limitedtime.EntryTrigger
import cn.selranix.youshengpad2.ui.limitedtime.LimitedTimeOfferManager
import cn.selranix.youshengpad2.ui.webview.UIDTCRepairGuideWebViewDelegate
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.util.toJson
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.draremex.porsche_project.databinding.FragmentFuncEngineObd2TemplateFaultCodeBinding
import com.draremex.porsche_project.ui.dialog.DialogUtils
import com.draremex.porsche_project.ui.dialog.ExportPDFFaultDialog
import com.draremex.porsche_project.ui.dialog.NotificationPermissionsDialog
import com.draremex.porsche_project.ui.dialog.OBD2ClearFaultDialog
import com.draremex.porsche_project.ui.dialog.FenveLioNetworkErrorDialog
import com.draremex.porsche_project.viewmodel.ReportViewModel
import com.draremex.porsche_project.weight.TitleBarFenveLio
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.fenvelio.fenvelio.R
import com.tejpratapsingh.pdfcreator.utils.PDFUtil
import com.talmedex.LoginModel
import com.talmedex.eventBus.EventbusRefreshUserInfo
import com.talmedex.flow.mainCollect
import com.talmedex.utils.QuickIntentUtils
import com.talmedex.utils.ScreenUtils
import com.talmedex.widget.VerticalItemDecoration
import com.talmedex.widget.WrapContentLinearLayoutManager
import com.talmedex.ysdatareport.YSDataReport
import com.talmedex.ysluacore.lua.YSLuaManager
import com.talmedex.ysstorage.DSUtils

import java.io.File
import java.net.URLEncoder
import java.util.Date

import kotlin.concurrent.thread

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 只在Funcengine框架下使用的
 */
@Route(path = UIOBD2AutoScanFragment.AROUTE_KEY)
class UIOBD2AutoScanFragment() : UIDiagBaseFragment() {
    /**
     * getLayoutId returns this value, which is always 0, so the screen's views come from
     * tempViewBinding instead.
     */
    val tempLayoutId:Int by lazy { 0 }
    /**
     * Inflated once, on first access. getViewBinding returns this same instance, and mViewBinding
     * is a cast of it, so both always refer to one view tree.
     */
    val tempViewBinding:ViewBinding by lazy {
        FragmentFuncEngineObd2TemplateFaultCodeBinding.inflate(layoutInflater)
    }

    private val mViewBinding by lazy{getViewBinding() as FragmentFuncEngineObd2TemplateFaultCodeBinding}

    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/ui_obd2_dtc_list_fragment"

        private val TAG by lazy { UIOBD2AutoScanFragment::class.java.simpleName }

    }

    init {
        returnCodeType = UIConfig.STYLE_UNBLOCK
    }

    /**
     * These views are assigned in initView. initData reads several of them, so it throws
     * UninitializedPropertyAccessException if it runs before initView.
     */
    lateinit var back: TitleBarFenveLio
    lateinit  var progressBar: ProgressBar
    lateinit  var progressText: TextView
    lateinit  var noFaultLayout: LinearLayout
    lateinit  var recyclerView: RecyclerView
    /**
     * Created only inside initData when mDelegate is non-null. setClearStatus and onMessageEvent
     * check isInitialized before using it.
     */
    lateinit  var adapter: UIOBD2AutoScanAdapter3
    private lateinit var layoutManager: WrapContentLinearLayoutManager
    /**
     * Holds the data the PDF export is built from. Write it only through setReportDataParam so the
     * export icon stays in step with it.
     */
    private var reportDataParam: ReportViewModel.ReportDataParam? = null


    /**
     * Set to false after the first scan-end event and not read anywhere in this class.
     */
    private var firstTimeOpen: Boolean = true

    /**
     * Scoped to this fragment. Its htmlLiveData is collected in initData, and that collector
     * finishes the export that exportPDF starts.
     */
    private val mReportViewModel by lazy { ViewModelProvider(this).get(ReportViewModel::class.java) }

    /**
     * Opens the pricing page on the OBD2Pro tab without a source. It runs on a new thread because
     * Show blocks, and Show is called again whenever it returns anything other than ID_BACK.
     */
    private fun checkJumpToPricing() {
        thread {
            val pricingDelegate = UIPricingDelegate()
            pricingDelegate.sourceTag = SourceTagEnum.FromNone
            pricingDelegate.initTab = PricingTabEnum.OBD2Pro
            pricingDelegate.purchaseComplete = {
                YSDataReport.shared.debugLogEvent("pricing_homepage")
            }
            // block until the pricing page is closed
            while (pricingDelegate.Show(false) != UIConfig.ID_BACK) {
            }

            // After the page closes, puts this delegate back as the root fragment. This step is
            // skipped if there is no delegate or the main fragment's weak reference has been
            // cleared.
            val delegate = mDelegate
            delegate?.let {
                val weakReference = UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() ?: return@let
                weakReference.loadRootFragmentFuncEngine(delegate,selfIsNative)
            }
            // If a forced stop was requested while the page was open, the screen reports ID_BACK
            // instead of waiting for another tap.
            if (forceStop)
                nowReturnCode = UIConfig.ID_BACK
        }
    }

    /**
     * With no report data, the title bar's right image is set to resource 0 with an empty action.
     * Otherwise it shows the export icon, which starts the export and logs an event.
     */
    private fun configureExportPDFUI() {
        if(reportDataParam == null){
            back.setRightImgOneImageRes(0){}
            return
        }
        back.setRightImgOneImageResAndAction(com.talmedex.ysbase.R.drawable.ic_export_pdf){
            exportPDF()
            YSDataReport.shared.debugLogEvent("obd2_scan_export_pdf", null)
        }
    }

    /**
     * Asks for external storage write permission. Only when every requested permission is granted
     * does it show the loading indicator and ask the ViewModel for HTML. A denial does nothing.
     */
    private fun exportPDF(){
        XXPermissions.with(this).permission("android.permission.WRITE_EXTERNAL_STORAGE").request(object : OnPermissionCallback{
            override fun onGranted(permissions: MutableList<String>,allGranted: Boolean) {
                if (!allGranted) {
                    return
                }
                // 获得权限
                YSLuaManager.getInstance().showLoading(StringUtils.getString(R.string.exporting_pdf))
                // The loading indicator shown just above is dismissed by the htmlLiveData
                // collector in initData, whatever result arrives.
                reportDataParam?.let { mReportViewModel.getHTMLData(it) }
            }

            override fun onDenied(permissions: MutableList<String>,doNotAskAgain: Boolean) {
            }

        })
    }

    /**
     * Returns null while no base delegate is set. Any non-null base delegate must be an
     * UIOBD2AutoScanDelegate, or this cast throws.
     */
    private val mDelegate: UIOBD2AutoScanDelegate?
        get() = if (null == mBaseDelegate) {
            null
        } else mBaseDelegate as UIOBD2AutoScanDelegate

    /**
     * Does the same wait-then-reload cycle as checkJumpToPricing, but tags the visit as coming
     * from a function and sets no purchase callback.
     */
    private fun gotoPricing() {
        thread {
            val pricingDelegate = UIPricingDelegate()
            pricingDelegate.sourceTag = SourceTagEnum.FromUsingFunction
            pricingDelegate.fromFunctionName = "OBD2AutoScanGotoEnhancedScan"
            pricingDelegate.initTab = PricingTabEnum.OBD2Pro
            // block until the pricing page is closed
            while (pricingDelegate.Show(false) != UIConfig.ID_BACK) {
            }

            val delegate = mDelegate
            delegate?.let {
                val weakReference = UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() ?: return@let
                weakReference.loadRootFragmentFuncEngine(delegate,selfIsNative)
            }
            if (forceStop)
                nowReturnCode = UIConfig.ID_BACK
        }
    }

    /**
     * Opens the web repair guide for this bean's fault code on a worker thread. In demo mode it
     * also sets gotoDemo.
     */
    private fun gotoRepairGuide(data: UIDTCListBean) {
        thread {
            val guideDelegate = UIDTCRepairGuideWebViewDelegate()
            guideDelegate.dtcCode = data.strFaultCode
            if (UIMainFragment.isDemo) {
                guideDelegate.gotoDemo = true
            }
            // block until the repair guide page is closed
            while (guideDelegate.Show(false) != UIConfig.ID_BACK) {
            }

            val delegate = mDelegate
            delegate?.let {
                val weakReference = UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() ?: return@let
                weakReference.loadRootFragmentFuncEngine(delegate,selfIsNative)
            }
            if (forceStop)
                nowReturnCode = UIConfig.ID_BACK
        }
    }

    /**
     * Opens the repair guide in demo mode with no fault code. Users without OBD2Pro reach this by
     * cancelling the upsell dialog.
     */
    private fun gotoRepairGuideDemo() {
        thread {
            val guideDelegate = UIDTCRepairGuideWebViewDelegate()
            guideDelegate.gotoDemo = true
            // block until the repair guide page is closed
            while (guideDelegate.Show(false) != UIConfig.ID_BACK) {
            }

            val delegate = mDelegate
            delegate?.let {
                val weakReference = UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() ?: return@let
                weakReference.loadRootFragmentFuncEngine(delegate,selfIsNative)
            }
            if (forceStop)
                nowReturnCode = UIConfig.ID_BACK
        }
    }

    private fun openClearDialog() {
        // Counts the list at the moment the dialog opens. After a clear this is the refreshed list
        // from mClearDTCEndLiveData.
        val hasNoFault= (adapter.getDataSet().size == 0)
        val bundle = Bundle()
        bundle.putBoolean("key",hasNoFault)
        bundle.putString("tag", "UIOBD2AutoScanFragment")
        val dialog = OBD2ClearFaultDialog()
        // The OK button sets return code 8 only when the list was empty. When faults remain, OK
        // only closes the dialog.
        dialog.onOKClick = {
            if (hasNoFault) {
                nowReturnCode = 8
            }
        }
        dialog.arguments = bundle
        // Showing the dialog can throw, for example when fragment state is already saved. The
        // error is logged and no dialog appears.
        try {
            dialog.show(childFragmentManager, "UIOBD2AutoScanFragment")
        } catch (e: Exception) {
            LogTool.writeDebug(TAG, "openClearDialog Exception: $e");
        }
    }

    /**
     * Dismisses the loading dialog. It returns early when no delegate was present in initData,
     * because the adapter was never built then.
     */
    private fun setClearStatus() {
        if(!this@UIOBD2AutoScanFragment::adapter.isInitialized) return
        DialogUtils.dismissLoading()

    }
    private fun setReportDataParam(value: ReportViewModel.ReportDataParam?){
        reportDataParam = value
        configureExportPDFUI()
    }

    /**
     * The retry button runs the whole export again, starting with the permission request.
     */
    private fun showPDFErrorDialog(){
        val dialog = ExportPDFFaultDialog()
        try {
            dialog.setClickOKListener {
                exportPDF()
                YSDataReport.shared.debugLogEvent("obd2_scan_export_pdf_retry", null)
            }
            dialog.show(childFragmentManager, TAG)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Logged even when showing the dialog failed.
        YSDataReport.shared.debugLogEvent("obd2_scan_export_pdf_fail", null)
    }


    override fun getLayoutId(): Int  = tempLayoutId

    override fun getViewBinding(): ViewBinding =tempViewBinding

    override fun initData() {

        // An empty or null HTML result counts as a failure and shows the retry dialog. Either way,
        // the loading indicator from exportPDF is dismissed first.
        mReportViewModel.htmlLiveData.mainCollect(lifecycleScope) {
            YSLuaManager.getInstance().dismissLoading()
            if (it.isNullOrEmpty()) {
                LogTool.writeDebug(TAG, "generatePDFFromHTML isNullOrEmpty");
                /**show dialog*/
                showPDFErrorDialog()

                return@mainCollect
            }

            // The file name is a fixed prefix plus the current epoch milliseconds, so exports made
            // at different milliseconds never overwrite each other.
            val titleTime = "fenvelioNormal" + Date().time + ".pdf"
            // Generate PDF from HTML
            val launchFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), titleTime)
            PDFUtil.generatePDFFromHTML(requireContext(), launchFile, it, object : PDFPrint.OnPDFPrintListener {
                override fun onSuccess(savedFile: File?) {
                    // Shares launchFile, not savedFile. The success toast is shown only when the
                    // share activity could not be started.
                    if (!QuickIntentUtils.startShareActivity(launchFile, requireContext(), "com.fenvelio.fenvelio")) {
                        ToastUtils.showLong(StringUtils.getString(R.string.export_pdf_success_msg))
                    }
                }

                override fun onError(exception: Exception?) {
                    LogTool.writeDebug(TAG, "generatePDFFromHTML Exception: $exception")
                    showPDFErrorDialog()
                }
            })
        }

        // Everything in this block depends on the delegate. Without one, no adapter is set on the
        // list and no flows are collected.
        mDelegate?.let {
            adapter = UIOBD2AutoScanAdapter3(requireContext())
            adapter.isFirstTimeOpen = true
            adapter.setDataSet(it.list)

            // The pricing page opens only for a logged-in, non-demo user without rights. With no
            // user info, a tap does nothing.
            adapter.itemClick = {
                if (!UIMainFragment.isDemo && LoginModel.userInfo != null && LoginModel.userInfo?.hasRights()!!.not()) {
                    checkJumpToPricing()
                }
            }
            // currentPos is set before the return code, so the tapped row's id is already stored
            // when the code changes. The guide and help handlers below follow the same order with
            // codes 2 and 3.
            adapter.frozenClick = {item->
                it.currentPos = item.id.toLong()
                nowReturnCode = 1
            }

            adapter.guideClick = { item->
                it.currentPos = item.id.toLong()
                nowReturnCode = 2
            }
            adapter!!.helpClick = { item ->
                it.currentPos = item.id.toLong()
                nowReturnCode = 3
            }


            // Finds the row again by id in the adapter's current list. If no row matches, nothing
            // opens.
            adapter.searchClick = {item->
                val data = adapter.getDataSet().firstOrNull { it.id ==item.id}
                data?.let {
                    // The code is URL-encoded into a search query, so P0300 gives the query
                    // OBD2+P0300.
                    val searchUrl="https://www.google.com/search?q=OBD2+"+ URLEncoder.encode(it.strFaultCode)
                    QuickIntentUtils.openBrowser(searchUrl)
                }


            }
            // There are three outcomes. Offline, a network error dialog appears first. Online
            // users who are neither in demo mode nor OBD2Pro get an upsell dialog, where OK opens
            // pricing and cancel opens the demo guide. Everyone else goes straight to the real
            // guide for the row.
            adapter.repairGuideClick = repairGuideClick@{ item->

                if (!NetworkUtils.isConnected()) {
                    val dialog = FenveLioNetworkErrorDialog()
                    // The tapped code goes on only where the rights check below lets it through.
                    dialog.goNext = {
                        gotoRepairGuide(if (UIMainFragment.isDemo || LoginModel.userInfo?.isOBD2Pro() == true) item else UIDTCListBean())
                    }
                    dialog.show(childFragmentManager, "networkErrorDialog")
                    return@repairGuideClick
                }
                // This check uses isOBD2Pro, while the clear button and the lock icons use
                // hasRights.
                if (!UIMainFragment.isDemo && LoginModel.userInfo?.isOBD2Pro() != true) {
                    val bundle = Bundle()
                    val dialog = OBD2ClearFaultDialog()
                    dialog.onOKClick = {
                        gotoPricing()

                    }
                    dialog.onCancelClick = {
                        gotoRepairGuideDemo()
                    }
                    bundle.putString("tag", "UIOBD2GotoRepairGuide")
                    dialog.arguments = bundle
                    dialog.show(childFragmentManager)
                    return@repairGuideClick

                }
                gotoRepairGuide(item)

            }

            // Non-demo users without rights are sent to pricing instead of getting return code 0.
            mViewBinding.clClear.onClick {
                if (!UIMainFragment.isDemo && LoginModel.userInfo?.hasRights() != true) {
                    gotoPricing()
                    return@onClick
                }
                nowReturnCode = 0
            }

            // Reloads the delegate's list, resets the adapter to its first-open, not-ended state,
            // hides the no-fault view and sets return code 7.
            adapter.rescanClick = {
                adapter.setDataSet(it.list)
                adapter.isFirstTimeOpen = true
                adapter.isScanEnd = false
                adapter.notifyDataSetChanged()
                nowReturnCode = 7
                noFaultLayout.gone()
            }

            recyclerView.adapter = adapter

            it.mData.mainCollect(lifecycleScope) {
            }

            it.mShowLiveData.mainCollect(lifecycleScope) {
            }

            // Clears the report data first, which removes the export icon. It is set again only if
            // the scan found codes.
            it.mScanEndLiveData.mainCollect(lifecycleScope) { _ ->
                setReportDataParam(null)
                // Groups codes by type value, each as a [code, description] pair. For example,
                // P0300 and P0171 fill the powertrain list and U0100 fills the network list, while
                // chassis and body get empty lists. Types other than P, C, B and U are grouped but
                // never passed on.
                val dtcCodeMap = mutableMapOf<Int,MutableList<List<String>>>()
                it.list.forEach{
                    val type = it.troubleCodeType.value
                    if(!dtcCodeMap.containsKey(type)){
                        dtcCodeMap[type] = mutableListOf()
                    }
                    dtcCodeMap[type]?.add(mutableListOf(it.strFaultCode,it.strCodeDesp))
                }
                // If no codes were found, export stays disabled.
                if(dtcCodeMap.isNotEmpty()){
                    setReportDataParam(ReportViewModel.ReportDataParam(1, modelName = YSCarInfoAndroid.shared().carInfoStruct.m_strBrand, vin = YSCarInfoAndroid.shared().carInfoStruct.m_strVin, mileage = YSCarInfoAndroid.shared().carInfoStruct.m_strMileage, carYear = YSCarInfoAndroid.shared().carInfoStruct.m_strYear, powerTrainCodeList = dtcCodeMap[TroubleCodeType.TroubleCodeType_OBD2_P.value]?: emptyList(), chassisCodeList = dtcCodeMap[TroubleCodeType.TroubleCodeType_OBD2_C.value]?: emptyList(), bodyCodeList = dtcCodeMap[TroubleCodeType.TroubleCodeType_OBD2_B.value]?: emptyList(), networkCodeList = dtcCodeMap[TroubleCodeType.TroubleCodeType_OBD2_U.value]?: emptyList()))
                }
                // Outside demo mode, the scan is logged as an analytics event, stored as a local
                // report and uploaded with the VIN. In demo mode none of this happens.
                if (!UIMainFragment.isDemo) {
                    val dtcList: MutableList<String> = ArrayList()
                    for (bean: UIDTCListBean in it.list) {
                        dtcList.add(bean.strFaultCode)
                    }
                    val dtcJsonStr = dtcList.toJson()
                    val map = mutableMapOf(
                        "brand" to YSCarInfoAndroid.shared().carInfoStruct.m_strBrand,
                        "dtc" to dtcJsonStr,
                        "dtc_count" to dtcList.size,
                        "state" to "finish"
                    )
                    YSDataReport.shared.debugLogEvent("obd2_scan",map)

                    val h: MutableList<OBD2TroubleCode> =
                        mutableListOf()
                    for (bean: UIDTCListBean in it.list) {
                        val dtcData =
                            OBD2TroubleCode(bean.strFaultCode, bean.strCodeDesp, bean.strState, troubleCodeType = bean.troubleCodeType)
                        h.add(dtcData)
                    }
                    // The report is given an empty first argument, the current car and adapter
                    // info, the codes, and the time the main screen started.
                    val itemData: OBD2AutoScanReportBean =
                        OBD2AutoScanReportBean(
                            "",
                            YSCarInfoAndroid.shared().carInfoStruct,
                            YSCarInfoAndroid.shared().adapterInfoStruct,
                            h,
                            UIMainFragment.uimainStartTimestamp
                        )
                    OBD2AutoScanReportManager.shared.addReport(itemData)

                    // report obd information
                    val jsonStr: String = map.toJson()
                    YSUploadManager.shared.obd2DiagnoseLogUpload(jsonStr, YSCarInfoAndroid.shared().GetVIN())
                    YSDataReport.shared.logEvent("nopay_obd2_scan")
                }

                adapter.setDataSet(it.list)
                adapter.isScanEnd = true
                adapter.isFirstTimeOpen = false
                adapter.notifyDataSetChanged()
                LogTool.writeDebug(TAG, adapter.getDataSet().size.toString())
                progressBar.gone()
                progressText.gone()
                // An empty result shows the no-fault view and hides the clear button. Otherwise
                // the clear button appears, with lock and unlock markers only for non-demo users
                // without rights.
                if (adapter.getDataSet().size == 0) {
                    noFaultLayout.visible()
                    mViewBinding.clClear.gone()
                } else {
                    mViewBinding.clClear.visible()
                    if (!UIMainFragment.isDemo && LoginModel.userInfo?.hasRights() != true) {
                        mViewBinding.tvUnlock.visible()
                        mViewBinding.ivLock.visible()
                    } else {
                        mViewBinding.ivLock.gone()
                        mViewBinding.tvUnlock.gone()
                    }

                    noFaultLayout.gone()
                }

                // The count view is taken from the adapter and may be null, in which case the
                // count is not shown.
                val tv: TextView? = adapter.faultsValue
                tv?.text = adapter.getDataSet().size.toString() + ""

                firstTimeOpen = false

                // Shows the review prompt that initView prepared.
                activity?.let { showReviewInfo(it) }

                // The notification permission prompt is shown at most once. The stored flag
                // defaults to true and is set to false right after the dialog is shown, whether or
                // not permission is then granted.
                if (DSUtils.getBoolean("OBD2_notification", true)
                    && !XXPermissions.isGranted(
                        Utils.getApp(),
                        "android.permission.POST_NOTIFICATIONS"
                    )
                ) {
                    NotificationPermissionsDialog().show(
                        childFragmentManager
                    )
                    DSUtils.putBoolean("OBD2_notification", false)
                }

            }

            // Refreshes the list the same way as at scan end, then opens the clear dialog. That
            // dialog reads the refreshed list size to decide what OK does.
            it.mClearDTCEndLiveData.mainCollect(lifecycleScope) { _ ->
                adapter.setDataSet(it.list)
                adapter.isScanEnd = true
                adapter.isFirstTimeOpen = false
                adapter.notifyDataSetChanged()
                LogTool.writeDebug(TAG, adapter.getDataSet().size.toString())
                progressBar.gone()
                progressText.gone()
                openClearDialog()
            }
        }

        // Runs once here, after the delegate block, whether or not that block ran.
        setClearStatus()
    }
    override fun initView() {
        // The isRegistered check stops a second register call from throwing when initView runs
        // again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        back = mViewBinding.titleView

        back.setTitle(StringUtils.getString(R.string.app_home_basic_scan))

        // Sets the return code to ID_BACK and then offers the limited-time OBD2PRO page through
        // pushToStack.
        back.setBackImageListener {
            nowReturnCode = UIConfig.ID_BACK
            LimitedTimeOfferManager.instance.triggerPage(EntryTrigger.OBD2PRO, ::pushToStack)
        }

        progressBar = mViewBinding.progressbar
        progressText = mViewBinding.progressText
        noFaultLayout = mViewBinding.noFaultLayout

        recyclerView = mViewBinding.recyclerView
        layoutManager = WrapContentLinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(

            VerticalItemDecoration(
                ScreenUtils.dipToPxInt(
                    activity, 10f
                ), true
            ))

        // Prepares the review info here so showReviewInfo can use it when a scan ends.
        activity?.let { prepareReviewInfo(it, null) }


    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusRefreshUserInfo) {
        // Without a delegate there is no adapter to refresh, so user-info events are ignored.
        if(!this@UIOBD2AutoScanFragment::adapter.isInitialized) return
        adapter.notifyDataChanged()
    }
}
