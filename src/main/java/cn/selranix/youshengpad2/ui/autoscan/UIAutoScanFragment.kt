/*
 * Runs the automatic all-ECU scan screen. Data setup starts a scan and lists the ECUs still
 * pending in a scan list. When the delegate's scan-complete flow emits true, the screen swaps to a
 * result list with a fault count, a report button and a slide control for clearing codes. A
 * UIAutoScanDelegate, taken from the base fragment, holds the shared state (data, scanData, the
 * scanning, pausing and clear-code flags, and the bottom action list) and publishes flows that
 * initObserve collects to update the views. User actions go out through setNowReturnCode, and
 * initView must bind the views before initData builds adapters, registers collectors and calls
 * startScan.
 */
package cn.selranix.youshengpad2.ui.autoscan

import android.view.animation.AnimationSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.bottomview.UIButtonNewAdapter
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.disable
import com.base.jetpackmvvm.ext.view.disableAlpha
import com.base.jetpackmvvm.ext.view.enable
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.normalAlpha
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.databinding.FragmentFuncEngineDiagnosisBinding
import com.draremex.porsche_project.ext.setAdapterAnimation
import com.draremex.porsche_project.weight.CustomSlideView
import com.draremex.porsche_project.weight.SlideInTopAnimation
import com.talmedex.BrandModel
import com.talmedex.Constants
import com.talmedex.flow.ioEmit
import com.talmedex.flow.mainCollect
import com.talmedex.glide.GlideHelper
import com.talmedex.utils.AnimationUtils2
import com.talmedex.utils.FastClickUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.concurrent.thread

/**
 * Registers the fragment with ARouter under AROUTE_KEY, so other screens can open it by that path
 * string.
 */
@Route(path = UIAutoScanFragment.AROUTE_KEY)
class UIAutoScanFragment : UIDiagBaseFragment() {

    companion object {
        /**
         * Computed on first use and reused as the log tag by every LogTool call in this class.
         */
        private val TAG by lazy { UIAutoScanFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/func_engine_jni/car_auto_scan_fragment"
    }
    /**
     * Runs at construction, so returnCodeType is already set before any lifecycle callback of the
     * base fragment executes.
     */
    init {
        returnCodeType = UIConfig.STYLE_UNBLOCK
    }
    private lateinit var mFaultsCount: TextView
    private lateinit var mFaultsView: LinearLayout
    private lateinit var mRecyclerview: RecyclerView
    /**
     * Shows the ECUs still waiting to be scanned; it is bound to the delegate's scanData, and its
     * rows are removed as results arrive.
     */
    lateinit var mScanRecyclerview: RecyclerView
    lateinit var mScanAdapter: UIAutoScanAdapter
    /**
     * Shows the delegate's data list, which becomes the visible result list once the scan
     * completes.
     */
    private lateinit var mAdapter: UIAutoScanAdapter
    /**
     * Renders the delegate's mActionList in the bottom bar; the click handler rewrites that list
     * and then notifies this adapter.
     */
    lateinit var bottomAdapter: UIButtonNewAdapter
    private lateinit var mVinValue: TextView
    private lateinit var mMileageValue: TextView
    private lateinit var mBrandImage: ImageView
    private lateinit var reportLayout: LinearLayout
    private lateinit var reportContent: TextView
    private lateinit var pb_loading: ProgressBar
    private lateinit var progressView: LinearLayout

    lateinit var slideToClear: CustomSlideView
    lateinit var skeletonAnimation: LottieAnimationView

    private lateinit var vinLayout: ConstraintLayout

    private lateinit var mScanningView: ConstraintLayout
    private lateinit var mScanName: TextView
    private lateinit var mScanningAnimation: LottieAnimationView
    private lateinit var mScanProgressAnimation: LottieAnimationView

    private lateinit var mBackButtonLayout: LinearLayout
    private lateinit var mBackButton: ImageView

    /**
     * Casts the lazily inflated tempViewBinding returned by getViewBinding, so this and the base
     * class share one inflated binding.
     */
    private val mViewBinding: FragmentFuncEngineDiagnosisBinding by lazy {
        getViewBinding() as FragmentFuncEngineDiagnosisBinding
    }

    /**
     * Returns null when the base fragment has no delegate; any other delegate type makes the cast
     * throw ClassCastException on access.
     */
    val mDelegate: UIAutoScanDelegate?
        get() {
            if (mBaseDelegate == null) return null
            return mBaseDelegate as UIAutoScanDelegate
        }

    /**
     * Looks up the row by id in the delegate's data, marks it checked and refreshes that position
     * in both adapters. If no row matches, firstOrNull yields null, so the -1 from indexOfFirst is
     * never used.
     */
    private fun checkedWithIndex(id: Long) {
        val itemIndex = mDelegate?.data?.indexOfFirst { it.id == id }
        mDelegate?.data?.firstOrNull { it.id == id }?.apply {
            bChecked = true
            if (itemIndex != null) {
                mAdapter.notifyItemChanged(itemIndex)
                mScanAdapter.notifyItemChanged(itemIndex)
            }
        }
    }

    /**
     * Creates a fresh result adapter and binds it to mRecyclerview; the rescan action calls this
     * again to drop the old adapter and its animation state.
     */
    private fun initAdapter() {
        mAdapter = UIAutoScanAdapter()
        mAdapter.setAdapterAnimation(5)
        // Clicks are ignored while a scan or a code clear is running, so no ECU can be opened
        // mid-operation.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (mDelegate?.isScanning == true || mDelegate?.isClearCodeFlag == true) return@setOnItemClickListener
            val id = (mAdapter.data[position] as UIAutoScanItemBean).id
            checkedWithIndex(id)
            // Item ids are offset by UIConfig.BT_USER, so they do not collide with fixed button
            // ids such as ID_BACK; for example, id 3 is sent as BT_USER + 3.
            setNowReturnCode(id + UIConfig.BT_USER)
            LogTool.writeDebug("UIMainFragment", "nowReturnCode: $nowReturnCode")
        }
        mRecyclerview.adapter = mAdapter
    }

    /**
     * The VIN panel slides up, while the brand image at the same time shrinks from 2.5x to normal
     * size and rises from 260 below.
     */
    private fun initAnimation() {
        vinLayout.animation = AnimationUtils2.slideInFromBottom(400, 100f)

        // Passing true makes both child animations share the set's interpolator, so the scale and
        // the slide stay in step over their 400 duration.
        val animationSet = AnimationSet(true)

        // 添加缩放动画
        val scaleAnimation = AnimationUtils2.scaleOutToPivot(400, 2.5f, 1f, 2.5f, 1f)
        animationSet.addAnimation(scaleAnimation)

        // 添加平移动画
        val translateAnimation = AnimationUtils2.slideInFromBottom(400, 260f)
        animationSet.addAnimation(translateAnimation)

        mBrandImage.startAnimation(animationSet)
    }

    /**
     * Expects initView to have run, because the lateinit views and mTopView/mBottomView are read
     * here. The adapters are built first, then collectors are registered, and then startScan emits
     * its first state.
     */
    override fun initData() {
        mDelegate?.let {
            it.title?.let { title ->
                mTopView!!.functionName = title
            }
        }

        // initScanAdapter reads mAdapter, so initAdapter must run first or the lateinit access
        // throws.
        initAdapter()
        initScanAdapter()
        mBackButton.clickNoRepeat(action = {
            setNowReturnCode(UIConfig.ID_BACK)
        })

        bottomAdapter = UIButtonNewAdapter()
        // Every bottom button carries its action id in its view tag. Each handled branch updates
        // the delegate flags and the view state, rebuilds mActionList, and then forwards the id
        // through setNowReturnCode.
        bottomAdapter.setOnItemClickListener { _, view, _ ->
            if (FastClickUtils.isFastClick()) return@setOnItemClickListener
            try {
                // A tag that is not a Long throws here and is swallowed by the catch below, so
                // that click sends no return code.
                val id = view.tag as Long
                // 1: 停止, 2: 继续, 3: 重新扫描, 5: 清除故障码
                when (id) {
                    // Stop pauses the scan, hides the scanning banner, locks the rows and replaces
                    // the bar with Cancel plus Continue (id 2).
                    1L -> {
                        mDelegate?.isScanning = false
                        mDelegate?.isPausing = true
                        mDelegate?.setActionListDisable()
                        mScanningView.gone()
                        mScanProgressAnimation.pauseAnimation()
                        mAdapter.setStatus(mDelegate?.isScanning, mDelegate?.isClearCodeFlag)
                        mScanAdapter.setStatus(mDelegate?.isScanning, mDelegate?.isClearCodeFlag)
                        // Emits true only when a delegate exists and it holds at least one stored
                        // DTC; for example, 2 stored codes give true and 0 give false.
                        mDelegate?.hasErrorEcu?.ioEmit(mDelegate != null && (mDelegate?.getAllLocalDtcListSize() ?: 0) > 0)
                        mDelegate?.mShowBack?.ioEmit(false)

                        // The list is cleared and refilled rather than replaced, because
                        // bottomAdapter and mBottomView keep the same list reference.
                        mDelegate?.mActionList?.clear()
                        val cancel = UIButtonBean(UIConfig.ID_CANCEL, UIConfig.STD_TEXT_BUTTON_CANCEL, false, obbuttonType = 2, obbuttonIcon = com.talmedex.ysbase.R.drawable.ic_cancel)
                        mDelegate?.mActionList?.add(cancel)

                        val continueBean = UIButtonBean(2L, UIConfig.STD_TEXT_BUTTON_CONTINUE, false, obbuttonType = 2, obbuttonIcon = com.talmedex.ysbase.R.drawable.ic_continue)
                        mDelegate?.mActionList?.add(continueBean)

                        bottomAdapter.notifyDataSetChanged()
                        mBottomView?.changeData()
                    }

                    // Continue reverses Stop: it resumes scanning, shows the banner and progress
                    // animation again, and leaves only the Stop button (id 1).
                    2L -> {
                        mDelegate?.isPausing = false
                        mDelegate?.isScanning = true
                        mDelegate?.hasErrorEcu?.ioEmit(mDelegate != null && (mDelegate?.getAllLocalDtcListSize() ?: 0) > 0)
                        mScanningView.visible()
                        mScanProgressAnimation.playAnimation()
                        mAdapter.setStatus(mDelegate?.isScanning, mDelegate?.isClearCodeFlag)
                        mScanAdapter.setStatus(mDelegate?.isScanning, mDelegate?.isClearCodeFlag)
                        mDelegate?.mActionList?.clear()
                        mDelegate?.mShowBack?.ioEmit(false)
                        val stop = UIButtonBean(1L, StringUtils.getString(com.fenvelio.fenvelio.R.string.stop), true, obbuttonType = 2, obbuttonIcon = com.talmedex.ysbase.R.drawable.ic_stop)
                        mDelegate?.mActionList?.add(stop)
                        bottomAdapter.notifyDataSetChanged()
                        mBottomView?.changeData()
                    }

                    // Rescan restores the pre-scan layout: skeleton and scan list visible, result
                    // list, slide control and report hidden, progress bar shown.
                    3L -> {
                        skeletonAnimation.visible()
                        mScanRecyclerview.visible()
                        mRecyclerview.gone()
                        slideToClear.gone()
                        reportLayout.gone()
                        progressView.visible()
                        mDelegate?.resetDataStatus()
                        mDelegate?.isScanning = true
                        mDelegate?.isAllScan = true
                        // The data list is emptied before the adapters are recreated, so the new
                        // result adapter starts with no rows.
                        mDelegate?.data?.clear()
                        initAdapter()
                        initScanAdapter()
                        mDelegate?.hasErrorEcu?.ioEmit(mDelegate != null && (mDelegate?.getAllLocalDtcListSize() ?: 0) > 0)
                        mDelegate?.mShowBack?.ioEmit(false)
                        mDelegate?.mActionList?.clear()
                        val stop = UIButtonBean(1L, StringUtils.getString(com.fenvelio.fenvelio.R.string.stop), true, obbuttonType = 2, obbuttonIcon = com.talmedex.ysbase.R.drawable.ic_stop)
                        mDelegate?.mActionList?.add(stop)
                        // Re-emitting the DTC count lets the mDTCCount collector refresh both
                        // count labels and the lock state of the report and slide controls.
                        mDelegate?.mDTCCount?.ioEmit(mDelegate?.getAllLocalDtcListSize() ?: 0)
                        bottomAdapter.notifyDataSetChanged()
                        mBottomView?.changeData()
                        setScanningStatus()
                    }

                    // Clear codes only sets the flag and re-emits the count. The mDTCCount
                    // collector then sees isClearCodeFlag true and locks the slide and report
                    // controls.
                    5L -> {
                        mDelegate?.isClearCodeFlag = true
                        mDelegate?.mDTCCount?.ioEmit(mDelegate?.getAllLocalDtcListSize() ?: 0)
                    }
                }
                // Runs for every id, including ones with no branch above, so any tagged button
                // reaches the host as a return code.
                setNowReturnCode(id)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Binds the delegate's action list by reference; later clear/add calls on it show up after
        // notifyDataSetChanged.
        mDelegate?.mActionList?.let {
            bottomAdapter.setNewInstance(it)
        }
        mBottomView!!.adapter = bottomAdapter

        // Rebuilds the stored DTC list on a worker thread, because the native read call blocks.
        reportLayout.onClick(action = {
            thread{
                // The JSON text returned here is parsed into UIAutoResultObjBean; a null parse
                // result leaves localDtcList empty.
                val result = CarDiagnosisServiceJni.ReadAllDtcCodes(0)

                val lastLocalList = mDelegate?.getAllLocalDtcList()
                LogTool.writeDebug(TAG, "lastLocalList:${lastLocalList?.toString()}")

                val localDtcList = mutableListOf<UIAutoScanItemBean>()
                val resultObj = JsonLib.fromJsonObject(result, UIAutoResultObjBean::class.java)

                resultObj?.result?.dtcList?.forEach { item ->
                    if (item.dtcData?.isNotEmpty() == true){
                        val dtcListBean = DataLib.mappingDtcListBean2List(item)

                        // Adds a header row per faulty ECU, marked INFO_EMPTY, followed by one row
                        // per DTC with prefixed code and status text and the decoded status array.
                        localDtcList.add(UIAutoScanItemBean(
                            code = item.ecuName,
                            dscr = StringUtils.getString(com.fenvelio.fenvelio.R.string.dtc_can_code),
                        ).apply {
                            infoType = UIConfig.INFO_EMPTY
                        })

                        if (dtcListBean != null) {
                            dtcListBean.dtcList.forEach {
                                val dtcCode = StringUtils.getString(com.fenvelio.fenvelio.R.string.dtc_code) + it.dtcCode
                                val dtcStatus = StringUtils.getString(com.fenvelio.fenvelio.R.string.dtc_status) + it.dtcStatus
                                val dtcStatusArray = getDTCStatusArray(it.dtcStatus)
                                val dtcCardMsg = getDTCCardMsg(dtcStatusArray)

                                localDtcList.add(UIAutoScanItemBean(
                                    code = dtcCode,
                                    dscr = dtcStatus,
                                    name = item.ecuName,
                                    fault = dtcCardMsg,
                                    status = dtcStatusArray
                                ))
                            }
                        }
                    }
                }
                LogTool.writeDebug(TAG, "localDtcList:${localDtcList.toString()}")
                // Called from the worker thread with the finished list; ECUs without codes have
                // contributed nothing to it.
                mDelegate?.setAllLocalDtcList(localDtcList)
            }
        })

        // Collectors are registered before startScan, so startScan's hasErrorEcu emission happens
        // after its collector exists.
        initObserve()

        startScan()

        setVin(YSCarInfoAndroid.shared().carInfoStruct.m_strVin)
        setMileage(YSCarInfoAndroid.shared().carInfoStruct.m_strMileage)
        setCarImage()
        initAnimation()
    }

    /**
     * Lazy, so the layout id is resolved once and then reused by getLayoutId.
     */
    val tempLayoutId: Int by lazy { com.draremex.porsche_project.R.layout.fragment_func_engine_diagnosis }

    /**
     * Inflated once on first access; later getViewBinding calls return this same instance.
     */
    val tempViewBinding: ViewBinding by lazy { FragmentFuncEngineDiagnosisBinding.inflate(layoutInflater) }

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    /**
     * Binds every lateinit view from the shared binding and starts in scanning layout, with the
     * scan list shown and the result list hidden.
     */
    override fun initView() {
        mTopView = mViewBinding.topView
        mBottomView = mViewBinding.bottomView
        mBottomView!!.setVisibility(isShowBottomView)
        // The title-bar back arrow sends the same ID_BACK code as the separate back button.
        mTopView!!.setTitleBarBackListener { v ->
            run {
                setNowReturnCode(UIConfig.ID_BACK)
            }
        }

        mFaultsCount = mViewBinding.tvFaultsCount
        mFaultsView = mViewBinding.faultsView
        pb_loading = mViewBinding.pbLoading
        progressView = mViewBinding.progressView
        reportLayout = mViewBinding.reportLayout
        reportContent = mViewBinding.reportContent

        mRecyclerview = mViewBinding.recyclerView
        mScanRecyclerview = mViewBinding.scanRecyclerView
        mVinValue = mViewBinding.tvVinValue
        mMileageValue = mViewBinding.tvMileageValue
        mBrandImage = mViewBinding.brandImage
        slideToClear = mViewBinding.slideToClear
        skeletonAnimation = mViewBinding.skeletonAnimation
        vinLayout = mViewBinding.vinLayout
        mScanningView = mViewBinding.scanningView
        mScanName = mViewBinding.tvScanName
        mScanningAnimation = mViewBinding.ivScanning
        mScanProgressAnimation = mViewBinding.scanProgressAnimation

        mBackButtonLayout = mViewBinding.backButtonLayout
        mBackButton = mViewBinding.btnIcon

        // The third argument reverses the layout, so item 0 is drawn at the bottom and later items
        // stack above it.
        mScanRecyclerview.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
        mScanRecyclerview.visible()
        mRecyclerview.gone()
    }

    private fun initObserve(){
        // Only onUnlocked acts. A completed slide starts clearing codes like bottom button 5, then
        // resets the slider and locks it to block a second clear.
        slideToClear.setmCallBack(object : CustomSlideView.SlideCallBack {
            override fun onSlide(distance: Int) {

            }

            override fun onUnlocked() {
                mDelegate?.isClearCodeFlag = true
                mDelegate?.mDTCCount?.ioEmit(mDelegate?.getAllLocalDtcListSize() ?: 0)
                setNowReturnCode(5L)
                slideToClear.disableAlpha()
                slideToClear.resetView()
                slideToClear.setLockStatus(true)
            }
        })

        // Each data change reloads the result adapter from the delegate and refreshes the scan
        // list. The skeleton placeholder stays visible while the result list is empty.
        mDelegate?.mDataChange?.mainCollect(lifecycleScope) {
            mDelegate?.data?.let {
                mAdapter.setNewInstance(it)
                mAdapter.notifyDataSetChanged()
                mScanAdapter.notifyDataSetChanged()
                if (mAdapter.data.size > 0) {
                    skeletonAnimation.gone()
                } else {
                    skeletonAnimation.visible()
                }
            }
        }

        mDelegate?.mDataMoveEnd?.mainCollect(lifecycleScope) {
            mDelegate?.data?.let {
                mAdapter.setNewInstance(it)
                mAdapter.notifyDataSetChanged()
            }
        }

        mDelegate?.mDataRefreash?.mainCollect(lifecycleScope) {
            mDelegate?.data?.let {
                mAdapter.setNewInstance(it)
                mAdapter.notifyDataSetChanged()
            }
        }

        // Scrolls only when pos is inside the current list; for example, pos 5 with 5 rows is
        // ignored.
        mDelegate?.recyclerviewPos?.mainCollect(lifecycleScope) { pos ->
            LogTool.writeDebug(TAG, "recyclerviewPos:${pos}")
            val listData = mAdapter.data
            if (listData.size > pos) {
                mRecyclerview.scrollToPosition(pos)
            }
        }

        // The emitted boolean is only logged; the label always shows the current stored DTC count,
        // and shows "null" if there is no delegate.
        mDelegate?.hasErrorEcu?.mainCollect(lifecycleScope) {
            val localDtcListCount = mDelegate?.getAllLocalDtcListSize()
            mFaultsCount.text = localDtcListCount.toString()
            LogTool.writeDebug(TAG, "getAllLocalDtcList >0 ?:${it}")
        }

        // The bar is filled inversely to the emitted value; for example, an emission of 30 draws
        // 70.
        mDelegate?.progress?.mainCollect(lifecycleScope) {
            pb_loading.setProgress(100 - it, false)
        }

        CoroutineScope(Dispatchers.Main).launch {
            mDelegate?.mActionListRefreshId?.mainCollect(lifecycleScope) {
            }
        }

        CoroutineScope(Dispatchers.Main).launch {
            mDelegate?.mActionListRefreshAll?.mainCollect(lifecycleScope) {
            }
        }

        // The report and slide controls unlock only when the count is above zero, no clear is in
        // progress and mActionLiveFlipFlag is false. For example, count 3 with both flags false
        // unlocks them, and count 0 locks them.
        mDelegate?.mDTCCount?.mainCollect(lifecycleScope) {
            mFaultsCount.text = it.toString()
            reportContent.text = it.toString()
            // Comparing with == false means a null delegate never satisfies the condition, so the
            // controls stay locked.
            if (it > 0 && mDelegate?.isClearCodeFlag == false && mDelegate?.mActionLiveFlipFlag == false){
                reportLayout.normalAlpha()
                slideToClear.normalAlpha()
                slideToClear.setLockStatus(false)
            }else{
                reportLayout.disableAlpha()
                slideToClear.disableAlpha()
                slideToClear.setLockStatus(true)
            }
        }

        // Only a true emission acts; false and null are ignored.
        mDelegate?.scanCompleteFlow?.mainCollect(lifecycleScope){ it ->
            if (it == true){
                val mainHandler = ThreadUtils.getMainHandler()
                // The 500 ms delay matches the per-ECU delay in setScannedStatus, so the last
                // ECU's status can play before the view switches from the scan list to the result
                // list.
                mainHandler.postDelayed({
                    mScanRecyclerview.gone()
                    mRecyclerview.visible()
                    mAdapter.notifyDataSetChanged()
                    mScanAdapter.data.clear()
                    mScanAdapter.notifyDataSetChanged()
                    setScanComplete()
                    slideToClear.visible()
                    reportContent.text = (mDelegate?.getAllLocalDtcListSize() ?: 0).toString()
                    reportLayout.visible()
                    progressView.gone()
                    // With zero stored codes there is nothing to report or clear, so both controls
                    // are dimmed and the slider is locked.
                    if (mDelegate?.getAllLocalDtcListSize() == 0){
                        reportLayout.disableAlpha()
                        slideToClear.disableAlpha()
                        slideToClear.setLockStatus(true)
                    }else{
                        reportLayout.normalAlpha()
                        slideToClear.normalAlpha()
                        slideToClear.setLockStatus(false)
                    }
                    mAdapter.setStatus(mDelegate?.isScanning, mDelegate?.isClearCodeFlag)
                    mScanAdapter.setStatus(mDelegate?.isScanning, mDelegate?.isClearCodeFlag)
                }, 500)
                val timerHandler = ThreadUtils.getMainHandler()
                // Entry animation on the result list is turned off after 1 s, once the swap above
                // has run, so later refreshes do not replay it.
                timerHandler.postDelayed({
                    mAdapter.animationEnable = false
                }, 1000)
            }
        }

        // True locks the report, the slider and the back button while a clear runs. Any other
        // value recounts the stored codes and re-enables these controls only when some remain.
        mDelegate?.isClearCode?.mainCollect(lifecycleScope){
            if (it == true){
                reportLayout.disableAlpha()
                slideToClear.disableAlpha()
                slideToClear.setLockStatus(true)
                mBackButtonLayout.disableAlpha()
                mBackButton.disable()
            }else{
                val count = mDelegate?.getAllLocalDtcListSize() ?: 0
                reportContent.text = count.toString()
                slideToClear.resetView()
                if (count > 0){
                    reportLayout.normalAlpha()
                    slideToClear.normalAlpha()
                    mBackButtonLayout.normalAlpha()
                    mBackButton.enable()
                    slideToClear.setLockStatus(false)
                }else{
                    reportLayout.disableAlpha()
                    slideToClear.disableAlpha()
                    mBackButtonLayout.disableAlpha()
                    mBackButton.disable()
                    slideToClear.setLockStatus(true)
                }
            }
            mAdapter.setStatus(mDelegate?.isScanning, mDelegate?.isClearCodeFlag)
            mScanAdapter.setStatus(mDelegate?.isScanning, mDelegate?.isClearCodeFlag)
        }

        // Handles one scanned ECU. Its status animation plays, and after the 500 ms callback the
        // ECU leaves the pending list, its result is merged, and the next pending ECU is started.
        mDelegate?.mScanLiveData?.mainCollect(lifecycleScope){ bean ->
            ThreadUtils.getMainHandler().post{
                setScannedStatus(bean.name!!){
                    // Once scanData is empty there is nothing left to update, so late results are
                    // dropped.
                    if (mDelegate?.scanData?.isEmpty() == true) return@setScannedStatus
                    var scanItem : UIAutoScanItemBean? = null
                    var findItem : UIAutoScanItemBean? = null
                    var itemIndex = -1
                    // itemIndex is incremented before each test, so it ends at the matching
                    // position. For example, with scanData [A, B, C] and a bean code of "b", it
                    // stops at 1.
                    mDelegate?.scanData?.find {
                        itemIndex++
                        if (it.code.equals(bean.code, true)){
                            scanItem = it
                            true
                        }else{
                            false
                        }
                    }
                    // Removal happens only when a pending row matched, so an unknown bean code
                    // leaves the scan list unchanged.
                    if (scanItem != null) {
                        mDelegate?.removeScanDataIndex(itemIndex)
                        mScanAdapter.notifyItemRemoved(itemIndex)
                    }

                    itemIndex = -1

                    // An ECU with no DTCs is only marked OK. The removed scan row is not added to
                    // the result list.
                    if (bean.dtcList.isEmpty()){
                        scanItem?.infoType = UIConfig.INFO_OK
                    }else{
                        // Looks for an existing result row whose code equals the ECU name,
                        // ignoring case, and turns it into a fault row labelled with the scan
                        // row's code.
                        mAdapter.data.find { adapterItem ->
                            itemIndex++
                            if (adapterItem.code.equals(bean.name, true)){
                                adapterItem.code = scanItem?.code
                                adapterItem.name = adapterItem.code
                                adapterItem.fault = adapterItem.code
                                adapterItem.infoType = UIConfig.INFO_FAULT
                                adapterItem.bProgress = false
                                findItem = adapterItem
                                true
                            }else{
                                false
                            }
                        }
                        // The fault text uses the size of the scan row's own dtcList, not the
                        // bean's; with no matching scan row this step and the tail insert below
                        // are skipped.
                        scanItem?.let {
                            it.fault = StringUtils.getString(com.fenvelio.fenvelio.R.string.system_fault_number) + "："+ it.dtcList?.size.toString()
                            it.infoType = UIConfig.INFO_FAULT
                        }
                        if (findItem != null){
                            mAdapter.notifyItemChanged(itemIndex)
                        }else{
                            scanItem?.let { mDelegate?.addLocalAdapterItem(it, UIConfig.ADD_TYPE_TAIL) }
                        }
                    }

                    // The next ECU is always taken from the head of scanData, because finished
                    // rows were removed above.
                    itemIndex = 0
                    val sizeMax = mDelegate?.scanData?.size ?: 0
                    if (itemIndex < sizeMax) {
                        val itemX = mDelegate?.scanData?.get(itemIndex)
                        itemX?.let {
                            // Reading the next ECU starts only if its bProgress flag is set;
                            // otherwise the scan simply waits.
                            if (it.bProgress) {
                                itemIndex = 0
                                mDelegate?.setScanStartReadBlock(itemX)
                            }
                        }

                    }else {
                        // Reached when scanData is empty, which means every pending ECU has been
                        // handled.
                        mDelegate?.setScanningPause()
                    }
                    val msg = mAdapter.data.toString()
                    LogTool.writeDebug(TAG, msg)
                }
            }
        }

        // Hiding the back control also disables the button, so a hidden button cannot be
        // triggered.
        mDelegate?.mShowBack?.mainCollect(lifecycleScope){
            if (it){
                mBackButtonLayout.visible()
                mBackButton.normalAlpha()
            }else{
                mBackButtonLayout.gone()
                mBackButton.disable()
            }
        }

        YSCarInfoAndroid.shared().mileageLiveData.mainCollect(lifecycleScope){ mileage ->
            LogTool.writeDebug(TAG, "mileageLiveData: $mileage")
            // Empty emissions are ignored, so the last shown mileage stays in place.
            if (mileage.isNotEmpty()){
                setMileage(mileage)
            }
        }
    }

    /**
     * Must run after initAdapter, because it rebinds mAdapter to the delegate's data in addition
     * to setting up the scan adapter.
     */
    private fun initScanAdapter() {
        mScanAdapter = UIAutoScanAdapter()
        mScanAdapter.adapterAnimation = SlideInTopAnimation()
        mScanAdapter.animationEnable = true
        // Uses the same guard and BT_USER offset as the result list, so both lists report item ids
        // the same way.
        mScanAdapter.setOnItemClickListener { adapter, view, position ->
            if (mDelegate?.isScanning == true || mDelegate?.isClearCodeFlag == true) return@setOnItemClickListener
            val id = (mScanAdapter.data[position] as UIAutoScanItemBean).id
            checkedWithIndex(id)
            setNowReturnCode(id + UIConfig.BT_USER)
            LogTool.writeDebug("UIMainFragment", "nowReturnCode: $nowReturnCode")
        }
        // Both adapters are fed the delegate's own lists, so the delegate's edits to data and
        // scanData show up after a notify call.
        mDelegate?.let {
            mAdapter.setNewInstance(it.data)
            LogTool.writeDebug(TAG, " it.data:${it.data?.size}")
            mScanAdapter.setNewInstance(it.scanData)
        }
        mScanRecyclerview.adapter = mScanAdapter
    }

    private fun setCarImage() {
        // OBD2 vehicles get a different placeholder image while iconUrl loads or if it fails.
        if (BrandModel.brandBean?.vehicleType == Constants.YSVehicleType.T_OBD2) {
            GlideHelper.loadImageNoFade(
                mBrandImage,
                YSCarInfoAndroid.shared().iconUrl,
                com.talmedex.ysbase.R.drawable.ob2_home_default_car
            )
        } else {
            GlideHelper.loadImageNoFade(
                mBrandImage,
                YSCarInfoAndroid.shared().iconUrl,
                com.talmedex.ysbase.R.drawable.ic_img_car
            )
        }
    }

    /**
     * Treats the raw value as kilometres and shows it in the unit chosen by the SDK conversion.
     */
    private fun setMileage(mileage: String) {
        LogTool.writeDebug(TAG, "setMileage:${mileage}")
        val tempUnit: String = "KM"
        // Empty input and "--" both display "--" without calling the converter.
        val tempValue = if (mileage.isEmpty() || mileage == "--") {
            "--"
        } else {
            // The value and unit name are joined without a space; a missing key in the returned
            // map contributes an empty string.
            val tempConversionUnit =
                YSSDKAndroidHelper.getInstance().ConversionUnit(tempUnit, mileage)
            "${tempConversionUnit["strValue"] ?: ""}${tempConversionUnit["strUnitName"] ?: ""}"
        }
        mMileageValue.text = tempValue
    }

    private fun setScanComplete() {
        mScanningView.gone()
    }

    /**
     * Shows the ECU name with a one-shot animation, then runs backListener after 500 ms regardless
     * of how long the animation lasts.
     */
    private fun setScannedStatus(ecuName: String, backListener: () -> Unit){
        // Comparing with == false keeps the banner hidden while paused and also when there is no
        // delegate.
        if (mDelegate?.isPausing == false) {
            mScanningView.visible()
        }
        mScanName.text = ecuName
        // The one-shot scan_3 animation loads its images from the scan_2 folder.
        mScanningAnimation.setAnimation("scan_3/data.json")
        mScanningAnimation.imageAssetsFolder = "scan_2/images"
        mScanningAnimation.repeatCount = 0
        mScanningAnimation.playAnimation()
        val handler = ThreadUtils.getMainHandler()
        handler.postDelayed({
            backListener()
        }, 500)
    }

    /**
     * Switches the banner to the looping generic "scanning" animation; called when a scan starts
     * and on rescan.
     */
    fun setScanningStatus(){
        mScanName.text = StringUtils.getString(com.fenvelio.fenvelio.R.string.scanning)
        mScanningAnimation.setAnimation("scan_2/data.json")
        mScanningAnimation.imageAssetsFolder = "scan_2/images"
        mScanningAnimation.loop(true)
        mScanningAnimation.playAnimation()
    }

    private fun setVin(vin: String) {
        mVinValue.text = vin
    }

    /**
     * Puts the screen and the delegate into scanning state, shows the Stop button and sends return
     * code 0 to the host.
     */
    private fun startScan() {
        progressView.visible()
        mFaultsCount.text = "0"
        mDelegate?.isScanning = true
        mDelegate?.isAllScan = true
        mAdapter.setStatus(mDelegate?.isScanning, mDelegate?.isClearCodeFlag)
        mScanAdapter.setStatus(mDelegate?.isScanning, mDelegate?.isClearCodeFlag)
        mDelegate?.hasErrorEcu?.ioEmit(mDelegate != null && (mDelegate?.getAllLocalDtcListSize() ?: 0) > 0)
        val stopBean = UIButtonBean(1L, StringUtils.getString(com.fenvelio.fenvelio.R.string.stop), true, obbuttonType = 2, obbuttonIcon = com.talmedex.ysbase.R.drawable.ic_stop)
        // set(0, …) replaces the first action in place, so mActionList must already hold at least
        // one entry or this throws IndexOutOfBoundsException.
        mDelegate?.mActionList?.set(0, stopBean)
        bottomAdapter.notifyDataSetChanged()
        mScanningView.visible()
        setScanningStatus()
        setNowReturnCode(0)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
