/*
 * Drives a live ECU scan screen whose data and events come from a UIAutoScanDelegate, read by
 * casting the base fragment's delegate. initData registers for EventBus, wires the adapter
 * callbacks, subscribes to the delegate's flows and then starts the scan. Taps on list items are
 * passed back as return codes plus the selected ECU and fault ids, which are written onto the
 * delegate. After splitAndReverse regroups the list into good and fault sections, a report
 * parameter is stored. That parameter turns on PDF export: a permission request, then HTML from
 * ReportViewModel, then a PDF file. Users who are neither in demo mode nor mechanics are sent
 * through a blocking pricing loop on a worker thread.
 */
package cn.selranix.youshengpad2.ui.autoscan

import android.Manifest
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import cn.selranix.youshengpad2.ui.func.SourceTagEnum
import cn.selranix.youshengpad2.ui.func.UIPricingDelegate
import cn.selranix.youshengpad2.ui.limitedtime.EntryTrigger
import cn.selranix.youshengpad2.ui.limitedtime.LimitedTimeOfferManager
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.util.toJson
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.databinding.FragmentFuncEngineObd2EnhancedFaultCodeBinding
import com.draremex.porsche_project.ui.dialog.ExportPDFFaultDialog
import com.draremex.porsche_project.viewmodel.ReportViewModel
import com.draremex.porsche_project.weight.TitleBarFenveLio
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import android.print.PDFPrint
import com.tejpratapsingh.pdfcreator.utils.PDFUtil
import com.talmedex.LoginModel
import com.talmedex.dialog.CommonDialog
import com.talmedex.eventBus.EventbusRefreshUserInfo
import com.talmedex.flow.ioEmit
import com.talmedex.flow.mainCollect
import com.talmedex.ysdatareport.YSDataReport
import com.talmedex.ysluacore.lua.YSLuaManager

import java.io.File
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.concurrent.thread

@Route(path = "/app/func_engine_jni/fenvelio_car_auto_scan_fragment")
class UIEnhancedAutoScanFragment : UIDiagBaseFragment() {
    /**
     * Guards the scan-state report event so it is sent at most once, even if back is tapped
     * repeatedly; the back return code is still set on every tap.
     */
    private var isBack: Boolean = false

    companion object {
        internal val TAG by lazy { UIEnhancedAutoScanFragment::class.java.simpleName }
    }

    /**
     * Set at construction, so the unblocking style is in place before any lifecycle callback runs.
     */
    init {
        returnCodeType = UIConfig.STYLE_UNBLOCK
    }

    val tempLayoutId: Int by lazy {
        com.draremex.porsche_project.R.layout.fragment_func_engine_obd2_enhanced_fault_code
    }

    /**
     * Inflated once and then reused, so getViewBinding and the cast in mViewBinding always refer
     * to the same binding instance.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineObd2EnhancedFaultCodeBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    internal val mViewBinding: FragmentFuncEngineObd2EnhancedFaultCodeBinding by lazy {
        getViewBinding() as FragmentFuncEngineObd2EnhancedFaultCodeBinding
    }
    private val back: TitleBarFenveLio by lazy { mViewBinding.titleView }
    internal val noECUTextview: TextView by lazy { mViewBinding.tvNoEcu }
    internal val mScanRecyclerview: RecyclerView by lazy { mViewBinding.enhancedRecycler }

    internal val mScanAdapter: UIEnhancedAutoScanAdapter4 by lazy {
        UIEnhancedAutoScanAdapter4()
    }

    internal val mFaultsCount: TextView by lazy { mViewBinding.faultsValueRed }
    internal val mEcusCount: TextView by lazy { mViewBinding.faultsValueBlue }
    internal val mScanAnim: LottieAnimationView by lazy { mViewBinding.scanAnim }
    internal val mRedCircleAnim: LottieAnimationView by lazy { mViewBinding.redCircleAnim }
    internal val mBlueCircleAnim: LottieAnimationView by lazy { mViewBinding.blueCircleAnim }

    /**
     * Re-evaluated on every read: it is null while there is no base delegate, and a base delegate
     * of another type throws ClassCastException.
     */
    internal val mDelegate: UIAutoScanDelegate?
        get() {
            mBaseDelegate ?: return null
            return mBaseDelegate as UIAutoScanDelegate
        }

    /**
     * Holds whether the user had demo or mechanic rights at the last refreshUI call; while it is
     * true, refreshUI skips redrawing the list.
     */
    private var tempIsRight: Boolean = false
    private var reportDataParam: ReportViewModel.ReportDataParam? = null

    private val btnTest: Button by lazy {
        mViewBinding.btnFuck
    }

    /**
     * Any earlier registration is removed first so register does not fail on a duplicate. The
     * adapter callbacks are wired before the observers and before startScan, so the first
     * emissions find the list ready.
     */
    override fun initData() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        EventBus.getDefault().register(this)
        initScanAdapter()
        initObserve()
        startScan()
        mScanRecyclerview.itemAnimator = UIEnhancedItemAnimator()

        // Each tap inserts an item at the top with the running counter as id (1, 2, 3…) and
        // scrolls to position 0 so the insertion animation is visible.
        btnTest.onClick {
            val bean = UIAutoScanItemBean()
            bean.id = cnt
            bean.name = "item : $cnt"
            bean.lottieStatus = 1
            bean.status = 3
            cnt++
            mScanAdapter.add(0, bean)
            mScanRecyclerview.layoutManager?.scrollToPosition(0)
        }
    }
    var cnt = 1L

    private val mReportViewModel by lazy { ViewModelProvider(this)[ReportViewModel::class.java] }

    override fun initView() {
        // Starts as a normal top-down list; reverseRV later swaps in a reversed layout manager.
        mScanRecyclerview.layoutManager = LinearLayoutManager(Utils.getApp(), RecyclerView.VERTICAL, false)
        mDelegate?.let { delegate ->
            back.setTitle(delegate.title)
        }
        if (noECUTextview.visibility != View.GONE) {
            noECUTextview.gone()
        }
        activity?.let {
            prepareReviewInfo(it, null)
        }

        // In demo mode no analytics event is sent.
        if (!UIMainFragment.isDemo) {
            YSDataReport.shared.debugLogEvent("enhanced_scan_init", null)
        }
    }

    /**
     * Continues only when every requested permission is granted; a denial does nothing. The
     * loading indicator shown here is dismissed in the htmlLiveData collector in initObserve.
     */
    private fun exportPDF() {
        XXPermissions.with(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(object : OnPermissionCallback {
            override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {

            }

            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                if (!allGranted) {
                    return
                }
                YSLuaManager.getInstance()
                    .showLoading(StringUtils.getString(com.fenvelio.fenvelio.R.string.exporting_pdf))
                reportDataParam?.let {
                    mReportViewModel.getHTMLData(it)
                }


            }

        })
    }

    /**
     * Runs on a worker thread because Show blocks; the pricing page is shown again and again until
     * it returns ID_BACK. After that, the root function fragment is reloaded through the main
     * fragment's weak reference. The back code is set if a forced stop is pending, and the list is
     * redrawn on the UI thread because the user's access may have changed.
     */
    private fun getMechanicAccess() {
        thread {
            val delegate = UIPricingDelegate()
            delegate.sourceTag = SourceTagEnum.FromUsingFunction
            delegate.fromFunctionName = "EnhancedScan"
            delegate.hidePricingTips = true
            // 循环显示付费页，直到用户返回
            while (delegate.Show(false) != UIConfig.ID_BACK) {
            }
            mDelegate?.let { scanDelegate ->
                UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()
                    ?.loadRootFragmentFuncEngine(scanDelegate, selfIsNative)
            }
            if (forceStop) {
                setNowReturnCode(UIConfig.ID_BACK)
            }
            ThreadUtils.runOnUiThread { mScanAdapter.notifyDataSetChanged() }
        }
    }

    private fun initObserve() {
        // Null or empty HTML ends in the error dialog. Otherwise the PDF is written to the public
        // Downloads directory under a name that carries the current time in milliseconds, so each
        // export gets its own file.
        mReportViewModel.htmlLiveData.mainCollect(lifecycleScope) { content ->
            YSLuaManager.getInstance().dismissLoading()
            if (content.isNullOrEmpty()) {
                LogTool.writeDebug(TAG, "generatePDFFromHTML isNullOrEmpty")
                showPDFErrorDialog()
            } else {
                val outputFileName = "fenvelioNormal${Date().time}.pdf"
                val pdfFile = File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS
                    ),
                    outputFileName
                )
                PDFUtil.generatePDFFromHTML(
                    requireContext(),
                    pdfFile, content, object : PDFPrint.OnPDFPrintListener {
                        override fun onSuccess(savedPDFFile: File) {
                            LogTool.writeDebug(TAG, "generatePDFFromHTML success: ${pdfFile.absolutePath}")
                        }

                        override fun onError(exception: Exception) {
                            showPDFErrorDialog()
                        }
                    }
                )
            }

        }
        // All delegate collectors run on the main thread, so they can update views directly; if
        // mDelegate is null here, no collection starts.
        CoroutineScope(Dispatchers.Main).launch {
            mDelegate?.mDataChange?.collect {
                ScanItemCollector(this@UIEnhancedAutoScanFragment).emit(it)
                mScanAdapter.notifyDataSetChanged()
            }
        }

        CoroutineScope(Dispatchers.Main).launch {
            mDelegate?.mDataMoveEnd?.collect {
                moveToGoodList()
            }
        }

        CoroutineScope(Dispatchers.Main).launch {
            mDelegate?.hasErrorEcu?.collect {
                mScanAdapter.notifyDataSetChanged()
            }
        }

        CoroutineScope(Dispatchers.Main).launch {
            mDelegate?.progress?.collect { }
        }

        CoroutineScope(Dispatchers.Main).launch {
            mDelegate?.mDTCCount?.collect {
                mFaultsCount.text = it.toString()
            }
        }
        CoroutineScope(Dispatchers.Main).launch {
            mDelegate?.scanCompleteFlow?.collect {
                ScanCompleteCollector(this@UIEnhancedAutoScanFragment).emit(it)
            }
        }

        CoroutineScope(Dispatchers.Main).launch {
            // Passes both flags so the adapter can reflect whether a scan or a code clear is in
            // progress.
            mDelegate?.isClearCode?.collect {
                mScanAdapter.setStatus(mDelegate?.isScanning, mDelegate?.isClearCodeFlag)
            }
        }

        //有新的报文回调
        CoroutineScope(Dispatchers.Main).launch {
            // The ECU count shown is the adapter's item count, so any group header items present
            // are counted too.
            mDelegate?.mScanLiveData?.collect {
                mScanAdapter.notifyDataSetChanged()
                mEcusCount.text = mScanAdapter.itemCount.toString()
            }
        }

        CoroutineScope(Dispatchers.Main).launch {
            mDelegate?.mNotClearDTC?.collect {
                mScanAdapter.notifyDataSetChanged()
            }
        }

        CoroutineScope(Dispatchers.Main).launch {
            mDelegate?.clearEnd?.collect {
                mScanAdapter.setStatus(mDelegate?.isScanning, mDelegate?.isClearCodeFlag)
                mScanAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Relies on the layout splitArray builds: good items, then the good header (groupType 1), then
     * fault items, then the fault header (groupType 0). Each fault item with a name and an empty
     * subList moves into the good region. It goes before the first good item whose name is
     * smaller, which keeps that region in descending name order. Example: [C, A, goodHdr, B,
     * faultHdr] — B is not greater than C but is greater than A, so it moves from 3 to 1, giving
     * [C, B, A, goodHdr, faultHdr].
     */
    internal fun moveToGoodList() {
        // 查找分隔符位置
        val faultSeparator = mScanAdapter.items.firstOrNull { it.groupType == 0 }
        val faultSeparatorIndex = mScanAdapter.items.indexOf(faultSeparator)
        val goodSeparator = mScanAdapter.items.firstOrNull { it.groupType == 1 }
        val goodSeparatorIndex = mScanAdapter.items.indexOf(goodSeparator)

        Log.i(
            TAG,
            "moveToGoodList Fault index:$faultSeparatorIndex, $faultSeparator, Good index: $goodSeparatorIndex, $goodSeparator"
        )

        var isSort = false
        // Covers only the positions strictly between the two headers, that is, the fault items.
        for (i in goodSeparatorIndex + 1 until faultSeparatorIndex) {
            val data = mScanAdapter.items[i]
            isSort = false

            if (data.name.isNullOrEmpty()) continue
            if (data.subList.isNotEmpty()) continue

            for (j in 0 until goodSeparatorIndex) {
                // 排除分隔项
                if (mScanAdapter.items[j].name.isNullOrEmpty()) continue

                if (data.name!! > mScanAdapter.items[j].name!!) {
                    data.hasExpand = false
                    mScanAdapter.move(i, j)
                    mScanAdapter.notifyItemMoved(i, j)
                    isSort = true
                    break
                }
            }
            // No good item has a smaller name, so the item goes to the end of the good region, at
            // the good header's position.
            if (!isSort) {
                data.hasExpand = false
                mScanAdapter.move(i, goodSeparatorIndex)
                mScanAdapter.notifyItemMoved(i, goodSeparatorIndex)
            }
        }

        // 将数据移走之后，将尾部多余的 footView 移除
        val realFaultCnt = faultSeparatorIndex - goodSeparatorIndex
        if (realFaultCnt == 2) {
            mScanAdapter.removeAt(mScanAdapter.itemCount - 1)
            mScanAdapter.notifyItemChanged(mScanAdapter.itemCount)
        }
    }

    /**
     * The report is sent only when there is no delegate or the scan has not finished. ECUs with no
     * name or no faults are left out of the map, as are empty codes. For example, two ECUs holding
     * three codes and one code give dtc_count 4, while ecu_count is the full adapter size, skipped
     * items included.
     */
    private fun initScanAdapter() {
        back.setBackImageListener {
            if (!isBack) {
                isBack = true
                val delegate = mDelegate
                if (delegate == null || delegate.scanComplete == false) {
                    var faultCount = 0
                    val ecuDTCMap = LinkedHashMap<String, List<String>>()  // 用于生成json对象
                    for (ecu in mScanAdapter.items) {  // 遍历所有模块
                        if (ecu.name == null)
                            continue
                        if (ecu.subList.isEmpty())
                            continue
                        val dtcList = ArrayList<String>()
                        for (dtc in ecu.subList) {  // 遍历所有模块中故障码
                            if (dtc.strCode.isNullOrEmpty())
                                continue
                            dtcList.add(dtc.strCode!!)
                        }
                        faultCount += dtcList.size  // 故障数
                        ecuDTCMap[ecu.name!!] = dtcList
                    }
                    val infoStr = ecuDTCMap.toJson()
                    val jsonObject = mutableMapOf<String, Any>(
                        "brand" to YSCarInfoAndroid.shared().carInfoStruct.m_strBrand,
                        "ecu_count" to mScanAdapter.items.size,
                        "dtc_count" to faultCount,
                        "dtc" to infoStr,
                        "state" to "scanning",
                        "carinfo" to YSCarInfoAndroid.shared().carInfoStruct.toJson()
                    )
                    YSDataReport.shared.debugLogEvent("enhanced_scan_state", jsonObject)
                }
            }
            // The return code and the limited-time offer trigger run on every back tap, whatever
            // isBack holds.
            setNowReturnCode(UIConfig.ID_BACK)
            LimitedTimeOfferManager.instance.triggerPage(EntryTrigger.MECHANIC, ::pushToStack)
        }
        // Copied once at setup; a null delegate gives false.
        mScanAdapter.dtcLongStatus = mDelegate?.dtcLongStatus == true
        mScanAdapter.setFragmentManager(childFragmentManager)

        // Taps are ignored while scanning or clearing codes. Only items with groupType -1 toggle
        // expansion, so header items do not react.
        mScanAdapter.setOnItemClickListener { adapter, view, position ->
            mDelegate?.run {
                if (mDelegate?.isScanning == true || mDelegate?.isClearCodeFlag == true) {
                    // 读码时，不允许操作
                    return@setOnItemClickListener
                }
            }
            val item = mScanAdapter.items[position]
            if (item.groupType == -1) {
                val itemId = item.id
                item.apply {
                    hasExpand = !hasExpand
                }
                mScanAdapter.notifyItemChanged(position)

                LogTool.writeDebug("UIMainFragment", "nowReturnCode: ${nowReturnCode}")
            }
        }
        // When not in demo mode, a missing user or a non-mechanic goes through getMechanicAccess
        // and nothing is cleared. Otherwise the clear flag, return code 7 and the selected ECU id
        // are set on the delegate.
        mScanAdapter.eraseCodeClick = eraseCodeClick@{
            if (!UIMainFragment.isDemo) {
                val user = LoginModel.userInfo
                if (user == null || !user.isMechanic()) {
                    // 非技师需要检查权限
                    getMechanicAccess()
                    return@eraseCodeClick
                }
            }
            LogTool.writeDebug(TAG, "eraseCodeClick: ${it.id}")
            mDelegate?.isClearCodeFlag = true
            setNowReturnCode(7L)
            mDelegate?.mCurSelectEcuID = it.id
        }

        // Whatever id the adapter supplies becomes the return code directly.
        mScanAdapter.ecuCustomClick = { id, it ->
            LogTool.writeDebug(TAG, "ecuCustomClick: $id, ${it.id}")
            setNowReturnCode(id)
            mDelegate?.mCurSelectEcuID = it.id
        }

        // Return code 10 is sent together with both the ECU id and the fault id.
        mScanAdapter.frozenClick = { ecu, it ->
            LogTool.writeDebug(TAG, "frozenClick: ${ecu.id}, ${it.id}")
            setNowReturnCode(10L)
            mDelegate?.mCurSelectEcuID = ecu.id
            mDelegate?.mCurSelectEcuFaultID = it.id
        }

        // The dialog width is 80% of the screen width in dp: for example, 1080 px at density 3 is
        // 360 dp, which gives 288.
        mScanAdapter.statusClick = { ecu, it ->
            LogTool.writeDebug(TAG, "statusClick: ${ecu.id}, ${it.id}")
            CommonDialog()
                .setTitle(StringUtils.getString(com.fenvelio.fenvelio.R.string.app_status))
                .setContent(it.strStatus ?: "")
                .setCommonGravity(Gravity.CENTER)
                .setCommonOutCancel(true)
                .setCommonWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt())
                .setTopButton(
                    StringUtils.getString(com.fenvelio.fenvelio.R.string.ok)
                ) {}
                .show(this@UIEnhancedAutoScanFragment.getFragmentManager())
        }

        // Unlike getMechanicAccess, this pricing loop leaves hidePricingTips unset and does not
        // reload the root fragment; it only redraws the list once the page returns ID_BACK. Users
        // with access get return code 11 with the selected ECU and fault ids.
        mScanAdapter.guideClick = guideClick@{ ecu, it ->
            if (!UIMainFragment.isDemo) {
                val user = LoginModel.userInfo
                if (user == null || !user.isMechanic()) {
                    // 非技师需要检查权限
                    thread {
                        LogTool.writeDebug(TAG, "guideClick without access: ${it.id}")
                        val pricingDelegate = UIPricingDelegate()
                        pricingDelegate.sourceTag = SourceTagEnum.FromUsingFunction
                        pricingDelegate.fromFunctionName = "EnhancedScan"
                        while (pricingDelegate.Show(false) != UIConfig.ID_BACK) {
                        }
                        ThreadUtils.runOnUiThread { mScanAdapter.notifyDataSetChanged() }
                    }
                    return@guideClick
                }
            }

            LogTool.writeDebug(TAG, "guideClick: ${ecu.id}, ${it.id}")
            setNowReturnCode(11L)
            mDelegate?.mCurSelectEcuID = ecu.id
            mDelegate?.mCurSelectEcuFaultID = it.id
        }


        // Same access gate as guideClick; users with access get return code 12 with the selected
        // ECU and fault ids.
        mScanAdapter.helpClick = helpClick@{ ecu, it ->
            if (!UIMainFragment.isDemo) {
                val user = LoginModel.userInfo
                if (user == null || !user.isMechanic()) {
                    // 非技师需要检查权限
                    thread {
                        val pricingDelegate = UIPricingDelegate()
                        pricingDelegate.sourceTag = SourceTagEnum.FromUsingFunction
                        pricingDelegate.fromFunctionName = "EnhancedScan"
                        while (pricingDelegate.Show(false) != UIConfig.ID_BACK) {
                        }
                        ThreadUtils.runOnUiThread { mScanAdapter.notifyDataSetChanged() }
                    }
                    return@helpClick
                }
            }

            LogTool.writeDebug(TAG, "helpClick: ${ecu.id}, ${it.id}")
            setNowReturnCode(12L)
            mDelegate?.mCurSelectEcuID = ecu.id
            mDelegate?.mCurSelectEcuFaultID = it.id
        }


        // The adapter's items come from the delegate's scanData, while the logged size is taken
        // from its data collection; the scanning bar is shown only when a delegate exists.
        mDelegate?.let {
            LogTool.writeDebug(TAG, " it.data:${it.data.size}")
            mScanAdapter.items = it.scanData
            mViewBinding.enhancedbarScanning.visible()

        }
        mScanRecyclerview.adapter = mScanAdapter
    }

    /**
     * Balances the register call made in initData.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Each branch does the same thing, so the list is redrawn whenever the previous check found no
     * rights. Example: a user who has just become a mechanic triggers one redraw, tempIsRight
     * becomes true, and later calls skip the redraw.
     */
    private fun refreshUI() {
        if (!UIMainFragment.isDemo) {
            val user = LoginModel.userInfo
            if (user == null || !user.isMechanic()) {
                if(!tempIsRight){
                    mScanAdapter.notifyDataSetChanged()
                }
            } else {
                if(!tempIsRight){
                    mScanAdapter.notifyDataSetChanged()
                }
            }
        }else{
            if(!tempIsRight){
                mScanAdapter.notifyDataSetChanged()
            }
        }
        tempIsRight = UIMainFragment.isDemo || LoginModel.userInfo?.isMechanic() == true
    }

    override fun onStart() {
        super.onStart()
        refreshUI()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusRefreshUserInfo) {
        refreshUI()
        // The second pass, 1000 ms later, reads LoginModel.userInfo again and can pick up a change
        // that arrived after the event.
        ThreadUtils.runOnUiThreadDelayed({ refreshUI() }, 1000)
    }


    val faultEcuList = ArrayList<UIAutoScanItemBean>()
    val goodEcuList = ArrayList<UIAutoScanItemBean>()
    /**
     * Storing the parameter immediately updates the title-bar export icon to match.
     */
    internal fun setReportDataParam(value: ReportViewModel.ReportDataParam?) {
        reportDataParam = value
        configureExportPDFUI()
    }


    /**
     * With no parameter, the icon is cleared with resource 0 and a no-op action; otherwise the
     * export icon starts exportPDF and logs the event.
     */
    private fun configureExportPDFUI() {
        if (reportDataParam == null) {
            back.setRightImgOneImageRes(0) {}
        } else {
            back.setRightImgOneImageResAndAction(com.talmedex.ysbase.R.drawable.ic_export_pdf) {
                exportPDF()
                YSDataReport.shared.debugLogEvent("enhanced_scan_export_pdf", null)
            }
        }
    }

    /**
     * Items are split into fault and good groups by whether subList is empty, before the name
     * check, so nameless items are placed too. The report uses only named ECUs: fault ECUs carry
     * code and description pairs, with null turned into empty strings, and good ECUs carry names
     * only. Both lists are reversed.
     */
    private fun splitArray() {
        // 数据准备
        val ecuNameList = ArrayList<String>()
        // A LinkedHashMap keeps scan order; a repeated ECU name keeps its first position but takes
        // the later ECU's codes.
        val ecuDtcListList = LinkedHashMap<String, ReportViewModel.ECUParam>()
        for (ecu in mScanAdapter.items) {
            if (ecu.subList.isNotEmpty())
                faultEcuList.add(ecu)
            else
                goodEcuList.add(ecu)

            if (ecu.name == null)
                continue
            if (ecu.subList.isEmpty()) {
                if (ecu.name !== null) ecuNameList.add(ecu.name!!)
                continue
            }
            val dtcList = ArrayList<List<String>>()
            ecu.subList.forEach { dtc ->
                dtcList.add(listOf(dtc?.strCode ?: "", dtc?.strDescription ?: ""))
            }
            val tempParam = ReportViewModel.ECUParam(ecu.name ?: "", dtcList)
            ecuDtcListList[ecu.name!!] = tempParam
        }
        // 为下面点击导出按钮使用
        if (ecuDtcListList.isNotEmpty() || ecuNameList.isNotEmpty())
            setReportDataParam(
                ReportViewModel.ReportDataParam(
                    type = 2,
                    modelName = YSCarInfoAndroid.shared().carInfoStruct.m_strBrand,
                    vin = YSCarInfoAndroid.shared().carInfoStruct.m_strVin,

                    mileage = YSCarInfoAndroid.shared().carInfoStruct.m_strMileage,
                    carYear = YSCarInfoAndroid.shared().carInfoStruct.m_strYear,
                    faultEcuList = ecuDtcListList.values.toList().reversed(),
                    goodEcuList = ecuNameList.reversed()
                )
            )


        // 有故障排前面
        faultEcuList.add(UIAutoScanItemBean().apply {
            groupTitleName =
                StringUtils.getString(com.fenvelio.fenvelio.R.string.app_ecus_with_fault_codes)
            groupType = 0
            hasGroupTitle = true
        })
        goodEcuList.add(UIAutoScanItemBean().apply {
            groupTitleName =
                StringUtils.getString(com.fenvelio.fenvelio.R.string.app_ecus_in_good_condition)
            groupType = 1
            hasGroupTitle = true
        })
        // Headers are appended last so they sit above their items in the reversed layout. A group
        // is added only when it holds more than its header: three good items plus the header gives
        // size 4 and is added, while a fault group holding only its header, size 1, is left out.
        val ecuListData = ArrayList<UIAutoScanItemBean>()
        // 分组中除标题外还有模块时才添加
        if (goodEcuList.size > 1)
            ecuListData.addAll(goodEcuList)
        if (faultEcuList.size > 1)
            ecuListData.addAll(faultEcuList)

        // 重排序时不需要插入动画
        mScanRecyclerview.itemAnimator = null

        // The animator is removed during the swap and then restored, so later single-item changes
        // still animate.
        mScanAdapter.items = ecuListData
        mScanAdapter.notifyDataSetChanged()
        mScanRecyclerview.itemAnimator = UIEnhancedItemAnimator()
    }

    /**
     * With reverseLayout set to true, index 0 is drawn at the bottom; the whole list then slides
     * in over 600 ms.
     */
    private fun reverseRV() {
        mScanRecyclerview.layoutManager =
            LinearLayoutManager(Utils.getApp(), RecyclerView.VERTICAL, true)
        val animation = AnimationUtils.loadAnimation(Utils.getApp(), com.fenvelio.fenvelio.R.anim.slide_in_right)
        // 设置动画时长
        animation.duration = 600
        // 将动画应用到 RecyclerView
        mScanRecyclerview.startAnimation(animation)
    }

    /**
     * The data is regrouped first so the reversed layout lays out the new grouping.
     */
    internal fun splitAndReverse() {
        splitArray()
        reverseRV()
    }

    /**
     * Retrying from the dialog runs exportPDF again. Errors from showing the dialog are caught and
     * printed, and the failure event is logged whether or not the dialog appears.
     */
    internal fun showPDFErrorDialog() {
        ExportPDFFaultDialog().let {
            try {
                it.setClickOKListener {
                    exportPDF()
                    YSDataReport.shared.debugLogEvent("enhanced_scan_export_pdf_retry", null)
                }
                it.show(childFragmentManager, TAG)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        YSDataReport.shared.debugLogEvent("enhanced_scan_export_pdf_fail", null)
    }

    /**
     * Resets both counters, marks a full scan in progress and resumes the three animations. It
     * emits true on hasErrorEcu when the delegate already holds local DTCs. The first action is
     * replaced with a stop button with id 1, which needs mActionList to be non-empty, and the
     * return code is set to 0.
     */
    private fun startScan() {
        mFaultsCount.text = "0"
        mEcusCount.text = "0"
        mDelegate?.isScanning = true
        mDelegate?.isAllScan = true
        mScanAnim.resumeAnimation()
        mRedCircleAnim.resumeAnimation()
        mBlueCircleAnim.resumeAnimation()
        mScanAdapter.setStatus(
            mDelegate?.isScanning,
            mDelegate?.isClearCodeFlag
        )
        mDelegate?.hasErrorEcu?.ioEmit(
            if ((mDelegate?.getAllLocalDtcListSize() ?: 0) > 0) true else false
        )

        val stopBtn = UIButtonBean(
            1L,
            StringUtils.getString(com.fenvelio.fenvelio.R.string.stop),
            true,
            obbuttonType = 2,
            obbuttonIcon = com.talmedex.ysbase.R.drawable.ic_stop
        )
        mDelegate?.mActionList?.set(0, stopBtn)
        setNowReturnCode(0L)
    }

}
