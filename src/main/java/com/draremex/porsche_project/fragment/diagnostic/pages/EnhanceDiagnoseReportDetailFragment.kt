/*
 * Shows the enhanced auto scan report held in item: a header with date, car and adapter details, a
 * Lottie car animation, and a two-tab list of ECUs with and without fault codes. The caller must
 * set item (and optionally mGotoPricingListener or the back listener) before initView runs,
 * because initView reads it once to fill the header, pick the animation and choose the opening
 * tab. tabOnClick swaps the adapter's list between the two ECU groups. An EventBus subscription to
 * EventbusRefreshUserInfo re-applies the unlock-button rules whenever user info changes; the
 * subscription is removed in onDestroy.
 */
package com.draremex.porsche_project.fragment.diagnostic.pages

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import cn.selranix.youshengpad2.scanreport.EnhancedAutoScanReportBean
import cn.selranix.youshengpad2.ui.func.PricingTabEnum

import com.airbnb.lottie.RenderMode
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentDiagnosticReportDetailBinding
import com.draremex.porsche_project.fragment.diagnostic.adapter.EnhanceReportDetailAdapter
import com.draremex.porsche_project.fragment.pricingnew.PricingFragment2
import com.talmedex.LoginModel
import com.talmedex.dialog.CommonDialog
import com.talmedex.eventBus.EventbusRefreshUserInfo

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = EnhanceDiagnoseReportDetailFragment.AROUTE_KEY)
class EnhanceDiagnoseReportDetailFragment : DiagnosticReportDetailFragment() {

    companion object {
        private val TAG by lazy { EnhanceDiagnoseReportDetailFragment::class.java.simpleName }

        const val AROUTE_KEY = "/app/main/EnhanceDiagnoseReportDetailFragment"

        /**
         * Passed to mClickListener when the title bar back image is tapped.
         */
        const val CLICK_BACK = -1
    }

    /**
     * Set through setOnClickListener; when null, back falls through to popToStack.
     */
    private var mClickListener: ((Int) -> Unit)? = null
    private val mViewBinding: FragmentDiagnosticReportDetailBinding by lazy {
        getViewBinding() as FragmentDiagnosticReportDetailBinding
    }

    var item: EnhancedAutoScanReportBean? = null
    var mGotoPricingListener: (() -> Unit)? = null

    /**
     * Assigned in initView; onMessageEvent and tabOnClick use it.
     */
    lateinit var adapter: EnhanceReportDetailAdapter

    override fun initData() {

    }

    override fun initView() {
        super.initView()

        // EventBus throws if the same subscriber registers twice, so any earlier registration is
        // cleared before a re-run of initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        EventBus.getDefault().register(this)

        mViewBinding.titleBar.run {
            setTitle(StringUtils.getString(R.string.app_enhanced_diagnose_report))
            setBackImageListener {
                // invoke returns Unit, which is never null, so popToStack runs only when no
                // listener is set.
                mClickListener?.invoke(CLICK_BACK) ?: popToStack()
            }
        }

        mViewBinding.run {

            layoutTab3.visibility = View.GONE
            layoutTab4.visibility = View.GONE

            ivName1.text = StringUtils.getString(R.string.app_ecus_with_fault_codes)
            ivName2.text = StringUtils.getString(R.string.app_ecus_in_good_condition)

            // The inflated empty layout is shown by the adapter when its current list has no
            // items.
            adapter = EnhanceReportDetailAdapter(requireContext()).apply {
                isStateViewEnable = true
                stateView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_diagnostic_report_detail_empty, FrameLayout(requireContext()), false)
            }
            rvDiagnostic.adapter = adapter
            rvDiagnostic.layoutManager = LinearLayoutManager(requireContext())

            refreshUI()

        }

        // 加载 lottie json 动画
        mViewBinding.lavCircle.run {
            setRenderMode(RenderMode.HARDWARE)

            // An empty fault-code ECU list selects the car_green assets, otherwise car_red; with
            // item null no animation is set.
            item?.let { item ->
                val resPath = if (item.dtcEcuList().isEmpty()) {
                    "car_green"
                } else {
                    "car_red"
                }

                setImageAssetsFolder("diagnostic_report/${resPath}/images")
                setAnimation("diagnostic_report/${resPath}/data.json")
            }

            playAnimation()
        }

        item?.let {
            mViewBinding.run {
                tvDate.text = convertTimestampToFormattedDate(it.timestamp)
                tvCarModelName.text = it.carInfo.getCarBranModelYear()
                tvCarVin.text = it.carInfo.m_strVin
                tvAdapterName.text = it.adapterInfo.m_adapterFirmwareVersion

                if (it.carInfo.m_strVin.isEmpty()) {
                    layoutCar.visibility = View.GONE
                    carLine.visibility = View.GONE
                }

                // mapOf keeps insertion order, so entry index 0 is the fault-code tab and index 1
                // the good-condition tab.
                mapOf(
                    ivCount1 to it.dtcEcuList().size,
                    ivCount2 to it.noDtcEcuList().size,
                ).apply {
                    forEach { (t, u) -> setCount(t, u) }

                    // Opens the first tab whose count is above zero, e.g. counts (0, 3) give
                    // setTabIndex(1); if both counts are 0, no tab is chosen and both count texts
                    // are recolored instead.
                    run breaking@{
                        forEach { entry ->
                            if (entry.value > 0) {
                                setTabIndex(entries.indexOf(entry))
                                return@breaking
                            }
                        }

                        forEach { entry ->
                            entry.key.setTextColor(ColorUtils.getColor(R.color.color_71C04F))
                        }
                    }
                }
            }
        }

        adapter.guideClick = {
            clickGuide(it.strFaultCode,it.guideString)
        }

        // The lambda's adapter parameter shadows the field, hence this.adapter; rows with no DTCs
        // have nothing to expand and ignore taps.
        adapter.setOnItemClickListener { adapter, view, position ->
            if(this.adapter.items[position].dtcList.isEmpty()){
                return@setOnItemClickListener
            }
            this.adapter.items[position].hasExpand=!this.adapter.items[position].hasExpand
            this.adapter.notifyItemChanged(position)
        }
    }


    /**
     * Users who are mechanics, or with no user info, read the guide in a dialog; other users are
     * sent to pricing.
     */
    private fun clickGuide(faultCodeString:String,guideString:String){

        //非技师用户去pricing页面
        val userInfo = LoginModel.userInfo
        if(null==userInfo || userInfo.isMechanic()){
            CommonDialog()
                .setTitle("$faultCodeString ${StringUtils.getString(R.string.diag_guide)}")
                .setContent(guideString)
                .setCommonGravity(Gravity.CENTER)
                .setCommonOutCancel(false)
                .setCommonWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt())
                .setTopButton(StringUtils.getString(R.string.app_confirm)) {
                    it.dismiss()
                }.show(fragmentManager)
        }else{
            toPricing()
        }
    }

    /**
     * Runs from initView and again on each EventbusRefreshUserInfo event; for non-mechanic users
     * it only attaches the click handler.
     */
    private fun refreshUI(){
        //技师用户隐藏解锁按钮
        val userInfo = LoginModel.userInfo
        if(null==userInfo || userInfo.isMechanic()){
            mViewBinding.layoutUnlockButton.gone()
            mViewBinding.tvUnlock.gone()
        }else{
            mViewBinding.layoutUnlockButton.onClick {
                toPricing()
            }
        }
    }

    /**
     * A caller-supplied listener takes priority; otherwise a PricingFragment2 opened on the
     * Mechanic tab is pushed into root_layout.
     */
    private fun toPricing(){
        if (mGotoPricingListener != null) {
            mGotoPricingListener?.invoke()
        } else {
            PricingFragment2().apply {
                initTab = PricingTabEnum.Mechanic
                this@EnhanceDiagnoseReportDetailFragment.pushToStack(R.id.root_layout, this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the views and adapter can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusRefreshUserInfo) {
        refreshUI()
        // A full refresh lets rows re-render under the new user state.
        adapter.notifyDataSetChanged()
    }

    fun setOnClickListener(listener: (Int) -> Unit) {
        mClickListener = listener
    }

    override fun tabOnClick(index: Int) {
        super.tabOnClick(index)
        // Index 0 lists ECUs with fault codes and 1 those without; other indexes leave the list as
        // it is, though it is still redrawn.
        when(index){
            0 -> item?.let {
                adapter.items = it.dtcEcuList()
            }

            1 -> item?.let {
                adapter.items = it.noDtcEcuList()
            }
        }
        adapter.notifyDataSetChanged()
    }

}
