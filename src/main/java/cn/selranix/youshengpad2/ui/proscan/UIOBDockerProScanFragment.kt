/*
 * Runs the pro scan screen: it takes the scan delegate from the base fragment and collects its
 * flows to update a list of ECU rows, an ECU counter and a fault code total as the scan moves on.
 * When the scan ends it sorts the rows and groups the fault codes into a PDF report parameter.
 * Outside demo mode it also logs an event, stores a local report and uploads a log. Erase and
 * repair guide clicks need a login with rights, and the pricing or guide screens run on background
 * threads. PDF export asks for storage permission, gets HTML from the view model, and the
 * collector set up in initView prints it to Downloads and shares it.
 */
package cn.selranix.youshengpad2.ui.proscan

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.print.PDFPrint
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.scanreport.OBD2ProScanECU
import cn.selranix.youshengpad2.scanreport.OBD2ProScanReportBean
import cn.selranix.youshengpad2.scanreport.OBD2ProScanReportManager
import cn.selranix.youshengpad2.scanreport.OBD2TroubleCode
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.YSUploadManager
import cn.selranix.youshengpad2.ui.autoscan.UIEnhancedItemAnimator
import cn.selranix.youshengpad2.ui.dtclist.TroubleCodeType
import cn.selranix.youshengpad2.ui.func.PricingTabEnum
import cn.selranix.youshengpad2.ui.func.SourceTagEnum
import cn.selranix.youshengpad2.ui.func.UIPricingDelegate
import cn.selranix.youshengpad2.ui.proscan.adapters.ProScanAdapter
import cn.selranix.youshengpad2.ui.proscan.beans.FaultsItemBean
import cn.selranix.youshengpad2.ui.proscan.beans.ProScanItemBean
import cn.selranix.youshengpad2.ui.proscan.delegates.UIOBDockerProScanDelegate
import cn.selranix.youshengpad2.ui.webview.UIDTCRepairGuideWebViewDelegate
import cn.selranix.ysandroidsdk.ysui.ProScanECUType
import cn.selranix.ysandroidsdk.ysui.ProScanStatus
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.util.toJson
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.draremex.porsche_project.databinding.FragmentProScanBinding
import com.draremex.porsche_project.databinding.ProScanCarInfoPopupBinding
import com.draremex.porsche_project.ui.dialog.ExportPDFFaultDialog
import com.draremex.porsche_project.viewmodel.ReportViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.fenvelio.fenvelio.R
import com.tejpratapsingh.pdfcreator.utils.PDFUtil
import com.talmedex.LoginModel
import com.talmedex.flow.mainCollect
import com.talmedex.utils.QuickIntentUtils
import com.talmedex.ysdatareport.YSDataReport
import com.talmedex.ysluacore.lua.YSLuaManager
import org.json.JSONArray
import java.io.File
import java.util.Date
import java.util.Vector
import kotlin.concurrent.thread

/**
 * Registers the fragment with ARouter under AROUTE_KEY so it can be opened by that path.
 */
@Route(path = UIOBDockerProScanFragment.AROUTE_KEY)
class UIOBDockerProScanFragment: UIDiagBaseFragment() {
    /**
     * Casts the base class's binding on first use, so the base must already hold the instance
     * returned by getViewBinding.
     */
    private val mViewBinding by lazy {
        viewBinding as FragmentProScanBinding
    }
    /**
     * Stays null until a finished scan finds at least one code; it decides whether the export
     * button is shown, so change it only through setReportDataParam.
     */
    private var reportDataParam: ReportViewModel.ReportDataParam? = null
    /**
     * Worked out again on every access; it is null while the base delegate is null, and the
     * unchecked cast throws if the base delegate is of another type.
     */
    private val mDelegate: UIOBDockerProScanDelegate?
        get() = mBaseDelegate?.run {
            this as UIOBDockerProScanDelegate
        }
    /**
     * One adapter instance is shared by the RecyclerView, the flow collectors and reverseRV.
     */
    private val adapter by lazy { ProScanAdapter() }
    /**
     * Always 0; the layout comes from the inflated binding instead.
     */
    val tempLayoutId: Int by lazy { 0 }
    /**
     * Scoped to this fragment, so the HTML flow collected in initView lives as long as the
     * fragment.
     */
    private val mReportViewModel: ReportViewModel by lazy {
        ViewModelProvider(this)[ReportViewModel::class.java]
    }
    /**
     * Inflated once, lazily, so getViewBinding and mViewBinding always refer to the same binding.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentProScanBinding.inflate(layoutInflater)
    }
    /**
     * Set in the constructor, before any lifecycle method of the base class can read it.
     */
    init {
        returnCodeType = UIConfig.STYLE_UNBLOCK
    }
    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    /**
     * Wires the title bar, car info popup, PDF pipeline and delegate flows, then the list; the
     * flows are collected before initRecycler attaches the list to the adapter.
     */
    override fun initView() {
        mViewBinding.apply {
            titleBar.setBackImageListener {
                setNowReturnCode(UIConfig.ID_BACK)
            }
            titleBar.setTitle(StringUtils.getString(R.string.app_pro_scan))
            lvSelectCarInfo.onClick {
                initPopWindow(lvSelectCarInfo)
            }
            // Plays the scanning animation, which the scan end collector swaps for the finish
            // animation.
            lavScan.playAnimation()
            // Receives the HTML asked for in exportPDF; it first hides the loading that exportPDF
            // showed, and null or empty HTML goes to the error dialog instead of a file.
            mReportViewModel.htmlLiveData.mainCollect(lifecycleScope) {
                YSLuaManager.getInstance().dismissLoading()
                if (it.isNullOrEmpty()) {
                    LogTool.writeDebug(TAG, "generatePDFFromHTML isNullOrEmpty")
                    showPDFErrorDialog()
                } else {
                    // The millisecond timestamp makes each export's file name unique within the
                    // public Downloads folder.
                    val fileName = "fenvelioNormal" + Date().time + ".pdf"
                    val file = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        fileName
                    )
                    PDFUtil.generatePDFFromHTML(requireContext(), file, it, object : PDFPrint.OnPDFPrintListener {
                        override fun onSuccess(p0: File?) {
                            // The toast appears only when no share activity could be started for
                            // the new file.
                            if (!QuickIntentUtils.startShareActivity(
                                    file,
                                    requireContext(),
                                    "com.fenvelio.fenvelio"
                                )
                            ) {
                                ToastUtils.showLong(StringUtils.getString(R.string.export_pdf_success_msg))
                            }
                        }

                        override fun onError(p0: Exception?) {
                            LogTool.writeDebug(TAG, "generatePDFFromHTML Exception: $p0")
                            showPDFErrorDialog()
                        }
                    })
                }
            }

            // Each row update finds its row by id, converting the pair's first value to Long; an
            // id with no matching row is silently dropped.
            mDelegate?.apply {
                listProScanChange.mainCollect(lifecycleScope) {
                    val item = adapter.items.firstOrNull { item ->
                        item.id == it.first.toLong()
                    } ?: return@mainCollect
                    // The position is looked up separately because notifyItemChanged works by
                    // position, not by item.
                    val index = adapter.items.indexOf(item)
                    item.status = it.second
                    Log.i(TAG, "listProScanChange: $item")
                    adapter.notifyItemChanged(index)
                }
                listProScanECUTypeChange.mainCollect(lifecycleScope) {
                    val item = adapter.items.firstOrNull { item ->
                        item.id == it.first.toLong()
                    } ?: return@mainCollect
                    val index = adapter.items.indexOf(item)
                    item.type = it.second
                    adapter.notifyItemChanged(index)
                }
                // New ECUs go to the top and the list scrolls there, so the row being scanned
                // stays in view.
                listProScanAddItem.mainCollect(lifecycleScope) {
                    adapter.add(0, it)
                    adapter.notifyItemChanged(0)
                    rvProScan.layoutManager?.scrollToPosition(0)
                    refreshUI()
                }
                // The pair's second value is a JSON array string turned into FaultsItemBean
                // objects; it is parsed before the row lookup, so bad JSON throws even for an
                // unknown id.
                faultCodeCountChange.mainCollect(lifecycleScope) {
                    val gson = Gson()
                    val jsonArray = JSONArray(it.second)
                    val listType = object : TypeToken<Vector<FaultsItemBean>>() {}.type
                    val faultCodeList: Vector<FaultsItemBean> = gson.fromJson(jsonArray.toString(), listType)
                    val item = adapter.items.firstOrNull id@{ item ->
                        return@id item.id == it.first.toLong()
                    } ?: return@mainCollect
                    val index = adapter.items.indexOf(item)
                    item.subList = faultCodeList
                    Log.i(TAG, "faultCodeCountChange: $faultCodeList")
                    // The total only grows here, e.g. 3 codes so far plus a list of 2 gives 5;
                    // codeCleared recounts it from scratch.
                    faultCodeCount = faultCodeCount + faultCodeList.size
                    adapter.notifyItemChanged(index)
                    refreshUI()
                }
                codeCleared.mainCollect(lifecycleScope) {
                    // After a clear the total is counted again from the codes the ECUs still hold.
                    faultCodeCount = adapter.items.sumOf { item -> item.subList.size }
                    adapter.notifyDataSetChanged()
                    refreshUI()
                }
                // Every row is redrawn because a clear can change any row, not just one.
                codeClearing.mainCollect(lifecycleScope) {
                    adapter.notifyDataSetChanged()
                    refreshUI()
                }
                // Sets the header once from the delegate, e.g. 0 of 12 ECUs shows "0/12";
                // refreshUI keeps it current later.
                mViewBinding.tvEcuName.text = "${this.ecuCurrentCount}/${this.ecuCount}"
                mViewBinding.tvSelectsName.text = "${this.brand} ${this.ecuName}"
                // At scan end: switch to the finish animation, hide the progress bar, sort the
                // rows, then build the report and upload data.
                scanEndLiveData.mainCollect(lifecycleScope){
                    lavScan.setAnimation("pro_scan/finish/data.json")
                    lavScan.imageAssetsFolder = "pro_scan/finish/images"
                    lavScan.playAnimation()
                    enhancedbarScanning.gone()
                    Log.i(TAG, "scanEnd=== : ${adapter.items}")
                    reverseRV()
                    // Clears the old parameter first, so the export button stays hidden unless
                    // this scan yields codes.
                    setReportDataParam(null)
                    // Groups codes by trouble code type value, each entry a [code, description]
                    // pair with nulls as empty strings; a code with no type is set to NotDefine on
                    // the bean itself.
                    val trueUl =
                        mutableMapOf<Int, MutableList<MutableList<String>>>()
                    listProScan.forEach {
                        it.subList.forEach { subItem ->
                            if (subItem.troubleCodeType == null) {
                                subItem.troubleCodeType = TroubleCodeType.TroubleCodeType_NotDefine
                            }
                            val key = subItem.troubleCodeType.value
                            val currentList =
                                trueUl[key] ?: mutableListOf()
                            currentList.add(
                                mutableListOf<String>().apply {
                                    add(subItem.strFaultCode ?: "")
                                    add(subItem.strCodeDesp ?: "")
                                })
                            trueUl[key] = currentList
                        }
                    }
                    // Only the P, C, B and U groups reach the PDF; if every code is NotDefine the
                    // map is still non-empty, so the button shows with four empty lists.
                    if (trueUl.isNotEmpty()) {
                        setReportDataParam(
                            ReportViewModel.ReportDataParam(
                                1,
                                null,
                                YSCarInfoAndroid.shared().carInfoStruct.m_strBrand,
                                YSCarInfoAndroid.shared().carInfoStruct.m_strVin,
                                YSCarInfoAndroid.shared().carInfoStruct.m_strMileage,
                                YSCarInfoAndroid.shared().carInfoStruct.m_strYear,
                                trueUl[TroubleCodeType.TroubleCodeType_OBD2_P.value]
                                    ?: emptyList(),
                                trueUl[TroubleCodeType.TroubleCodeType_OBD2_C.value]
                                    ?: emptyList(),
                                trueUl[TroubleCodeType.TroubleCodeType_OBD2_B.value]
                                    ?: emptyList(),
                                trueUl[TroubleCodeType.TroubleCodeType_OBD2_U.value]
                                    ?: emptyList(),
                            )
                        )
                    }
                    // Demo mode skips the analytics event, the stored report and the upload.
                    if (!UIMainFragment.isDemo) {
                        // Flattens all codes from all ECUs; a null code counts as an empty string,
                        // so dtc_count equals the number of code entries.
                        val dtcA = mutableListOf<String>()
                        listProScan.forEach {
                            it.subList.forEach { subItem ->
                                dtcA.add(subItem.strFaultCode ?: "")
                            }
                        }
                        val dtc = dtcA.toJson()
                        val reportExtraInfo = mutableMapOf<String, Any>()
                        reportExtraInfo["brand"] = YSCarInfoAndroid.shared().carInfoStruct.m_strBrand
                        reportExtraInfo["dtc"] = dtc
                        reportExtraInfo["dtc_count"] = dtcA.size
                        reportExtraInfo["state"] = "finish"
                        YSDataReport.shared.debugLogEvent("obd2_pro_scan", reportExtraInfo)
                        // Builds one OBD2ProScanECU per ECU; each code also carries its ECU's
                        // name, and a null ECU name becomes an empty string.
                        val proScanECUList = mutableListOf<OBD2ProScanECU>()
                        this@apply.listProScan.forEach {
                            val proScanCodeList = mutableListOf<OBD2TroubleCode>()
                            it.subList.forEach { item ->
                                if (item.troubleCodeType == null) {
                                    item.troubleCodeType = TroubleCodeType.TroubleCodeType_NotDefine
                                }
                                proScanCodeList.add(
                                    OBD2TroubleCode(
                                        item.strFaultCode ?: "",
                                        item.strCodeDesp ?: "",
                                        item.strState ?: "",
                                        it.name,
                                        item.troubleCodeType
                                    )
                                )
                            }
                            proScanECUList.add(OBD2ProScanECU(it.name ?: "", proScanCodeList))
                        }

                        // Stores the report with the current car and adapter info and the start
                        // timestamp taken from UIMainFragment.
                        OBD2ProScanReportManager.shared.addReport(
                            OBD2ProScanReportBean(
                            "",
                            YSCarInfoAndroid.shared().carInfoStruct,
                            YSCarInfoAndroid.shared().adapterInfoStruct,
                            proScanECUList,
                            UIMainFragment.uimainStartTimestamp
                        ))

                        // Uploads the same extra info map as JSON, keyed by the VIN.
                        YSUploadManager.shared.obd2DiagnoseLogUpload(
                            reportExtraInfo.toJson(),
                            YSCarInfoAndroid.shared().GetVIN()
                        )
                    }
                }
            }

            // Attaches the delegate's list only after the collectors above are registered.
            initRecycler()
        }
    }
    override fun initData() {

    }
    /**
     * Shows a full-width popup below the anchor, offset 6 px down; it is focusable, has no
     * animation and a transparent background, and the touch interceptor returns false, so touches
     * are handled normally.
     */
    private fun initPopWindow(v: View) {
        val popupBinding = ProScanCarInfoPopupBinding.inflate(layoutInflater)
        val popWindow =
            PopupWindow(popupBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popWindow.animationStyle = 0
        // Config and mark lines are hidden when their text is empty, so the popup shrinks instead
        // of showing blank rows.
        mDelegate?.apply delegate@{
            popupBinding.apply {
                tvCarName.text = this@delegate.brand
                if (this@delegate.config.isEmpty()) {
                    tvCarModelName.gone()
                }else {
                    tvCarModelName.visible()
                }
                tvCarModelName.text = this@delegate.config
                if (this@delegate.mark.isEmpty()) {
                    tvCarModelDesc.gone()
                }else {
                    tvCarModelDesc.visible()
                }
                tvCarModelDesc.text = this@delegate.mark
                tvEcusName.text = this@delegate.ecuName
            }
        }
        // Each edit button reports a different FunctionType value as the return code and closes
        // the popup; view13 only closes it.
        popupBinding.apply {
            tvCarNameEdit.onClick {
                setNowReturnCode(UIConfig.FunctionType.FenveLio_ProScan_Brand.value.toLong())
                popWindow.dismiss()
            }
            tvCarModelNameEdit.onClick {
                setNowReturnCode(UIConfig.FunctionType.FenveLio_ProScan_Config.value.toLong())
                popWindow.dismiss()
            }
            tvCarEcusEdit.onClick {
                setNowReturnCode(UIConfig.FunctionType.FenveLio_ProScan_ECU.value.toLong())
                popWindow.dismiss()
            }
            view13.onClick {
                popWindow.dismiss()
            }
        }
        popWindow.isTouchable = true
        popWindow.setTouchInterceptor { _, _ -> false }
        popWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
        popWindow.showAsDropDown(v, 0, 6)
    }
    /**
     * Sets up the list; the rows are the delegate's listProScan beans, so changes made to those
     * beans by the collectors show in the adapter.
     */
    private fun initRecycler() {
        mDelegate?.listProScan?.apply {
            adapter.items = this
        }
        mViewBinding.rvProScan.apply {
            isNestedScrollingEnabled = false
            itemAnimator = UIEnhancedItemAnimator()
            layoutManager = LinearLayoutManager(Utils.getApp(), LinearLayoutManager.VERTICAL, false)
            adapter = this@UIOBDockerProScanFragment.adapter
        }
        // Tapping a row toggles its expanded state, but taps are ignored while a scan or code
        // clear is running.
        adapter.setOnItemClickListener { quickAdapter, _, position ->
            if ((mDelegate?.isScanning == true) or (mDelegate?.isCodeClearing == true)) return@setOnItemClickListener
            val item = quickAdapter.items[position] as ProScanItemBean
            val todo = item.hasExpand
            item.hasExpand = !todo
            quickAdapter.notifyItemChanged(position)
            LogTool.writeDebug("UIMainFragment", "nowReturnCode: ${nowReturnCode}")
        }
        // Fault code taps go to gotoRepairGuide with the tapped code.
        adapter.guideClick = {
            gotoRepairGuide(it)
        }
        // Outside demo mode, erasing needs a logged-in user with rights, otherwise pricing opens;
        // the chosen ECU id is stored on the delegate before return code 7 is set.
        adapter.eraseCodeClick = eraseCodeClick@{
            if (!UIMainFragment.isDemo) {
                val loginModel = LoginModel.userInfo
                if (loginModel == null || !loginModel.hasRights()) {
                    gotoPricing()
                    return@eraseCodeClick
                }
            }
            mDelegate?.let { mDelegate ->
                mDelegate.mCurSelectEcuID = it.id
            }
            setNowReturnCode(7)
        }
    }

    /**
     * 打开付费页，返回后重新加载本页面
     */
    private fun gotoPricing() {
        // Runs on its own thread because Show blocks; it calls Show again until it returns
        // ID_BACK, then reloads this delegate through the main fragment, which does nothing if
        // that weak reference is cleared.
        Thread{
            UIPricingDelegate().apply {
                sourceTag = SourceTagEnum.FromUsingFunction
                initTab = PricingTabEnum.OBD2Pro
                while (true) {
                    if (Show(false) == UIConfig.ID_BACK) {
                        break
                    }
                }
                mDelegate?.apply {
                    val mainFragment =
                        UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() as UIMainFragment?
                    mainFragment?.loadRootFragmentFuncEngine(this, this@UIOBDockerProScanFragment.selfIsNative)
                }
            }
            // If the delegate was force-stopped meanwhile, the screen is closed with the back
            // code.
            if (forceStop) {
                setNowReturnCode(UIConfig.ID_BACK)
            }
        }.start()
    }
    /**
     *点击故障码
     */
    private fun gotoRepairGuide(strFaultCode: String?) {
        // Same rights check as erasing; demo mode skips it.
        if (!UIMainFragment.isDemo) {
            val loginModel = LoginModel.userInfo
            if (loginModel == null || !loginModel.hasRights()) {
                gotoPricing()
                return
            }
        }
        // kotlin.concurrent.thread starts the thread at once; the guide runs in demo mode when the
        // app does, and a null code becomes an empty string.
        thread {
            UIDTCRepairGuideWebViewDelegate().apply {
                dtcCode = strFaultCode ?: ""
                if (UIMainFragment.isDemo) gotoDemo = true
                while (true) {
                    if (Show(false) == UIConfig.ID_BACK) {
                        break
                    }
                }
                mDelegate?.apply {
                    val mainFragment =
                        UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() as UIMainFragment?
                    mainFragment?.loadRootFragmentFuncEngine(this, this@UIOBDockerProScanFragment.selfIsNative)
                }
            }
            if (forceStop) {
                setNowReturnCode(UIConfig.ID_BACK)
            }
        }
    }
    /**
     * Rewrites the ECU counter and fault total from the delegate; does nothing when the delegate
     * is null.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshUI() {
        mDelegate?.apply {
            mViewBinding.apply {
                tvEcuName.text = "${ecuCurrentCount}/${ecuCount}"
                tvFaultCodeCount.text = faultCodeCount.toString()
            }
        }
    }
    /***
     * 刷新列表数据【正常和故障类型的条目显示到最上面】
     */
    private fun reverseRV(){
        Log.i(TAG, "reverseRV before: ${adapter.items}")
        // sortedWith returns a new stable-sorted list, so after this the adapter no longer holds
        // listProScan itself, and rows with equal rank keep their current order.
        val list = adapter.items.sortedWith(::sortBy)
        adapter.items = list
        adapter.notifyDataSetChanged()
        // A 600 ms slide-in plays over the whole list to show the new order.
        val animation = AnimationUtils.loadAnimation(Utils.getApp(), R.anim.slide_in_right).apply {
            duration = 600 // 设置动画持续时间
        }
        mViewBinding.rvProScan.startAnimation(animation)
    }
    /**
     * 自定义数据排列规则：正常和有故障类型的数据排在前面
     */
    private fun sortBy(first:ProScanItemBean, second:ProScanItemBean):Int{
        // Rank: an OBDII row in Normal, Fault or NotSupport is 0, otherwise Fault 1, Normal 2,
        // NotSupport 3, anything else 4; e.g. OBDII Normal (0) comes before ECM Fault (1).
        val firstValue =if (first.type== ProScanECUType.OBDII&&listOf(ProScanStatus.Normal,ProScanStatus.Fault,ProScanStatus.NotSupport).contains(first.status)){
            0
        }else if(first.status== ProScanStatus.Fault){
            1
        }else if(first.status== ProScanStatus.Normal){
            2
        }else if(first.status== ProScanStatus.NotSupport){
            3
        }else{
            4
        }
        val secondValue =if (second.type== ProScanECUType.OBDII&&listOf(ProScanStatus.Normal,ProScanStatus.Fault,ProScanStatus.NotSupport).contains(second.status)){
            0
        }else if(second.status== ProScanStatus.Fault){
            1
        }else if(second.status== ProScanStatus.Normal){
            2
        }else if(second.status== ProScanStatus.NotSupport){
            3
        }else{
            4
        }
        val compareValue = firstValue.compareTo(secondValue)
        // Equal ranks are broken by type: ECM 0, TMS 1, BCM 2, ABS 3, PCM 4, any other 5; e.g. two
        // Fault rows put ECM before BCM.
        if (compareValue==0){
            val firstECMValue = when(first.type){
                ProScanECUType.ECM->{
                    0
                }
                ProScanECUType.TMS->{
                    1
                }
                ProScanECUType.BCM->{
                    2
                }
                ProScanECUType.ABS->{
                    3
                }
                ProScanECUType.PCM->{
                    4
                }
                else->{
                    5
                }
            }
            val secondECMValue = when(second.type){
                ProScanECUType.ECM->{
                    0
                }
                ProScanECUType.TMS->{
                    1
                }
                ProScanECUType.BCM->{
                    2
                }
                ProScanECUType.ABS->{
                    3
                }
                ProScanECUType.PCM->{
                    4
                }
                else->{
                    5
                }
            }
            return firstECMValue.compareTo(secondECMValue)
        }else{
            return compareValue
        }
    }

    /**
     * AROUTE_KEY is the route path used by the annotation; TAG is the class's simple name, built
     * on first use.
     */
    companion object {
        const val AROUTE_KEY = "/app/main/FenveLioCarProScan"
        private val TAG by lazy {
            UIOBDockerProScanFragment::class.java.simpleName
        }
    }

    /**
     * Called after every change to reportDataParam; it shows the export button and sets its click
     * handler only when a parameter exists.
     */
    private fun configureExportPDFUI() {
        if (reportDataParam == null) {
            mViewBinding.ivExportPdf.gone()
        } else {
            mViewBinding.ivExportPdf.visible()
            mViewBinding.ivExportPdf.clickNoRepeat {
                exportPDF()
                YSDataReport.shared.debugLogEvent("pro_scan_export_pdf",null)
            }
        }
    }

    /**
     * Keeps the field and the export button in step; assigning reportDataParam directly would
     * leave the button out of date.
     */
    private fun setReportDataParam(value: ReportViewModel.ReportDataParam?) {
        reportDataParam = value
        configureExportPDFUI()
    }

    /**
     * Asks for write storage permission; a partial grant or a denial does nothing. On a full grant
     * it shows loading and asks the view model for HTML, which arrives in the collector set up in
     * initView.
     */
    private fun exportPDF() {
        XXPermissions.with(this).permission("android.permission.WRITE_EXTERNAL_STORAGE").request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                if (!allGranted) {
                    return
                }
                YSLuaManager.getInstance().showLoading(StringUtils.getString(R.string.exporting_pdf))
                this@UIOBDockerProScanFragment.reportDataParam?.let {
                    mReportViewModel.getHTMLData(it)
                }
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                return
            }
        })
    }

    /**
     * The dialog's OK button retries the whole export; a failure to show the dialog is only
     * printed, and the failure event is logged either way.
     */
    internal fun showPDFErrorDialog() {
        val dialog = ExportPDFFaultDialog()
        try {
            dialog.setClickOKListener {
                exportPDF()
                YSDataReport.shared.debugLogEvent("pro_scan_export_pdf_retry",null)
            }
            dialog.show(childFragmentManager, TAG)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        YSDataReport.shared.debugLogEvent("pro_scan_export_pdf_fail",null)
    }
}
